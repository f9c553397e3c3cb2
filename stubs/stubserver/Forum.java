// Stand-in backend server: forum, reviews and letters.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Home.liked;
import static stubserver.Home.likes;
import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Request;
import static stubserver.StubServer.Route;
import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.nextId;
import static stubserver.StubServer.page;
import static stubserver.StubServer.routes;
import static stubserver.StubServer.table;

class Forum {

    /** Review states of posts and comments. */
    static final String[] STATES = {"待审核", "已审核", "未通过"};

    static void register() {
        routes.put("forum/plate_list", r -> table("plates"));
        routes.put("forum/hot_list", Forum::hotList);
        routes.put("forum/get_list", Forum::getList);
        routes.put("forum/posts_detail", Forum::postsDetail);
        routes.put("forum/posts_comment", Forum::postsComment);
        routes.put("forum/comment_reply", Forum::commentReply);
        routes.put("forum/add_comment", Forum::addComment);
        routes.put("forum/add_posts", Forum::addPosts);
        routes.put("forum/my_forums", Forum::myForums);
        routes.put("member/sys_member", Forum::sysMember);
        routes.put("member/my_comment", r -> myComments(r, "forum_comments", false));
        routes.put("member/comment_reply", r -> myComments(r, "forum_comments", true));
        routes.putIfAbsent("member/article_comment", r -> myComments(r, "article_comments", false));
        routes.putIfAbsent("member/article_comment_reply", r -> myComments(r, "article_comments", true));
        routes.put("member/my_to_examine", Forum::myToExamine);
        routes.put("member/forum_to_examine_list", Forum::postsToExamine);
        routes.put("member/forum_to_examine_info", Forum::postToExamineInfo);
        routes.put("member/to_examine_forum", r -> examine(r, "posts", r.need("forum_id")));
        routes.put("member/forum_to_examine_comment_list", r -> commentsToExamine(r, "forum_comments"));
        routes.put("member/forum_to_examine_comment_info", r -> commentToExamineInfo(r, "forum_comments"));
        routes.put("member/to_examine_comment", r -> examine(r, "forum_comments", r.need("id")));
        routes.putIfAbsent("member/article_to_examine_list", r -> commentsToExamine(r, "article_comments"));
        routes.putIfAbsent("member/article_to_examine_info", r -> commentToExamineInfo(r, "article_comments"));
        routes.putIfAbsent("member/to_examine_article", r -> examine(r, "article_comments", r.need("id")));
        routes.putIfAbsent("member/live_comment_to_examine_list", r -> commentsToExamine(r, "live_comments"));
        routes.putIfAbsent("member/live_comment_to_examine_info", r -> commentToExamineInfo(r, "live_comments"));
        routes.putIfAbsent("member/live_to_examine_comment", r -> examine(r, "live_comments", r.need("id")));
        // Likes and reports of other kinds stay with the route already there.
        Route praise = routes.get("fabulous/praise");
        routes.put("fabulous/praise", r -> "3".equals(r.get("type")) || "4".equals(r.get("type")) || praise == null ? praise(r) : praise.handle(r));
        Route tipOff = routes.get("article/tip_off");
        routes.put("article/tip_off", r -> "4".equals(r.get("type")) || tipOff == null ? tipOff(r) : tipOff.handle(r));
    }

    // ---- members ----

    /** The signed-in member, or null for a guest. */
    static Map<String, Object> viewer(Request r) {
        String id = r.token == null ? null : Account.tokens.get(r.token);
        return id == null || id.isEmpty() ? null : find("members", "id", id);
    }

    static Map<String, Object> admin(Request r) {
        Map<String, Object> m = Account.member(r);
        if (num(m.get("is_admin")) != 1) throw new Fail("没有审核权限");
        return m;
    }

    static String name(Object memberId) {
        Map<String, Object> m = find("members", "id", memberId);
        return m == null ? "" : String.valueOf(m.get("realname"));
    }

