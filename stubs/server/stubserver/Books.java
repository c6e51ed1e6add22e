/*
 * Registers handlers for a novel reading app's paths: the store page, book lists and rankings,
 * book pages, chapters, the shelf and read history, tickets and gifts, book comments, impressions
 * and search. Every handler reads and changes the same in-memory tables in s.db, so a write in one
 * shows up in the others: a read marked by novel/chapterRead appears in user/readList and feeds
 * the retention figure on each card. Derived fields such as word counts, rankings and vote totals
 * are worked out again from those tables on every call instead of being stored.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Part of the stand-in server (test code): the store page, books, chapters, shelf, history, book comments, impressions, search. */
@SuppressWarnings("unchecked")
class Books extends Area {
    Books(StubServer s) {
        super(s);
        // ---- store and lists ----
        on("novel/store", r -> {
            List<Object> data = new ArrayList<>();
            for (Object o : (List<?>) s.db.get("store")) data.add(section((Map<String, Object>) o, r));
            return new StubServer.Resp(data).put("search_recommend", ((Map<?, ?>) s.db.get("search")).get("recommend"));
        });
        // SpecialActivity reads the same answer whole (getOriginal) as {area, lists}; "lists" is also read as data
        on("novel/getAreaList", r -> {
            List<Object> books = cards(page(r, area(r.i("area_id"))), r);
            Map<String, Object> info = null;
            for (Object o : (List<?>) s.db.get("areas")) if (eq(((Map<?, ?>) o).get("id"), r.i("area_id"))) info = (Map<String, Object>) o;
            return new StubServer.Resp(books).put("area", info).put("lists", books);
        });
        on("novel/rankingList", r -> {
            List<Map<String, Object>> all = ranking(r.i("ranking_type"));
            all.removeIf(b -> eq(b.get("book_id"), r.i("book_id")));
            return cards(page(r, all), r);
        });
        on("novel/todayRecmmendList", r -> {
            List<Object> months = new ArrayList<>();
            List<Map<String, Object>> picks = new ArrayList<>();
            for (Object o : (List<?>) s.db.get("today")) {
                Map<String, Object> d = (Map<String, Object>) o;
                String month = str(d.get("day")).substring(0, 7);
                if (!months.contains(month)) months.add(month);
                if (!r.has("month") || month.equals(r.s("month"))) picks.add(d);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : page(r, picks)) {
                Map<String, Object> c = card(get("books", d.get("book_id")), r);
                c.putAll(d);
                list.add(c);
            }
            return m("list", list, "month", months);
        });
        on("community/user/myNovels", r -> {
            Object uid = r.has("user_id") ? r.i("user_id") : r.me().get("user_id");
            return m("lists", cards(page(r, where("books", b -> eq(b.get("author_id"), uid))), r));
        });
        // ---- one book ----
        on("novel/info", r -> info(must("books", r.i("book_id"), "书籍"), r));
        on("novel/activeCount", r -> act(must("books", r.i("book_id"), "书籍")));
        on("novel/chapterlist", r -> {
            Map<String, Object> b = must("books", r.i("book_id"), "书籍");
            List<Map<String, Object>> all = published(b.get("book_id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : page(r, all)) items.add(chapterItem(c, r));
            return m("chapter_count", all.size(), "sort", "asc", "chapter_list", items);
        });
        on("novel/chaptercontent", r -> content(r));
        on("novel/chapterRead", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> c = must("chapters", r.i("chapter_id"), "章节");
            t("reads").removeIf(x -> eq(x.get("user_id"), me.get("user_id")) && eq(x.get("book_id"), c.get("book_id")));
            add("reads", "user_id", me.get("user_id"), "book_id", c.get("book_id"), "chapter_id", c.get("chapter_id"), "time", now());
            return ok("", null);
        });
        on("novel/support", r -> {
            Map<String, Object> b = must("books", r.i("book_id"), "书籍");
            toggle(b, "_supporters", r.me().get("user_id"), r.i("is_support") == 1);
            return ok(r.i("is_support") == 1 ? "点赞成功" : "已取消点赞", null);
        });
        // ---- shelf and history ----
        on("user/addFavor", r -> {
            Map<String, Object> b = must("books", r.i("book_id"), "书籍");
            List<Object> shelf = list(r.me(), "_shelf");
            shelf.removeIf(x -> eq(x, b.get("book_id")));
            shelf.add(0, b.get("book_id"));
            return ok("已加入书架", null);
        });
        on("user/delFavor", r -> {
            for (String id : r.s("book_id").split(",")) toggle(r.me(), "_shelf", id, false);
            return ok("已移出书架", null);
        });
        on("user/favorList", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Object id : list(r.me(), "_shelf")) if (get("books", id) != null) all.add(get("books", id));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : page(r, all)) out.add(info(b, r));
            return m("total", all.size(), "list", out);
        });
        on("user/readList", r -> {
            List<Map<String, Object>> all = where("reads", x -> eq(x.get("user_id"), r.me().get("user_id")) && get("books", x.get("book_id")) != null);
            all.sort(Comparator.comparing((Map<String, Object> x) -> n(x.get("time"))).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(r, all)) {
                Map<String, Object> b = get("books", x.get("book_id"));
                Map<String, Object> v = card(b, r);
                v.put("is_favar", in(r.user, "_shelf", b.get("book_id")) ? 1 : 0);
                v.put("is_support", in(b, "_supporters", r.uid()) ? 1 : 0);
                v.put("support_count", list(b, "_supporters").size());
                v.put("last_read_chapterid", x.get("chapter_id"));
                Map<String, Object> c = get("chapters", x.get("chapter_id"));
                if (c != null) v.put("last_read_chapter", m("chapter_id", c.get("chapter_id"), "chapter_name", c.get("chapter_name"),
                        "idx", c.get("idx"), "volume_id", c.get("volume_id"), "last_read_time", x.get("time")));
                v.put("last_chapter", lastChapter(b));
                out.add(v);
            }
            return m("total", all.size(), "list", out);
        });
        on("user/delRead", r -> {
            Object me = r.me().get("user_id");
            for (String id : r.s("book_id").split(",")) t("reads").removeIf(x -> eq(x.get("user_id"), me) && eq(x.get("book_id"), id.trim()));
            return ok("删除成功", null);
        });
        // ---- reader extras ----
        on("chapter/font", r -> s.db.get("fonts"));
        on("chapter/background", r -> s.db.get("backgrounds"));
        on("reward/config", r -> s.db.get("rewards"));
        on("ticket/send", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> b = must("books", r.i("book_id"), "书籍");
            int num = Math.max(1, r.i("num"));
            boolean rec = r.i("type") == 1;
            String kind = rec ? "recommend_ticket" : "month_ticket";
            if (n(me.get(kind)) < num) throw fail(10001, rec ? "推荐票不足" : "月票不足");
            me.put(kind, n(me.get(kind)) - num);
            bump(b, rec ? "recommend" : "month_ticket", num, me, num * 10L);
            return ok("投票成功", act(b));
        });
        on("reward/reward", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> b = must("books", r.i("book_id"), "书籍");
            Map<String, Object> gift = null;
            Map<String, Object> rw = (Map<String, Object>) s.db.get("rewards");
            for (String k : new String[]{"gift", "feidao"}) {
                for (Object o : (List<?>) rw.get(k)) if (eq(((Map<?, ?>) o).get("callback_id"), r.s("callback_id"))) gift = (Map<String, Object>) o;
            }
            if (gift == null) throw fail(10001, "礼物不存在");
            int num = Math.max(1, r.i("num"));
            long cost = n(gift.get("reward_num")) * num;
            if (n(me.get("real_point")) < cost) throw fail(12010, "余额不足，请充值");
            me.put("real_point", n(me.get("real_point")) - cost);
            bump(b, n(gift.get("gift_tab")) == 2 ? "feidao" : "reward", num, me, cost);
            return ok("打赏成功", act(b));
        });
        // ---- book comments ----
        on("bookcomment/list", r -> comments(r, r.i("is_hot") == 1, 0, 0));
        on("bookcomment/chapterIdxList", r -> comments(r, false, r.i("chapter_id"), r.i("idx_id")));
        on("bookcomment/chapterIdxCount", r -> {
            Map<Long, Long> counts = new java.util.TreeMap<>();
            for (Map<String, Object> c : topComments(r.i("book_id"), r.i("chapter_id"), -1)) counts.merge(n(c.get("idx_id")), 1L, Long::sum);
            List<Object> out = new ArrayList<>();
            counts.forEach((k, v) -> out.add(m("idx_id", k, "count", v)));
            return out;
        });
        StubServer.H child = r -> {
            Map<String, Object> c = must("book_comments", r.i("comment_id"), "评论");
            Map<String, Object> v = comment(c, r);
            List<Object> kids = new ArrayList<>();
            for (Map<String, Object> k : page(r, replies(c.get("id")))) kids.add(comment(k, r));
            v.put("child", kids);
            return v;
        };
        on("bookcomment/childList", child);
        on("bookcomment/chapterChildList", child);
        on("bookcomment/add", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> b = must("books", r.i("book_id"), "书籍");
            if (r.s("content").trim().isEmpty()) throw fail(10001, "评论内容不能为空");
            Map<String, Object> parent = r.i("pid") == 0 ? null : must("book_comments", r.i("pid"), "评论");
            Map<String, Object> c = add("book_comments", "pid", (long) r.i("pid"), "book_id", b.get("book_id"), "chapter_id", (long) r.i("chapter_id"),
                    "idx_id", (long) r.i("idx_id"), "user_id", me.get("user_id"), "to_user_id", (long) r.i("to_user_id"),
                    "content", r.s("content").trim(), "create_time", now(), "is_top", 0L, "is_elite", 0L, "is_pass", 1L, "device", "Android");
            Object to = r.i("to_user_id") != 0 ? r.i("to_user_id") : parent != null ? parent.get("user_id") : null;
            if (to != null && !eq(to, me.get("user_id"))) {
                msg(to, 1, "content_type", 1, "user_id", me.get("user_id"), "comment_book_id", b.get("book_id"), "comment_book_name", b.get("book_name"),
                        "comment_book_image", b.get("book_image"), "comment_comment_id", c.get("id"), "comment_comment_pid", c.get("pid"),
                        "comment_content", c.get("content"), "comment_parent_content", parent == null ? "" : parent.get("content"),
                        "comment_is_reply", 1, "is_reply", 0, "device", "Android");
            }
            if (!admin(r)) audit(31, "book_comment_id", c.get("id"), "book_comment_content", c.get("content"), "book_id", b.get("book_id"),
                    "book_name", b.get("book_name"), "book_image", b.get("book_image"), "user_id", me.get("user_id"),
                    "book_comment_parent_id", c.get("pid"), "book_comment_parent_content", parent == null ? "" : parent.get("content"));
            return ok("评论成功", c.get("id"));
        });
        on("bookcomment/support", r -> {
            Map<String, Object> c = must("book_comments", r.i("comment_id"), "评论");
            int v = r.i("is_support");
            int was = vote(c, (int) n(r.me().get("user_id")));
            setVote(c, r.uid(), v);
            if (v == 1 && was != 1 && !eq(c.get("user_id"), r.uid())) {
                Map<String, Object> b = get("books", c.get("book_id"));
                msg(c.get("user_id"), 2, "content_type", 2, "user_id", r.uid(), "comment_book_id", c.get("book_id"),
                        "comment_book_name", b == null ? "" : b.get("book_name"), "comment_book_image", b == null ? "" : b.get("book_image"),
                        "comment_comment_id", c.get("id"), "comment_comment_pid", c.get("pid"), "comment_content", c.get("content"), "is_reply", 0);
            }
            return ok("", m("support_count", votes(c, 1), "object_count", votes(c, 2)));
        });
        on("bookcomment/elite", r -> flag(r, "book_comments", "comment_id", "is_elite"));
        on("bookcomment/top", r -> flag(r, "book_comments", "comment_id", "is_top"));
        on("bookcomment/del", r -> {
            Map<String, Object> c = must("book_comments", r.i("comment_id"), "评论");
            if (!admin(r) && !eq(c.get("user_id"), r.me().get("user_id"))) throw fail(10001, "无权删除");
            t("book_comments").removeIf(x -> x == c || eq(x.get("pid"), c.get("id")));
            return ok("删除成功", null);
        });
        on("bookcomment/audit", r -> {
            flag(r, "book_comments", "comment_id", "is_pass");
            Map<String, Object> c = get("book_comments", r.i("comment_id"));
            audited("book_comment_id", c.get("id"), r.i("is_pass"), 35, c.get("user_id"), "book_comment_content", c.get("content"),
                    "book_id", c.get("book_id"), "book_name", bookName(c.get("book_id")));
            return ok("操作成功", null);
        });
        // ---- impressions ----
        on("bookimpression/list", r -> {
            List<Map<String, Object>> all = impressions(r.i("book_id"), r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(r, all)) out.add(impression(x, r));
            return m("total", all.size(), "list", out);
        });
        on("bookimpression/add", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> b = must("books", r.i("book_id"), "书籍");
            String text = r.s("content").trim();
            if (text.isEmpty() || text.length() > 10) throw fail(10002, "印象为1到10个字");
            Map<String, Object> x = add("impressions", "book_id", b.get("book_id"), "user_id", me.get("user_id"), "content", text,
                    "is_pass", -1L, "is_top", 0L, "create_time", now());
            audit(18, "impression_id", x.get("id"), "impression_content", text, "book_id", b.get("book_id"), "book_name", b.get("book_name"),
                    "book_image", b.get("book_image"), "user_id", me.get("user_id"), "user_name", me.get("nickname"),
                    "user_avatar", me.get("avatar"), "gender", me.get("gender"));
            // 10001: sent for review, which CreateImpressionDialog answers with its success dialog
            throw new StubServer.Fail(10001, "提交成功，等待审核", x.get("id"));
        });
        on("bookimpression/pass", r -> {
            if (!admin(r)) throw fail(10001, "需要管理员权限");
            Map<String, Object> x = must("impressions", r.i("impression_id"), "印象");
            x.put("is_pass", (long) r.i("is_pass"));
            audited("impression_id", x.get("id"), r.i("is_pass"), 26, x.get("user_id"), "impression_content", x.get("content"),
                    "book_id", x.get("book_id"), "book_name", bookName(x.get("book_id")),
                    "content", r.i("is_pass") == 1 ? "你的印象已通过审核" : "你的印象未通过审核");
            return ok("操作成功", null);
        });
        on("bookimpression/support", r -> {
            Map<String, Object> x = must("impressions", r.i("impression_id"), "印象");
            setVote(x, (int) n(r.me().get("user_id")), r.i("is_support"));
            return ok("", m("support_count", votes(x, 1), "object_count", votes(x, 2)));
        });
        // ---- search ----
        on("search/history", r -> {
            Map<String, Object> sr = (Map<String, Object>) s.db.get("search");
            return m("history", r.user == null ? new ArrayList<>() : list(r.user, "_search"), "recommend", sr.get("recommend"), "hot_event", sr.get("hot_event"));
        });
        on("search/clear", r -> {
            list(r.me(), "_search").clear();
            return ok("已清空", null);
        });
        on("search/pop", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : t("books")) {
                if (match(b, r.s("key"), "book_name") || match(user(b.get("author_id")), r.s("key"), "nickname", "pseudonym")) out.add(b.get("book_name"));
            }
            return out;
        });
        on("search/search", r -> search(r));
    }

    // ---- views ----

    String bookName(Object id) {
        Map<String, Object> b = get("books", id);
        return b == null ? "" : str(b.get("book_name"));
    }

    List<Map<String, Object>> published(Object bookId) {
        List<Map<String, Object>> l = where("chapters", c -> eq(c.get("book_id"), bookId) && isPub(c));
        l.sort(Comparator.comparing(c -> n(c.get("idx"))));
        return l;
    }

    /** Published and not in the recycle bin (seed chapters name no state: published). */
    static boolean isPub(Map<String, Object> c) {
        String st = c.containsKey("state_published") ? str(c.get("state_published")) : "1";
        return !"1".equals(str(c.get("state_delete"))) && ("1".equals(st) || "2".equals(st) && n(c.get("published_time")) <= now());
    }

    Object lastChapter(Map<String, Object> b) {
        List<Map<String, Object>> l = published(b.get("book_id"));
        if (l.isEmpty()) return null;
        Map<String, Object> c = l.get(l.size() - 1);
        return m("chapter_id", c.get("chapter_id"), "chapter_name", c.get("chapter_name"), "idx", c.get("idx"), "create_time", c.get("create_time"),
                "volume_id", c.get("volume_id"), "volume_name", volumeName(c), "words", words(c));
    }

    String volumeName(Map<String, Object> c) {
        Map<String, Object> v = get("volumes", c.get("volume_id"));
        return v == null ? "" : str(v.get("volume_name"));
    }

    static long words(Map<String, Object> c) {
        return str(c.get("content")).replaceAll("\\s", "").length();
    }

    static long words(List<Map<String, Object>> chapters) {
        long w = 0;
        for (Map<String, Object> c : chapters) w += words(c);
        return w;
    }

    Map<String, Object> category(Object id) {
        for (Object o : (List<?>) s.db.get("categories")) {
            Map<String, Object> top = (Map<String, Object>) o;
            for (Object k : (List<?>) top.get("children")) if (eq(((Map<?, ?>) k).get("id"), id)) return m("top", top, "child", k);
        }
        return null;
    }

    /** The fields every book list shows (BookListBean, RecommendModel, RecommendListBean, ReadHistoryModel.ListBean). */
    Map<String, Object> card(Map<String, Object> b, StubServer.Req r) {
        List<Map<String, Object>> ch = published(b.get("book_id"));
        long words = words(ch);
        // retention: the share of the book's readers (read-history rows) who keep it on their shelf
        List<Map<String, Object>> reads = where("reads", x -> eq(x.get("book_id"), b.get("book_id")));
        long kept = reads.stream().filter(x -> get("users", x.get("user_id")) != null && in(get("users", x.get("user_id")), "_shelf", b.get("book_id"))).count();
        Map<String, Object> cat = category(b.get("category_id"));
        List<Object> pids = new ArrayList<>(), pnames = new ArrayList<>();
        String catName = "";
        if (cat != null) {
            pids.add(str(((Map<?, ?>) cat.get("top")).get("id")));
            pnames.add(((Map<?, ?>) cat.get("top")).get("name"));
            catName = str(((Map<?, ?>) cat.get("child")).get("name"));
        }
        long gender = n(b.get("gender"));
        return m("book_id", b.get("book_id"), "book_name", b.get("book_name"), "book_image", b.get("book_image"), "intro", str(b.get("intro")),
                "gender", gender, "gender_name", gender == 2 ? "女频" : "男频", "end_of_serial", n(b.get("end_of_serial")),
                "category_id", n(b.get("category_id")), "category_name", catName, "author_id", b.get("author_id"),
                "author_name", authorName(b), "chapter_count", ch.size(), "volume_count", where("volumes", v -> eq(v.get("book_id"), b.get("book_id"))).size(),
                "word_count", words, "first_chapter_id", ch.isEmpty() ? 0 : ch.get(0).get("chapter_id"), "tags", list(b, "tags"),
                "create_time", b.get("create_time"), "pids", pids, "pnames", pnames, "category_pids", pids, "category_pnames", pnames,
                "is_recommend", 1, "is_fast_read", 0, "link", "", "remain_percent", 100 * kept / Math.max(1, reads.size()), "recommend_reason", str(b.get("recommend_reason")),
                "is_favor", r.user != null && in(r.user, "_shelf", b.get("book_id")) ? 1 : 0);
    }

    String authorName(Map<String, Object> b) {
        Map<String, Object> a = get("users", b.get("author_id"));
        return a == null ? "" : str(a.get("pseudonym")).isEmpty() ? str(a.get("nickname")) : str(a.get("pseudonym"));
    }

    List<Object> cards(List<Map<String, Object>> books, StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : books) out.add(card(b, r));
        return out;
    }

    List<Map<String, Object>> area(int id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) s.db.get("areas")) {
            if (eq(((Map<?, ?>) o).get("id"), id)) for (Object b : (List<?>) ((Map<?, ?>) o).get("_book_ids")) if (get("books", b) != null) out.add(get("books", b));
        }
        return out;
    }

    /**
     * 1 popularity (reads), 2 shelf count, 3 likes, 4 month tickets, 9 readers (read-history rows), 10 chapters sold and gifts,
     * 11 newest books, 12 newest added to the store (highest id), anything else newest update.
     */
    List<Map<String, Object>> ranking(int type) {
        List<Map<String, Object>> all = where("books", b -> !published(b.get("book_id")).isEmpty());
        all.sort(Comparator.comparing((Map<String, Object> b) -> {
            switch (type) {
                case 1: return n(b.get("read_count"));
                case 2: return (long) where("users", u -> in(u, "_shelf", b.get("book_id"))).size();
                case 3: return (long) list(b, "_supporters").size();
                case 4: return n(act(b).get("month_ticket"));
                case 9: return (long) where("reads", x -> eq(x.get("book_id"), b.get("book_id"))).size();
                case 10:
                    long sold = n(act(b).get("reward")) + n(act(b).get("feidao"));
                    for (Map<String, Object> c : where("chapters", x -> eq(x.get("book_id"), b.get("book_id")))) {
                        sold += where("users", u -> in(u, "_bought", c.get("chapter_id"))).size();
                    }
                    return sold;
                case 11: return n(b.get("create_time"));
                case 12: return n(b.get("book_id"));
                default:
                    List<Map<String, Object>> ch = published(b.get("book_id"));
                    return n(ch.get(ch.size() - 1).get("create_time"));
            }
        }).reversed());
        return all;
    }

    Map<String, Object> section(Map<String, Object> sec, StubServer.Req r) {
        Map<String, Object> v = m();
        v.putAll(sec);
        List<Map<String, Object>> books = area((int) n(sec.get("id")));
        // the first batch of six: "换一换" asks novel/getAreaList for the next ones, six a page
        if (!books.isEmpty()) v.put("book_list", cards(books.subList(0, Math.min(6, books.size())), r));
        if (n(sec.get("type")) == 8) {
            List<Map<String, Object>> l = ranking(8);
            v.put("book_list", cards(l.subList(0, Math.min(4, l.size())), r));
        }
        if (sec.containsKey("_book_id")) {
            Map<String, Object> c = card(get("books", sec.get("_book_id")), r);
            c.putAll((Map<String, Object>) sec.get("_recommend"));
            v.put("recommend_book", c);
        }
        if (sec.containsKey("ranking_data")) {
            List<Object> ranks = new ArrayList<>();
            for (Object o : (List<?>) sec.get("ranking_data")) {
                Map<String, Object> rk = m();
                rk.putAll((Map<String, Object>) o);
                List<Map<String, Object>> l = ranking((int) n(rk.get("ranking_type")));
                rk.put("book_list", cards(l.subList(0, Math.min(3, l.size())), r));
                ranks.add(rk);
            }
            v.put("ranking_data", ranks);
        }
        return v;
    }

    Map<String, Object> act(Map<String, Object> b) {
        Map<String, Object> a = m("month_ticket", 0L, "recommend", 0L, "reward", 0L, "share", 0L, "feidao", 0L);
        Object have = b.get("user_act_data");
        if (have instanceof Map) a.putAll((Map<String, Object>) have);
        b.put("user_act_data", a);
        return a;
    }

    /** Counts a ticket or gift on the book and the giver's points in its guard ranking. */
    void bump(Map<String, Object> b, String kind, int num, Map<String, Object> from, long points) {
        Map<String, Object> a = act(b);
        a.put(kind, n(a.get(kind)) + num);
        Map<String, Object> fans = (Map<String, Object>) b.computeIfAbsent("_fans", k -> m());
        fans.merge(str(from.get("user_id")), points, (x, y) -> n(x) + n(y));
    }

    Map<String, Object> info(Map<String, Object> b, StubServer.Req r) {
        Map<String, Object> v = card(b, r);
        Object id = b.get("book_id");
        int me = r.uid();
        List<Map<String, Object>> ch = published(id);
        List<Object> vols = new ArrayList<>();
        for (Map<String, Object> vo : where("volumes", x -> eq(x.get("book_id"), id))) {
            vols.add(m("volume_id", vo.get("volume_id"), "volume_name", vo.get("volume_name"), "create_time", vo.get("create_time"), "idx", vo.get("idx"),
                    "chapters", ch.stream().filter(c -> eq(c.get("volume_id"), vo.get("volume_id"))).count()));
        }
        List<Object> lastTen = new ArrayList<>();
        for (int i = ch.size() - 1; i >= 0 && lastTen.size() < 10; i--) {
            Map<String, Object> c = chapterItem(ch.get(i), r);
            c.put("is_new", now() - n(ch.get(i).get("create_time")) < 3 * 86400 ? 1 : 0);
            lastTen.add(c);
        }
        List<Object> recommend = new ArrayList<>();
        for (Map<String, Object> o : t("books")) {
            if (!eq(o.get("book_id"), id) && !published(o.get("book_id")).isEmpty() && recommend.size() < 4) recommend.add(card(o, r));
        }
        List<Object> guards = new ArrayList<>();
        Map<String, Object> fans = (Map<String, Object>) b.getOrDefault("_fans", m());
        fans.entrySet().stream().sorted((x, y) -> Long.compare(n(y.getValue()), n(x.getValue()))).forEach(e -> guards.add(m("user_id", n(e.getKey()),
                "user_name", nick(e.getKey()), "user_avatar", avatar(e.getKey()), "total", e.getValue(), "rank_index", guards.size() + 1)));
        List<Object> imps = new ArrayList<>();
        for (Map<String, Object> x : impressions(id, r)) if (n(x.get("is_pass")) == 1 && imps.size() < 3) imps.add(impression(x, r));
        Map<String, Object> read = null;
        for (Map<String, Object> x : t("reads")) if (eq(x.get("user_id"), me) && eq(x.get("book_id"), id)) read = get("chapters", x.get("chapter_id"));
        v.putAll(m("read_count", n(b.get("read_count")), "volume_list", vols, "last_chapter", lastChapter(b), "last_ten_chapter", lastTen,
                "last_read_chapter", read == null ? null : chapterItem(read, r), "recommend_list", recommend,
                "gard_ranking", m("total", guards.size(), "list", guards), "gard_ranking_url", "api:web/page?p=guard&book_id=" + id,
                "reward_ranking_url", "api:web/page?p=reward&book_id=" + id, "notice", list(b, "notice"), "user_act_data", act(b),
                "is_follow", follows(me, b.get("author_id")) ? 1 : 0, "author_avatar", avatar(b.get("author_id")), "impression_data", imps,
                "share_url", "api:web/page?p=share&book_id=" + id, "is_support", in(b, "_supporters", me) ? 1 : 0,
                "support_count", list(b, "_supporters").size(), "is_update", lastTen.isEmpty() ? 0 : ((Map<?, ?>) lastTen.get(0)).get("is_new")));
        return v;
    }

    boolean bought(StubServer.Req r, Map<String, Object> c) {
        if (n(c.get("state_sale")) != 2) return true;
        if (r.user == null) return false;
        Map<String, Object> b = get("books", c.get("book_id"));
        return in(r.user, "_bought", c.get("chapter_id")) || b != null && eq(b.get("author_id"), r.uid());
    }

    Map<String, Object> chapterItem(Map<String, Object> c, StubServer.Req r) {
        boolean read = false;
        for (Map<String, Object> x : t("reads")) if (eq(x.get("user_id"), r.uid()) && eq(x.get("book_id"), c.get("book_id"))) {
            Map<String, Object> at = get("chapters", x.get("chapter_id"));
            read = at != null && n(at.get("idx")) >= n(c.get("idx"));
        }
        return m("book_id", c.get("book_id"), "chapter_id", c.get("chapter_id"), "chapter_name", c.get("chapter_name"), "idx", c.get("idx"),
                "words", words(c), "volume_id", c.get("volume_id"), "volume_name", volumeName(c), "create_time", c.get("create_time"),
                "update_time", c.get("update_time") == null ? c.get("create_time") : c.get("update_time"), "price", n(c.get("price")),
                "state_sale", n(c.get("state_sale")), "is_buy", n(c.get("state_sale")) == 2 && bought(r, c) ? 1 : 0, "is_read", read ? 1 : 0);
    }

    Object next(Map<String, Object> c, int step) {
        List<Map<String, Object>> l = published(c.get("book_id"));
        for (int i = 0; i < l.size(); i++) {
            if (eq(l.get(i).get("chapter_id"), c.get("chapter_id")) && i + step >= 0 && i + step < l.size()) {
                Map<String, Object> o = l.get(i + step);
                return m("chapter_id", o.get("chapter_id"), "chapter_name", o.get("chapter_name"), "create_time", o.get("create_time"),
                        "idx", o.get("idx"), "words", words(o), "volume_id", o.get("volume_id"), "price", n(o.get("price")),
                        "state_sale", n(o.get("state_sale")), "volume_name", volumeName(o));
            }
        }
        return null;
    }

    /** A chapter's text; a paid one needs buying (12007 with a preview), and auto_sub=1 buys it from the balance. */
    Object content(StubServer.Req r) {
        Map<String, Object> c = must("chapters", r.i("chapter_id"), "章节");
        if (!isPub(c) || !eq(c.get("book_id"), r.i("book_id"))) throw fail(404, "章节不存在");
        Map<String, Object> b = get("books", c.get("book_id"));
        List<Map<String, Object>> all = published(b.get("book_id"));
        Map<String, Object> v = chapterItem(c, r);
        v.putAll(m("book_name", b.get("book_name"), "intro", str(c.get("intro")), "chapter_count", all.size(), "pre_chapter", next(c, -1),
                "next_chapter", next(c, 1), "is_new", 0, "used_real_point", 0, "remain_real_point", r.user == null ? 0 : n(r.user.get("real_point"))));
        if (!bought(r, c)) {
            if (r.user == null) throw new StubServer.Fail(12009, "请先登录后订阅", null);
            long price = n(c.get("price"));
            if (r.i("auto_sub") != 1) {
                v.put("content", str(c.get("content")).split("\n\n")[0]);
                throw new StubServer.Fail(12007, "本章为付费章节，订阅后继续阅读", v);
            }
            long balance = n(r.user.get("real_point"));
            if (balance < price) throw new StubServer.Fail(balance == 0 ? 12011 : 12010, "余额不足，请充值", null);
            r.user.put("real_point", balance - price);
            list(r.user, "_bought").add(c.get("chapter_id"));
            msg(r.uid(), 49, "content_type", 49, "user_name", b.get("book_name"), "rmb", price,
                    "content", "订阅《" + b.get("book_name") + "》" + c.get("chapter_name"));
            v.putAll(m("is_buy", 1, "used_real_point", price, "remain_real_point", balance - price));
        }
        b.put("read_count", n(b.get("read_count")) + 1);
        v.put("content", c.get("content"));
        return v;
    }

    // ---- comments and impressions ----

    List<Map<String, Object>> topComments(Object bookId, Object chapterId, int idx) {
        List<Map<String, Object>> l = where("book_comments", c -> eq(c.get("book_id"), bookId) && n(c.get("pid")) == 0
                && eq(c.get("chapter_id"), chapterId) && (idx < 0 || n(c.get("idx_id")) == idx) && n(c.get("is_pass")) != 0);
        l.sort(Comparator.comparing(c -> n(c.get("id"))));
        return l;
    }

    List<Map<String, Object>> replies(Object id) {
        List<Map<String, Object>> l = where("book_comments", c -> eq(c.get("pid"), id) && n(c.get("is_pass")) != 0);
        l.sort(Comparator.comparing(c -> n(c.get("id"))));
        return l;
    }

    /** Newest first; the hot list holds the pinned and elite comments, pinned first then by likes. */
    StubServer.Resp comments(StubServer.Req r, boolean hot, int chapterId, int idx) {
        List<Map<String, Object>> all = topComments(r.i("book_id"), chapterId, chapterId == 0 ? 0 : idx);
        int total = all.size();
        for (int i = 0; i < all.size(); i++) all.get(i).put("_floor", (long) i + 1);
        List<Map<String, Object>> shown = new ArrayList<>(all);
        if (hot) {
            shown.removeIf(c -> n(c.get("is_elite")) != 1 && n(c.get("is_top")) != 1);
            shown.sort(Comparator.comparing((Map<String, Object> c) -> n(c.get("is_top"))).thenComparing(c -> (long) votes(c, 1)).reversed());
        } else {
            java.util.Collections.reverse(shown);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(r, shown)) {
            Map<String, Object> v = comment(c, r);
            List<Object> kids = new ArrayList<>();
            for (Map<String, Object> k : replies(c.get("id"))) if (kids.size() < 3) kids.add(comment(k, r));
            v.put("child", kids);
            out.add(v);
        }
        return new StubServer.Resp(m("total", total, "list", out));
    }

    Map<String, Object> comment(Map<String, Object> c, StubServer.Req r) {
        Map<String, Object> v = m();
        v.putAll(c);
        Object uid = c.get("user_id"), to = c.get("to_user_id");
        v.putAll(m("title", str(c.get("title")), "user_name", nick(uid), "user_avatar", avatar(uid), "to_user_name", n(to) == 0 ? "" : nick(to),
                "to_user_avatar", n(to) == 0 ? "" : avatar(to), "is_god_like", n(c.get("is_god_like")), "is_view_only_user", 0, "reply_count", replies(c.get("id")).size(),
                "support_count", votes(c, 1), "object_count", votes(c, 2), "is_support", vote(c, r.uid()), "is_follow", follows(r.uid(), uid) ? 1 : 0,
                "floor", n(c.get("_floor")), "user_is_gov", n(user(uid).get("is_admin")), "user_occupation", occupation(uid)));
        return v;
    }

    List<Map<String, Object>> impressions(Object bookId, StubServer.Req r) {
        List<Map<String, Object>> l = where("impressions", x -> eq(x.get("book_id"), bookId)
                && (n(x.get("is_pass")) == 1 || n(x.get("is_pass")) == -1 && (admin(r) || eq(x.get("user_id"), r.uid()))));
        l.sort(Comparator.comparing((Map<String, Object> x) -> n(x.get("is_top"))).thenComparing(x -> (long) votes(x, 1)).reversed());
        return l;
    }

    Map<String, Object> impression(Map<String, Object> x, StubServer.Req r) {
        Map<String, Object> v = m();
        v.putAll(x);
        v.putAll(m("user_name", nick(x.get("user_id")), "user_avatar", avatar(x.get("user_id")), "support_count", votes(x, 1),
                "object_count", votes(x, 2), "is_support", vote(x, r.uid())));
        return v;
    }

    /** Sets a 0/1 flag on an item (admins only). */
    StubServer.Resp flag(StubServer.Req r, String table, String idParam, String field) {
        r.me();
        if (!admin(r)) throw fail(10001, "需要管理员权限");
        Map<String, Object> x = must(table, r.i(idParam), "内容");
        x.put(field, (long) r.i(field));
        return ok("操作成功", null);
    }

    // ---- search ----

    static boolean match(Map<String, Object> x, String key, String... fields) {
        if (key.trim().isEmpty()) return false;
        for (String f : fields) if (str(x.get(f)).contains(key.trim())) return true;
        return false;
    }

    /** All kinds at once (type 0 reads them all); type 1 books, 2 posts, 3 users each read their own part. */
    Object search(StubServer.Req r) {
        String key = r.s("key").trim();
        if (key.isEmpty()) throw fail(10001, "请输入搜索内容");
        if (r.user != null) {
            List<Object> h = list(r.user, "_search");
            h.remove(key);
            h.add(0, key);
        }
        List<Map<String, Object>> books = new ArrayList<>();
        for (Map<String, Object> b : t("books")) {
            if (!published(b.get("book_id")).isEmpty() && (match(b, key, "book_name", "intro") || authorName(b).contains(key))) books.add(b);
        }
        List<Map<String, Object>> posts = where("posts", p -> "1".equals(str(p.get("state"))) && match(p, key, "subject", "content"));
        List<Map<String, Object>> users = where("users", u -> match(u, key, "nickname"));
        List<Map<String, Object>> topics = where("collections", c -> n(c.get("is_pass")) != 0 && match(c, key, "subject", "intro"));
        Community com = (Community) s.areas.get("Community");
        List<Object> postViews = new ArrayList<>(), userViews = new ArrayList<>(), topicViews = new ArrayList<>();
        for (Map<String, Object> p : page(r, posts)) postViews.add(com.post(p, r));
        for (Map<String, Object> u : page(r, users)) userViews.add(com.fan(u.get("user_id"), r));
        for (Map<String, Object> c : page(r, topics)) topicViews.add(com.collection(c, r));
        return m("novel", m("total", books.size(), "list", cards(page(r, books), r)), "post", m("total", posts.size(), "list", postViews),
                "user", m("lists", userViews), "special_topic", m("lists", topicViews));
    }
}
