// Stand-in backend server: home, news, search, collections, files and live streams.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Request;
import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.nextId;
import static stubserver.StubServer.page;
import static stubserver.StubServer.routes;
import static stubserver.StubServer.storage;
import static stubserver.StubServer.table;

/**
 * Articles (table "articles": category work / interact / more / unawares / video / projectTackling /
 * healthyPension / countrysideEcommerce / page / notice; is_banner, is_recommend; cover is a comma list),
 * article comments ("article_comments", status 0 waiting, 1 passed, 2 refused: a comment shows once
 * passed, or to its author), likes ("praises": type 1 article, 2 article comment, 5 live comment),
 * collections, reports ("tip_offs"), official documents, live streams ("lives") and their comments.
 */
class Home {

    static void register() {
        // a short stand-in stream file where the live stream address points
        storage.put("live/video/video.flv", "FLV stand-in".getBytes(StandardCharsets.UTF_8));
        storage.put("storage/files/notice.pdf", ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.UTF_8));

        routes.put("article/get_show_config", r -> table("show_config").get(0));
        routes.put("customized_overt/journalism", Home::journalism);
        routes.put("article/get_recommend", r -> recommend(r));
        routes.put("article/recommend_list", r -> map("recommend_list", page(rows(r, "is_recommend", 1), r).stream().map(Home::listRow).toList()));
        routes.put("article/ambition_index", Home::ambitionIndex);
        routes.put("article/get_more_article", r -> map("interact_tabulation", page(category("more"), r).stream().map(Home::listRow).toList()));
        routes.put("article/gain_tabulation", Home::gainTabulation);
        routes.put("article/unawares", r -> map("unawares", page(category("unawares"), r).stream().map(Home::sectionRow).toList()));
        routes.put("article/video", r -> map("video", page(category("video"), r).stream().map(Home::sectionRow).toList()));
        routes.put("article/project_tackling", r -> map("projectTackling", page(category("projectTackling"), r).stream().map(Home::sectionRow).toList()));
        routes.put("article/ambition_list", Home::ambitionList);
        routes.put("article/get_article_list", Home::departmentList);
        routes.put("article/get_detail", Home::detail);
        routes.put("article/gain_discuss", Home::gainDiscuss);
        routes.put("article/make_discuss", Home::makeDiscuss);
        routes.put("article/gain_discuss_reply", Home::gainDiscussReply);
        routes.put("article/change_collect", Home::changeCollect);
        routes.put("article/gain_collect", Home::gainCollect);
        routes.put("article/search", Home::search);
        routes.put("article/tip_off", Home::tipOff);
        routes.put("fabulous/praise", Home::praise);
        routes.put("articleSystem/getCategory", r -> table("file_categories"));
        routes.put("articleSystem/getFileList", Home::fileList);
        routes.put("emailBox/getList", Home::letters);
        routes.put("article/get_live", Home::lives);
        routes.put("banner/get_info", Home::liveInfo);
        routes.put("banner/live_comment", Home::liveComments);
        routes.put("banner/add_live_comment", Home::addLiveComment);
    }

    // ---- helpers ----

    static long num(Object v) {
        if (v == null || String.valueOf(v).isEmpty()) return 0;
        return (long) Double.parseDouble(String.valueOf(v));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(Object seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(num(seconds) * 1000));
    }

    /** The signed-in member, or null for a guest. */
    static Map<String, Object> viewer(Request r) {
        String id = r.token == null ? null : Account.tokens.get(r.token);
        return id == null || id.isEmpty() ? null : find("members", "id", id);
    }

    static String name(Object memberId) {
        Map<String, Object> m = find("members", "id", memberId);
        return m == null ? "" : String.valueOf(m.get("realname"));
    }

    static String head(Object memberId) {
        Map<String, Object> m = find("members", "id", memberId);
        return m == null ? "" : String.valueOf(m.get("headimg_suffix")) + m.get("headimg_path");
    }

    static List<String> covers(Map<String, Object> row) {
        List<String> list = new ArrayList<>();
        for (String c : String.valueOf(row.getOrDefault("cover", "")).split(",")) {
            if (!c.trim().isEmpty()) list.add(c.trim());
        }
        return list;
    }

    static String firstCover(Map<String, Object> row) {
        List<String> c = covers(row);
        return c.isEmpty() ? "" : c.get(0);
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((Map<String, Object> row) -> num(row.get("create_time"))).reversed()
                .thenComparing(Comparator.comparingLong((Map<String, Object> row) -> num(row.get("id"))).reversed()));
        return sorted;
    }

    static List<Map<String, Object>> category(String category) {
        return Account.rows("articles", "category", category).isEmpty() ? new ArrayList<>()
                : newestFirst(Account.rows("articles", "category", category));
    }

    static List<Map<String, Object>> rows(Request r, String key, Object value) {
        return newestFirst(Account.rows("articles", key, value));
    }

    static Map<String, Object> article(Object id) {
        Map<String, Object> a = find("articles", "id", num(id));
        if (a == null) throw new Fail("文章不存在");
        return a;
    }

    /** A list row: HomeDataBean work/interact, ZfListBean, SearchBean. */
    static Map<String, Object> listRow(Map<String, Object> a) {
        return map("id", num(a.get("id")), "title", a.get("title"), "cover", firstCover(a),
                "create_time", date(a.get("create_time")), "count_see", String.valueOf(num(a.get("view_count"))),
                "type", "video".equals(a.get("category")) ? 4 : 1, "video", a.getOrDefault("video", ""));
    }

    /** A section row: ArticleAmbitionIndex / ArticleAmbitionListBean items. */
    static Map<String, Object> sectionRow(Map<String, Object> a) {
        return map("id", num(a.get("id")), "title", a.get("title"), "introduce", a.getOrDefault("introduce", ""),
                "suffix", "", "cover", covers(a), "video", a.getOrDefault("video", ""),
                "showname", a.getOrDefault("author_name", ""), "realName", a.getOrDefault("author_name", ""),
                "create_time", String.valueOf(num(a.get("create_time"))), "count_see", String.valueOf(num(a.get("view_count"))));
    }

    // ---- home feed ----

    private static Object journalism(Request r) {
        List<Object> banner = new ArrayList<>();
        for (Map<String, Object> a : limit(rows(r, "is_banner", 1), r.num("limit_banner", 5))) {
            banner.add(map("id", num(a.get("id")), "cover", firstCover(a), "title", a.get("title")));
        }
        List<Object> notice = new ArrayList<>();
        for (Map<String, Object> n : limit(category("notice"), r.num("limit_notice", 1))) {
            notice.add(map("id", num(n.get("id")), "title", n.get("title")));
        }
        return map("banner_tabulation", banner, "notice_tabulation", notice,
                "work_tabulation", limit(category("work"), r.num("limit_work", 10)).stream().map(Home::listRow).toList(),
                "interact_tabulation", limit(category("interact"), r.num("limit_interact", 4)).stream().map(Home::listRow).toList());
    }

    static List<Map<String, Object>> limit(List<Map<String, Object>> rows, long n) {
        return new ArrayList<>(rows.subList(0, (int) Math.min(n, rows.size())));
    }

    private static Object recommend(Request r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : page(rows(r, "is_recommend", 1), r)) {
            out.add(map("id", num(a.get("id")), "title", a.get("title"), "suffix", "", "cover", covers(a)));
        }
        return out;
    }

    private static Object ambitionIndex(Request r) {
        Map<String, Object> out = new HashMap<>();
        out.put("ambition", page(table("ambitions"), r));
        for (String c : new String[]{"unawares", "video", "projectTackling", "healthyPension", "countrysideEcommerce"}) {
            out.put(c, limit(category(c), 4).stream().map(Home::sectionRow).toList());
        }
        return out;
    }

    private static Object gainTabulation(Request r) {
        String type = r.get("type").isEmpty() ? "work" : r.get("type");
        return map(type + "_tabulation", page(category(type), r).stream().map(Home::listRow).toList());
    }

    /** The articles of one ambition page (id), optionally filtered by title and period. */
    private static Object ambitionList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : category("page")) {
            if (num(a.get("ambition_id")) == r.num("type", -1) && matches(a, r)) rows.add(a);
        }
        return map("list", page(rows, r).stream().map(Home::sectionRow).toList());
    }

    /** A department's or township's articles with its introduction. */
    private static Object departmentList(Request r) {
        long dep = r.num("department_id", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : newestFirst(table("articles"))) {
            if (num(a.get("department_id")) == dep && matches(a, r)) rows.add(a);
        }
        Map<String, Object> d = find("departments", "id", dep);
        String intro = d == null ? "" : String.valueOf(d.getOrDefault("introduce", ""));
        return map("department", map("department_introduce", intro), "township", map("township_introduce", intro),
                "list", page(rows, r).stream().map(Home::sectionRow).toList());
    }

    static boolean matches(Map<String, Object> a, Request r) {
        if (!r.get("title").isEmpty() && !String.valueOf(a.get("title")).contains(r.get("title"))) return false;
        long days = switch (r.get("time_type")) {
            case "1" -> 7;
            case "2" -> 30;
            case "3" -> 365;
            default -> 0;
        };
        return days == 0 || num(a.get("create_time")) >= now() - days * 86400;
    }

    // ---- article detail ----

    private static Object detail(Request r) {
        if (r.get("id").isEmpty()) {
            // a page article by its ambition id: situation introduction (1), electronic map (2)
            Map<String, Object> p = null;
            for (Map<String, Object> a : category("page")) {
                if (num(a.get("ambition_id")) == r.num("type", -1)) p = a;
            }
            if (p == null) throw new Fail("内容不存在");
            return map("content", p.get("content"), "suffix", "", "cover", covers(p));
        }
        Map<String, Object> a = article(r.get("id"));
        a.put("view_count", num(a.get("view_count")) + 1);
        Map<String, Object> m = viewer(r);
        List<Object> recommend = new ArrayList<>();
        for (Map<String, Object> o : limit(rows(r, "category", a.get("category")), 4)) {
            if (num(o.get("id")) != num(a.get("id"))) {
                recommend.add(map("id", num(o.get("id")), "title", o.get("title"),
                        "type", "video".equals(o.get("category")) ? "宣传片" : "文章", "video", o.getOrDefault("video", "")));
            }
        }
        return map("title", a.get("title"), "introduce", a.getOrDefault("introduce", ""), "share_img", firstCover(a),
                "count_discuss", String.valueOf(visibleComments(a.get("id"), m).size()),
                "count_see", String.valueOf(num(a.get("view_count"))),
                "is_praise_num", likes("1", a.get("id")), "is_praise", liked(m, "1", a.get("id")) ? 1 : 0,
                "is_collect", m != null && collected(m, a.get("id")), "author_name", a.getOrDefault("author_name", ""),
                "showname", a.getOrDefault("author_name", ""), "author_headimg", a.getOrDefault("author_headimg", ""),
                "create_time", date(a.get("create_time")), "content", a.getOrDefault("content", ""), "recommend", recommend);
    }

    static boolean liked(Map<String, Object> member, String type, Object target) {
        if (member == null) return false;
        for (Map<String, Object> l : table("praises")) {
            if (type.equals(String.valueOf(l.get("type"))) && num(l.get("target_id")) == num(target)
                    && num(l.get("member_id")) == num(member.get("id"))) return true;
        }
        return false;
    }

    static long likes(String type, Object target) {
        long n = 0;
        for (Map<String, Object> l : table("praises")) {
            if (type.equals(String.valueOf(l.get("type"))) && num(l.get("target_id")) == num(target)) n++;
        }
        return n;
    }

    /** Passed comments, and the viewer's own waiting ones. */
    static List<Map<String, Object>> visibleComments(Object articleId, Map<String, Object> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : table("article_comments")) {
            if (num(c.get("article_id")) != num(articleId)) continue;
            boolean mine = m != null && num(c.get("member_id")) == num(m.get("id"));
            if (num(c.get("status")) == 1 || (mine && num(c.get("status")) == 0)) out.add(c);
        }
        return out;
    }

    private static Object gainDiscuss(Request r) {
        Map<String, Object> m = viewer(r);
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> all = visibleComments(article(r.need("article_id")).get("id"), m);
        for (Map<String, Object> c : all) if (num(c.get("pid")) == 0) top.add(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(newestFirst(top), r)) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> k : all) {
                if (num(k.get("pid")) == num(c.get("id"))) {
                    children.add(map("id", num(k.get("id")), "realname", name(k.get("member_id")), "content", k.get("content")));
                }
            }
            out.add(map("id", num(c.get("id")), "author_headimg", head(c.get("member_id")), "author_realname", name(c.get("member_id")),
                    "create_time", date(c.get("create_time")), "content", c.get("content"),
                    "is_praise", liked(m, "2", c.get("id")) ? 1 : 0, "is_praise_num", likes("2", c.get("id")),
                    "have_target", false, "target_realname", "",
                    "children", map("count", children.size(), "list", children)));
        }
        return map("discuss_tabulation", out);
    }

    /** The replies under one comment (pid), oldest first: passed ones and the viewer's own waiting ones. */
    private static Object gainDiscussReply(Request r) {
        Map<String, Object> m = viewer(r);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> c : visibleComments(article(r.need("article_id")).get("id"), m)) {
            if (num(c.get("pid")) == num(r.need("pid"))) replies.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(replies, r)) {
            out.add(map("id", num(c.get("id")), "lev", 2, "headimg", head(c.get("member_id")), "realname", name(c.get("member_id")),
                    "to_realname", c.containsKey("to_member_id") ? name(c.get("to_member_id")) : "", "content", c.get("content"),
                    "create_time", date(c.get("create_time")), "is_praise", liked(m, "2", c.get("id")) ? 1 : 0, "is_praise_num", likes("2", c.get("id"))));
        }
        return map("discuss_tabulation", out);
    }

    /** A comment (lev 1) or a reply to one (lev 2); it waits for review. */
    private static Object makeDiscuss(Request r) {
        Map<String, Object> m = Account.member(r);
        Map<String, Object> a = article(r.need("id"));
        String content = r.need("content").trim();
        if (content.isEmpty()) throw new Fail("请输入评论内容");
        long pid = r.num("pid", 0);
        Map<String, Object> c = map("id", nextId("article_comments"), "article_id", num(a.get("id")), "member_id", m.get("id"),
                "content", content, "pid", pid, "create_time", now(), "status", 0);
        if (pid != 0) {
            Map<String, Object> parent = find("article_comments", "id", pid);
            // a reply in a thread (lev 3) names the row it answers as target_id
            long targetId = r.num("target_id", 0);
            Map<String, Object> target = find("article_comments", "id", targetId == 0 ? pid : targetId);
            if (parent == null || target == null || num(parent.get("article_id")) != num(a.get("id"))
                    || num(target.get("article_id")) != num(a.get("id"))) throw new Fail("评论不存在");
            c.put("to_member_id", target.get("member_id"));
        }
        table("article_comments").add(c);
        throw new Fail(0, "评论成功，审核通过后显示");
    }

    static boolean collected(Map<String, Object> m, Object articleId) {
        for (Map<String, Object> c : table("collects")) {
            if (num(c.get("member_id")) == num(m.get("id")) && num(c.get("article_id")) == num(articleId)) return true;
        }
        return false;
    }

    private static Object changeCollect(Request r) {
        Map<String, Object> m = Account.member(r);
        Object id = article(r.need("id")).get("id");
        boolean has = collected(m, id);
        if ("bind".equals(r.get("action"))) {
            if (has) throw new Fail("已收藏");
            table("collects").add(map("member_id", m.get("id"), "article_id", num(id), "create_time", now()));
            throw new Fail(0, "收藏成功");
        } else if ("unbind".equals(r.get("action"))) {
            if (!has) throw new Fail("未收藏");
            table("collects").removeIf(c -> num(c.get("member_id")) == num(m.get("id")) && num(c.get("article_id")) == num(id));
            throw new Fail(0, "已取消收藏");
        }
        throw new Fail("参数错误");
    }

    private static Object gainCollect(Request r) {
        Map<String, Object> m = Account.member(r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> c : table("collects")) if (num(c.get("member_id")) == num(m.get("id"))) mine.add(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(newestFirst(mine), r)) {
            Map<String, Object> a = find("articles", "id", c.get("article_id"));
            if (a == null) continue;
            out.add(map("id", num(a.get("id")), "title", a.get("title"), "author", a.getOrDefault("author_name", ""),
                    "collect_time", date(c.get("create_time")), "cover", firstCover(a)));
        }
        return map("collect_tabulation", out);
    }

    private static Object search(Request r) {
        String keyword = r.need("keyword").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> a : newestFirst(table("articles"))) {
            if (!"page".equals(a.get("category")) && String.valueOf(a.get("title")).contains(keyword)) found.add(a);
        }
        return map("search_tabulation", page(found, r).stream().map(Home::listRow).toList());
    }

    /** Reports an article (type 1), an article comment (type 2) or a post (type 3). */
    private static Object tipOff(Request r) {
        Map<String, Object> m = Account.member(r);
        String type = r.need("type");
        String table = switch (type) {
            case "1" -> "articles";
            case "2" -> "article_comments";
            case "3" -> "posts";
            default -> throw new Fail("参数错误");
        };
        if (find(table, "id", num(r.need("reason_id"))) == null) throw new Fail("举报对象不存在");
        table("tip_offs").add(map("member_id", m.get("id"), "type", num(type), "reason_id", num(r.get("reason_id")),
                "problem", r.need("problem"), "reason", r.get("reason"), "create_time", now()));
        return new ArrayList<>();
    }

    /** Toggles the member's like of an article (1), article comment (2) or live comment (5). */
    private static Object praise(Request r) {
        Map<String, Object> m = Account.member(r);
        String type = r.need("type");
        String target = r.need("target_id");
        String table = switch (type) {
            case "1" -> "articles";
            case "2" -> "article_comments";
            case "5" -> "live_comments";
            default -> throw new Fail("参数错误");
        };
        if (find(table, "id", num(target)) == null) throw new Fail("点赞对象不存在");
        if (liked(m, type, target)) {
            table("praises").removeIf(l -> type.equals(String.valueOf(l.get("type"))) && num(l.get("target_id")) == num(target)
                    && num(l.get("member_id")) == num(m.get("id")));
        } else {
            table("praises").add(map("member_id", m.get("id"), "type", type, "target_id", num(target)));
        }
        return new ArrayList<>();
    }

    // ---- documents, letters ----

    private static Object fileList(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : newestFirst(table("files"))) {
            if (r.get("type").isEmpty() || num(f.get("category_id")) == r.num("type", -1)) rows.add(f);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : page(rows, r)) {
            out.add(map("id", String.valueOf(num(f.get("id"))), "title", f.get("title"), "issued_by", f.get("issued_by"),
                    "create_time", date(f.get("create_time")), "create_author", f.get("issued_by"), "cover", f.get("cover")));
        }
        return map("list", out);
    }

    /** The mailbox letters made public (the mailbox's "letters" rows with is_show 1), ordered and dated as the mailbox keeps them. */
    private static Object letters(Request r) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> e : table("letters")) if (num(e.get("is_show")) == 1) shown.add(e);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : page(Service.newestFirst(shown), r)) {
            out.add(map("id", String.valueOf(num(e.get("id"))), "title", e.get("title"), "create_time", e.get("create_time")));
        }
        return map("list", out);
    }

    // ---- live streams ----

    static Map<String, Object> liveRow(Map<String, Object> l) {
        return map("id", String.valueOf(num(l.get("id"))), "title", l.get("title"), "path_value", l.get("path_value"),
                "type", num(l.get("type")), "live_time", String.valueOf(num(l.get("live_time"))), "author", l.get("author"),
                "url", l.get("url"), "url_type", num(l.get("url_type")));
    }

    private static Object lives(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : table("lives")) {
            if (!"1".equals(r.get("is_show")) || num(l.get("is_show")) == 1) rows.add(l);
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> l) -> num(l.get("live_time"))).reversed());
        return page(rows, r).stream().map(Home::liveRow).toList();
    }

    static Map<String, Object> live(Object id) {
        Map<String, Object> l = find("lives", "id", num(id));
        if (l == null) throw new Fail("直播不存在");
        return l;
    }

    private static Object liveInfo(Request r) {
        Map<String, Object> l = live(r.need("id"));
        l.put("view_count", num(l.get("view_count")) + 1);
        List<Object> recommend = new ArrayList<>();
        for (Map<String, Object> o : table("lives")) {
            if (num(o.get("id")) != num(l.get("id")) && recommend.size() < 2) recommend.add(liveRow(o));
        }
        Map<String, Object> info = liveRow(l);
        info.put("count_see", String.valueOf(num(l.get("view_count"))));
        info.put("path", l.get("url"));
        info.put("share_img", l.get("path_value"));
        info.put("url_type", String.valueOf(num(l.get("url_type"))));
        return map("info", info, "recommend", recommend);
    }

    private static Object liveComments(Request r) {
        Map<String, Object> l = live(r.need("live_id"));
        Map<String, Object> m = viewer(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : table("live_comments")) {
            boolean mine = m != null && num(c.get("member_id")) == num(m.get("id"));
            if (num(c.get("live_id")) == num(l.get("id")) && (num(c.get("status")) == 1 || (mine && num(c.get("status")) == 0))) all.add(c);
        }
        List<Map<String, Object>> top = new ArrayList<>();
        for (Map<String, Object> c : all) if (num(c.get("pid")) == 0) top.add(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : page(newestFirst(top), r)) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> k : all) {
                if (num(k.get("pid")) == num(c.get("id"))) {
                    children.add(map("id", num(k.get("id")), "realname", name(k.get("member_id")), "content", k.get("content")));
                }
            }
            out.add(map("id", num(c.get("id")), "lev", 1, "headimg", head(c.get("member_id")), "realname", name(c.get("member_id")),
                    "to_realname", "", "content", c.get("content"), "create_time", date(c.get("create_time")),
                    "is_praise", liked(m, "5", c.get("id")) ? 1 : 0, "is_praise_num", likes("5", c.get("id")),
                    "children", map("count", children.size(), "list", children)));
        }
        return out;
    }

    private static Object addLiveComment(Request r) {
        Map<String, Object> m = Account.member(r);
        Map<String, Object> l = live(r.need("live_id"));
        String content = r.need("content").trim();
        long pid = r.num("pid", 0);
        Map<String, Object> c = map("id", nextId("live_comments"), "live_id", num(l.get("id")), "member_id", m.get("id"),
                "content", content, "pid", pid, "create_time", now(), "status", 0);
        if (pid != 0) {
            Map<String, Object> parent = find("live_comments", "id", pid);
            if (parent == null || num(parent.get("live_id")) != num(l.get("id"))) throw new Fail("评论不存在");
            c.put("to_member_id", parent.get("member_id"));
        }
        table("live_comments").add(c);
        return new ArrayList<>();
    }
}