    static String head(Object memberId) {
        Map<String, Object> m = find("members", "id", memberId);
        return m == null ? "" : String.valueOf(m.get("headimg_suffix")) + m.get("headimg_path");
    }

    static long num(Object v) {
        return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(Object seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(num(seconds) * 1000));
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> num(row.get("id"))).reversed());
        return rows;
    }

    // ---- posts ----

    static boolean passed(Map<String, Object> row) {
        return num(row.get("status")) == 1;
    }

    static List<String> cover(Map<String, Object> post) {
        List<String> list = new ArrayList<>();
        for (String c : String.valueOf(post.getOrDefault("cover", "")).split(",")) {
            if (!c.trim().isEmpty()) list.add(c.trim());
        }
        return list;
    }

    /** A post as a list row (ForumHotListBean). */
    static Map<String, Object> postRow(Map<String, Object> p) {
        return map("id", String.valueOf(p.get("id")), "posts_id", String.valueOf(p.get("id")), "title", p.get("title"),
                "cover", cover(p), "realname", name(p.get("member_id")), "headimg", head(p.get("member_id")),
                "view_count", String.valueOf(num(p.get("view_count"))), "create_time", date(p.get("create_time")),
                "status", STATES[(int) num(p.get("status"))]);
    }

    private static Object hotList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : table("posts")) if (passed(p)) rows.add(p);
        rows.sort(Comparator.comparingLong((Map<String, Object> p) -> num(p.get("view_count"))).reversed()
                .thenComparing(p -> -num(p.get("id"))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : page(rows, r)) out.add(postRow(p));
        return out;
    }

    private static Object getList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : table("posts")) {
            if (!passed(p)) continue;
            if (!r.get("plate_id").isEmpty() && !r.get("plate_id").equals(String.valueOf(num(p.get("plate_id"))))) continue;
            if (!String.valueOf(p.get("title")).contains(r.get("title"))) continue;
            rows.add(p);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : page(newestFirst(rows), r)) out.add(postRow(p));
        return out;
    }

    static Map<String, Object> post(Object id) {
        Map<String, Object> p = find("posts", "id", id);
        if (p == null) throw new Fail("帖子不存在");
        return p;
    }

    static Map<String, Object> detail(Map<String, Object> p, Map<String, Object> viewer, String time) {
        long comments = 0;
        for (Map<String, Object> c : table("forum_comments")) {
            if (String.valueOf(c.get("posts_id")).equals(String.valueOf(p.get("id"))) && passed(c)) comments++;
        }
        return map("title", p.get("title"), "content", p.get("content"), "share_img", p.getOrDefault("share_img", ""),
                "headimg", head(p.get("member_id")), "realname", name(p.get("member_id")), "create_time", time,
                "view_count", String.valueOf(num(p.get("view_count"))), "posts_count", String.valueOf(comments),
                "is_praise", liked(viewer, "3", p.get("id")) ? 1 : 0, "is_praise_num", likes("3", p.get("id")));
    }

    /** A passed post for everyone; the author's own post in any state with is_self=1. */
    private static Object postsDetail(Request r) {
        Map<String, Object> p = post(r.need("posts_id"));
        Map<String, Object> viewer = viewer(r);
        boolean own = viewer != null && String.valueOf(viewer.get("id")).equals(String.valueOf(p.get("member_id")));
        if (!passed(p) && !("1".equals(r.get("is_self")) && own)) throw new Fail("帖子审核中");
        p.put("view_count", num(p.get("view_count")) + 1);
        return detail(p, viewer, date(p.get("create_time")));
    }

    private static Object addPosts(Request r) {
        Map<String, Object> m = Account.member(r);
        if (find("plates", "id", r.need("plate_id")) == null) throw new Fail("板块不存在");
        String title = r.need("title");
        String content = r.need("content");
        Object author = m.get("id");
        if (!r.get("member_id").isEmpty()) {
            if (num(m.get("is_admin")) != 1) throw new Fail("没有权限");
            if (find("members", "id", r.get("member_id")) == null) throw new Fail("发帖人不存在");
            author = r.get("member_id");
        }
        long status = num(m.get("is_admin")) == 1 ? 1 : 0;
        table("posts").add(map("id", nextId("posts"), "plate_id", num(r.get("plate_id")), "title", title, "content", content,
                "member_id", num(author), "status", status, "cover", r.get("cover"), "share_img", r.get("share_img"),
                "file_id", r.get("file_id"), "view_count", 0, "create_time", now()));
        if (status == 0) throw new Fail(0, "发布成功，审核通过后显示");
        return new ArrayList<>();
    }

    private static Object myForums(Request r) {
        Map<String, Object> m = Account.member(r);
        List<Map<String, Object>> rows = new ArrayList<>(Account.rows("posts", "member_id", m.get("id")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : page(newestFirst(rows), r)) out.add(postRow(p));
        return out;
    }

    private static Object sysMember(Request r) {
        admin(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : page(table("members"), r)) {
            out.add(map("member_id", String.valueOf(m.get("id")), "realname", m.get("realname"), "headimg", head(m.get("id"))));
        }
        return out;
    }

    // ---- comments ----

    /** A comment as ForumPostsCommentBean. */
    static Map<String, Object> commentRow(Map<String, Object> c, Map<String, Object> viewer) {
        Map<String, Object> row = map("id", num(c.get("id")), "lev", num(c.get("lev")), "headimg", head(c.get("member_id")),
                "realname", name(c.get("member_id")), "to_realname", c.containsKey("to_member_id") ? name(c.get("to_member_id")) : "",
                "content", c.get("content"), "create_time", date(c.get("create_time")),
                "is_praise", liked(viewer, "4", c.get("id")) ? 1 : 0, "is_praise_num", likes("4", c.get("id")));
        return row;
    }

    /** The passed replies under a top comment, oldest first. */
    static List<Map<String, Object>> replies(Object topId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : table("forum_comments")) {
            if (num(c.get("lev")) > 1 && num(c.get("pid")) == num(topId) && passed(c)) rows.add(c);
        }
        return rows;
    }

    private static Object postsComment(Request r) {
        Map<String, Object> viewer = viewer(r);
        String postId = String.valueOf(num(post(r.need("posts_id")).get("id")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : table("forum_comments")) {
            if (String.valueOf(num(c.get("posts_id"))).equals(postId) && num(c.get("lev")) == 1 && passed(c)) rows.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(newestFirst(rows), r)) {
            Map<String, Object> row = commentRow(c, viewer);
            List<Map<String, Object>> replies = replies(c.get("id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> reply : replies.subList(0, Math.min(5, replies.size()))) {
                list.add(map("id", num(reply.get("id")), "realname", name(reply.get("member_id")), "content", reply.get("content")));
            }
            row.put("children", map("count", replies.size(), "list", list));
            out.add(row);
        }
        return out;
    }

    private static Object commentReply(Request r) {
        Map<String, Object> viewer = viewer(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(replies(r.need("pid")), r)) out.add(commentRow(c, viewer));
        return out;
    }

    /** lev 1 comments a post; lev 2 replies to the top comment (pid = comment_id); lev 3 to a reply under it. */
    private static Object addComment(Request r) {
        Map<String, Object> m = Account.member(r);
        if (num(m.get("is_mute")) == 1) throw new Fail("您已被禁言");
        Map<String, Object> p = post(r.need("posts_id"));
        if (!passed(p)) throw new Fail("帖子审核中");
        String content = r.need("content").trim();
        if (content.isEmpty()) throw new Fail("请输入评论内容");
        long lev = r.num("lev", 1);
        Map<String, Object> c = map("id", nextId("forum_comments"), "posts_id", num(p.get("id")), "member_id", m.get("id"),
                "content", content, "lev", lev, "pid", 0L, "status", num(m.get("is_admin")) == 1 ? 1L : 0L, "create_time", now());
        if (lev > 1) {
            Map<String, Object> target = find("forum_comments", "id", r.need("comment_id"));
            Map<String, Object> top = find("forum_comments", "id", r.need("pid"));
            if (target == null || top == null || num(top.get("lev")) != 1 || num(top.get("posts_id")) != num(p.get("id"))
                    || (lev == 2 && target != top) || (lev == 3 && num(target.get("pid")) != num(top.get("id")))) {
                throw new Fail("评论不存在");
            }
            c.put("pid", num(top.get("id")));
            c.put("comment_id", num(target.get("id")));
            c.put("to_member_id", target.get("member_id"));
        }
        table("forum_comments").add(c);
        if (num(c.get("status")) == 0) throw new Fail(0, "评论成功，审核通过后显示");
        return new ArrayList<>();
    }

    /** The member's own comments (mine) or the replies others made to them (toMe), as ForumHotListBean rows. */
    private static Object myComments(Request r, String table, boolean toMe) {
        Map<String, Object> m = Account.member(r);
        String me = String.valueOf(m.get("id"));
        boolean forum = "forum_comments".equals(table);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : table(table)) {
            boolean mine = me.equals(String.valueOf(num(c.get("member_id"))));
            boolean toMine = c.containsKey("to_member_id") && me.equals(String.valueOf(num(c.get("to_member_id")))) && !mine;
            if (toMe ? toMine && passed(c) : mine) rows.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(newestFirst(rows), r)) {
            Map<String, Object> parent = find(forum ? "posts" : "articles", "id", c.get(forum ? "posts_id" : "article_id"));
            Map<String, Object> row = map("id", String.valueOf(num(c.get("id"))), "realname", name(c.get("member_id")),
                    "headimg", head(c.get("member_id")),
                    // "回复：X" on my own comments, "X：回复了我" on the replies to me
                    "to_realname", toMe ? name(c.get("member_id")) : c.containsKey("to_member_id") ? name(c.get("to_member_id")) : "",
                    "content", c.get("content"), "posts_content", c.get("content"), "create_time", date(c.get("create_time")),
                    "status", STATES[(int) num(c.get("status"))], "is_praise", liked(m, forum ? "4" : "2", c.get("id")) ? 1 : 0,
                    "is_praise_num", likes(forum ? "4" : "2", c.get("id")), "comment_del", 0, "discuss_del", 0);
            if (parent == null) {
                row.putAll(map("title", "", "cover", new ArrayList<>(), "suffix", "", "view_count", "0", forum ? "posts_del" : "article_del", 1));
            } else {
                row.putAll(map("title", parent.get("title"), "cover", cover(parent), "suffix", "",
                        "view_count", String.valueOf(num(parent.get("view_count"))), "posts_del", 0, "article_del", 0));
            }
            row.put(forum ? "posts_id" : "article_id", String.valueOf(num(c.get(forum ? "posts_id" : "article_id"))));
            out.add(row);
        }
        return out;
    }

    // ---- likes and reports ----

    /** Toggles the member's like of a post (type 3) or forum comment (type 4). */
    private static Object praise(Request r) {
        Map<String, Object> m = Account.member(r);
        String type = r.need("type");
        String target = r.need("target_id");
        if (find("3".equals(type) ? "posts" : "forum_comments", "id", target) == null) throw new Fail("点赞对象不存在");
        if (liked(m, type, target)) {
            table("praises").removeIf(l -> type.equals(String.valueOf(l.get("type"))) && num(l.get("target_id")) == num(target)
                    && num(l.get("member_id")) == num(m.get("id")));
        } else {
            table("praises").add(map("member_id", m.get("id"), "type", type, "target_id", num(target)));
        }
        return new ArrayList<>();
    }

    /** Reports a forum comment (type 4). */
    private static Object tipOff(Request r) {
        Map<String, Object> m = Account.member(r);
        if (find("forum_comments", "id", r.need("reason_id")) == null) throw new Fail("评论不存在");
        table("reports").add(map("member_id", m.get("id"), "type", 4, "reason_id", num(r.get("reason_id")),
                "problem", r.need("problem"), "reason", r.get("reason"), "create_time", now()));
        return new ArrayList<>();
    }

    // ---- review (admins) ----

    private static Object myToExamine(Request r) {
        admin(r);
        Map<String, Object> counts = new HashMap<>();
        String[][] kinds = {{"forum", "posts"}, {"forum_comment", "forum_comments"}, {"article_discuss", "article_comments"},
                {"live_comment", "live_comments"}};
        for (String[] kind : kinds) {
            long n = 0;
            for (Map<String, Object> row : table(kind[1])) if (num(row.get("status")) == 0) n++;
            counts.put(kind[0], String.valueOf(n));
        }
        counts.put("forward", String.valueOf(forwarded(r)));
        return counts;
    }

    /** The letters forwarded to the forum admins, as the mailbox serves them. */
    static int forwarded(Request r) {
        Route list = routes.get("emailBox/all_list");
        if (list == null) return 0;
        Request all = new Request();
        all.token = r.token;
        all.params.put("page", "1");
        all.params.put("limit", "1000");
        try {
            Object data = list.handle(all);
            Object rows = data instanceof Map ? ((Map<?, ?>) data).get("list") : data;
            return rows instanceof List ? ((List<?>) rows).size() : 0;
        } catch (Fail f) {
            return 0;
        }
    }

    private static Object postsToExamine(Request r) {
        admin(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : table("posts")) if (num(p.get("status")) == 0) rows.add(p);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : page(newestFirst(rows), r)) {
            Map<String, Object> plate = find("plates", "id", p.get("plate_id"));
            out.add(map("id", String.valueOf(num(p.get("id"))), "title", p.get("title"), "name", plate == null ? "" : plate.get("name"),
                    "realname", name(p.get("member_id")), "create_time", num(p.get("create_time")), "status", STATES[0]));
        }
        return out;
    }

    private static Object postToExamineInfo(Request r) {
        admin(r);
        Map<String, Object> p = post(r.need("id"));
        return detail(p, null, String.valueOf(num(p.get("create_time"))));
    }

    /** Passes (1) or rejects (2) a row still waiting for review. */
    private static Object examine(Request r, String table, String id) {
        admin(r);
        Map<String, Object> row = find(table, "id", id);
        if (row == null) throw new Fail("内容不存在");
        if (num(row.get("status")) != 0) throw new Fail("已审核过");
        long status = r.num("status", 0);
        if (status != 1 && status != 2) throw new Fail("参数错误");
        row.put("status", status);
        return new ArrayList<>();
    }

    /** The post, article or live stream a comment belongs to. */
    static Map<String, Object> parentOf(String table, Map<String, Object> c) {
        switch (table) {
            case "forum_comments":
                return find("posts", "id", c.get("posts_id"));
            case "article_comments":
                return find("articles", "id", c.get("article_id"));
            default:
                return find("lives", "id", c.get("live_id"));
        }
    }

    private static Object commentsToExamine(Request r, String table) {
        admin(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : table(table)) if (num(c.get("status")) == 0) rows.add(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(newestFirst(rows), r)) {
            Map<String, Object> parent = parentOf(table, c);
            out.add(map("id", String.valueOf(num(c.get("id"))), "title", parent == null ? "" : parent.get("title"),
                    "content", c.get("content"), "realname", name(c.get("member_id")), "status", STATES[0],
                    "create_time", String.valueOf(num(c.get("create_time")))));
        }
        return out;
    }

    private static Object commentToExamineInfo(Request r, String table) {
        admin(r);
        Map<String, Object> c = find(table, "id", r.need("id"));
        if (c == null) throw new Fail("评论不存在");
        Map<String, Object> parent = parentOf(table, c);
        return map("title", parent == null ? "" : parent.get("title"), "content", c.get("content"),
                "realname", name(c.get("member_id")), "headimg", head(c.get("member_id")),
                "create_time", num(c.get("create_time")), "coverList", parent == null ? new ArrayList<>() : cover(parent));
    }
}
