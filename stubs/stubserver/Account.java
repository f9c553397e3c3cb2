// Stand-in backend server: start-up config, tokens, sign-in, SMS codes and the member's own account.
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Request;
import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.routes;
import static stubserver.StubServer.table;

class Account {

    static final int APP_TYPE = 2251;
    private static final SecureRandom random = new SecureRandom();
    /** token -> member id, "" while nobody is signed in on it */
    static final Map<String, String> tokens = new HashMap<>();
    /** primary -> {phone, action, code} of each SMS code sent */
    private static final Map<String, Map<String, Object>> codes = new HashMap<>();

    static void register() {
        routes.put("index/attestation", Account::attestation);
        routes.put("index/startUp", r -> map("advertisement", map("1", StubServer.page(table("startup_ads"), r)),
                "adv_time", 3, "backGround", background(), "upgrade", table("version").get(0)));
        routes.put("index/backGround", r -> background());
        routes.put("index/getAdvertisement", Account::advertisement);
        routes.put("empower/verify", Account::verify);
        routes.put("empower/login", Account::login);
        routes.put("empower/register", Account::registerMember);
        routes.put("empower/forget", Account::forget);
        routes.put("empower/logout", r -> {
            tokens.put(token(r), "");
            return null;
        });
        routes.put("empower/overview", r -> map("is_login", !tokens.getOrDefault(token(r), "").isEmpty()));
        routes.put("member/overview", Account::overview);
        routes.put("member/detail", Account::detail);
        routes.put("member/password", Account::password);
        routes.put("member/autograph", Account::autograph);
        routes.put("member/bind_phone", Account::bindPhone);
        routes.put("member/set_invitation", Account::invitation);
        routes.put("member/log_off", Account::logOff);
        routes.put("member/sign", Account::sign);
        routes.put("region/gain_tabulation", r -> map("tabulation", rows("regions", "parent_id", r.get("parent_id"))));
        routes.put("index/checkQrLogin", Account::qrLogin);
        routes.put("complaint/upload_thumb_image", r -> upload(r, "image"));
        routes.put("index.php/admin/upload/upVideo", r -> upload(r, "video"));
    }

    static long sign(long time) {
        CRC32 crc = new CRC32();
        crc.update(String.valueOf(time).getBytes());
        return crc.getValue();
    }

    /** The client proves itself with a fresh signed time; it gets a token, kept if it already has one. */
    private static Object attestation(Request r) {
        long time = r.num("time", 0);
        if (r.num("type", 0) != APP_TYPE || r.num("sign", -1) != sign(time)
                || Math.abs(System.currentTimeMillis() / 1000 - time) > 600) {
            throw new Fail("签名错误");
        }
        String token = r.token;
        if (token == null || !tokens.containsKey(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, "");
        }
        return map("token", token, "member_id", tokens.get(token));
    }

    static String token(Request r) {
        if (r.token == null || !tokens.containsKey(r.token)) throw new Fail(4, "token 无效");
        return r.token;
    }

    /** The signed-in member of this call. */
    static Map<String, Object> member(Request r) {
        Map<String, Object> member = find("members", "id", tokens.get(token(r)));
        if (member == null) throw new Fail(5, "请先登录");
        return member;
    }

