/*
 * Registers request handlers by path, through on(...) and s.author, that answer from and change
 * the server's in-memory tables: users, sessions, codes, messages, chats, avatar_audits and
 * orders. The mobile, WeChat, QQ and one-key login handlers all end in login(), which maps a fresh
 * random token to the user's id in s.sessions. An SMS code is only stored in s.codes and is never
 * put in the response. Orders are saved with paid set to false, and nothing in this file ever sets
 * them paid.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Part of the stand-in server (test code): login, account, settings, messages, chat, pay, config and web pages. */
@SuppressWarnings("unchecked")
class Users extends Area {
    private final Random random = new Random();

    Users(StubServer s) {
        super(s);
        // ---- login ----
        on("login/mobile", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail(10001, "请输入正确的手机号");
            if (!"activate".equals(r.s("u_action"))) {
                // four digits: the login page has four code boxes and logs in at the fourth
                s.codes.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
                return ok("验证码已发送", null);
            }
            if (!r.s("captcha").equals(s.codes.get(mobile))) throw fail(10001, "验证码错误");
            s.codes.remove(mobile);
            return mobileLogin(mobile, r);
        });
        third("login/wechat", "1", "code");
        third("login/qq", "2", "openid");
        on("login/shanyan", r -> {
            // the one-key stand-in's token is the number it stands for, in URL-safe Base64
            String mobile = new String(Base64.getUrlDecoder().decode(r.s("isp_token")), StandardCharsets.UTF_8);
            if (!mobile.matches("1\\d{10}")) throw fail(10001, "授权失败");
            return mobileLogin(mobile, r);
        });
        on("login/inviteImgs", r -> {
            Map<String, Object> inviter = inviter(r);
            return m("before", inviter == null ? "" : "png:f0a030");
        });
        on("server/logout", r -> {
            s.sessions.remove(r.has("token") ? r.s("token") : r.token);
            return ok("已退出登录", null);
        });
        on("user/unregister", r -> {
            Map<String, Object> me = r.me();
            s.sessions.values().removeIf(id -> eq(id, me.get("user_id")));
            t("users").remove(me);
            return ok("账号已注销", null);
        });
        // ---- account ----
        on("user/info", r -> userView(r.me()));
        on("user/edit", r -> {
            Map<String, Object> me = r.me();
            if (r.p.containsKey("nickname")) {
                if (r.s("nickname").trim().isEmpty()) throw fail(10001, "昵称不能为空");
                me.put("nickname", r.s("nickname").trim());
                me.put("is_modify", n(me.get("is_modify")) | 2);
            }
            if (r.p.containsKey("intro")) me.put("intro", r.s("intro"));
            if (r.p.containsKey("gender")) me.put("gender", (long) r.i("gender"));
            if (r.has("occupation")) me.put("occupation", GSON.fromJson(r.s("occupation"), Map.class));
            return ok("修改成功", m("token", r.token, "is_modify", me.get("is_modify")));
        });
        on("user/uploadAvatar", r -> {
            Map<String, Object> me = r.me();
            String url = r.file("field_name");
            if (url == null) throw fail(10001, "请上传头像");
            Map<String, Object> a = add("avatar_audits", "user_id", me.get("user_id"), "old", me.get("avatar"), "new", url);
            me.put("avatar", url);
            me.put("is_modify", n(me.get("is_modify")) | 1);
            audit(47, "user_avatar_audit_id", a.get("id"), "user_id", me.get("user_id"), "user_name", me.get("nickname"),
                    "user_avatar", url, "new_avatar", url, "avatar_content", "更换了头像", "content", "");
            return ok("头像上传成功", null);
        });
        on("user/passAvatar", r -> {
            mustAdmin(r);
            Map<String, Object> a = must("avatar_audits", r.i("user_avatar_audit_id"), "审核");
            int pass = r.i("is_pass");
            if (pass != 1) user(a.get("user_id")).put("avatar", a.get("old"));
            audited("user_avatar_audit_id", a.get("id"), pass, 48, a.get("user_id"), "new_avatar", a.get("new"),
                    "user_id", a.get("user_id"), "user_name", nick(a.get("user_id")), "user_avatar", a.get("new"));
            return ok("操作成功", null);
        });
        on("user/delBind", r -> {
            Map<String, Object> me = r.me();
            binds(me).remove(r.s("bind_type"));
            me.remove("1".equals(r.s("bind_type")) ? "wechat_nickname" : "qq_nickname");
            return ok("解绑成功", null);
        });
        s.author.put("authorize/account/profile", r -> {
            Map<String, Object> me = r.me();
            if (r.p.containsKey("contact")) me.put("contact", r.s("contact"));
            if (r.p.containsKey("pseudonym")) me.put("pseudonym", r.s("pseudonym"));
            Map<String, Object> v = userView(me);
            v.put("contact", str(me.get("contact")));
            v.put("pseudonym", str(me.get("pseudonym")));
            return v;
        });
        // ---- settings ----
        on("message/setting", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> v = m();
            for (String k : NOTICE) v.put(k, me.containsKey("_" + k) ? n(me.get("_" + k)) : 1L);
            List<Object> novels = new ArrayList<>();
            for (Object id : list(me, "_shelf")) {
                Map<String, Object> b = get("books", id);
                if (b != null) novels.add(m("book_id", str(id), "book_name", b.get("book_name"),
                        "is_allow_push", me.containsKey("_allow_novel_ids") && !in(me, "_allow_novel_ids", id) ? 0 : 1));
            }
            v.put("novels", novels);
            return v;
        });
        on("message/saveSetting", r -> {
            Map<String, Object> me = r.me();
            for (String k : NOTICE) if (r.has(k)) me.put("_" + k, (long) r.i(k));
            if (r.p.containsKey("allow_novel_ids")) {
                List<Object> ids = new ArrayList<>();
                for (String id : r.s("allow_novel_ids").split(",")) if (!id.trim().isEmpty()) ids.add(n(id.trim()));
                me.put("_allow_novel_ids", ids);
            }
            return ok("设置成功", null);
        });
        // ---- messages ----
        on("message/getList", r -> {
            int me = (int) n(r.me().get("user_id"));
            List<Object> lists = new ArrayList<>();
            long unread = 0;
            for (int type : new int[]{1, 2, 6}) {
                List<Map<String, Object>> of = mine(me, type);
                long u = of.stream().filter(x -> n(x.get("is_read")) == 0).count();
                unread += u;
                lists.add(m("type", type, "title", TITLES.get(type), "unread_msg_num", u, "is_show_num", 1));
            }
            for (Map.Entry<Integer, String> e : TITLES.entrySet()) {
                int type = e.getKey();
                if (type == 1 || type == 2 || type == 6) continue;
                List<Map<String, Object>> of = mine(me, type);
                if (of.isEmpty()) continue;
                Map<String, Object> last = of.get(0);
                long u = of.stream().filter(x -> n(x.get("is_read")) == 0).count();
                unread += u;
                String text = str(last.get("content"));
                for (String k : new String[]{"title", "desc", "task_name", "topic_name", "msg_content", "book_name", "charge_type"}) {
                    if (text.isEmpty()) text = str(last.get(k));
                }
                lists.add(m("type", type, "title", e.getValue(), "content", text.isEmpty() ? e.getValue() : text,
                        "unread_msg_num", u, "time", time(last.get("_at")), "is_show_num", 1,
                        "user_avatar", last.containsKey("user_id") ? avatar(last.get("user_id")) : "png:5b8def",
                        "nickname", last.containsKey("user_id") ? nick(last.get("user_id")) : ""));
            }
            // one row a chat partner, newest first
            List<Map<String, Object>> chats = where("chats", c -> eq(c.get("sender_user_id"), me) || eq(c.get("receiver_user_id"), me));
            chats.sort(Comparator.comparing((Map<String, Object> c) -> n(c.get("create_time"))).reversed());
            List<Long> seen = new ArrayList<>();
            for (Map<String, Object> c : chats) {
                long other = eq(c.get("sender_user_id"), me) ? n(c.get("receiver_user_id")) : n(c.get("sender_user_id"));
                if (seen.contains(other)) continue;
                seen.add(other);
                long u = chats.stream().filter(x -> eq(x.get("sender_user_id"), other) && n(x.get("is_read")) == 0).count();
                unread += u;
                lists.add(m("type", 10000000 + other, "title", nick(other), "nickname", nick(other), "user_avatar", avatar(other),
                        "user_id", other, "unread_msg_num", u, "is_show_num", 1, "time", time(c.get("create_time")), "chat_content", c.get("params")));
            }
            return m("total", unread, "lists", lists);
        });
        on("message/detail", r -> {
            int me = (int) n(r.me().get("user_id"));
            int type = r.i("type");
            List<Map<String, Object>> all = mine(me, type);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : page(r, all)) {
                out.add(msgView(x));
                x.put("is_read", 1L);
            }
            return paged(r, all, out);
        });
        on("message/info", r -> msgView(mustMine(r, r.i("id"))));
        on("message/supportTks", r -> {
            Map<String, Object> x = mustMine(r, r.i("id"));
            x.put("is_reply", 1L);
            msg(x.get("user_id"), 13, "title", "收到感谢", "desc", nick(r.uid()) + " 感谢了你的点赞", "template_type", 1);
            return ok("已感谢", null);
        });
        on("message/readAll", r -> {
            int me = (int) n(r.me().get("user_id"));
            for (Map<String, Object> x : t("messages")) if (eq(x.get("_to"), me)) x.put("is_read", 1L);
            for (Map<String, Object> c : t("chats")) if (eq(c.get("receiver_user_id"), me)) c.put("is_read", 1L);
            return ok("已全部标为已读", null);
        });
        on("message/delete", r -> {
            t("messages").remove(mustMine(r, r.i("id")));
            return ok("已删除", null);
        });
        on("message/chatMessageRead", r -> {
            int me = (int) n(r.me().get("user_id"));
            long other = r.i("type") - 10000000L;
            for (Map<String, Object> c : t("chats")) {
                if (eq(c.get("receiver_user_id"), me) && eq(c.get("sender_user_id"), other)) c.put("is_read", 1L);
            }
            return ok("", null);
        });
        // ---- chat ----
        on("live/message/token", r -> m("rtm_token", "rtm-" + r.me().get("user_id")));
        on("live/message/get", r -> {
            int me = (int) n(r.me().get("user_id"));
            long other = r.i("user_id");
            long stop = r.i("stop_time");
            List<Map<String, Object>> all = where("chats", c -> (eq(c.get("sender_user_id"), me) && eq(c.get("receiver_user_id"), other)
                    || eq(c.get("sender_user_id"), other) && eq(c.get("receiver_user_id"), me)) && (stop == 0 || n(c.get("create_time")) < stop));
            all.sort(Comparator.comparing(c -> n(c.get("create_time"))));
            int count = r.i("row_count") > 0 ? r.i("row_count") : 20;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : all.subList(Math.max(0, all.size() - count), all.size())) {
                Map<String, Object> v = m();
                v.putAll(c);
                v.put("sender_user_nickname", nick(c.get("sender_user_id")));
                v.put("sender_user_avatar", avatar(c.get("sender_user_id")));
                out.add(v);
            }
            return out;
        });
        on("live/message/user", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> to = must("users", r.i("receiver_user_id"), "用户");
            Object params = r.has("params") ? GSON.fromJson(r.s("params"), Map.class) : m("type", 1, "content", "");
            long at = Math.max(now(), t("chats").stream().mapToLong(c -> n(c.get("create_time")) + 1).max().orElse(0));
            add("chats", "sender_user_id", me.get("user_id"), "receiver_user_id", to.get("user_id"), "type", (long) r.i("type"),
                    "params", params, "create_time", at, "is_read", 0L);
            return ok("发送成功", null);
        });
        on("live/message/uploadChat", r -> {
            r.me();
            String url = r.file("field_name");
            if (url == null) throw fail(10001, "请选择文件");
            return url;
        });
        // ---- start, config ----
        on("server/splashscreen", r -> s.db.get("splash"));
        on("server/slogan", r -> ((Map<?, ?>) s.db.get("splash")).get("slogan"));
        on("push/allowNovelShow", r -> s.db.get("show_novel"));
        on("server/pay", r -> m("wechat", ((Map<?, ?>) s.db.get("pay")).get("wechat")));
        on("server/version", r -> s.db.get("version"));
        on("config/fastComment", r -> config("fastComment"));
        on("config/fastAuditCertificationBackReask", r -> config("fastAuditCertificationBackReask"));
        on("config/feedBack", r -> {
            Map<String, Object> qa = m();
            qa.putAll((Map<String, Object>) config("feedBack"));
            qa.put("user_name", nick(qa.get("user_id")));
            qa.put("user_avatar", avatar(qa.get("user_id")));
            return qa;
        });
        // ---- pay: orders are created unpaid; billing never marks them paid here ----
        on("pay/product", r -> ((Map<?, ?>) s.db.get("pay")).get("products"));
        on("pay/sale", r -> {
            boolean first = r.user != null && where("orders", o -> eq(o.get("user_id"), r.uid()) && Boolean.TRUE.equals(o.get("paid"))).isEmpty();
            return m("show", first ? 1 : 0, "image_2x", "png:ff7043", "image_3x", "png:ff7043", "text", first ? "首充双倍" : "");
        });
        on("pay/appwechat", r -> {
            Map<String, Object> o = order(r, "wechat");
            return wxPay((String) o.get("order_no"), o.get("amount"));
        });
        on("pay/appalipay", r -> {
            Map<String, Object> o = order(r, "alipay");
            return m("order_no", o.get("order_no"), "pay_str", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                    + o.get("order_no") + "&total_amount=" + o.get("amount") + "&subject=" + o.get("real_point") + "盐值");
        });
        // ---- web pages ----
        on("web/page", r -> html(r.s("p"), r));
        on("server/agreement", r -> html("agreement" + r.s("p"), r));
    }

    static final String[] NOTICE = {"is_allow_sys", "is_allow_novel", "is_allow_novel_comment", "is_allow_post_comment", "is_allow_fans",
            "is_allow_follow_post", "is_allow_comment_support", "is_allow_post_support"};

    static final Map<Integer, String> TITLES = new java.util.LinkedHashMap<>();

    static {
        Object[] kv = {1, "评论", 2, "赞", 6, "关注", 30, "@我的", 7, "追书更新", 12, "帖子更新", 55, "更新提示", 18, "审核通知",
                13, "系统小助手", 14, "系统通知", 15, "帖子通知", 27, "书籍状态", 28, "帖子审核", 43, "活动通知", 49, "购买成功",
                17, "任务奖励", 20, "充值", 24, "提现"};
        for (int i = 0; i < kv.length; i += 2) TITLES.put((Integer) kv[i], (String) kv[i + 1]);
    }

    /** Logs in the user of that number (a new number gets a new user), binding the account a request carries. */
    private StubServer.Resp mobileLogin(String mobile, StubServer.Req r) {
        List<Map<String, Object>> found = where("users", u -> mobile.equals(u.get("mobile")));
        Map<String, Object> u = found.isEmpty() ? null : found.get(0);
        boolean isNew = u == null;
        if (isNew) {
            u = add("users", "nickname", "书友" + mobile.substring(7), "avatar", "png:c8c8c8", "gender", 0, "mobile", mobile,
                    "is_admin", 0, "level", 1, "real_point", 0, "month_ticket", 0, "recommend_ticket", 0, "is_modify", 0,
                    "intro", "", "create_time", now(), "invite_code", "I" + mobile.substring(5));
        }
        if (r.has("bind_info")) {
            Map<String, Object> other = bound(r.s("bind_type"), r.s("bind_info"));
            if (other != null && other != u) {
                if (!"1".equals(r.s("is_rewrite"))) throw fail(10001, "该账号已绑定其他手机号");
                binds(other).remove(r.s("bind_type"));
            }
            binds(u).put(r.s("bind_type"), r.s("bind_info"));
            u.put("1".equals(r.s("bind_type")) ? "wechat_nickname" : "qq_nickname", "已绑定");
        }
        return login(u, r, isNew);
    }

    private void third(String path, String type, String key) {
        on(path, r -> {
            String id = r.s(key);
            if (id.isEmpty()) throw fail(10001, "授权失败");
            Map<String, Object> u = bound(type, id);
            if (u == null) throw new StubServer.Fail(12001, "请先绑定手机号", m("bind_type", type, "bind_info", id));
            return login(u, r, false);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> binds(Map<String, Object> u) {
        return (Map<String, Object>) u.computeIfAbsent("_binds", k -> m());
    }

    private Map<String, Object> bound(String type, String id) {
        for (Map<String, Object> u : t("users")) if (id.equals(binds(u).get(type))) return u;
        return null;
    }

    private Map<String, Object> inviter(StubServer.Req r) {
        if (!r.has("invite_code") && !r.has("invite_rmb_code")) return null;
        for (Map<String, Object> u : t("users")) {
            if (eq(u.get("invite_code"), r.s("invite_code")) || eq(u.get("invite_code"), r.s("invite_rmb_code"))) return u;
        }
        return null;
    }

    private StubServer.Resp login(Map<String, Object> u, StubServer.Req r, boolean isNew) {
        String token = "tk" + u.get("user_id") + "x" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        s.sessions.put(token, (int) n(u.get("user_id")));
        Map<String, Object> inviter = isNew ? inviter(r) : null;
        if (inviter != null) {
            u.put("_invited_by", inviter.get("user_id"));
            inviter.put("recommend_ticket", n(inviter.get("recommend_ticket")) + 1);
        }
        StubServer.Resp resp = ok("登录成功", m("token", token, "is_modify", u.get("is_modify"), "after", inviter == null ? "" : "png:f0a030"));
        resp.code = 10000;
        return resp;
    }

    Map<String, Object> userView(Map<String, Object> u) {
        Object id = u.get("user_id");
        List<Object> bookids = new ArrayList<>();
        for (Map<String, Object> b : where("books", b -> eq(b.get("author_id"), id))) bookids.add(str(b.get("book_id")));
        long fans = where("users", x -> in(x, "_follow", id)).size();
        // new fans: follow messages (add_follow stores one) not yet read
        long newFans = where("messages", x -> eq(x.get("_to"), id) && n(x.get("type")) == 6 && n(x.get("is_read")) == 0).size();
        Map<String, Object> v = m("user_id", id, "nickname", u.get("nickname"), "avatar", u.get("avatar"), "gender", u.get("gender"),
                "mobile", str(u.get("mobile")), "email", str(u.get("email")), "create_time", u.get("create_time"), "is_admin", u.get("is_admin"),
                "bookids", bookids, "level", u.get("level"), "real_point", u.get("real_point"), "month_ticket", u.get("month_ticket"),
                "recommend_ticket", u.get("recommend_ticket"), "is_modify", u.get("is_modify"),
                "painter_original_certification", u.get("painter_original_certification"), "fans", fans, "follow", list(u, "_follow").size(),
                "intro", str(u.get("intro")), "new_fans", newFans, "firstRecharge", 0, "share_url", "api:web/page?p=share&user_id=" + id,
                "rmb_url", "api:web/page?p=invite", "occupation", occupation(id), "qq_nickname", str(u.get("qq_nickname")),
                "wechat_nickname", str(u.get("wechat_nickname")), "qq_avatar", "", "wechat_avatar", "",
                "works_total", where("posts", p -> eq(p.get("user_id"), id)).size() + bookids.size(), "add_tips", "");
        v.put("invite_code", u.get("invite_code"));
        return v;
    }

    private void mustAdmin(StubServer.Req r) {
        r.me();
        if (!admin(r)) throw fail(10001, "需要管理员权限");
    }

    private List<Map<String, Object>> mine(int me, int type) {
        List<Map<String, Object>> l = where("messages", x -> eq(x.get("_to"), me) && n(x.get("type")) == type);
        l.sort(Comparator.comparing((Map<String, Object> x) -> n(x.get("_at"))).thenComparing(x -> n(x.get("id"))).reversed());
        return l;
    }

    private Map<String, Object> mustMine(StubServer.Req r, int id) {
        Map<String, Object> x = must("messages", id, "消息");
        if (!eq(x.get("_to"), r.me().get("user_id"))) throw fail(10001, "消息不存在");
        return x;
    }

    private Map<String, Object> msgView(Map<String, Object> x) {
        Map<String, Object> v = m();
        v.putAll(x);
        v.put("time", n(x.get("type")) == 17 ? n(x.get("_at")) : (Object) time(x.get("_at")));
        if (x.containsKey("user_id") && !x.containsKey("user_name")) {
            v.put("user_name", nick(x.get("user_id")));
            v.put("user_avatar", avatar(x.get("user_id")));
        }
        if (n(x.get("type")) == 6) v.put("is_follow", follows((int) n(x.get("_to")), x.get("user_id")) ? 1 : 0);
        Map<String, Object> b = get("books", x.get("book_id"));
        if (b != null) v.put("book_author_name", ((Books) s.areas.get("Books")).authorName(b));
        return v;
    }

    private Object config(String k) {
        return ((Map<?, ?>) s.db.get("config")).get(k);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> order(StubServer.Req r, String payType) {
        Map<String, Object> me = r.me();
        Map<String, Object> product = null;
        for (Object o : (List<Object>) ((Map<String, Object>) ((Map<?, ?>) s.db.get("pay")).get("products")).get("recharge")) {
            if (eq(((Map<String, Object>) o).get("product_id"), r.s("product_id"))) product = (Map<String, Object>) o;
        }
        if (product == null) throw fail(10001, "商品不存在");
        Map<String, Object> o = add("orders", "user_id", me.get("user_id"), "product_id", product.get("product_id"),
                "amount", product.get("amount"), "real_point", n(product.get("real_point")) + n(product.get("false_point")),
                "pay_type", payType, "paid", false);
        o.put("order_no", "QX" + now() + o.get("id"));
        return o;
    }

    /** A small HTML page; the pay page links each product as rensarix://?action=pay&... for PayWebActivity. */
    @SuppressWarnings("unchecked")
    private StubServer.Raw html(String p, StubServer.Req r) {
        if (p.equals("pay") && r.has("transfers")) p = "transfers";
        Map<String, Object> pages = (Map<String, Object>) s.db.get("pages");
        // an event's pages (activeCome..., historySign): its topic's title and intro, then its participants' posts
        Map<String, Object> topic = p.matches("activeCome\\w*|historySign") ? get("topics", r.i("topic_id")) : null;
        Map<String, Object> pg = topic != null ? m("title", topic.get("subject") + (p.equals("historySign") ? " 打卡记录" : ""), "text", topic.get("intro"))
                : (Map<String, Object>) pages.get(pages.containsKey(p) ? p : "default");
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(pg.get("title"))
                .append("</title></head><body><h1>").append(pg.get("title")).append("</h1><p>").append(pg.get("text")).append("</p>");
        if (topic != null) {
            for (Map<String, Object> x : ((Community) s.areas.get("Community")).visible(r, q -> in(q, "_topic_ids", topic.get("id")))) {
                h.append("<p>").append(nick(x.get("user_id"))).append(" ").append(time(x.get("create_time"))).append("：").append(x.get("content")).append("</p>");
            }
        }
        if (p.equals("transfers") && r.user != null) h.append("<p>可提现盐值：").append(n(r.user.get("real_point"))).append("</p>");
        if (p.equals("pay")) {
            if (r.user != null) h.append("<p>当前盐值：").append(n(r.user.get("real_point"))).append("</p>");
            List<Object> products = (List<Object>) ((Map<String, Object>) ((Map<?, ?>) s.db.get("pay")).get("products")).get("recharge");
            for (Object o : products) {
                Map<String, Object> pr = (Map<String, Object>) o;
                for (String[] way : new String[][]{{"wechat", "微信支付"}, {"aliPay", "支付宝"}}) {
                    h.append("<p><a href=\"rensarix://?action=pay&product_id=").append(pr.get("product_id")).append("&amount=")
                            .append(str(pr.get("amount"))).append("&pay_type=").append(way[0]).append("\">").append(str(pr.get("amount")))
                            .append("元 ").append(n(pr.get("real_point")) + n(pr.get("false_point"))).append("盐值（").append(way[1]).append("）</a></p>");
                }
            }
        }
        if (p.equals("invite") && r.user != null) h.append("<p>我的邀请码：").append(r.user.get("invite_code")).append("</p>");
        if (p.equals("task")) {
            for (Object o : (List<Object>) s.db.get("tasks")) {
                Map<String, Object> tk = (Map<String, Object>) o;
                h.append("<p><a href=\"").append(str(tk.get("link")).replace("api:", s.apiBase())).append("\">").append(tk.get("title")).append("</a> +")
                        .append(str(tk.get("reward"))).append("</p>");
            }
        }
        return new StubServer.Raw("text/html; charset=utf-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
