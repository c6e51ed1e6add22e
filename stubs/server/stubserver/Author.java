package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Part of the stand-in server (test code): the author host (books, volumes and chapters an author writes), under /author/. */
@SuppressWarnings("unchecked")
class Author extends Area {
    Author(StubServer s) {
        super(s);
        at("novel/books/lists", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : page(r, where("books", b -> eq(b.get("author_id"), r.me().get("user_id"))))) out.add(work(b));
            return out;
        });
        at("novel/books/get", r -> work(book(r)));
        at("novel/books/dopost", r -> {
            Map<String, Object> me = r.me();
            if (r.s("name").trim().isEmpty()) throw fail(10001, "请输入书名");
            Map<String, Object> b = r.i("book_id") == 0 ? add("books", "author_id", me.get("user_id"), "create_time", now(), "end_of_serial", 0L,
                    "read_count", 0L, "gender", 1L, "book_image", "png:8d6e63") : book(r);
            b.put("book_name", r.s("name").trim());
            for (String k : new String[]{"intro", "preface"}) if (r.p.containsKey(k)) b.put(k, r.s(k));
            if (r.has("category_id")) b.put("category_id", (long) r.i("category_id"));
            if (r.file("image") != null) b.put("book_image", r.file("image"));
            b.put("update_time", now());
            Map<String, Object> occ = (Map<String, Object>) occupation(me.get("user_id"));
            occ.put("writer", 1L);
            me.put("occupation", occ);
            return ok(r.i("book_id") == 0 ? "创建成功" : "保存成功", m("book_id", b.get("book_id")));
        });
        at("novel/books/delete", r -> {
            Map<String, Object> b = book(r);
            t("books").remove(b);
            t("chapters").removeIf(c -> eq(c.get("book_id"), b.get("book_id")));
            t("volumes").removeIf(v -> eq(v.get("book_id"), b.get("book_id")));
            return ok("删除成功", null);
        });
        at("novel/books/end_of_serial", r -> {
            book(r).put("end_of_serial", r.has("end_of_serial") ? (long) r.i("end_of_serial") : 2L);
            return ok("设置成功", null);
        });
        at("novel/books/state", r -> s.db.get("book_states"));
        at("novel/books/category", r -> s.db.get("categories"));
        at("novel/books/tag", r -> {
            Map<String, Object> b = book(r);
            b.put("tags", new ArrayList<>(java.util.Arrays.asList(r.s("tags").split(","))));
            return ok("设置成功", null);
        });
        // ---- volumes ----
        at("novel/volume/lists", r -> {
            Map<String, Object> b = book(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : page(r, volumes(b))) {
                long count = where("chapters", c -> eq(c.get("volume_id"), v.get("volume_id"))).size();
                out.add(m("id", v.get("volume_id"), "state_delete", "0", "name", v.get("volume_name"), "intro", str(v.get("intro")),
                        "book_id", b.get("book_id"), "chapters", str(count), "image", v.get("image"), "idx", v.get("idx"),
                        "update_time", v.get("create_time"), "create_time", v.get("create_time")));
            }
            return out;
        });
        at("novel/volume/dopost", r -> {
            Map<String, Object> b = book(r);
            if (r.s("name").trim().isEmpty()) throw fail(10001, "请输入卷名");
            Map<String, Object> v = r.i("id") == 0 ? add("volumes", "book_id", b.get("book_id"), "idx", volumes(b).size() + 1L, "create_time", now())
                    : must("volumes", r.i("id"), "卷");
            v.put("volume_name", r.s("name").trim());
            if (r.file("field_name") != null) v.put("image", r.file("field_name"));
            return ok("保存成功", str(v.get("volume_id")));
        });
        at("novel/volume/delete", r -> {
            Map<String, Object> b = book(r);
            Map<String, Object> v = must("volumes", r.i("id"), "卷");
            if (!eq(v.get("book_id"), b.get("book_id"))) throw fail(10001, "卷不属于该作品");
            if (!where("chapters", c -> eq(c.get("volume_id"), v.get("volume_id"))).isEmpty()) throw fail(10001, "卷内还有章节，不能删除");
            t("volumes").remove(v);
            return ok("删除成功", null);
        });
        // ---- chapters ----
        chapters("novel/chapter/drafts", c -> !recycled(c) && "0".equals(str(c.get("state_published"))));
        chapters("novel/chapter/publisheds", c -> !recycled(c) && !"0".equals(str(c.get("state_published"))));
        chapters("novel/chapter/recycles", Author::recycled);
        chapters("novel/chapter/lists", c -> !recycled(c));
        at("novel/chapter/get", r -> {
            book(r);
            return item(must("chapters", r.i("chapter_id"), "章节"));
        });
        at("novel/chapter/dopost", r -> {
            Map<String, Object> b = book(r);
            if (r.s("name").trim().isEmpty() || r.s("content").trim().isEmpty()) throw fail(10001, "章节名和内容不能为空");
            Map<String, Object> c = r.i("chapter_id") == 0 ? null : must("chapters", r.i("chapter_id"), "章节");
            if (c == null) {
                long idx = where("chapters", x -> eq(x.get("book_id"), b.get("book_id"))).size() + 1L;
                c = add("chapters", "book_id", b.get("book_id"), "idx", idx, "state_published", "0", "state_delete", "0", "state_sale", 1L,
                        "price", 0L, "create_time", now());
            }
            long vol = r.i("volume_id");
            if (vol == 0) {
                List<Map<String, Object>> vs = volumes(b);
                Map<String, Object> last = vs.isEmpty() ? add("volumes", "book_id", b.get("book_id"), "volume_name", "正文卷", "idx", 1L,
                        "create_time", now()) : vs.get(vs.size() - 1);
                vol = n(last.get("volume_id"));
            }
            c.putAll(m("chapter_name", r.s("name").trim(), "content", r.s("content"), "volume_id", vol, "update_time", now()));
            return ok("保存成功", item(c));
        });
        at("novel/chapter/published", r -> {
            Map<String, Object> b = book(r);
            Map<String, Object> c = must("chapters", r.i("chapter_id"), "章节");
            long when = now();
            if ("2".equals(r.s("time_related_type"))) when = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.s("time_related_id")).getTime() / 1000;
            c.putAll(m("state_published", when > now() ? "2" : "1", "published_time", when, "create_time", when));
            b.put("update_time", when);
            for (Map<String, Object> u : t("users")) {
                if (in(u, "_shelf", b.get("book_id")) && !eq(u.get("user_id"), b.get("author_id"))) {
                    msg(u.get("user_id"), 7, "content_type", 7, "user_id", b.get("author_id"), "book_id", b.get("book_id"), "book_name", b.get("book_name"),
                            "book_image", b.get("book_image"), "content", "更新了新章节：" + c.get("chapter_name"), "chapter_id", c.get("chapter_id"),
                            "new_chapter_id", c.get("chapter_id"));
                }
            }
            return ok(when > now() ? "已设置定时发布" : "发布成功", item(c));
        });
        at("novel/chapter/delete", r -> {
            book(r);
            Map<String, Object> c = must("chapters", r.i("chapter_id"), "章节");
            if (recycled(c)) t("chapters").remove(c);
            else c.putAll(m("state_delete", "1", "update_time", now()));
            return ok("删除成功", null);
        });
        at("novel/chapter/recover", r -> {
            book(r);
            must("chapters", r.i("chapter_id"), "章节").put("state_delete", "0");
            return ok("恢复成功", null);
        });
    }

    private void at(String path, StubServer.H h) {
        s.author.put(path, h);
    }

    private static boolean recycled(Map<String, Object> c) {
        return "1".equals(str(c.get("state_delete")));
    }

    /** The book named by book_id, which must be the caller's own. */
    private Map<String, Object> book(StubServer.Req r) {
        Map<String, Object> b = must("books", r.i("book_id"), "作品");
        if (!eq(b.get("author_id"), r.me().get("user_id"))) throw fail(10001, "不是你的作品");
        return b;
    }

    private List<Map<String, Object>> volumes(Map<String, Object> b) {
        List<Map<String, Object>> l = where("volumes", v -> eq(v.get("book_id"), b.get("book_id")));
        l.sort(Comparator.comparing(v -> n(v.get("idx"))));
        return l;
    }

    private void chapters(String path, Predicate<Map<String, Object>> p) {
        at(path, r -> {
            Map<String, Object> b = book(r);
            List<Map<String, Object>> all = where("chapters", c -> eq(c.get("book_id"), b.get("book_id")) && p.test(c));
            all.sort(Comparator.comparing(c -> n(c.get("idx"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(r, all)) out.add(item(c));
            return paged(r, all, out);
        });
    }

    private Map<String, Object> item(Map<String, Object> c) {
        return m("book_id", c.get("book_id"), "chapter_id", c.get("chapter_id"), "chapter_name", c.get("chapter_name"), "content", c.get("content"),
                "volume_id", c.get("volume_id"), "volume_name", ((Books) s.areas.get("Books")).volumeName(c), "words", Books.words(c), "idx", c.get("idx"),
                "state_published", c.containsKey("state_published") ? str(c.get("state_published")) : "1", "state_delete", str(c.get("state_delete")),
                "published_time", n(c.get("published_time")), "update_time", c.get("update_time") == null ? c.get("create_time") : c.get("update_time"),
                "create_time", c.get("create_time"), "price", n(c.get("price")), "state_sale", n(c.get("state_sale")));
    }

    private Map<String, Object> work(Map<String, Object> b) {
        Books books = (Books) s.areas.get("Books");
        List<Map<String, Object>> pub = books.published(b.get("book_id"));
        long words = Books.words(pub);
        Map<String, Object> last = pub.isEmpty() ? null : pub.get(pub.size() - 1);
        return m("book_id", b.get("book_id"), "name", b.get("book_name"), "cover", b.get("book_image"), "intro", str(b.get("intro")),
                "preface", str(b.get("preface")), "state_delete", "0", "state_published", pub.isEmpty() ? "0" : "1", "state_sale", "1",
                "author_id", str(b.get("author_id")), "gender", str(b.get("gender")), "category_id", str(b.get("category_id")), "idx", "0",
                "end_of_serial", n(b.get("end_of_serial")), "chapters", pub.size(), "words", str(words),
                "last_chapter_id", last == null ? 0 : last.get("chapter_id"),
                "last_chapter_name", last == null ? "" : last.get("chapter_name"), "last_chapter_update_time", last == null ? "" : time(last.get("create_time")),
                "tags", list(b, "tags"), "update_time", 1000 * n(b.get("update_time") == null ? b.get("create_time") : b.get("update_time")),
                "create_time", b.get("create_time"), "avatar", avatar(b.get("author_id")), "nickname", nick(b.get("author_id")));
    }
}