    static List<Map<String, Object>> rows(String table, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) found.add(row);
        }
        return found;
    }

    private static Object background() {
        return table("background").get(0);
    }

    /** The ads of one screen's slots: {position: [ads]}. */
    private static Object advertisement(Request r) {
        Map<String, List<Map<String, Object>>> slots = new HashMap<>();
        for (Map<String, Object> ad : rows("ads", "page", r.get("page"))) {
            slots.computeIfAbsent(String.valueOf(ad.get("position")), k -> new ArrayList<>()).add(ad);
        }
        return slots;
    }

    private static Object verify(Request r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        String primary = UUID.randomUUID().toString().replace("-", "");
        codes.put(primary, map("phone", phone, "action", r.get("action"), "code", code));
        StubServer.log("SMS to " + phone + " (" + r.get("action") + "): " + code);
        return map("primary", primary);
    }

    /** Checks an SMS code once: the code sent to this phone for this action. */
    static void checkCode(Request r, String action) {
        Map<String, Object> sent = codes.get(r.get("primary"));
        if (sent == null || !sent.get("phone").equals(r.get("phone")) || !sent.get("action").equals(action)
                || !sent.get("code").equals(r.get("code"))) {
            throw new Fail("验证码错误");
        }
        codes.remove(r.get("primary"));
    }

    private static Object login(Request r) {
        String token = token(r);
        Map<String, Object> member;
        switch (r.get("type")) {
            case "password":
                member = find("members", "phone", r.need("phone"));
                if (member == null || !String.valueOf(member.get("password")).equals(r.get("password"))
                        || r.get("password").isEmpty()) {
                    throw new Fail("账号或密码错误");
                }
                break;
            case "message":
                checkCode(r, "login");
                member = find("members", "phone", r.get("phone"));
                if (member == null) member = newMember(r.get("phone"));
                break;
            case "wechat":
                // the stand-in takes the authorisation code as the WeChat account's openid
                member = find("members", "wx_openid", r.need("code"));
                if (member == null) {
                    member = newMember("");
                    member.put("wx_openid", r.get("code"));
                    member.put("realname", "微信用户");
                }
                break;
            case "qq":
                member = find("members", "qq_unionid", r.need("qq_unionid"));
                if (member == null) {
                    member = newMember("");
                    member.put("qq_unionid", r.get("qq_unionid"));
                    member.put("realname", r.get("qq_name"));
                    member.put("headimg_path", r.get("qq_heading"));
                }
                break;
            default:
                throw new Fail("暂不支持该登录方式");
        }
        tokens.put(token, String.valueOf(member.get("id")));
        return map("member_id", member.get("id"));
    }

    static Map<String, Object> newMember(String phone) {
        Map<String, Object> member = map("id", StubServer.nextId("members"), "phone", phone, "password", "",
                "realname", phone.isEmpty() ? "" : "用户" + phone.substring(phone.length() - 4), "autograph", "", "portrait", "",
                "headimg_suffix", "", "headimg_path", "", "gender", 1, "birthday", "", "card_number", "",
                "integral", 0, "is_admin", 0, "invitation_code", "", "sign_date", "", "wx_openid", "", "qq_unionid", "");
        table("members").add(member);
        return member;
    }

    private static boolean filled(Object value) {
        return value != null && !String.valueOf(value).isEmpty();
    }

    private static final String PASSWORD = "[0-9a-zA-Z_]{6,20}";

    /** Registers a phone with an SMS code and a password; the member then signs in. */
    private static Object registerMember(Request r) {
        checkCode(r, "register");
        if (find("members", "phone", r.get("phone")) != null) throw new Fail("该手机号已注册");
        if (!r.get("password").matches(PASSWORD)) throw new Fail("密码格式不正确");
        newMember(r.get("phone")).put("password", r.get("password"));
        return null;
    }

    /** Sets a new password for a registered phone proven by an SMS code. */
    private static Object forget(Request r) {
        checkCode(r, "forget");
        Map<String, Object> m = find("members", "phone", r.get("phone"));
        if (m == null) throw new Fail("该手机号未注册");
        if (!r.get("password").matches(PASSWORD)) throw new Fail("密码格式不正确");
        m.put("password", r.get("password"));
        return null;
    }

    private static Object overview(Request r) {
        Map<String, Object> m = member(r);
        if ("check_material".equals(r.get("type"))) {
            return map("has_material", !String.valueOf(m.get("realname")).isEmpty() && !String.valueOf(m.get("birthday")).isEmpty());
        }
        return map("member_id", m.get("id"), "phone", m.get("phone"), "is_bind_phone", m.get("phone").toString().isEmpty() ? 0 : 1,
                "is_admin", m.get("is_admin"), "is_sign", LocalDate.now().toString().equals(m.get("sign_date")) ? 1 : 0,
                "is_bind_wx", filled(m.get("wx_openid")) ? 1 : 0, "is_bind_qq", filled(m.get("qq_unionid")) ? 1 : 0, "integral", String.valueOf(m.get("integral")),
                "invitation_code", m.get("invitation_code"), "realname", m.get("realname"),
                "autograph", m.get("autograph"), "portrait", m.get("headimg_suffix").toString() + m.get("headimg_path"));
    }

    private static Object detail(Request r) {
        Map<String, Object> m = member(r);
        if ("modify".equals(r.get("type"))) {
            for (String key : new String[]{"realname", "birthday", "card_number", "gender"}) {
                m.put(key, r.get(key));
            }
            String head = r.get("headimg");
            if (head.startsWith(StubServer.base)) {
                m.put("headimg_suffix", StubServer.base);
                m.put("headimg_path", head.substring(StubServer.base.length()));
            }
            return null;
        }
        return map("headimg_suffix", m.get("headimg_suffix"), "headimg_path", m.get("headimg_path"),
                "realname", m.get("realname"), "gender", m.get("gender"), "birthday", m.get("birthday"),
                "card_number", m.get("card_number"));
    }

    private static Object password(Request r) {
        Map<String, Object> m = member(r);
        String password = String.valueOf(m.get("password"));
        switch (r.get("type")) {
            case "check":
                return map("has_password", !password.isEmpty());
            case "modify":
                if (!password.equals(r.get("password_old"))) throw new Fail("原密码错误");
                if (!r.get("password_new").matches("[0-9a-zA-Z_]{6,20}")) throw new Fail("密码格式不正确");
                m.put("password", r.get("password_new"));
                return null;
            default:
                throw new Fail("参数错误");
        }
    }

    private static Object autograph(Request r) {
        Map<String, Object> m = member(r);
        if ("update".equals(r.get("type"))) {
            if (r.get("content").length() > 100) throw new Fail("签名不能超过100字");
            m.put("autograph", r.get("content"));
            return null;
        }
        return map("content", m.get("autograph"));
    }

    private static Object bindPhone(Request r) {
        Map<String, Object> m = member(r);
        checkCode(r, "bind");
        Map<String, Object> other = find("members", "phone", r.get("phone"));
        if (other != null && other != m) throw new Fail("该手机号已绑定其他账号");
        m.put("phone", r.get("phone"));
        return null;
    }

    private static Object invitation(Request r) {
        Map<String, Object> m = member(r);
        if (!String.valueOf(m.get("invitation_code")).isEmpty()) throw new Fail("已绑定邀请码");
        if (find("invitation_codes", "code", r.need("invitation_code")) == null) throw new Fail("邀请码不存在");
        m.put("invitation_code", r.get("invitation_code"));
        return null;
    }

    private static Object logOff(Request r) {
        Map<String, Object> m = member(r);
        table("members").remove(m);
        tokens.replaceAll((token, id) -> id.equals(String.valueOf(m.get("id"))) ? "" : id);
        return new ArrayList<>();
    }

    /** Daily sign-in: points once a day. */
    private static Object sign(Request r) {
        Map<String, Object> m = member(r);
        String today = LocalDate.now().toString();
        if (today.equals(m.get("sign_date"))) throw new Fail("今日已签到");
        long points = 5;
        m.put("sign_date", today);
        m.put("integral", Long.parseLong(String.valueOf(m.get("integral"))) + points);
        return List.of(String.valueOf(points));
    }

    /** The PC page shows a QR code with its uuid; the signed-in phone confirms it for its member. */
    private static Object qrLogin(Request r) {
        Map<String, Object> m = member(r);
        if (!String.valueOf(m.get("id")).equals(r.get("member_id"))) throw new Fail("账号不一致");
        if (r.need("uuid").length() < 8) throw new Fail("二维码无效");
        table("qr_logins").add(map("uuid", r.get("uuid"), "member_id", m.get("id")));
        return null;
    }

    private static Object upload(Request r, String folder) {
        member(r);
        if (r.files.isEmpty()) throw new Fail("没有文件");
        StubServer.Upload upload = r.files.values().iterator().next();
        Map<String, Object> file = StubServer.store(upload, folder);
        if ("video".equals(folder)) {
            // A video also gets its first frame as a poster (cover and share image), kept as a file of its own (ids).
            Map<String, Object> poster = StubServer.store(poster(upload), "image");
            file.put("absolute_path", file.get("path"));
            file.put("cover", poster.get("path"));
            file.put("share_image", poster.get("path"));
            file.put("ids", String.valueOf(poster.get("id")));
        }
        return file;
    }

    /** The first frame of an uploaded video as a JPEG, made by ffmpeg (through the FFmpeg stand-in that runs it). */
    private static StubServer.Upload poster(StubServer.Upload video) {
        try {
            java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("upload");
            java.nio.file.Path in = java.nio.file.Files.write(dir.resolve("in"), video.bytes);
            java.nio.file.Path out = dir.resolve("poster.jpg");
            int result = com.frank.ffmpeg.FFmpegCmd.executeSync(
                    new String[]{"-y", "-v", "error", "-i", in.toString(), "-frames:v", "1", out.toString()});
            if (result != 0 || !java.nio.file.Files.exists(out)) throw new Fail("视频无法解码");
            StubServer.Upload poster = new StubServer.Upload();
            poster.name = "poster.jpg";
            poster.bytes = java.nio.file.Files.readAllBytes(out);
            return poster;
        } catch (java.io.IOException e) {
            throw new Fail("视频处理失败");
        }
    }
}
