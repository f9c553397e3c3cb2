// Stand-in backend server: votes, the quiz and recreation listings.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Request;
import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.nextId;
import static stubserver.StubServer.page;
import static stubserver.StubServer.routes;
import static stubserver.StubServer.table;

class Leisure {

    static void register() {
        routes.put("active/getActiveInfo", Leisure::activeInfo);
        routes.put("active/joinInfo", r -> entry(entryRow(r.need("id"))));
        routes.put("active/vote", Leisure::vote);

        routes.put("testPaper/get_test_config", Leisure::testConfig);
        routes.put("testPaper/get_place_work", r -> page(named(table("place_works"), r.get("name")), r));
        routes.put("testPaper/create", Leisure::createPaper);
        routes.put("testPaper/get_paper", r -> items(paper(r)));
        routes.put("testPaper/get_time", r -> map("time", String.valueOf(remaining(paper(r)))));
        routes.put("testPaper/answer", Leisure::answer);
        routes.put("testPaper/my_test", Leisure::myTest);
        routes.put("testPaper/personal_rank", r -> page(personalRank(), r));
        routes.put("testPaper/place_rank", r -> page(placeRank(), r));

        routes.put("entertainment/get_list", Leisure::places);
        routes.put("entertainment/category", r -> page(Account.rows("recreation_categories", "type", r.get("type")), r));
        routes.put("entertainment/get_detail", r -> {
            Map<String, Object> place = find("recreation_places", "id", r.need("id"));
            if (place == null) throw new Fail("该信息不存在");
            return place;
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long num(Object value) {
        return ((Number) value).longValue();
    }

    static List<Map<String, Object>> named(List<Map<String, Object>> rows, String name) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("name")).contains(name)) found.add(row);
        }
        return found;
    }

    // ---- votes ----

    /** The named activity, else the latest one that has started; one page of its entries, searched by name or number. */
    private static Object activeInfo(Request r) {
        Map<String, Object> active = null;
        if (!r.get("active_id").isEmpty()) {
            active = find("vote_actives", "id", r.get("active_id"));
        } else {
            for (Map<String, Object> row : table("vote_actives")) {
                if (num(row.get("start_time")) <= now() && (active == null || num(row.get("start_time")) > num(active.get("start_time")))) {
                    active = row;
                }
            }
        }
        if (active == null) return map("active", null, "list", null);
        if (r.num("page", 1) == 1) active.put("view_count", num(active.get("view_count")) + 1);
        String name = r.get("name");
        List<Map<String, Object>> entries = new ArrayList<>();
        long votes = 0;
        for (Map<String, Object> row : Account.rows("vote_entries", "active_id", active.get("id"))) {
            votes += num(row.get("vote_count"));
            if (String.valueOf(row.get("name")).contains(name) || String.valueOf(row.get("card_number")).equals(name)) entries.add(row);
        }
        entries.sort("1".equals(r.get("sort"))
                ? Comparator.comparingLong((Map<String, Object> e) -> num(e.get("vote_count"))).reversed()
                : Comparator.comparingLong(e -> num(e.get("id"))));
        int size = (int) r.num("pageSize", 10);
        int from = (int) Math.max(0, (r.num("page", 1) - 1) * size);
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> e : entries.subList(Math.min(from, entries.size()), Math.min(from + size, entries.size()))) {
            data.add(entry(e));
        }
        Map<String, Object> shown = new HashMap<>(active);
        shown.put("vote_count", String.valueOf(votes));
        shown.put("view_count", String.valueOf(active.get("view_count")));
        return map("active", shown, "list", map("data", data));
    }

    private static Map<String, Object> entryRow(String id) {
        Map<String, Object> row = find("vote_entries", "id", id);
        if (row == null) throw new Fail("该作品不存在");
        return row;
    }

    private static Map<String, Object> entry(Map<String, Object> row) {
        Map<String, Object> e = new HashMap<>(row);
        e.put("id", String.valueOf(row.get("id")));
        e.put("active_id", String.valueOf(row.get("active_id")));
        return e;
    }

    /** One vote a day per member and entry, while the activity runs; replies with the entry's new count. */
    private static Object vote(Request r) {
        Map<String, Object> member = Account.member(r);
        Map<String, Object> target = entryRow(r.need("target_id"));
        Map<String, Object> active = find("vote_actives", "id", target.get("active_id"));
        if (!String.valueOf(target.get("active_id")).equals(r.need("active_id"))) throw new Fail("该作品不属于本活动");
        if (now() < num(active.get("start_time"))) throw new Fail("活动尚未开始");
        if (now() >= num(active.get("end_time"))) throw new Fail("活动已结束");
        String today = LocalDate.now().toString();
        for (Map<String, Object> v : Account.rows("votes", "member_id", member.get("id"))) {
            if (String.valueOf(v.get("target_id")).equals(String.valueOf(target.get("id"))) && today.equals(v.get("date"))) {
                throw new Fail("今天已为该作品投过票了");
            }
        }
        table("votes").add(map("member_id", member.get("id"), "target_id", target.get("id"), "date", today));
        target.put("vote_count", num(target.get("vote_count")) + 1);
        return map("count", String.valueOf(target.get("vote_count")));
    }

    // ---- quiz ----

    private static Map<String, Object> config() {
        return table("quiz_config").get(0);
    }

    private static List<Map<String, Object>> papersOf(Object memberId) {
        return Account.rows("quiz_papers", "member_id", memberId);
    }

    private static long remaining(Map<String, Object> paper) {
        return num(paper.get("deadline")) - now();
    }

    /** The member's unfinished paper whose time is not yet up; a paper whose time ran out is marked finished first. */
    private static Map<String, Object> openPaper(Object memberId) {
        Map<String, Object> open = null;
        for (Map<String, Object> p : papersOf(memberId)) {
            if (num(p.get("status")) != 0) continue;
            if (remaining(p) < 0) {
                finish(p, num(p.get("deadline")));
            } else {
                open = p;
            }
        }
        return open;
    }

    /** Attempts left, counting the unfinished paper; the unit and name of the last paper; the open paper's id. */
    private static Object testConfig(Request r) {
        Map<String, Object> member = Account.member(r);
        Map<String, Object> config = config();
        Map<String, Object> open = openPaper(member.get("id"));
        List<Map<String, Object>> papers = papersOf(member.get("id"));
        Map<String, Object> last = papers.isEmpty() ? null : papers.get(papers.size() - 1);
        long left = Math.max(0, num(config.get("attempts")) - papers.size() + (open == null ? 0 : 1));
        return map("paper_count", left,
                "paper_count_value", "第" + (papers.size() + (open == null ? 1 : 0)) + "次",
                "id", last == null ? "" : String.valueOf(last.get("place_work")),
                "name", last == null ? "" : last.get("name"),
                "place_work", last == null ? "" : placeName(last.get("place_work")),
                "number", config.get("number"),
                "time", config.get("time"),
                "paper_type", config.get("paper_type"),
                "paper_id", open == null ? 0 : open.get("id"));
    }

    private static String placeName(Object id) {
        Map<String, Object> place = find("place_works", "id", id);
        return place == null ? "" : String.valueOf(place.get("name"));
    }

    /** A new paper of questions drawn from the bank, within the allowed attempts; an unfinished paper is handed back instead. */
    private static Object createPaper(Request r) {
        Map<String, Object> member = Account.member(r);
        String name = r.need("name").trim();
        if (name.isEmpty()) throw new Fail("请输入姓名");
        if (find("place_works", "id", r.need("place_work")) == null) throw new Fail("单位不存在");
        Map<String, Object> open = openPaper(member.get("id"));
        if (open != null) return items(open);
        Map<String, Object> config = config();
        if (papersOf(member.get("id")).size() >= num(config.get("attempts"))) throw new Fail("答题次数已用完");
        List<Map<String, Object>> bank = new ArrayList<>(table("quiz_questions"));
        Collections.shuffle(bank);
        List<Map<String, Object>> items = new ArrayList<>();
        int count = (int) Math.min(num(config.get("number")), bank.size());
        for (int i = 0; i < count; i++) {
            items.add(map("id", String.valueOf(i + 1), "question_id", bank.get(i).get("id"), "answer", ""));
        }
        long start = now();
        Map<String, Object> paper = map("id", nextId("quiz_papers"), "member_id", member.get("id"), "name", name,
                "place_work", Long.parseLong(r.get("place_work")), "start_time", start,
                "deadline", start + num(config.get("time")) * 60, "status", 0L, "items", items);
        table("quiz_papers").add(paper);
        return items(paper);
    }

    private static Map<String, Object> paper(Request r) {
        Map<String, Object> member = Account.member(r);
        Map<String, Object> paper = find("quiz_papers", "id", r.need("paper_id"));
        if (paper == null || !String.valueOf(paper.get("member_id")).equals(String.valueOf(member.get("id")))) {
            throw new Fail("试卷不存在");
        }
        return paper;
    }

    /** The paper's questions with the member's answers so far; the right answers stay on the server. */
    @SuppressWarnings("unchecked")
    private static List<Object> items(Map<String, Object> paper) {
        List<Object> list = new ArrayList<>();
        int sort = 1;
        for (Map<String, Object> item : (List<Map<String, Object>>) paper.get("items")) {
            Map<String, Object> q = find("quiz_questions", "id", item.get("question_id"));
            list.add(map("id", item.get("id"), "paper_id", String.valueOf(paper.get("id")), "sort", String.valueOf(sort++),
                    "question", q.get("question"), "type", q.get("type"), "answer", item.get("answer"),
                    "show_answer", q.get("options")));
        }
        return list;
    }

    /** Option indices as a sorted set, so "2,0" and "0,2" are the same answer. */
    private static TreeSet<Integer> choices(String answer) {
        TreeSet<Integer> set = new TreeSet<>();
        for (String s : answer.split(",")) {
            if (!s.trim().isEmpty()) set.add(Integer.parseInt(s.trim()));
        }
        return set;
    }

    /** Stores one answer; is_final 1 marks the paper finished and scores it. A paper past its time is closed and refused. */
    @SuppressWarnings("unchecked")
    private static Object answer(Request r) {
        Map<String, Object> paper = paper(r);
        if (num(paper.get("status")) != 0) throw new Fail("本次答题已结束");
        if (remaining(paper) < 0) {
            finish(paper, num(paper.get("deadline")));
            throw new Fail("答题时间到");
        }
        Map<String, Object> item = null;
        for (Map<String, Object> it : (List<Map<String, Object>>) paper.get("items")) {
            if (String.valueOf(it.get("id")).equals(r.need("id"))) item = it;
        }
        if (item == null) throw new Fail("题目不存在");
        TreeSet<Integer> chosen;
        try {
            chosen = choices(r.get("answer"));
        } catch (NumberFormatException e) {
            throw new Fail("答案格式错误");
        }
        Map<String, Object> q = find("quiz_questions", "id", item.get("question_id"));
        int options = ((List<Object>) q.get("options")).size();
        if (!chosen.isEmpty() && (chosen.first() < 0 || chosen.last() >= options)) throw new Fail("答案格式错误");
        if (num(q.get("type")) != 2 && chosen.size() > 1) throw new Fail("该题只能选择一个答案");
        item.put("answer", String.join(",", chosen.stream().map(String::valueOf).toArray(String[]::new)));
        if (r.num("is_final", 0) == 1) finish(paper, now());
        return map("right", str(paper.get("right")), "error", str(paper.get("error")), "score", str(paper.get("achievement")),
                "exam", String.valueOf(((List<Object>) paper.get("items")).size()), "time", String.valueOf(Math.max(0, remaining(paper))));
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Scores the paper against the bank: each right answer counts, the score is out of 100. */
    @SuppressWarnings("unchecked")
    private static void finish(Map<String, Object> paper, long end) {
        List<Map<String, Object>> items = (List<Map<String, Object>>) paper.get("items");
        int right = 0;
        for (Map<String, Object> item : items) {
            Map<String, Object> q = find("quiz_questions", "id", item.get("question_id"));
            if (choices(String.valueOf(item.get("answer"))).equals(choices(String.valueOf(q.get("right"))))) right++;
        }
        paper.put("status", 1L);
        paper.put("end_time", Math.min(end, num(paper.get("deadline"))));
        paper.put("right", (long) right);
        paper.put("error", (long) (items.size() - right));
        paper.put("achievement", items.isEmpty() ? 0L : Math.round(100.0 * right / items.size()));
    }

    private static String useTime(long seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /** The member's finished papers, newest first, or the one named; paged when a limit is given. */
    private static Object myTest(Request r) {
        Map<String, Object> member = Account.member(r);
        openPaper(member.get("id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : papersOf(member.get("id"))) {
            if (num(p.get("status")) != 1) continue;
            if (!r.get("paper_id").isEmpty() && !String.valueOf(p.get("id")).equals(r.get("paper_id"))) continue;
            long used = num(p.get("end_time")) - num(p.get("start_time"));
            list.add(0, map("id", String.valueOf(p.get("id")), "member_id", String.valueOf(p.get("member_id")), "name", p.get("name"),
                    "place_work", placeName(p.get("place_work")), "start_time", String.valueOf(p.get("start_time")),
                    "end_time", String.valueOf(p.get("end_time")), "right", str(p.get("right")), "error", str(p.get("error")),
                    "achievement", str(p.get("achievement")), "status", "1", "time_use", String.valueOf(used), "use_time", useTime(used)));
        }
        return r.get("limit").isEmpty() ? list : page(list, r);
    }

    /** Each member's best finished paper: highest score, then shortest time. */
    private static List<Map<String, Object>> bestPapers() {
        Map<Object, Map<String, Object>> best = new HashMap<>();
        for (Map<String, Object> p : table("quiz_papers")) {
            if (num(p.get("status")) != 1) continue;
            Map<String, Object> b = best.get(p.get("member_id"));
            if (b == null || rank(p, b) < 0) best.put(p.get("member_id"), p);
        }
        List<Map<String, Object>> list = new ArrayList<>(best.values());
        list.sort(Leisure::rank);
        return list;
    }

    private static int rank(Map<String, Object> a, Map<String, Object> b) {
        int c = Long.compare(num(b.get("achievement")), num(a.get("achievement")));
        if (c != 0) return c;
        return Long.compare(num(a.get("end_time")) - num(a.get("start_time")), num(b.get("end_time")) - num(b.get("start_time")));
    }

    private static List<Object> personalRank() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : bestPapers()) {
            Map<String, Object> m = find("members", "id", p.get("member_id"));
            String head = m == null || String.valueOf(m.get("headimg_path")).isEmpty() ? "" : m.get("headimg_suffix") + "" + m.get("headimg_path");
            list.add(map("member_id", String.valueOf(p.get("member_id")), "NAME", p.get("name"), "headimg", head,
                    "achievement", str(p.get("achievement")), "time_use", String.valueOf(num(p.get("end_time")) - num(p.get("start_time"))),
                    "place_work", String.valueOf(p.get("place_work")), "place_name", placeName(p.get("place_work")), "status", "1"));
        }
        return list;
    }

    /** Units by the average of their members' best scores, highest first. */
    private static List<Object> placeRank() {
        Map<String, long[]> sums = new HashMap<>();
        for (Map<String, Object> p : bestPapers()) {
            long[] s = sums.computeIfAbsent(String.valueOf(p.get("place_work")), k -> new long[2]);
            s[0] += num(p.get("achievement"));
            s[1]++;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        sums.forEach((place, s) -> list.add(map("member_id", "", "place_work", place, "place_name", placeName(place),
                "avg_ach", String.format("%.1f", (double) s[0] / s[1]))));
        list.sort(Comparator.comparingDouble((Map<String, Object> m) -> Double.parseDouble((String) m.get("avg_ach"))).reversed());
        return new ArrayList<>(list);
    }

    // ---- recreation ----

    /** Distance in metres between two points given in degrees. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Places by type, category and name; with a radius and a position, only those within it, nearest first. */
    private static Object places(Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<Map<String, Object>, Double> distance = new IdentityHashMap<>();
        boolean near = !r.get("radius").isEmpty() && !r.get("log").isEmpty() && !r.get("lat").isEmpty();
        for (Map<String, Object> row : named(table("recreation_places"), r.get("name"))) {
            if (!r.get("type").isEmpty() && !r.get("type").equals(String.valueOf(row.get("type")))) continue;
            if (!r.get("category").isEmpty() && !r.get("category").equals(String.valueOf(row.get("category")))) continue;
            if (near) {
                double d = metres(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("log")),
                        Double.parseDouble((String) row.get("latitude")), Double.parseDouble((String) row.get("longitude")));
                if (d > Double.parseDouble(r.get("radius"))) continue;
                distance.put(row, d);
            }
            found.add(row);
        }
        if (near) found.sort(Comparator.comparingDouble(distance::get));
        return page(found, r);
    }
}
