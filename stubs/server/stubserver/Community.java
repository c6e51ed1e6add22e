package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Part of the stand-in server (test code): posts, post comments, topics, tags, collections, favourites, follows, profiles, trades. */
@SuppressWarnings("unchecked")
class Community extends Area {
    Community(StubServer s) {
        super(s);
        // ---- feeds ----
        on("community/post/index", r -> feed(r, p -> true));
        on("community/post/find", r -> feed(r, p -> !r.has("post_type") || n(p.get("post_type")) == r.i("post_type")));
        on("community/follow/index", r -> {
            Map<String, Object> me = r.user == null ? m() : r.user;
            List<Object> books = new ArrayList<>();
            Books bk = (Books) s.areas.get("Books");
            for (Map<String, Object> b : t("books")) if (in(me, "_follow", b.get("author_id")) && books.size() < 6) books.add(bk.card(b, r));
            List<Object> recommend = new ArrayList<>();
            for (Map<String, Object> u : strangers(r)) if (recommend.size() < 6) recommend.add(fan(u.get("user_id"), r));
            List<Map<String, Object>> all = visible(r, p -> in(me, "_follow", p.get("user_id")));
            return new StubServer.Resp(null).put("post", posts(page(r, all), r)).put("book", books).put("follow", recommend);
        });
        on("community/follow/recommendFollowList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : page(r, strangers(r))) out.add(fan(u.get("user_id"), r));
            return out;
        });
        // ---- one post ----
        on("community/post/detail", r -> {
            Map<String, Object> p = must("posts", r.i("post_id"), "帖子");
            p.put("view", n(p.get("view")) + 1);
            return post(p, r);
        });
        on("community/post/fastPreview", r -> {
            Map<String, Object> p = must("posts", r.i("post_id"), "帖子");
            p.put("view", n(p.get("view")) + 1);
            return ok("", null);
        });
        on("community/post/share", r -> {
            Map<String, Object> p = must("posts", r.i("post_id"), "帖子");
            p.put("share", n(p.get("share")) + 1);
            return ok("", null);
        });
        on("community/post/support", r -> {
            Map<String, Object> p = must("posts", r.i("post_id"), "帖子");
            if (toggle(p, "_supporters", r.me().get("user_id"), null) && !eq(p.get("user_id"), r.uid())) {
                msg(p.get("user_id"), 2, "content_type", 10, "user_id", r.uid(), "post_id", p.get("id"), "post_content", p.get("content"),
                        "post_images", p.get("images"), "is_reply", 0);
            }
            return ok("", null);
        });
        on("community/post/create", r -> {
            Map<String, Object> me = r.me();
            if (r.s("content").trim().isEmpty() && r.up.isEmpty() && !r.has("image_url")) throw fail(10002, "请输入内容");
            List<Object> images = new ArrayList<>();
            if (r.has("image_url")) images.addAll(GSON.fromJson(r.s("image_url"), List.class));
            List<Map<String, Object>> prices = r.has("image_config") ? GSON.fromJson(r.s("image_config"), List.class) : new ArrayList<>();
            List<String> files = r.up.getOrDefault("images[]", new ArrayList<>());
            for (int i = 0; i < files.size(); i++) {
                Map<String, Object> price = i < prices.size() ? prices.get(i) : m();
                long[] wh = size(files.get(i));
                images.add(m("id", next(s.db, "images") + 1000, "url", files.get(i), "orginal_url", files.get(i), "width", wh[0],
                        "height", wh[1], "num", (long) i + 1, "price", str(price.getOrDefault("price", (long) r.i("price"))),
                        "pre_sell_count", n(price.get("pre_sell_count"))));
            }
            // sale settings only when the post came with them (the create screens send them together)
            Map<String, Object> sell = null;
            if (r.p.containsKey("is_reward_download")) {
                sell = m("sell_count", 0L);
                for (String k : new String[]{"is_sell", "price", "price_type", "pre_sell_count", "is_reward_download", "is_original",
                        "is_allow_other_save", "water_mark_type", "is_forbidden_unauthorize_reproduce", "is_forbidden_modify_origin",
                        "is_signature", "is_signature_commercial_use", "is_allow_capture_screen"}) sell.put(k, (long) r.i(k));
            }
            Map<String, Object> p = add("posts", "user_id", me.get("user_id"), "post_type", (long) r.i("post_type"), "subject", r.s("subject"),
                    "content", r.s("content"), "images", images, "_tag_ids", ids(r.s("tag_ids")), "_topic_ids", ids(r.s("topic_id")),
                    "_at_ids", ids(r.s("at_user_ids")), "special_topic_id", (long) r.i("special_topic_id"), "area", r.s("area"),
                    "location_lng", r.s("location_lng"), "location_lat", r.s("location_lat"), "device", r.s("device"),
                    "state", admin(r) ? "1" : "2", "create_time", now(), "is_top", 0L, "is_recommend", 0L, "sell_info", sell);
            touchCollection(p.get("special_topic_id"));
            for (Object at : list(p, "_at_ids")) {
                msg(at, 30, "content_type", 30, "user_id", me.get("user_id"), "post_id", p.get("id"), "post_content", p.get("content"),
                        "post_images", images, "content", "在帖子中@了你");
            }
            if (!admin(r)) audit(28, "post_id", p.get("id"), "post_content", p.get("content"), "post_images", images, "post_type", p.get("post_type"),
                    "user_id", me.get("user_id"), "user_name", me.get("nickname"), "user_avatar", me.get("avatar"));
            // 10001: sent for review; the app keeps the post as a draft with its post_id and shows PostSuccessDialog
            if (!admin(r)) throw new StubServer.Fail(10001, "发布成功，审核通过后所有人可见", m("post_id", p.get("id")));
            return ok("发布成功", m("post_id", p.get("id")));
        });
        on("community/post/delete", r -> {
            Map<String, Object> p = mine("posts", r.i("post_id"), r, "user_id");
            p.put("state", "3");
            return ok("删除成功", null);
        });
        on("community/post/addtop", r -> {
            Map<String, Object> p = mine("posts", r.i("post_id"), r, "user_id");
            p.put("is_top", 1 - n(p.get("is_top")));
            return ok(n(p.get("is_top")) == 1 ? "已置顶" : "已取消置顶", null);
        });
        on("community/post/audit", r -> {
            Map<String, Object> p = adminGet(r, "posts", "post_id");
            p.put("state", r.i("is_pass") == 1 ? "1" : "5");
            audited("post_id", p.get("id"), r.i("is_pass"), 29, p.get("user_id"), "post_content", p.get("content"), "post_images", p.get("images"));
            return ok("操作成功", null);
        });
        on("community/post/receive", r -> {
            r.me();
            add("reports", "user_id", r.uid(), "related_id", (long) r.i("related_id"), "related_type", (long) r.i("related_type"),
                    "type", (long) r.i("type"), "content", r.s("content"), "create_time", now());
            return ok("举报成功", null);
        });
        on("community/post/waterMarkList", r -> page(r, (List<Object>) s.db.get("watermarks")));
        // ---- post comments ----
        on("community/comment/lists", r -> {
            List<Map<String, Object>> all = where("post_comments", c -> eq(c.get("post_id"), r.i("post_id")) && n(c.get("parent_id")) == 0
                    && n(c.get("is_pass")) != 0 && (r.i("is_elite") != 1 || n(c.get("is_elite")) == 1 || n(c.get("is_top")) == 1));
            for (int i = 0; i < all.size(); i++) all.get(i).put("_floor", (long) i + 1);
            all.sort(Comparator.comparing((Map<String, Object> c) -> n(c.get("is_top"))).thenComparing(c -> n(c.get("id"))).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(r, all)) out.add(comment(c, r, true));
            return out;
        });
        on("community/comment/detail", r -> comment(must("post_comments", r.i("comment_id"), "评论"), r, false));
        on("community/comment/reply", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(r, replies(r.i("comment_id")))) out.add(comment(c, r, false));
            return out;
        });
        on("community/comment/create", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> p = must("posts", r.i("post_id"), "帖子");
            if (r.s("content").trim().isEmpty()) throw fail(10001, "请输入评论内容");
            Map<String, Object> parent = r.i("comment_id") == 0 ? null : must("post_comments", r.i("comment_id"), "评论");
            long ancestor = parent == null ? 0 : n(parent.get("ancestor_id")) == 0 ? n(parent.get("id")) : n(parent.get("ancestor_id"));
            Map<String, Object> c = add("post_comments", "post_id", p.get("id"), "user_id", me.get("user_id"), "parent_id", parent == null ? 0L : parent.get("id"),
                    "ancestor_id", ancestor, "content", r.s("content").trim(), "create_time", now(), "is_top", 0L, "is_elite", 0L, "is_pass", 1L,
                    "state", "1", "device", "Android");
            Object to = parent == null ? p.get("user_id") : parent.get("user_id");
            if (!eq(to, me.get("user_id"))) {
                msg(to, 1, "content_type", parent == null ? 4 : 8, "user_id", me.get("user_id"), "post_id", p.get("id"), "post_content", p.get("content"),
                        "post_images", p.get("images"), "post_comment_id", c.get("id"), "post_comment_content", c.get("content"),
                        "post_comment_parent_id", parent == null ? 0 : parent.get("id"), "post_comment_parent_content", parent == null ? "" : parent.get("content"),
                        "is_reply", 0, "device", "Android");
            }
            if (!admin(r)) audit(32, "post_comment_id", c.get("id"), "post_comment_content", c.get("content"), "post_id", p.get("id"),
                    "post_content", p.get("content"), "post_images", p.get("images"), "user_id", me.get("user_id"),
                    "post_comment_parent_id", parent == null ? 0 : parent.get("id"), "post_comment_parent_content", parent == null ? "" : parent.get("content"),
                    "parent_user_name", parent == null ? "" : nick(parent.get("user_id")));
            return ok("评论成功", m("id", c.get("id")));
        });
        on("community/comment/support", r -> {
            Map<String, Object> c = must("post_comments", r.i("comment_id"), "评论");
            int was = vote(c, (int) n(r.me().get("user_id")));
            setVote(c, r.uid(), r.i("is_support"));
            if (r.i("is_support") == 1 && was != 1 && !eq(c.get("user_id"), r.uid())) {
                Map<String, Object> p = get("posts", c.get("post_id"));
                msg(c.get("user_id"), 2, "content_type", 9, "user_id", r.uid(), "post_id", c.get("post_id"), "post_comment_id", c.get("id"),
                        "post_comment_content", c.get("content"), "post_comment_parent_id", c.get("parent_id"),
                        "post_content", p == null ? "" : p.get("content"), "post_images", p == null ? null : p.get("images"), "is_reply", 0);
            }
            return ok("", m("support", votes(c, 1), "against", votes(c, 2)));
        });
        on("community/comment/elite", r -> {
            Map<String, Object> c = adminGet(r, "post_comments", "comment_id");
            c.put("is_elite", (long) r.i("is_elite"));
            return ok("操作成功", null);
        });
        on("community/comment/addtop", r -> {
            Map<String, Object> c = must("post_comments", r.i("comment_id"), "评论");
            Map<String, Object> p = get("posts", c.get("post_id"));
            if (!admin(r) && !(p != null && eq(p.get("user_id"), r.me().get("user_id")))) throw fail(10001, "无权操作");
            c.put("is_top", 1 - n(c.get("is_top")));
            return ok(n(c.get("is_top")) == 1 ? "已置顶" : "已取消置顶", null);
        });
        on("community/comment/delete", r -> {
            Map<String, Object> c = must("post_comments", r.i("comment_id"), "评论");
            Map<String, Object> p = get("posts", c.get("post_id"));
            if (!admin(r) && !eq(c.get("user_id"), r.me().get("user_id")) && !(p != null && eq(p.get("user_id"), r.uid()))) throw fail(10001, "无权删除");
            t("post_comments").removeIf(x -> x == c || eq(x.get("ancestor_id"), c.get("id")));
            return ok("删除成功", null);
        });
        on("community/comment/audit", r -> {
            Map<String, Object> c = adminGet(r, "post_comments", "comment_id");
            c.put("is_pass", (long) r.i("is_pass"));
            audited("post_comment_id", c.get("id"), r.i("is_pass"), 36, c.get("user_id"), "post_comment_content", c.get("content"), "post_id", c.get("post_id"));
            return ok("操作成功", null);
        });
        // ---- topics ----
        on("community/topic/lists", r -> {
            List<Object> out = new ArrayList<>();
            String key = r.s("key");
            for (Map<String, Object> x : page(r, where("topics", x -> n(x.get("is_pass")) == 1 && str(x.get("subject")).contains(key)))) out.add(talk(x));
            return out;
        });
        on("community/topic/favorList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(r, where("topics", x -> in(x, "_favors", r.me().get("user_id"))))) out.add(talk(x));
            return out;
        });
        on("community/topic/favor", r -> favor(r, "topics", "topic_id", true));
        on("community/topic/unfavor", r -> favor(r, "topics", "topic_id", false));
        on("community/topic/create", r -> {
            Map<String, Object> me = r.me();
            if (r.s("subject").trim().isEmpty()) throw fail(10001, "请输入话题名称");
            Map<String, Object> x = add("topics", "subject", r.s("subject").trim(), "intro", r.s("intro"), "cover", r.file("field_name"),
                    "horizontal_cover", r.file("field_name"), "user_id", me.get("user_id"), "is_pass", -1L, "is_event", 0L, "is_need_extra_event", 0L);
            audit(33, "topic_id", x.get("id"), "topic_subject", x.get("subject"), "topic_cover", x.get("cover"), "topic_intro", x.get("intro"),
                    "user_id", me.get("user_id"), "user_name", me.get("nickname"), "user_avatar", me.get("avatar"));
            return ok("创建成功，等待审核", str(x.get("id")));
        });
        on("community/topic/audit", r -> {
            Map<String, Object> x = adminGet(r, "topics", "topic_id");
            x.put("is_pass", (long) r.i("is_pass"));
            audited("topic_id", x.get("id"), r.i("is_pass"), 37, x.get("user_id"), "topic_subject", x.get("subject"), "topic_cover", x.get("cover"));
            return ok("操作成功", null);
        });
        on("community/post/topic", r -> {
            Map<String, Object> x = r.i("topic_id") == 0 ? null : must("topics", r.i("topic_id"), "话题");
            String key = r.has("key") ? r.s("key") : r.s("sub_key");
            List<Map<String, Object>> all = visible(r, p -> (x == null || in(p, "_topic_ids", x.get("id")))
                    && (key.isEmpty() || Books.match(p, key, "subject", "content")));
            if (r.i("type") == 2) all.sort(Comparator.comparing((Map<String, Object> p) -> (long) list(p, "_supporters").size()).reversed());
            Map<String, Object> v = m("total", all.size(), "lists", posts(page(r, all), r));
            if (x != null) {
                x.put("read_count", n(x.get("read_count")) + 1);
                List<Object> avatars = new ArrayList<>();
                for (Map<String, Object> p : all) if (avatars.size() < 5 && !avatars.contains(avatar(p.get("user_id")))) avatars.add(avatar(p.get("user_id")));
                Map<String, Object> info = talk(x);
                info.putAll(m("user_id", x.get("user_id"), "user_nickname", nick(x.get("user_id")), "read_count", x.get("read_count"),
                        "attendance_count", all.size(), "attendance_list", avatars, "is_favar", in(x, "_favors", r.uid()) ? 1 : 0, "update_count", all.size()));
                v.put("topic_info", info);
            }
            return v;
        });
        on("community/post/topicUserList", r -> {
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> p : visible(r, p -> in(p, "_topic_ids", r.i("topic_id")))) if (!users.contains(p.get("user_id"))) users.add(p.get("user_id"));
            List<Object> out = new ArrayList<>();
            for (Object u : page(r, users)) {
                List<Object> imgs = new ArrayList<>();
                for (Map<String, Object> p : visible(r, p -> eq(p.get("user_id"), u) && in(p, "_topic_ids", r.i("topic_id")))) imgs.addAll(list(p, "images"));
                out.add(m("user_id", u, "user_follow", follows(r.uid(), u) ? 1 : 0, "user_nickname", nick(u), "user_avatar", avatar(u),
                        "user_intro", str(user(u).get("intro")), "images", imgs));
            }
            return out;
        });
        // ---- tags ----
        on("community/tag/index", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : where("tags", x -> n(x.get("is_pass")) == 1 || eq(x.get("user_id"), r.uid()))) {
                out.add(m("id", str(x.get("id")), "user_id", str(x.get("user_id")), "subject", x.get("subject"), "quote", str(x.get("quote")),
                        "create_time", str(x.get("create_time")), "images", str(x.get("images")), "user_avatar", avatar(x.get("user_id")),
                        "user_nickname", nick(x.get("user_id")), "user_intro", str(user(x.get("user_id")).get("intro")), "intro", str(x.get("intro"))));
            }
            return out;
        });
        on("community/tag/create", r -> {
            Map<String, Object> me = r.me();
            if (r.s("subject").trim().isEmpty()) throw fail(10001, "请输入标签名称");
            Map<String, Object> x = add("tags", "subject", r.s("subject").trim(), "user_id", me.get("user_id"), "images", r.file("field_name"),
                    "is_pass", admin(r) ? 1L : -1L, "create_time", now());
            if (!admin(r)) audit(51, "tag_id", x.get("id"), "tag_content", x.get("subject"), "user_id", me.get("user_id"));
            return ok("创建成功", m("id", str(x.get("id"))));
        });
        on("community/tag/audit", r -> {
            Map<String, Object> x = adminGet(r, "tags", "tag_id");
            x.put("is_pass", (long) r.i("is_pass"));
            audited("tag_id", x.get("id"), r.i("is_pass"), 52, x.get("user_id"), "tag_content", x.get("subject"));
            return ok("操作成功", null);
        });
        // ---- collections (合集) ----
        on("community/user/myPaintTopic", r -> {
            Object uid = r.has("user_id") ? r.i("user_id") : r.me().get("user_id");
            return collections(r, where("collections", c -> eq(c.get("user_id"), uid) && str(c.get("subject")).contains(r.s("key"))
                    && (n(c.get("is_pass")) == 1 || eq(uid, r.uid()))));
        });
        on("community/user/myFavorPaintTopic", r -> collections(r, where("collections", c -> in(c, "_favors", r.me().get("user_id")))));
        on("community/post/createPaintTopic", r -> {
            Map<String, Object> me = r.me();
            if (r.s("subject").trim().isEmpty()) throw fail(10001, "请输入合集名称");
            Map<String, Object> c = add("collections", "subject", r.s("subject").trim(), "intro", r.s("intro"), "cover", r.file("field_name"),
                    "user_id", me.get("user_id"), "is_pass", admin(r) ? 1L : -1L, "update_time", now(), "view_count", 0L);
            if (!admin(r)) audit(39, "special_topic_id", c.get("id"), "special_topic_subject", c.get("subject"), "special_topic_cover", c.get("cover"),
                    "user_id", me.get("user_id"));
            return ok("创建成功", str(c.get("id")));
        });
        on("community/post/delPaintTopic", r -> {
            Map<String, Object> c = mine("collections", r.i("id"), r, "user_id");
            t("collections").remove(c);
            for (Map<String, Object> p : t("posts")) if (eq(p.get("special_topic_id"), c.get("id"))) p.put("special_topic_id", 0L);
            return ok("删除成功", null);
        });
        on("community/post/editPostSpecialTopic", r -> {
            Map<String, Object> p = mine("posts", r.i("post_id"), r, "user_id");
            if (r.i("special_topic_id") != 0) mine("collections", r.i("special_topic_id"), r, "user_id");
            p.put("special_topic_id", (long) r.i("special_topic_id"));
            touchCollection(p.get("special_topic_id"));
            return m("state", r.i("special_topic_id") == 0 ? 0 : 1);
        });
        on("community/user/paintTopicFavor", r -> favor(r, "collections", "special_topic_id", true));
        on("community/user/paintTopicUnfavor", r -> favor(r, "collections", "special_topic_id", false));
        on("community/post/getPaintByTopicId", r -> {
            Map<String, Object> c = must("collections", r.has("special_topic_id") ? r.i("special_topic_id") : r.i("id"), "合集");
            c.put("view_count", n(c.get("view_count")) + 1);
            List<Map<String, Object>> all = visible(r, p -> eq(p.get("special_topic_id"), c.get("id")));
            return m("topic_info", collection(c, r), "total", all.size(), "list", posts(page(r, all), r));
        });
        on("community/post/auditSpecialTopic", r -> {
            Map<String, Object> c = adminGet(r, "collections", "special_topic_id");
            c.put("is_pass", (long) r.i("is_pass"));
            audited("special_topic_id", c.get("id"), r.i("is_pass"), 40, c.get("user_id"), "special_topic_subject", c.get("subject"),
                    "special_topic_cover", c.get("cover"));
            return ok("操作成功", null);
        });
        // ---- original certification ----
        on("community/post/originalCertification", r -> {
            Map<String, Object> me = r.me();
            List<Object> imgs = new ArrayList<>();
            for (List<String> l : r.up.values()) for (String u : l) imgs.add(m("url", u, "width", size(u)[0], "height", size(u)[1]));
            if (imgs.isEmpty()) throw fail(10001, "请上传作品图片");
            Map<String, Object> c = add("certifications", "user_id", me.get("user_id"), "images", imgs, "is_pass", -1L);
            audit(41, "certification_id", c.get("id"), "certification_images", imgs, "user_id", me.get("user_id"), "user_name", me.get("nickname"),
                    "user_avatar", me.get("avatar"), "content", "申请原创认证");
            return ok("提交成功，等待审核", null);
        });
        on("community/post/auditCertification", r -> {
            Map<String, Object> c = adminGet(r, "certifications", "certification_id");
            c.put("is_pass", (long) r.i("is_pass"));
            if (r.i("is_pass") == 1) user(c.get("user_id")).put("painter_original_certification", 1L);
            audited("certification_id", c.get("id"), r.i("is_pass"), 42, c.get("user_id"), "unpass_reason", r.s("unpass_reason"),
                    "certification_images", c.get("images"), "content", r.i("is_pass") == 1 ? "原创认证已通过" : "原创认证未通过");
            return ok("操作成功", null);
        });
        // ---- favourite bags and likes ----
        on("community/user/favorBagList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : page(r, bags(r))) out.add(bag(b));
            return m("list", out);
        });
        on("community/user/createFavorBag", r -> {
            Map<String, Object> me = r.me();
            if (r.s("subject").trim().isEmpty()) throw fail(10001, "请输入收藏夹名称");
            Map<String, Object> b = r.i("id") == 0 ? add("favor_bags", "user_id", me.get("user_id"), "is_default", 0L)
                    : mine("favor_bags", r.i("id"), r, "user_id");
            b.put("subject", r.s("subject").trim());
            if (r.file("field_name") != null) b.put("cover", r.file("field_name"));
            return ok(r.i("id") == 0 ? "创建成功" : "修改成功", str(b.get("id")));
        });
        on("community/user/delFavorBag", r -> {
            for (String id : r.s("favor_bag_id").split(",")) {
                if (id.trim().isEmpty()) continue;
                Map<String, Object> b = mine("favor_bags", id.trim(), r, "user_id");
                if (n(b.get("is_default")) == 1) throw fail(10001, "默认收藏夹不能删除");
                t("favor_bags").remove(b);
            }
            return ok("删除成功", null);
        });
        on("community/user/favar", r -> {
            Map<String, Object> p = must("posts", r.i("post_id"), "帖子");
            Map<String, Object> b = r.i("favor_bag_id") == 0 ? bags(r).get(0) : mine("favor_bags", r.i("favor_bag_id"), r, "user_id");
            for (Map<String, Object> o : bags(r)) list(o, "_posts").removeIf(x -> eq(((Map<?, ?>) x).get("id"), p.get("id")));
            list(b, "_posts").add(0, m("id", p.get("id"), "time", now()));
            return ok("收藏成功", bag(b));
        });
        on("community/user/delFavor", r -> {
            List<Object> ids = ids(r.s("post_id"));
            for (Map<String, Object> b : bags(r)) list(b, "_posts").removeIf(x -> ids.contains(n(((Map<?, ?>) x).get("id"))));
            return m("state", 0);
        });
        on("community/user/favorList", r -> {
            Map<String, Object> b = r.i("favor_bag_id") == 0 ? bags(r).get(0) : mine("favor_bags", r.i("favor_bag_id"), r, "user_id");
            return timed(r, list(b, "_posts"), "favar_time");
        });
        on("community/user/like", r -> {
            Map<String, Object> p = must("posts", r.i("post_id"), "帖子");
            List<Object> likes = list(r.me(), "_likes");
            likes.removeIf(x -> eq(((Map<?, ?>) x).get("id"), p.get("id")));
            likes.add(0, m("id", p.get("id"), "time", now()));
            return m("state", 1);
        });
        on("community/user/delLike", r -> {
            List<Object> ids = ids(r.s("post_id"));
            list(r.me(), "_likes").removeIf(x -> ids.contains(n(((Map<?, ?>) x).get("id"))));
            return m("state", 0);
        });
        on("community/user/likeList", r -> timed(r, list(r.me(), "_likes"), "like_time"));
        // ---- people ----
        on("community/user/add_follow", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> other = must("users", r.i("user_id"), "用户");
            if (eq(other.get("user_id"), me.get("user_id"))) throw fail(10001, "不能关注自己");
            boolean now = toggle(me, "_follow", other.get("user_id"), null);
            if (now) msg(other.get("user_id"), 6, "content_type", 6, "user_id", me.get("user_id"), "content", "关注了你");
            return m("state", !now ? 0 : follows((int) n(other.get("user_id")), me.get("user_id")) ? 3 : 1);
        });
        on("community/user/fans", r -> people(r, where("users", u -> in(u, "_follow", uidOr(r)))));
        on("community/user/follow", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Object id : list(user(uidOr(r)), "_follow")) if (get("users", id) != null) l.add(get("users", id));
            return people(r, l);
        });
        on("community/user/userPop", r -> people(r, where("users", u -> Books.match(u, r.s("key"), "nickname"))));
        on("community/user/info", r -> profile(r, visible(r, p -> eq(p.get("user_id"), uidOr(r)))));
        on("community/user/infoPage", r -> profile(r, visible(r, p -> eq(p.get("user_id"), uidOr(r)))));
        on("community/user/myPaint", r -> profile(r, visible(r, p -> eq(p.get("user_id"), uidOr(r)) && n(p.get("post_type")) == 1)));
        on("community/user/myWorks", r -> m("post", posts(page(r, visible(r, p -> eq(p.get("user_id"), uidOr(r)))), r)));
        on("community/user/mySell", r -> {
            List<Map<String, Object>> all = visible(r, p -> eq(p.get("user_id"), uidOr(r)) && p.get("sell_info") instanceof Map
                    && n(((Map<?, ?>) p.get("sell_info")).get("is_sell")) == 1);
            return m("total", all.size(), "post", posts(page(r, all), r));
        });
        on("community/user/myBuy", r -> {
            List<Map<String, Object>> all = where("posts", p -> in(r.me(), "_bought_posts", p.get("id")));
            List<Object> out = posts(page(r, all), r);
            // each with its paid order (OrderDetailsActivity): cents, channel 4 = WeChat, order number, time
            for (Object x : out) {
                Map<String, Object> v = (Map<String, Object>) x;
                for (Map<String, Object> o : where("orders", o -> Boolean.TRUE.equals(o.get("paid")) && eq(o.get("user_id"), r.uid())
                        && eq(o.get("post_id"), v.get("id")) && n(o.get("trade_type")) == 2)) {
                    v.putAll(m("charge_rmb", Math.round(((Number) o.get("amount")).doubleValue() * 100), "charge_type", 4, "charge_code", o.get("order_no"),
                            "purchase_time", o.get("create_time"), "charge_memo", "购买插画"));
                }
            }
            return m("total", all.size(), "post", out);
        });
        // ---- trades: created unpaid (billing stays unpaid here) ----
        on("community/trade/amount", r -> {
            List<?> signs = (List<?>) ((Map<?, ?>) s.db.get("config")).get("rewardSigns");
            int i = (int) (now() % signs.size());
            return m("amount", String.valueOf(i + 1), "sign", signs.get(i));
        });
        on("community/trade/pay", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> rel = GSON.fromJson(r.s("related"), Map.class);
            Map<String, Object> p = must("posts", n(rel.get("id")), "帖子");
            long fen = n(rel.get("amount"));
            if (fen <= 0) throw fail(10001, "金额不正确");
            Map<String, Object> o = add("orders", "user_id", me.get("user_id"), "amount", fen / 100.0, "real_point", 0L, "trade_type", (long) r.i("trade_type"),
                    "post_id", p.get("id"), "paid", false, "create_time", now());
            String no = "QT" + now() + o.get("id");
            o.put("order_no", no);
            return wxPay(no, fen);
        });
    }

    /** An upload's pixel size; {0, 0} (size unknown, which the app allows) when its bytes are no image the JDK decodes. */
    long[] size(String url) {
        try {
            java.awt.image.BufferedImage i = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(s.files.get(url.substring(7))));
            if (i != null) return new long[]{i.getWidth(), i.getHeight()};
        } catch (Exception ignored) {
        }
        return new long[]{0, 0};
    }

    static List<Object> ids(String csv) {
        List<Object> out = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty() && n(x.trim()) != 0) out.add(n(x.trim()));
        return out;
    }

    private Object uidOr(StubServer.Req r) {
        return r.has("user_id") ? (Object) (long) r.i("user_id") : r.me().get("user_id");
    }

    private Map<String, Object> mine(String table, Object id, StubServer.Req r, String owner) {
        Map<String, Object> x = must(table, id, "内容");
        if (!eq(x.get(owner), r.me().get("user_id")) && !admin(r)) throw fail(10001, "无权操作");
        return x;
    }

    private Map<String, Object> adminGet(StubServer.Req r, String table, String idParam) {
        r.me();
        if (!admin(r)) throw fail(10001, "需要管理员权限");
        return must(table, r.i(idParam), "内容");
    }

    private Object favor(StubServer.Req r, String table, String idParam, boolean on) {
        toggle(must(table, r.i(idParam), "内容"), "_favors", r.me().get("user_id"), on);
        return ok(on ? "订阅成功" : "已取消订阅", null);
    }

    private void touchCollection(Object id) {
        Map<String, Object> c = get("collections", id);
        if (c != null) c.put("update_time", now());
    }

    /** Posts that the viewer may see: passed ones, and the viewer's own unless deleted. */
    List<Map<String, Object>> visible(StubServer.Req r, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> l = where("posts", x -> p.test(x) && ("1".equals(x.get("state")) || !"3".equals(x.get("state")) && eq(x.get("user_id"), r.uid())));
        l.sort(Comparator.comparing((Map<String, Object> x) -> n(x.get("id"))).reversed());
        return l;
    }

    /** A feed page: recommended and pinned first; a pull-down starts over, later pages leave out the ids already shown. */
    private StubServer.Resp feed(StubServer.Req r, Predicate<Map<String, Object>> p) {
        List<Object> shown = ids(r.s("pulldown_ids") + "," + r.s("recommend_ids"));
        List<Map<String, Object>> all = visible(r, x -> p.test(x) && !shown.contains(n(x.get("id"))));
        all.sort(Comparator.comparing((Map<String, Object> x) -> n(x.get("is_recommend")) + n(x.get("is_top"))).reversed());
        Map<String, Object> f = (Map<String, Object>) s.db.get("find");
        return new StubServer.Resp(null).put("banner", f.get("banner")).put("search", f.get("search")).put("topic", f.get("topic"))
                .put("post", posts(page(r, all), r));
    }

    List<Object> posts(List<Map<String, Object>> l, StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : l) out.add(post(p, r));
        return out;
    }

    Map<String, Object> post(Map<String, Object> p, StubServer.Req r) {
        Map<String, Object> v = m();
        v.putAll(p);
        Object id = p.get("id"), uid = p.get("user_id");
        int me = r.uid();
        List<Object> tags = new ArrayList<>(), topics = new ArrayList<>(), ats = new ArrayList<>();
        for (Object t : list(p, "_tag_ids")) if (get("tags", t) != null) tags.add(m("id", t, "subject", get("tags", t).get("subject")));
        for (Object t : list(p, "_topic_ids")) if (get("topics", t) != null) topics.add(m("topic_id", t, "topic_subject", get("topics", t).get("subject"),
                "topic_link", "rensarix://?action=topicPostList&topic_id=" + str(t)));
        for (Object a : list(p, "_at_ids")) ats.add(m("user_id", a, "nickname", "@" + nick(a), "link", "rensarix://?action=personalHome&userId=" + str(a)));
        boolean bought = r.user != null && (in(r.user, "_bought_posts", id) || eq(uid, me));
        List<Object> images = new ArrayList<>();
        for (Object o : list(p, "images")) {
            Map<String, Object> img = m();
            img.putAll((Map<String, Object>) o);
            img.put("is_buy", bought ? 1 : 0);
            images.add(img);
        }
        Map<String, Object> coll = get("collections", p.get("special_topic_id"));
        boolean favored = false;
        for (Map<String, Object> b : where("favor_bags", b -> eq(b.get("user_id"), me))) {
            for (Object x : list(b, "_posts")) favored |= eq(((Map<?, ?>) x).get("id"), id);
        }
        boolean liked = false;
        if (r.user != null) for (Object x : list(r.user, "_likes")) liked |= eq(((Map<?, ?>) x).get("id"), id);
        Map<?, ?> first = topics.isEmpty() ? m("topic_id", 0, "topic_subject", "", "topic_link", "") : (Map<?, ?>) topics.get(0);
        v.putAll(m("post_id", id, "state", str(p.get("state")), "comment", where("post_comments", c -> eq(c.get("post_id"), id) && n(c.get("is_pass")) != 0).size(),
                "share", n(p.get("share")), "support", list(p, "_supporters").size(), "reward", "0", "user_nickname", nick(uid), "user_avatar", avatar(uid),
                "user_support", in(p, "_supporters", me) ? 1 : 0, "user_follow", follows(me, uid) ? 1 : 0,
                "share_url", "api:web/page?p=share&post_id=" + id, "url", "api:web/page?p=post&post_id=" + id, "images", images, "tag", tags,
                "topic_id", first.get("topic_id"), "topic_subject", first.get("topic_subject"), "topic_link", first.get("topic_link"),
                "topic_list", topics, "at_user_list", ats, "user_occupation", occupation(uid), "special_topic_name", coll == null ? "" : coll.get("subject"),
                "topic_info", coll == null ? null : collection(coll, r), "link", "rensarix://?action=postDetail&post_id=" + id,
                "is_like", liked ? 1 : 0, "is_favar", favored ? 1 : 0, "is_buy", bought ? 1 : 0, "user_is_gov", n(user(uid).get("is_admin")),
                "is_reward", n(p.get("post_type")) == 1 ? 1 : 0));
        return v;
    }

    private List<Map<String, Object>> replies(Object id) {
        List<Map<String, Object>> l = where("post_comments", c -> eq(c.get("ancestor_id"), id) && n(c.get("is_pass")) != 0);
        l.sort(Comparator.comparing(c -> n(c.get("id"))));
        return l;
    }

    private Map<String, Object> comment(Map<String, Object> c, StubServer.Req r, boolean withChildren) {
        Map<String, Object> v = m();
        v.putAll(c);
        Object uid = c.get("user_id");
        List<Map<String, Object>> reps = replies(c.get("id"));
        v.putAll(m("reply", reps.size(), "support", votes(c, 1), "against", votes(c, 2), "user_nickname", nick(uid), "user_avatar", avatar(uid),
                "user_support", vote(c, r.uid()), "floor", n(c.get("_floor")), "is_follow", follows(r.uid(), uid) ? 1 : 0,
                "user_follow", follows(r.uid(), uid) ? 1 : 0, "user_is_gov", n(user(uid).get("is_admin")), "user_occupation", occupation(uid),
                "last_post_time", c.get("create_time"), "last_post_userid", uid));
        if (withChildren) {
            List<Object> kids = new ArrayList<>();
            for (Map<String, Object> k : reps) if (kids.size() < 3) kids.add(comment(k, r, false));
            v.put("children", kids);
        }
        return v;
    }

    private Map<String, Object> talk(Map<String, Object> x) {
        return m("id", x.get("id"), "subject", x.get("subject"), "intro", str(x.get("intro")), "cover", x.get("cover"),
                "horizontal_cover", x.get("horizontal_cover"), "is_need_extra_event", n(x.get("is_need_extra_event")), "is_event", n(x.get("is_event")));
    }

    Map<String, Object> collection(Map<String, Object> c, StubServer.Req r) {
        List<Map<String, Object>> posts = visible(r, p -> eq(p.get("special_topic_id"), c.get("id")));
        return m("id", c.get("id"), "cover", c.get("cover"), "user_id", str(c.get("user_id")), "user_nickname", nick(c.get("user_id")),
                "user_avatar", avatar(c.get("user_id")), "subject", c.get("subject"), "intro", str(c.get("intro")), "post_count", posts.size(),
                "favor_count", list(c, "_favors").size(), "update_count", posts.size(), "view_count", n(c.get("view_count")),
                "update_time", time(c.get("update_time")), "is_pass", n(c.get("is_pass")), "is_follow", in(c, "_favors", r.uid()) ? 1 : 0);
    }

    private Map<String, Object> collections(StubServer.Req r, List<Map<String, Object>> all) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(r, all)) out.add(collection(c, r));
        return m("total", all.size(), "list", out);
    }

    /** The viewer's favourite bags; the default one is made on first use. */
    private List<Map<String, Object>> bags(StubServer.Req r) {
        Object me = r.me().get("user_id");
        List<Map<String, Object>> l = where("favor_bags", b -> eq(b.get("user_id"), me));
        if (l.isEmpty()) l.add(add("favor_bags", "user_id", me, "subject", "默认收藏夹", "is_default", 1L, "cover", "png:e0b0ff"));
        l.sort(Comparator.comparing(b -> -n(b.get("is_default"))));
        return l;
    }

    private Map<String, Object> bag(Map<String, Object> b) {
        List<Object> posts = list(b, "_posts");
        Object cover = b.get("cover");
        if (cover == null && !posts.isEmpty()) {
            Map<String, Object> p = get("posts", ((Map<?, ?>) posts.get(0)).get("id"));
            if (p != null && !list(p, "images").isEmpty()) cover = ((Map<?, ?>) list(p, "images").get(0)).get("url");
        }
        return m("id", b.get("id"), "subject", b.get("subject"), "cover", cover == null ? "png:e0b0ff" : cover, "favor_count", posts.size(),
                "is_default", n(b.get("is_default")));
    }

    /** Posts kept with a time ({id, time}), newest first, each with its time under timeKey. */
    private Map<String, Object> timed(StubServer.Req r, List<Object> kept, String timeKey) {
        List<Object> out = new ArrayList<>();
        List<Object> live = new ArrayList<>();
        for (Object x : kept) if (get("posts", ((Map<?, ?>) x).get("id")) != null) live.add(x);
        for (Object x : page(r, live)) {
            Map<String, Object> v = post(get("posts", ((Map<?, ?>) x).get("id")), r);
            v.put(timeKey, n(((Map<?, ?>) x).get("time")));
            out.add(v);
        }
        return m("total", String.valueOf(live.size()), "list", out);
    }

    private List<Map<String, Object>> strangers(StubServer.Req r) {
        return where("users", u -> !eq(u.get("user_id"), r.uid()) && !follows(r.uid(), u.get("user_id")) && u.get("nickname") != null);
    }

    Map<String, Object> fan(Object uid, StubServer.Req r) {
        Map<String, Object> u = user(uid);
        long fans = where("users", x -> in(x, "_follow", uid)).size();
        boolean iFollow = follows(r.uid(), uid), theyFollow = follows((int) n(uid), r.uid());
        return m("id", uid, "user_id", uid, "create_time", u.get("create_time"), "is_follow", iFollow ? theyFollow ? 3 : 1 : 0,
                "user_fans", fans, "user_follow", list(u, "_follow").size(), "user_nickname", u.get("nickname"), "user_avatar", u.get("avatar"),
                "intro", str(u.get("intro")), "fans", fans);
    }

    private List<Object> people(StubServer.Req r, List<Map<String, Object>> users) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : page(r, users)) out.add(fan(u.get("user_id"), r));
        return out;
    }

    /** community/user/info and its pages (getOriginal reads the envelope whole as PersonalInfo: data.user_info, data.post_list). */
    private Map<String, Object> profile(StubServer.Req r, List<Map<String, Object>> posts) {
        Object uid = uidOr(r);
        Map<String, Object> u = must("users", uid, "用户");
        Map<String, Object> fan = fan(uid, r);
        long support = 0;
        for (Map<String, Object> p : where("posts", p -> eq(p.get("user_id"), uid))) support += list(p, "_supporters").size();
        List<Map<String, Object>> books = where("books", b -> eq(b.get("author_id"), uid));
        List<Map<String, Object>> paints = visible(r, p -> eq(p.get("user_id"), uid) && n(p.get("post_type")) == 1);
        List<Object> shown = posts(page(r, posts), r);
        Map<String, Object> info = m("is_follow", fan.get("is_follow"), "user_id", uid, "nickname", u.get("nickname"), "avatar", u.get("avatar"),
                "area", str(u.get("area")), "gender", u.get("gender"), "intro", str(u.get("intro")), "follow", fan.get("user_follow"), "fans", fan.get("fans"),
                "support", support, "share_url", "api:web/page?p=share&user_id=" + uid, "days", Math.max(1, (now() - n(u.get("create_time"))) / 86400),
                "occupation", occupation(uid), "is_gov", n(u.get("is_admin")));
        return m("user_info", info, "post_list", shown, "post", shown, "post_total", posts.size(), "works_total", books.size() + paints.size(),
                "paint_topic_total", where("collections", c -> eq(c.get("user_id"), uid) && (n(c.get("is_pass")) == 1 || eq(uid, r.uid()))).size(), "works_novel_total", books.size(),
                "works_paint_total", paints.size(), "works_coser_total", 0, "works_novel_cover", books.isEmpty() ? "" : books.get(0).get("book_image"),
                "works_paint_cover", paints.isEmpty() ? "" : ((Map<?, ?>) list(paints.get(0), "images").stream().findFirst().orElse(m())).get("url"),
                "works_coser_cover", "");
    }
}
