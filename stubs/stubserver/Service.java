// Stand-in backend server: mailbox, health report, departments, points mall and orders.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Request;
import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.nextId;
import static stubserver.StubServer.page;
import static stubserver.StubServer.routes;
import static stubserver.StubServer.table;

class Service {
    private static final String[] LETTER_TYPES = {"", "咨询", "在线投诉", "建议"};

    static void register() {
        routes.put("emailBox/getComplaintType", r -> table("complaint_types"));
        routes.put("emailBox/add_email", Service::addEmail);
        routes.put("emailBox/my_email", r -> map("list", page(newestFirst(Account.rows("letters", "member_id", Account.member(r).get("id"))), r)));
        routes.put("emailBox/detail", Service::emailDetail);
        routes.put("emailBox/set_show", Service::setShow);
        routes.put("emailBox/forward", Service::forward);
        routes.put("emailBox/all_list", Service::allLetters);

        routes.put("report/check_status", Service::checkStatus);
        routes.put("report/gain_date", Service::gainDate);
        routes.put("report/create_record", Service::createRecord);
        routes.put("report/family_member", r -> Account.rows("family", "member_id", Account.member(r).get("id")));

        routes.put("article/get_department", Service::departments);

        routes.put("member/my_address", r -> find("addresses", "member_id", Account.member(r).get("id")));
        routes.put("member/add_address", Service::addAddress);
        routes.put("product/goods_list", r -> page(table("products"), r));
        routes.put("product/goods_detail", r -> product(r.get("goods_id")));
        routes.put("product/exchange_goods", Service::exchange);
        routes.put("product/exchange_record", r -> page(newestFirst(Account.rows("orders", "member_id", Account.member(r).get("id"))), r));
        routes.put("product/exchange_detail", Service::orderDetail);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Rows in the reverse of the order they were added in, which is newest first for letters and orders. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    private static List<Map<String, Object>> named(List<Map<String, Object>> rows, String key, String text) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get(key)).contains(text)) found.add(row);
        }
        return found;
    }

    private static Map<String, Object> admin(Request r) {
        Map<String, Object> m = Account.member(r);
        if (Long.parseLong(String.valueOf(m.get("is_admin"))) != 1) throw new Fail("没有权限");
        return m;
    }

    // ---- mailbox ----

    private static Object addEmail(Request r) {
        Map<String, Object> m = Account.member(r);
        int type = (int) r.num("type", 0);
        if (type < 1 || type > 3) throw new Fail("信件类型错误");
        long receiver = r.num("receiver", 0);
        if (receiver != 1 && receiver != 2) throw new Fail("收件信箱错误");
        String title = r.need("title");
        String content = r.need("content");
        Map<String, Object> letter = map("id", nextId("letters"), "member_id", m.get("id"), "realname", m.get("realname"),
                "type", type, "title", title, "content", content, "receiver", receiver, "phone", r.need("phone"),
                "image", r.get("image"), "video", r.get("video"), "file_id", r.get("file_id"), "create_time", now(),
                "reply", "", "is_final", 0, "start_time", "", "start_address", "", "complaint_type", "", "address", "");
        if (type == 2) {
            if (r.get("image").isEmpty() && r.get("video").isEmpty()) throw new Fail("请上传附件");
            if (find("complaint_types", "id", r.need("complaint_type")) == null) throw new Fail("投诉类型不存在");
            if (find("regions", "id", r.need("start_address")) == null) throw new Fail("事发区域不存在");
            letter.put("start_time", r.need("start_time"));
            letter.put("start_address", r.get("start_address"));
            letter.put("complaint_type", r.get("complaint_type"));
            letter.put("address", r.need("address"));
            letter.put("is_show", "0");
        } else {
            String show = r.need("is_show");
            if (!show.equals("1") && !show.equals("0")) throw new Fail("请选择是否愿意公开");
            letter.put("is_show", show);
        }
        Account.checkCode(r, "bind");
        table("letters").add(letter);
        return new ArrayList<>();
    }

    private static Map<String, Object> letter(Request r) {
        Map<String, Object> letter = find("letters", "id", r.need("id"));
        if (letter == null) throw new Fail("信件不存在");
        return letter;
    }

    private static Object emailDetail(Request r) {
        Map<String, Object> letter = letter(r);
        if (!"1".equals(letter.get("is_show"))) {
            Map<String, Object> m = Account.member(r);
            if (!String.valueOf(m.get("id")).equals(String.valueOf(letter.get("member_id")))
                    && Long.parseLong(String.valueOf(m.get("is_admin"))) != 1) {
                throw new Fail("该信件未公开");
            }
        }
        Map<String, Object> region = find("regions", "id", letter.get("start_address"));
        Map<String, Object> type = find("complaint_types", "id", letter.get("complaint_type"));
        int kind = (int) Double.parseDouble(String.valueOf(letter.get("type")));
        return map("title", letter.get("title"), "type", LETTER_TYPES[kind], "content", letter.get("content"),
                "reply", letter.get("reply"), "create_time", letter.get("create_time"), "start_time", letter.get("start_time"),
                "addr_name", region == null ? "" : region.get("name"), "address", letter.get("address"),
                "complaint_type_name", type == null ? "" : type.get("name"),
                "image", letter.get("image"), "image_suffix", StubServer.base, "video", letter.get("video"),
                "video_suffix", StubServer.base, "is_show", letter.get("is_show"), "is_final", letter.get("is_final"));
    }

    private static Object setShow(Request r) {
        admin(r);
        Map<String, Object> letter = letter(r);
        String status = r.need("status");
        if (!status.equals("1") && !status.equals("0")) throw new Fail("参数错误");
        letter.put("is_show", status);
        return new ArrayList<>();
    }

    private static Object forward(Request r) {
        admin(r);
        Map<String, Object> letter = letter(r);
        if (Double.parseDouble(String.valueOf(letter.get("is_final"))) == 2) throw new Fail("该信件已转发");
        letter.put("is_final", 2);
        return new ArrayList<>();
    }

    private static Object allLetters(Request r) {
        admin(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> letter : page(newestFirst(table("letters")), r)) {
            list.add(map("id", letter.get("id"), "title", letter.get("title"), "content", letter.get("content"),
                    "realname", letter.get("realname"), "create_time", letter.get("create_time"),
                    "is_final", letter.get("is_final"), "is_show", letter.get("is_show")));
        }
        return map("list", list);
    }

    // ---- health report ----

    /** "0" for the member's own reports, else the family member's id (which must be the member's). */
    private static String person(Request r, Map<String, Object> m) {
        if (r.get("is_self").equals("1")) return "0";
        Map<String, Object> family = find("family", "id", r.need("relation_id"));
        if (family == null || !String.valueOf(family.get("member_id")).equals(String.valueOf(m.get("id")))) {
            throw new Fail("家人不存在");
        }
        return String.valueOf(family.get("id"));
    }

    private static List<Map<String, Object>> reports(Map<String, Object> m, String person) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : Account.rows("reports", "member_id", m.get("id"))) {
            if (String.valueOf(row.get("relation_id")).equals(person)) found.add(row);
        }
        return found;
    }

    private static String today() {
        LocalDate d = LocalDate.now();
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static Object checkStatus(Request r) {
        Map<String, Object> m = Account.member(r);
        if (r.get("is_self").equals("0") && (r.get("relation_id").isEmpty() || r.get("relation_id").equals("0"))) {
            return map("need_report", true, "report_class", "full");
        }
        List<Map<String, Object>> done = reports(m, person(r, m));
        boolean doneToday = false;
        for (Map<String, Object> row : done) doneToday |= today().equals(row.get("date"));
        return map("need_report", !doneToday, "report_class", done.isEmpty() ? "full" : "simple");
    }

    private static Object gainDate(Request r) {
        Map<String, Object> m = Account.member(r);
        List<String> dates = new ArrayList<>();
        for (Map<String, Object> row : reports(m, "0")) dates.add(String.valueOf(row.get("date")));
        return map("date_tabulation", dates);
    }

    private static Object createRecord(Request r) {
        Map<String, Object> m = Account.member(r);
        String name = r.need("real_name");
        String idCard = r.need("id_card");
        String phone = r.need("self_phone");
        String emergency = r.need("emergency_contact");
        if (!idCard.matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式不正确");
        if (r.need("certificate").isEmpty()) throw new Fail("请上传核酸图片");
        String person;
        if (r.get("is_self").equals("0") && (r.get("relation_id").isEmpty() || r.get("relation_id").equals("0"))) {
            Map<String, Object> family = find("family", "id_card", idCard);
            if (family == null || !String.valueOf(family.get("member_id")).equals(String.valueOf(m.get("id")))) {
                family = map("id", String.valueOf(nextId("family")), "member_id", m.get("id"));
                table("family").add(family);
            }
            family.putAll(map("real_name", name, "phone", phone, "id_card", idCard, "emergency_contact", emergency));
            person = String.valueOf(family.get("id"));
        } else {
            person = person(r, m);
        }
        List<Map<String, Object>> done = reports(m, person);
        for (Map<String, Object> row : done) {
            if (today().equals(row.get("date"))) throw new Fail("今日已填报");
        }
        Map<String, Object> record = map("id", nextId("reports"), "member_id", m.get("id"), "relation_id", person,
                "date", today(), "real_name", name, "id_card", idCard, "self_phone", phone, "emergency_contact", emergency,
                "certificate", r.get("certificate"), "file_id", r.get("file_id"), "class", r.get("class"),
                "have_symptom", Boolean.parseBoolean(r.get("have_symptom")), "have_fever", Boolean.parseBoolean(r.get("have_fever")));
        if (done.isEmpty()) {
            if (find("regions", "id", r.need("from_area")) == null) throw new Fail("请选择地址");
            if (find("regions", "id", r.need("now_town")) == null) throw new Fail("请选择街道/乡/镇");
            record.put("from_area", r.get("from_area"));
            record.put("now_town", r.get("now_town"));
            record.put("now_address", r.need("now_address"));
            record.put("have_travel", Boolean.parseBoolean(r.get("have_travel")));
        }
        table("reports").add(record);
        return new ArrayList<>();
    }

    // ---- departments and work units ----

    private static Object departments(Request r) {
        String type = r.get("type").equals("2") ? "2" : "1";
        String nameKey = type.equals("2") ? "township_name" : "department_name";
        return named(Account.rows("departments", "type", type), nameKey, r.get("name"));
    }

    // ---- delivery address, points mall and orders ----

    private static Object addAddress(Request r) {
        Map<String, Object> m = Account.member(r);
        String name = r.need("name");
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        Map<String, Object> province = region(r.need("province"), 1);
        Map<String, Object> city = region(r.need("city"), 2);
        Map<String, Object> county = region(r.need("county"), 3);
        if (!String.valueOf(city.get("parent_id")).equals(String.valueOf(province.get("id")))
                || !String.valueOf(county.get("parent_id")).equals(String.valueOf(city.get("id")))) {
            throw new Fail("省/市/县不匹配");
        }
        Map<String, Object> address = find("addresses", "member_id", m.get("id"));
        if (address == null) {
            address = map("id", String.valueOf(nextId("addresses")), "member_id", m.get("id"));
            table("addresses").add(address);
        }
        address.putAll(map("name", name, "phone", phone, "address", r.need("address"),
                "province", map("id", String.valueOf(province.get("id")), "name", province.get("name")),
                "city", map("id", String.valueOf(city.get("id")), "name", city.get("name")),
                "county", map("id", String.valueOf(county.get("id")), "name", county.get("name"))));
        return List.of(String.valueOf(address.get("id")));
    }

    private static Map<String, Object> region(String id, int grade) {
        Map<String, Object> region = find("regions", "id", id);
        if (region == null || Double.parseDouble(String.valueOf(region.get("grade"))) != grade) throw new Fail("请选择省/市/县");
        return region;
    }

    private static Map<String, Object> product(String id) {
        Map<String, Object> product = find("products", "id", id);
        if (product == null) throw new Fail("商品不存在");
        return product;
    }

    private static Object exchange(Request r) {
        Map<String, Object> m = Account.member(r);
        Map<String, Object> product = product(r.need("goods_id"));
        Map<String, Object> address = find("addresses", "id", r.need("address_id"));
        if (address == null || !String.valueOf(address.get("member_id")).equals(String.valueOf(m.get("id")))) {
            throw new Fail("收货地址不存在");
        }
        long stock = Long.parseLong(String.valueOf(product.get("stock")));
        if (stock <= 0) throw new Fail("商品已兑完");
        long price = Long.parseLong(String.valueOf(product.get("integral")));
        long integral = (long) Double.parseDouble(String.valueOf(m.get("integral")));
        if (integral < price) throw new Fail("积分不足");
        m.put("integral", integral - price);
        product.put("stock", String.valueOf(stock - 1));
        String img = String.valueOf(product.get("img")).split(",")[0];
        Map<String, Object> order = map("id", String.valueOf(nextId("orders")), "member_id", m.get("id"),
                "goods_id", product.get("id"), "img", product.get("suffix") + img, "product_name", product.get("product_name"),
                "exchange_integral", String.valueOf(price), "status", "待发货", "create_time", now(), "waybill_num", "",
                "name", address.get("name"), "phone", address.get("phone"),
                "address", ((Map<?, ?>) address.get("province")).get("name") + " " + ((Map<?, ?>) address.get("city")).get("name")
                        + " " + ((Map<?, ?>) address.get("county")).get("name") + " " + address.get("address"));
        table("orders").add(order);
        return List.of(String.valueOf(order.get("id")));
    }

    private static Object orderDetail(Request r) {
        Map<String, Object> m = Account.member(r);
        Map<String, Object> order = find("orders", "id", r.need("exchange_id"));
        if (order == null || !String.valueOf(order.get("member_id")).equals(String.valueOf(m.get("id")))) {
            throw new Fail("订单不存在");
        }
        return order;
    }
}
