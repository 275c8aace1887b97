package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The stand-in backend's memory: what it loads from its data file (areas, schools, dishes and
 * menus, articles, ...) and what it keeps while it runs (parents, sessions, codes, children,
 * leave, dish ratings, payments, messages). Every answer is computed here from those two; the HTTP
 * side ({@link CateringServer}) only parses requests and wraps results.
 */
final class State {

    /** A refusal: the code the app's StatusCodeUtil maps for the request, and the reason. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String alert) {
            super(alert);
            this.code = code;
        }
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";

    final JsonObject data;
    final JsonObject limits;
    final ZoneId zone = ZoneId.systemDefault();
    final Random random = new SecureRandom();

    private final Map<String, JsonObject> schools = new LinkedHashMap<>();
    private final Map<String, JsonObject> classes = new HashMap<>();
    private final Map<String, JsonObject> dishes = new HashMap<>();
    private final Map<String, JsonObject> caterTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final Map<String, String> channelNames = new LinkedHashMap<>();

    static final class Parent {
        String phone, name, openid;
        String id;
    }

    static final class Placement {
        LocalDate from;
        String classId;
    }

    static final class Student {
        String id, name;
        int sex, num;
        LocalDate created;
        final List<Placement> placements = new ArrayList<>();
    }

    static final class Link {
        String id, phone, studentId;
        int relation, isDefault;
    }

    static final class Leave {
        String uid, studentId;
        LocalDate start, end;
        LocalDateTime applied;
        int relation, entityType = 2;
    }

    static final class Payment {
        String orderNo, payOrderNo, channel, phone, amount;
        LocalDateTime time;
    }

    static final class PayOrder {
        String payOrderNo, orderNo;
    }

    static final class Message {
        String id, phone, title, content, invitationId;
        int type;
        LocalDateTime time;
    }

    static final class Invitation {
        String id, fromPhone, toPhone, studentId;
        int relation, status;
    }

    static final class Code {
        String code;
        long expires;
        int attempts;
    }

    static final class SmsLog {
        long last;
        LocalDate day;
        int count;
    }

    static final class Session {
        String token, phone;
        long expires;
    }

    final Map<String, Parent> parents = new LinkedHashMap<>();
    final Map<String, Student> students = new LinkedHashMap<>();
    final List<Link> links = new ArrayList<>();
    final List<Leave> leaves = new ArrayList<>();
    final Map<String, Integer> ratings = new HashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    final Map<String, PayOrder> payOrders = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Invitation> invitations = new LinkedHashMap<>();
    final Set<String> readMessages = new HashSet<>();
    final Map<String, Code> captchas = new HashMap<>();
    final Map<String, Code> smsCodes = new HashMap<>();
    final Map<String, SmsLog> smsLogs = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String[]> wechatTokens = new HashMap<>();
    private int seq = 1000;

    State(String dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        limits = data.getAsJsonObject("limits");
        for (JsonElement e : data.getAsJsonArray("schools")) {
            JsonObject s = e.getAsJsonObject();
            schools.put(str(s, "schoolUUID"), s);
            for (JsonElement l : s.getAsJsonArray("levels")) {
                for (JsonElement g : l.getAsJsonObject().getAsJsonArray("grades")) {
                    for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                        JsonObject cls = c.getAsJsonObject().deepCopy();
                        cls.addProperty("schoolUUID", str(s, "schoolUUID"));
                        cls.addProperty("gradeName", str(l.getAsJsonObject(), "label") + str(g.getAsJsonObject(), "label"));
                        classes.put(str(cls, "id"), cls);
                    }
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("dishes")) dishes.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("caterTypes")) caterTypes.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("articles")) articles.put(str(e.getAsJsonObject(), "articleID"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("channels")) {
            channelNames.put(str(e.getAsJsonObject(), "articleChannelID"), str(e.getAsJsonObject(), "articleChannelName"));
        }
        seed();
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    int limit(String k) {
        return limits.get(k).getAsInt();
    }

    LocalDate today() {
        return LocalDate.now(zone);
    }

    LocalDateTime now() {
        return LocalDateTime.now(zone);
    }

    long millis(LocalDate d) {
        return d.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /** A date sent as milliseconds (the app's leave screen) or as yyyy-MM-dd. */
    LocalDate parseDay(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        try {
            if (s.matches("-?\\d{9,}")) {
                return java.time.Instant.ofEpochMilli(Long.parseLong(s)).atZone(zone).toLocalDate();
            }
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        pageNum = Math.max(1, pageNum);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        JsonArray list = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) list.add(all.get(i));
        return obj("pageNum", pageNum, "total", all.size(), "hasNextPage", from + pageSize < all.size(), "list", list);
    }

    /**
     * The openid is a SHA-1 hash of the auth code itself, so the same code always yields the same
     * user and any non-empty code is accepted. The WeChat service instead exchanges a short-lived,
     * single-use code for the openid on its own servers, and it rejects codes it did not issue.
     */
    static String openid(String wechatCode) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-1").digest(wechatCode.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("o");
            for (int i = 0; i < 10; i++) sb.append(String.format("%02x", h[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ seed (from the data file)

    private void seed() {
        LocalDate today = today();
        JsonArray seeds = data.has("parents") ? data.getAsJsonArray("parents") : new JsonArray();
        for (JsonElement e : seeds) {
            JsonObject sp = e.getAsJsonObject();
            Parent p = parent(str(sp, "phone"));
            p.name = str(sp, "name");
            if (sp.has("wechatCode")) p.openid = openid(str(sp, "wechatCode"));
            for (JsonElement c : sp.getAsJsonArray("children")) {
                JsonObject sc = c.getAsJsonObject();
                JsonObject cls = classes.get(str(sc, "classRoomID"));
                Student s = newStudent(str(sc, "studentName"), sc.get("studentSex").getAsInt(), str(cls, "id"),
                        today.minusMonths(sc.get("monthsAgo").getAsInt()).withDayOfMonth(1));
                Link l = link(p.phone, s.id, sc.get("relation").getAsInt());
                l.isDefault = sc.get("isDefault").getAsInt();
            }
            if (sp.has("leaves")) for (JsonElement le : sp.getAsJsonArray("leaves")) {
                JsonObject sl = le.getAsJsonObject();
                Leave l = new Leave();
                l.uid = nextId("L");
                l.studentId = studentByName(p.phone, str(sl, "studentName")).id;
                l.start = today.plusDays(sl.get("startDaysFromToday").getAsInt());
                l.end = l.start.plusDays(sl.get("days").getAsInt() - 1);
                l.applied = l.start.minusDays(5).atTime(9, 30);
                l.relation = linkOf(p.phone, l.studentId).relation;
                leaves.add(l);
            }
            if (sp.has("payments")) for (JsonElement pe : sp.getAsJsonArray("payments")) {
                JsonObject spay = pe.getAsJsonObject();
                Student s = studentByName(p.phone, str(spay, "studentName"));
                YearMonth m = YearMonth.from(today).minusMonths(spay.get("monthsAgo").getAsInt());
                JsonObject order = order(s, m);
                if (order == null) continue;
                Payment pay = new Payment();
                pay.orderNo = str(order, "orderNo");
                pay.payOrderNo = nextId("P" + m.format(DateTimeFormatter.ofPattern("yyyyMM")));
                pay.channel = str(spay, "channelType");
                pay.phone = p.phone;
                pay.amount = str(order, "amountBill");
                pay.time = m.atDay(3).atTime(20, 15, 8);
                payments.put(pay.orderNo, pay);
            }
        }
        if (data.has("invitations")) for (JsonElement e : data.getAsJsonArray("invitations")) {
            JsonObject si = e.getAsJsonObject();
            invite(str(si, "fromPhone"), str(si, "toPhone"), studentByName(str(si, "fromPhone"), str(si, "studentName")).id,
                    si.get("relation").getAsInt());
        }
    }

    private Student studentByName(String phone, String name) {
        for (Link l : links) {
            Student s = students.get(l.studentId);
            if (l.phone.equals(phone) && s.name.equals(name)) return s;
        }
        throw new IllegalStateException("data file: no child " + name + " of " + phone);
    }

    void invite(String from, String to, String studentId, int relation) {
        Invitation inv = new Invitation();
        inv.id = nextId("I");
        inv.fromPhone = from;
        inv.toPhone = to;
        inv.studentId = studentId;
        inv.relation = relation;
        invitations.put(inv.id, inv);
        Parent fp = parents.get(from);
        message(to, 1, "家长邀请", (fp.name == null ? mask(from) : fp.name) + "邀请您以" + relationName(relation)
                + "的身份共同关注" + students.get(studentId).name + "的用餐", inv.id);
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String relationName(int r) {
        String[] names = {"其他", "爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆"};
        return r >= 1 && r <= names.length ? names[r - 1] : "家长";
    }

    void message(String phone, int type, String title, String content, String invitationId) {
        Message m = new Message();
        m.id = nextId("M");
        m.phone = phone;
        m.type = type;
        m.title = title;
        m.content = content;
        m.invitationId = invitationId;
        m.time = now();
        messages.add(m);
    }

    // ------------------------------------------------------------------ sign-in: captcha, SMS, sessions, WeChat

    JsonObject captcha(int width, int height) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < limit("captchaLength"); i++) code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        Code c = new Code();
        c.code = code.toString();
        c.expires = System.currentTimeMillis() + limit("captchaSeconds") * 1000L;
        String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(++seq);
        captchas.put(id, c);
        byte[] png = Images.captcha(c.code, width, height, random);
        return obj("id", id, "content", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png));
    }

    String captchaCode(String id) {
        Code c = captchas.get(id);
        return c == null ? null : c.code;
    }

    /** Checks phone (and the captcha when asked), then "sends" a six-digit code: it goes to the console. */
    void sendSms(String phone, boolean withCaptcha, String captchaValue, String captchaId) {
        if (phone == null || phone.trim().isEmpty()) throw new Fail(200101, "手机号不能为空");
        phone = phone.trim();
        if (!PHONE.matcher(phone).matches()) throw new Fail(200102, "手机号格式不正确");
        if (withCaptcha) {
            if (captchaValue == null || captchaValue.trim().isEmpty()) throw new Fail(200104, "图形验证码不能为空");
            Code c = captchaId == null ? null : captchas.get(captchaId);
            if (c == null || c.expires < System.currentTimeMillis()) {
                captchas.remove(captchaId);
                throw new Fail(200106, "图形验证码已失效，请刷新");
            }
            if (!c.code.equalsIgnoreCase(captchaValue.trim())) {
                if (++c.attempts >= 5) captchas.remove(captchaId);
                throw new Fail(200105, "图形验证码错误");
            }
        }
        long nowMs = System.currentTimeMillis();
        SmsLog log = smsLogs.get(phone);
        if (log == null) smsLogs.put(phone, log = new SmsLog());
        if (!today().equals(log.day)) {
            log.day = today();
            log.count = 0;
        }
        if (nowMs - log.last < limit("smsIntervalSeconds") * 1000L) throw new Fail(200103, "发送过于频繁，请稍后再试");
        if (log.count >= limit("smsDailyLimit")) throw new Fail(200107, "今日发送次数已达上限");
        if (withCaptcha) captchas.remove(captchaId);
        log.last = nowMs;
        log.count++;
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = nowMs + limit("smsSeconds") * 1000L;
        smsCodes.put(phone, c);
        System.out.println("[SMS to " + phone + "] 您的验证码是 " + c.code + "，" + limit("smsSeconds") / 60 + "分钟内有效。");
    }

    String lastSmsCode(String phone) {
        Code c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    /** Checks the phone's SMS code (used once); the refusals use the gLogin codes. */
    String checkSms(String phone, String code) {
        if (phone == null || phone.trim().isEmpty()) throw new Fail(200103, "请输入手机号");
        phone = phone.trim();
        if (!PHONE.matcher(phone).matches()) throw new Fail(200102, "手机号格式不正确");
        if (code == null || code.trim().isEmpty()) throw new Fail(200104, "请输入验证码");
        Code c = smsCodes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis()) {
            smsCodes.remove(phone);
            throw new Fail(200105, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(code.trim())) {
            if (++c.attempts >= 5) smsCodes.remove(phone);
            throw new Fail(200105, "验证码错误");
        }
        smsCodes.remove(phone);
        return phone;
    }

    Parent parent(String phone) {
        Parent p = parents.get(phone);
        if (p == null) {
            p = new Parent();
            p.phone = phone;
            p.id = nextId("PA");
            parents.put(phone, p);
            message(phone, 0, "欢迎使用", "欢迎使用家长端，添加孩子后即可查看每日菜谱、申请不用餐和缴纳餐费。", null);
        }
        return p;
    }

    boolean isNew(Parent p) {
        for (Link l : links) if (l.phone.equals(p.phone)) return false;
        return true;
    }

    Session login(String phone) {
        parent(phone);
        Session s = new Session();
        s.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        s.phone = phone;
        s.expires = System.currentTimeMillis() + limit("sessionDays") * 86400000L;
        sessions.put(s.token, s);
        return s;
    }

    Parent session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        if (s.expires < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return parents.get(s.phone);
    }

    /** A WeChat auth code names a WeChat user; its token logs a bound user in, else waits for a bind. */
    String[] wechatToken(String code) {
        if (code == null || code.trim().isEmpty()) throw new Fail(200101, "授权码不能为空");
        String oid = openid(code.trim());
        String token = "wx" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        wechatTokens.put(token, new String[]{oid, String.valueOf(System.currentTimeMillis() + 600000L)});
        for (Parent p : parents.values()) if (oid.equals(p.openid)) return new String[]{token, p.phone};
        return new String[]{token, null};
    }

    Parent wechatBind(String token, String phone, String code) {
        String[] t = token == null ? null : wechatTokens.get(token);
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) throw new Fail(200106, "微信授权已失效，请重新授权");
        phone = checkSms(phone, code);
        Parent p = parent(phone);
        if (p.openid != null && !p.openid.equals(t[0])) throw new Fail(200107, "该手机号已绑定其他微信");
        p.openid = t[0];
        wechatTokens.remove(token);
        return p;
    }

    // ------------------------------------------------------------------ schools, classes, children

    JsonObject school(String id) {
        return id == null ? null : schools.get(id);
    }

    JsonObject schoolsByName(String name, int pageNum, int pageSize, String place) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : schools.values()) {
            if (place != null && !place.equals(str(s, "place"))) continue;
            if (name != null && !name.trim().isEmpty() && !str(s, "schoolName").contains(name.trim())) continue;
            found.add(obj("schoolUUID", str(s, "schoolUUID"), "schoolName", str(s, "schoolName"),
                    "address", areaName(str(s, "place")) + " " + str(s, "schoolName")));
        }
        return page(found, pageNum, pageSize);
    }

    String areaName(String place) {
        for (JsonElement a : data.getAsJsonArray("areas")) {
            if (str(a.getAsJsonObject(), "place").equals(place)) return str(a.getAsJsonObject(), "labelCn");
        }
        return place;
    }

    JsonObject classTree(String schoolId) {
        JsonObject s = school(schoolId);
        if (s == null) throw new Fail(200101, "学校不存在");
        JsonArray levels = new JsonArray();
        for (JsonElement l : s.getAsJsonArray("levels")) {
            JsonArray grades = new JsonArray();
            for (JsonElement g : l.getAsJsonObject().getAsJsonArray("grades")) {
                JsonArray cls = new JsonArray();
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                    cls.add(obj("label", str(c.getAsJsonObject(), "label"), "value", str(c.getAsJsonObject(), "id")));
                }
                grades.add(obj("label", str(g.getAsJsonObject(), "label"), "value", str(g.getAsJsonObject(), "label"), "children", cls));
            }
            levels.add(obj("label", str(l.getAsJsonObject(), "label"), "value", str(l.getAsJsonObject(), "label"), "children", grades));
        }
        return obj("levelStr", levels);
    }

    private Student newStudent(String name, int sex, String classId, LocalDate created) {
        Student s = new Student();
        s.num = ++seq;
        s.id = "ST" + s.num;
        s.name = name;
        s.sex = sex;
        s.created = created;
        Placement pl = new Placement();
        pl.from = created;
        pl.classId = classId;
        s.placements.add(pl);
        students.put(s.id, s);
        return s;
    }

    private Link link(String phone, String studentId, int relation) {
        Link l = new Link();
        l.id = nextId("");
        l.phone = phone;
        l.studentId = studentId;
        l.relation = relation;
        l.isDefault = linksOf(phone).isEmpty() ? 1 : 0;
        links.add(l);
        return l;
    }

    List<Link> linksOf(String phone) {
        List<Link> out = new ArrayList<>();
        for (Link l : links) if (l.phone.equals(phone)) out.add(l);
        return out;
    }

    Link linkOf(String phone, String studentId) {
        for (Link l : links) if (l.phone.equals(phone) && l.studentId.equals(studentId)) return l;
        return null;
    }

    private Link needLink(Parent p, String studentId, int code) {
        Link l = studentId == null ? null : linkOf(p.phone, studentId);
        if (l == null) throw new Fail(code, "孩子信息已删除");
        return l;
    }

    Placement placementAt(Student s, LocalDate d) {
        Placement at = s.placements.get(0);
        for (Placement p : s.placements) if (!p.from.isAfter(d)) at = p;
        return at;
    }

    JsonObject classAt(Student s, LocalDate d) {
        return classes.get(placementAt(s, d).classId);
    }

    JsonObject schoolAt(Student s, LocalDate d) {
        return school(str(classAt(s, d), "schoolUUID"));
    }

    /** 0: the name is on the class roster (verified); 2: not found there, not verified. */
    int status(Student s) {
        JsonObject cls = classAt(s, today());
        for (JsonElement n : cls.getAsJsonArray("students")) if (n.getAsString().equals(s.name)) return 0;
        return 2;
    }

    JsonObject childJson(Link l) {
        Student s = students.get(l.studentId);
        JsonObject cls = classAt(s, today());
        JsonObject sch = school(str(cls, "schoolUUID"));
        JsonObject o = obj("studentID", s.id, "studentSex", s.sex, "studentName", s.name,
                "schoolUUID", str(sch, "schoolUUID"), "schoolName", str(sch, "schoolName"),
                "classRoomID", str(cls, "id"), "classRoomName", str(cls, "label"), "gradeName", str(cls, "gradeName"),
                "creetorEntityTypeID", 2, "deleted", 0, "studentXParentID", l.id, "parentXStudentID", l.id,
                "isDefault", l.isDefault, "studentParentRelation", l.relation, "status", status(s),
                "cancellation", sch.get("cancellation").getAsBoolean(), "deliveryAmount", str(sch, "deliveryAmount"),
                "paymentPolicyID", "PP-" + str(sch, "schoolUUID"), "orderStatus", -1);
        JsonObject due = dueOrder(s);
        if (due != null) {
            o.addProperty("billPaymentOrderID", str(due, "orderNo"));
            o.addProperty("payableAmount", str(due, "amountBill"));
            o.addProperty("orderStatus", billStatus(due));
            o.addProperty("payInfo", str(due, "remark"));
            o.addProperty("payDescribe", "请于" + str(due, "payEndTime") + "前缴纳" + due.get("nowMonth").getAsInt() + "月餐费");
            o.addProperty("payStartTime", str(due, "payStartTime"));
            o.addProperty("payEndTime", str(due, "payEndTime"));
            Payment pay = payments.get(str(due, "orderNo"));
            o.addProperty("paymentStatus", pay == null ? 0 : 1);
            if (pay != null) o.addProperty("billCode", pay.payOrderNo);
        }
        return o;
    }

    JsonArray childList(Parent p) {
        JsonArray out = new JsonArray();
        for (Link l : linksOf(p.phone)) out.add(childJson(l));
        return out;
    }

    private static boolean validName(String name) {
        return name.matches("[\\p{IsHan}A-Za-z0-9·]+");
    }

    void addChild(Parent p, String name, int sex, String schoolId, String classId, int relation) {
        if (name == null || name.trim().isEmpty()) throw new Fail(200101, "学生姓名不能为空");
        name = name.trim();
        if (name.length() > 20) throw new Fail(200000, "学生姓名不能超过20个字");
        if (!validName(name)) throw new Fail(200100, "学生姓名只能是文字、字母或数字");
        if (sex != 1 && sex != 2) throw new Fail(200102, "学生性别不能为空");
        JsonObject cls = classId == null ? null : classes.get(classId);
        if (school(schoolId) == null) throw new Fail(200103, "请选择学校");
        if (cls == null || !schoolId.equals(str(cls, "schoolUUID"))) throw new Fail(200104, "请选择班级");
        if (relation < 1 || relation > 7) relation = 1;
        for (Link l : linksOf(p.phone)) {
            Student s = students.get(l.studentId);
            if (s.name.equals(name) && classId.equals(placementAt(s, today()).classId)) throw new Fail(200001, "该孩子已添加");
        }
        Student existing = null;
        for (Student s : students.values()) {
            if (s.name.equals(name) && s.sex == sex && classId.equals(placementAt(s, today()).classId)) existing = s;
        }
        if (existing != null) {
            int count = 0;
            for (Link l : links) if (l.studentId.equals(existing.id)) count++;
            if (count >= limit("maxParentsPerChild")) throw new Fail(200002, "该孩子已关联" + count + "位家长");
            link(p.phone, existing.id, relation);
        } else {
            link(p.phone, newStudent(name, sex, classId, today()).id, relation);
        }
    }

    void modifyChild(Parent p, JsonObject b) {
        Link l = needLink(p, str(b, "studentID"), 200005);
        Student s = students.get(l.studentId);
        String name = str(b, "studentName");
        if (name == null || name.trim().isEmpty()) throw new Fail(200101, "学生姓名不能为空");
        name = name.trim();
        if (name.length() > 20) throw new Fail(200000, "学生姓名不能超过20个字");
        if (!validName(name)) throw new Fail(200100, "学生姓名只能是文字、字母或数字");
        String classId = str(b, "classRoomID");
        JsonObject cls = classId == null ? null : classes.get(classId);
        if (cls == null) throw new Fail(200104, "请选择班级");
        for (Link o : linksOf(p.phone)) {
            Student os = students.get(o.studentId);
            if (o != l && os.name.equals(name) && classId.equals(placementAt(os, today()).classId)) throw new Fail(200001, "该孩子已添加");
        }
        s.name = name;
        int sex = b.has("studentSex") ? b.get("studentSex").getAsInt() : s.sex;
        if (sex == 1 || sex == 2) s.sex = sex;
        int rel = b.has("studentParentRelation") ? b.get("studentParentRelation").getAsInt() : l.relation;
        if (rel >= 1 && rel <= 7) l.relation = rel;
        if (!classId.equals(placementAt(s, today()).classId)) {
            Placement pl = new Placement();
            pl.from = today();
            pl.classId = classId;
            s.placements.removeIf(x -> x.from.equals(pl.from));
            s.placements.add(pl);
        }
    }

    void removeChild(Parent p, String studentId) {
        Link l = needLink(p, studentId, 200005);
        links.remove(l);
        if (l.isDefault == 1) {
            List<Link> rest = linksOf(p.phone);
            if (!rest.isEmpty()) rest.get(0).isDefault = 1;
        }
    }

    void checkBox(Parent p, JsonObject b) {
        JsonObject on = b.getAsJsonObject("checkBoxed");
        JsonObject off = b.has("noCheckBoxed") && b.get("noCheckBoxed").isJsonObject() ? b.getAsJsonObject("noCheckBoxed") : null;
        Link l = needLink(p, str(on, "studentID"), 200005);
        if (off != null && str(off, "studentID") != null) needLink(p, str(off, "studentID"), 200005);
        for (Link o : linksOf(p.phone)) o.isDefault = 0;
        l.isDefault = 1;
    }

    JsonObject studentSchool(Parent p, String studentId) {
        Link l = needLink(p, studentId, 200101);
        JsonObject sch = schoolAt(students.get(l.studentId), today());
        return obj("schoolUUID", str(sch, "schoolUUID"), "schoolName", str(sch, "schoolName"),
                "cancellation", sch.get("cancellation").getAsBoolean());
    }

    JsonArray mealChildren(Parent p, int authenticType) {
        JsonArray out = new JsonArray();
        for (Link l : linksOf(p.phone)) {
            Student s = students.get(l.studentId);
            if (authenticType == 1 && status(s) != 0) continue;
            JsonObject cls = classAt(s, today());
            JsonObject sch = school(str(cls, "schoolUUID"));
            out.add(obj("studentId", s.id, "studentName", s.name, "schoolName", str(sch, "schoolName"),
                    "gradeName", str(cls, "gradeName"), "classRoomName", str(cls, "label"),
                    "advanceDay", sch.get("advanceDay").getAsInt(), "defaulted", l.isDefault));
        }
        return out;
    }

    JsonObject myself(Parent p) {
        return obj("parentId", p.id, "phoneNumber", p.phone, "nickName", p.name == null ? mask(p.phone) : p.name,
                "childrenCount", linksOf(p.phone).size());
    }

    // ------------------------------------------------------------------ menus and comments

    boolean serves(JsonObject school, LocalDate d) {
        if (school.get("cancellation").getAsBoolean()) return false;
        JsonObject menu = school.getAsJsonObject("menu");
        boolean day = false;
        for (JsonElement w : menu.getAsJsonArray("weekdays")) if (w.getAsInt() == d.getDayOfWeek().getValue()) day = true;
        for (JsonElement c : menu.getAsJsonArray("closed")) if (c.getAsString().equals(d.format(DateTimeFormatter.ofPattern("MM-dd")))) day = false;
        return day;
    }

    /** The school's menu of a day: the rotation entry the date falls on, or null when it serves none. */
    JsonObject dayMenu(JsonObject school, LocalDate d) {
        if (!serves(school, d)) return null;
        JsonArray rot = data.getAsJsonObject("menuRotations").getAsJsonArray(str(school.getAsJsonObject("menu"), "rotation"));
        return rot.get((int) Math.floorMod(d.toEpochDay(), (long) rot.size())).getAsJsonObject();
    }

    boolean studentServed(Student s, LocalDate d) {
        return !d.isBefore(s.created) && serves(schoolAt(s, d), d);
    }

    JsonArray listDate(Parent p, String start, String end, String studentId) {
        LocalDate a = parseDay(start), b = parseDay(end);
        if (a == null || b == null || b.isBefore(a) || a.plusDays(62).isBefore(b)) throw new Fail(200102, "日期范围不正确");
        Student s = students.get(needLink(p, studentId, 200101).studentId);
        JsonArray out = new JsonArray();
        for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) out.add(serves(schoolAt(s, d), d) ? 1 : 0);
        return out;
    }

    JsonArray menu(Parent p, String date, String studentId, String base) {
        LocalDate d = parseDay(date);
        if (d == null) throw new Fail(200102, "日期不正确");
        Student s = students.get(needLink(p, studentId, 200101).studentId);
        JsonObject sch = schoolAt(s, d);
        JsonArray out = new JsonArray();
        JsonObject m = dayMenu(sch, d);
        if (m == null) return out;
        for (JsonObject ct : caterTypes.values()) {
            JsonArray ids = m.getAsJsonArray(str(ct, "id"));
            if (ids == null) continue;
            String group = str(sch, "schoolUUID") + "-" + d.format(DAY) + "-" + str(ct, "id");
            double[] sum = new double[4];
            String[] keys = {"energy", "protein", "fat", "carbohydrate"};
            JsonArray list = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject dish = dishes.get(id.getAsString());
                for (int i = 0; i < 4; i++) sum[i] += dish.get(keys[i]).getAsDouble();
                Integer rated = ratings.get(p.phone + "|" + s.id + "|" + d + "|" + id.getAsString());
                list.add(obj("dishesId", id.getAsString(), "dishesName", str(dish, "name"),
                        "dishesImage", base + "/img/dish/" + id.getAsString() + ".png", "praisedStats", rated == null ? 0 : rated == 10 ? 1 : 2));
            }
            out.add(obj("caterTypeId", str(ct, "id"), "caterTypeName", str(ct, "name"), "caterTypeSort", str(ct, "sort"),
                    "menuGroupId", group, "supplierId", str(sch, "supplierId"),
                    "energy", Math.round(sum[0]) + "kcal", "protein", String.format("%.1fg", sum[1]),
                    "fat", String.format("%.1fg", sum[2]), "carbohydrate", String.format("%.1fg", sum[3]), "dishesList", list));
        }
        return out;
    }

    /** A day can be rated from its own day back to limits.commentDays ago. */
    boolean canComment(String date) {
        LocalDate d = parseDay(date);
        return d != null && !d.isAfter(today()) && !d.isBefore(today().minusDays(limit("commentDays")));
    }

    void comment(Parent p, JsonObject b) {
        String studentId = str(b, "studentId");
        Link l = studentId == null ? null : linkOf(p.phone, studentId);
        if (l == null) throw new Fail(200001, "请选择孩子");
        Student s = students.get(studentId);
        String date = str(b, "serveFoodTimeStr");
        LocalDate d = parseDay(date);
        if (d == null || !canComment(date)) throw new Fail(200008, "该日期暂不能评价");
        JsonObject sch = schoolAt(s, d);
        if (sch == null || sch.get("cancellation").getAsBoolean()) throw new Fail(200002, "学校为空");
        if (classAt(s, d) == null) throw new Fail(200004, "班级为空");
        String content = str(b, "content");
        if (content != null && content.codePointCount(0, content.length()) > limit("commentMaxLength")) {
            throw new Fail(200006, "评价内容不能超过" + limit("commentMaxLength") + "字");
        }
        String dish = str(b, "dishUUID");
        JsonObject m = dayMenu(sch, d);
        boolean onMenu = false;
        if (m != null) for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) if (id.getAsString().equals(dish)) onMenu = true;
        }
        if (!onMenu) throw new Fail(200009, "当天菜谱中没有该菜品");
        String key = p.phone + "|" + s.id + "|" + d + "|" + dish;
        if (ratings.containsKey(key)) throw new Fail(200007, "您已评价过该菜品");
        int appraise = b.has("appraise") ? b.get("appraise").getAsInt() : 0;
        ratings.put(key, appraise == 10 ? 10 : 0);
    }

    // ------------------------------------------------------------------ no-meal leave

    int leaveStatus(Leave l) {
        JsonObject sch = schoolAt(students.get(l.studentId), l.start);
        LocalDate confirm = l.start.minusDays(Math.max(0, sch.get("advanceDay").getAsInt() - 1));
        return today().isBefore(confirm) ? 0 : 1;
    }

    int mealDays(Student s, LocalDate a, LocalDate b) {
        int n = 0;
        for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) if (studentServed(s, d)) n++;
        return n;
    }

    JsonObject leaveJson(Leave l) {
        Student s = students.get(l.studentId);
        int status = leaveStatus(l);
        JsonObject sch = schoolAt(s, l.start);
        LocalDate confirm = l.start.minusDays(Math.max(0, sch.get("advanceDay").getAsInt() - 1));
        return obj("uid", l.uid, "studentId", s.id, "studentName", s.name,
                "startDate", String.valueOf(millis(l.start)), "endDate", String.valueOf(millis(l.end)),
                "applyDate", l.applied.format(TIME), "passDate", status == 1 ? confirm.atStartOfDay().format(TIME) : "",
                "isRefund", mealDays(s, l.start, l.end) > 0 ? 1 : 0, "applyEntityType", l.entityType,
                "strudentParentRelation", l.relation, "applyStatus", status);
    }

    JsonObject leaveList(Parent p, int pageNum, int pageSize) {
        List<Leave> mine = new ArrayList<>();
        for (Leave l : leaves) if (linkOf(p.phone, l.studentId) != null) mine.add(l);
        mine.sort(Comparator.comparing((Leave l) -> l.applied).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Leave l : mine) out.add(leaveJson(l));
        return page(out, pageNum, pageSize);
    }

    /** The rules the app's apply_no_meal_msgN messages name (the N is the code's fifth digit on). */
    private void checkLeave(Student s, LocalDate a, LocalDate b, Leave self) {
        if (a == null || b == null) throw new Fail(200101, "请选择开始和结束日期");
        if (a.isAfter(b)) throw new Fail(60006, "开始日期不能晚于结束日期");
        if (a.getMonthValue() != b.getMonthValue() || a.getYear() != b.getYear()) throw new Fail(60008, "开始与结束日期须在同一月");
        if (b.toEpochDay() - a.toEpochDay() + 1 > limit("leaveMaxDays")) throw new Fail(60003, "单次不用餐最多" + limit("leaveMaxDays") + "天");
        JsonObject sch = schoolAt(s, a);
        if (sch.get("cancellation").getAsBoolean()) throw new Fail(60004, "学校已停止供餐");
        int advance = sch.get("advanceDay").getAsInt();
        if (a.isBefore(today().plusDays(advance))) throw new Fail(99999, "不用餐须提前" + advance + "天申请");
        if (mealDays(s, a, b) == 0) throw new Fail(60004, "所选日期没有供餐");
        for (Leave l : leaves) {
            if (l != self && l.studentId.equals(s.id) && !l.start.isAfter(b) && !l.end.isBefore(a)) {
                throw new Fail(60002, "该时间段已申请过不用餐");
            }
        }
    }

    void applyLeave(Parent p, JsonObject b) {
        Link l = linkOf(p.phone, str(b, "studentId") == null ? "" : str(b, "studentId"));
        if (l == null) throw new Fail(200101, "请选择孩子");
        Student s = students.get(l.studentId);
        LocalDate a = parseDay(str(b, "startDate")), e = parseDay(str(b, "endDate"));
        checkLeave(s, a, e, null);
        Leave leave = new Leave();
        leave.uid = nextId("L");
        leave.studentId = s.id;
        leave.start = a;
        leave.end = e;
        leave.applied = now();
        leave.relation = l.relation;
        leaves.add(leave);
        message(p.phone, 0, "不用餐申请已提交", s.name + " " + a.format(DAY) + " 至 " + e.format(DAY) + " 不用餐申请已提交，等待学校确认。", null);
    }

    private Leave ownLeave(Parent p, JsonObject b) {
        String uid = str(b, "uid");
        for (Leave l : leaves) if (l.uid.equals(uid) && linkOf(p.phone, l.studentId) != null) {
            if (leaveStatus(l) != 0) throw new Fail(60005, "学校已确认，不能修改或取消");
            return l;
        }
        throw new Fail(60007, "不用餐记录不存在");
    }

    void editLeave(Parent p, JsonObject b) {
        Leave l = ownLeave(p, b);
        LocalDate a = parseDay(str(b, "startDate")), e = parseDay(str(b, "endDate"));
        checkLeave(students.get(l.studentId), a, e, l);
        l.start = a;
        l.end = e;
        l.applied = now();
    }

    void cancelLeave(Parent p, JsonObject b) {
        Leave l = ownLeave(p, b);
        leaves.remove(l);
        message(p.phone, 0, "不用餐申请已取消", students.get(l.studentId).name + " " + l.start.format(DAY) + " 至 " + l.end.format(DAY) + " 的不用餐申请已取消。", null);
    }

    // ------------------------------------------------------------------ meal-fee orders

    private static BigDecimal fee(JsonObject school) {
        return new BigDecimal(str(school, "feeStandard"));
    }

    /**
     * The order of a month: that month's meal days charged ahead at the school the child was in
     * when it began, plus last month settled: days that turned out different (a school change)
     * and confirmed no-meal days refunded. Null when there is nothing to charge or settle.
     */
    JsonObject order(Student s, YearMonth m) {
        LocalDate mEnd = m.atEndOfMonth();
        if (mEnd.isBefore(s.created)) return null;
        LocalDate preFrom = m.atDay(1).isBefore(s.created) ? s.created : m.atDay(1);
        JsonObject preSchool = schoolAt(s, preFrom);
        int preDays = 0;
        for (LocalDate d = preFrom; !d.isAfter(mEnd); d = d.plusDays(1)) if (serves(preSchool, d)) preDays++;
        BigDecimal preAmount = fee(preSchool).multiply(BigDecimal.valueOf(preDays));
        YearMonth lm = m.minusMonths(1);
        int lastDays = 0, changeDays = 0, refundDays = 0, actualDays = 0;
        BigDecimal lastFee = fee(preSchool), actual = BigDecimal.ZERO, refund = BigDecimal.ZERO, changeFee = BigDecimal.ZERO;
        JsonArray refundList = new JsonArray(), changeList = new JsonArray(), noMealDates = new JsonArray();
        if (!lm.atEndOfMonth().isBefore(s.created)) {
            LocalDate lFrom = lm.atDay(1).isBefore(s.created) ? s.created : lm.atDay(1);
            JsonObject lSchool = schoolAt(s, lFrom);
            lastFee = fee(lSchool);
            LocalDate firstChange = null;
            for (Placement pl : s.placements) {
                if (pl.from.isAfter(lFrom) && !pl.from.isAfter(lm.atEndOfMonth())) {
                    if (firstChange == null) firstChange = pl.from;
                    JsonObject before = schoolAt(s, pl.from.minusDays(1)), after = school(str(classes.get(pl.classId), "schoolUUID"));
                    changeList.add(obj("changeDate", pl.from.format(DAY),
                            "schoolChangeType", str(before, "schoolUUID").equals(str(after, "schoolUUID")) ? "0" : "1"));
                }
            }
            for (LocalDate d = lFrom; !d.isAfter(lm.atEndOfMonth()); d = d.plusDays(1)) {
                JsonObject at = schoolAt(s, d);
                if (serves(lSchool, d)) lastDays++;
                if (!serves(at, d)) continue;
                actualDays++;
                actual = actual.add(fee(at));
                if (firstChange != null && !d.isBefore(firstChange)) changeDays++;
                for (Leave l : leaves) {
                    if (l.studentId.equals(s.id) && !d.isBefore(l.start) && !d.isAfter(l.end) && leaveStatus(l) == 1) {
                        refundDays++;
                        refund = refund.add(fee(at));
                        noMealDates.add(String.valueOf(millis(d)));
                    }
                }
            }
            if (firstChange != null) changeFee = fee(schoolAt(s, lm.atEndOfMonth())).subtract(lastFee);
            for (Leave l : leaves) {
                if (l.studentId.equals(s.id) && leaveStatus(l) == 1 && !l.start.isAfter(lm.atEndOfMonth()) && !l.end.isBefore(lFrom)) {
                    refundList.add(obj("startDate", l.start.format(DAY), "endDate", l.end.format(DAY), "noMealsType", l.entityType));
                }
            }
        }
        BigDecimal changeAmount = actual.subtract(lastFee.multiply(BigDecimal.valueOf(lastDays)));
        BigDecimal lastAmount = changeAmount.subtract(refund);
        BigDecimal amount = preAmount.add(lastAmount);
        if (preDays == 0 && lastAmount.signum() == 0) return null;
        String orderNo = m.format(DateTimeFormatter.ofPattern("yyyyMM")) + String.format("%06d", s.num);
        Payment pay = payments.get(orderNo);
        int status = pay != null ? 3 : amount.signum() < 0 ? 4
                : today().isAfter(m.atDay(Math.min(10, m.lengthOfMonth()))) ? -1 : 0;
        JsonObject cls = classAt(s, preFrom);
        LocalDate payStart = m.minusMonths(1).atDay(Math.min(limit("payOpensOnDay"), m.minusMonths(1).lengthOfMonth()));
        Link payer = pay == null ? null : linkOf(pay.phone, s.id);
        return obj("uid", orderNo, "orderNo", orderNo, "studentID", s.id, "studentName", s.name,
                "remark", m.getYear() + "年" + m.getMonthValue() + "月餐费（" + str(preSchool, "schoolName") + str(cls, "gradeName") + str(cls, "label") + "）",
                "nowMonth", m.getMonthValue(), "lastMonth", lm.getMonthValue(),
                "preDaysDue", preDays, "preFeeStandar", money(fee(preSchool)), "preAmountBill", money(preAmount),
                "lastDaysDue", String.valueOf(lastDays), "lastFeeStandar", money(lastFee), "lastRefund", money(refund),
                "schoolChangeDay", changeDays, "schoolChangeFeeStandar", money(changeFee), "schoolChangeAmount", money(changeAmount),
                "lastAmountBill", money(lastAmount), "changeAmountBill", money(lastAmount), "amountBill", money(amount),
                "actualBill", pay == null ? null : pay.amount, "mealDays", actualDays - lastDays - refundDays, "orderStatus", status,
                "payOrderNo", pay == null ? null : pay.payOrderNo, "channelType", pay == null ? null : pay.channel,
                "payTime", pay == null ? null : pay.time.format(TIME), "payPhone", pay == null ? null : pay.phone,
                "studentParentRelation", payer == null ? (pay == null ? 0 : 1) : payer.relation,
                "payStartTime", payStart.format(DAY), "payEndTime", m.atDay(Math.min(10, m.lengthOfMonth())).format(DAY),
                "lastRefundList", refundList, "lastSchoolChangeList", changeList, "noMealDateList", noMealDates);
    }

    /** Every order of a child, newest month first: from the month it was added to next month, once that opens. */
    List<JsonObject> orders(Student s) {
        List<JsonObject> out = new ArrayList<>();
        YearMonth last = YearMonth.from(today()).plusMonths(today().getDayOfMonth() < limit("payOpensOnDay") ? 0 : 1);
        for (YearMonth m = last; !m.isBefore(YearMonth.from(s.created)); m = m.minusMonths(1)) {
            JsonObject o = order(s, m);
            if (o != null) out.add(o);
        }
        return out;
    }

    /** An order by its number (yyyyMM and the child's number), or null. */
    JsonObject findOrder(String orderNo) {
        if (orderNo == null || !orderNo.matches("\\d{4}(0[1-9]|1[0-2])\\d{6}")) return null;
        for (Student s : students.values()) {
            if (s.num == Integer.parseInt(orderNo.substring(6))) {
                return order(s, YearMonth.of(Integer.parseInt(orderNo.substring(0, 4)), Integer.parseInt(orderNo.substring(4, 6))));
            }
        }
        return null;
    }

    private static boolean payable(JsonObject o) {
        int status = o.get("orderStatus").getAsInt();
        return (status == 0 || status == -1) && new BigDecimal(str(o, "amountBill")).signum() > 0;
    }

    /** An order as a child's bill shows it (child list, payment detail): 0 to pay, 2 paid, 3 nothing to pay. */
    static int billStatus(JsonObject o) {
        return o.get("orderStatus").getAsInt() == 3 ? 2 : payable(o) ? 0 : 3;
    }

    /** The order a child's card offers: the oldest one to pay, else the newest issued one. */
    JsonObject dueOrder(Student s) {
        JsonObject due = null, issued = null;
        for (JsonObject o : orders(s)) {
            if (payable(o)) due = o;
            if (issued == null) issued = o;
        }
        return due != null ? due : issued;
    }

    List<JsonObject> ordersOf(Parent p) {
        List<JsonObject> out = new ArrayList<>();
        for (Link l : linksOf(p.phone)) out.addAll(orders(students.get(l.studentId)));
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "orderNo").substring(0, 6)).reversed());
        return out;
    }

    /** status -1 all; 0 to pay (-1, 0, 1, 2); 1 paid (3); 2 refund (4). */
    JsonObject orderList(Parent p, int pageNum, int pageSize, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ordersOf(p)) {
            int s = o.get("orderStatus").getAsInt();
            if (status == -1 || (status == 0 && s < 3) || (status == 1 && s == 3) || (status == 2 && s == 4)) out.add(o);
        }
        return page(out, pageNum, pageSize);
    }

    JsonObject orderOf(Parent p, String orderNo, int code) {
        if (orderNo != null) for (JsonObject o : ordersOf(p)) if (str(o, "orderNo").equals(orderNo.trim())) return o;
        throw new Fail(code, "订单不存在");
    }

    JsonObject payOrderNo(Parent p, String orderNo) {
        if (orderNo == null || orderNo.trim().isEmpty()) throw new Fail(200103, "缴费单号为空");
        JsonObject o = orderOf(p, orderNo, 200101);
        int s = o.get("orderStatus").getAsInt();
        if (s == 3) throw new Fail(200105, "该账单已缴费");
        if (new BigDecimal(str(o, "amountBill")).signum() <= 0) throw new Fail(200108, "订单金额为0，无需缴费");
        PayOrder po = new PayOrder();
        po.payOrderNo = nextId("P" + System.currentTimeMillis());
        po.orderNo = str(o, "orderNo");
        payOrders.put(po.payOrderNo, po);
        return obj("orderNo", po.orderNo, "payOrderNo", po.payOrderNo);
    }

    private static JsonObject payFail(int code, String reason) {
        return obj("success", false, "resultCode", String.valueOf(code), "resultMessage", reason, "data", null);
    }

    /** The pay service: hands back the body the channel's SDK starts with; nothing is paid here. */
    JsonObject payment(JsonObject b) {
        PayOrder po = payOrders.get(str(b, "payOrderNo") == null ? "" : str(b, "payOrderNo"));
        String type = str(b, "payType");
        if (po == null) return payFail(200101, "支付单不存在");
        if (payments.containsKey(po.orderNo)) return payFail(200105, "该账单已缴费");
        if (!"WX".equals(type) && !"ALI".equals(type) && !"UAC".equals(type)) return payFail(200102, "不支持的支付方式");
        String body;
        if ("UAC".equals(type)) {
            // UnionPay issues the tn for a consumption order from its own server. Here the tn is
            // built locally from the pay order number's hash times 1000 plus the sequence counter,
            // zero-padded by the format.
            body = obj("tn", String.format("%021d", Math.abs(po.payOrderNo.hashCode()) * 1000L + seq)).toString();
        } else if ("WX".equals(type)) {
            // The body uses a fixed appid and partnerid, builds the prepayid from the pay order
            // number, and has no sign field. WeChat Pay returns the prepayid from its order API,
            // and the request the app SDK starts with carries a signature over these fields.
            body = obj("appid", "wx0123456789abcdef", "partnerid", "1900000109", "prepayid", "wx" + po.payOrderNo,
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(random.nextLong()), "timestamp", System.currentTimeMillis() / 1000).toString();
        } else {
            // Alipay's app SDK starts from an order string that the server signs. Here the body is
            // an unsigned query string holding only the two order numbers.
            body = "orderNo=" + po.orderNo + "&payOrderNo=" + po.payOrderNo;
        }
        return obj("success", true, "resultCode", "100000", "resultMessage", "", "data", obj("payOrderNo", po.payOrderNo, "appBody", body));
    }

    /**
     * Payment state of an order, named by its number or by a pay order's; unpaid unless a payment
     * was reported (the billing stand-ins never report one).
     */
    JsonObject payState(String orderNo) {
        String key = orderNo == null ? "" : orderNo.trim();
        PayOrder po = payOrders.get(key);
        String no = po != null ? po.orderNo : key;
        if (findOrder(no) == null) return payFail(200101, "订单信息为空");
        Payment pay = payments.get(no);
        return obj("success", true, "resultCode", "100000", "resultMessage", pay == null ? "未支付" : "已支付",
                "data", obj("orderNo", no, "payOrderNo", pay != null ? pay.payOrderNo : po != null ? po.payOrderNo : null, "payStatus", pay == null ? 0 : 1));
    }

    /** The bill of one child (payment detail screen): 0/1 to pay, 2 paid, 3 nothing to pay. */
    JsonObject payDetail(Parent p, String billPaymentOrderID, String studentId) {
        JsonObject o = orderOf(p, billPaymentOrderID, 200101);
        Link l = linkOf(p.phone, str(o, "studentID"));
        if (studentId != null && !studentId.isEmpty() && !studentId.equals(str(o, "studentID"))) throw new Fail(200101, "订单不属于该孩子");
        JsonObject c = childJson(l);
        int s = o.get("orderStatus").getAsInt();
        c.addProperty("studentIDCardNumber", "");
        c.addProperty("payableAmount", str(o, "amountBill"));
        c.addProperty("orderStatus", billStatus(o));
        c.addProperty("payInfo", str(o, "remark"));
        c.addProperty("payStartTime", str(o, "payStartTime"));
        c.addProperty("payEndTime", str(o, "payEndTime"));
        c.addProperty("paymentStatus", s == 3 ? 1 : 0);
        c.addProperty("payDescribe", s == 3 ? "" : "请于" + str(o, "payEndTime") + "前缴纳" + o.get("nowMonth").getAsInt() + "月餐费");
        c.addProperty("billPaymentOrderID", Long.parseLong(str(o, "orderNo")));
        c.add("billCode", o.get("payOrderNo"));
        c.add("receivedDatetime", o.get("payTime"));
        c.add("phoneNumber", o.get("payPhone"));
        String ch = str(o, "channelType");
        c.addProperty("paymentChannelType", ch == null ? null : "wechatpay".equals(ch) ? "kwypay" : ch);
        return c;
    }

    // ------------------------------------------------------------------ messages and invitations

    private List<JsonObject> messagesOf(Parent p) {
        List<JsonObject> out = new ArrayList<>();
        for (Message m : messages) {
            if (!m.phone.equals(p.phone)) continue;
            Invitation inv = m.invitationId == null ? null : invitations.get(m.invitationId);
            out.add(obj("messageId", m.id, "messageType", m.type, "title", m.title, "content", m.content,
                    "createTime", m.time.format(TIME), "readStatus", readMessages.contains(p.phone + "|" + m.id) ? 1 : 0,
                    "invitationId", m.invitationId, "invitationStatus", inv == null ? 0 : inv.status));
        }
        for (JsonObject o : ordersOf(p)) {
            int status = o.get("orderStatus").getAsInt();
            if (status == 3) continue;
            String id = "O" + str(o, "orderNo");
            LocalDate issued = LocalDate.parse(str(o, "payStartTime"), DAY);
            Student s = students.get(str(o, "studentID"));
            if (issued.isBefore(s.created)) issued = s.created;
            out.add(obj("messageId", id, "messageType", 0, "title", o.get("nowMonth").getAsInt() + "月餐费账单",
                    "content", s.name + "的" + str(o, "remark") + "账单已生成，金额" + str(o, "amountBill") + "元。",
                    "createTime", issued.atTime(8, 0).format(TIME), "readStatus", readMessages.contains(p.phone + "|" + id) ? 1 : 0,
                    "invitationId", null, "invitationStatus", 0));
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    JsonObject messageList(Parent p, int pageNum, int pageSize) {
        return page(messagesOf(p), pageNum, pageSize);
    }

    int unread(Parent p) {
        int n = 0;
        for (JsonObject m : messagesOf(p)) if (m.get("readStatus").getAsInt() == 0) n++;
        return n;
    }

    /** Marks the named messages of the parent read; answers how many were unread. */
    int setRead(Parent p, List<String> ids) {
        int n = 0;
        for (JsonObject m : messagesOf(p)) {
            String id = str(m, "messageId");
            if (ids.contains(id) && readMessages.add(p.phone + "|" + id)) n++;
        }
        return n;
    }

    /** type 1 agrees (the child is linked to this parent), 0 refuses; the invitation becomes 1 agreed or 2 refused. */
    void invitationReply(Parent p, String id, int type) {
        Invitation inv = id == null ? null : invitations.get(id);
        if (inv == null || !inv.toPhone.equals(p.phone)) throw new Fail(200101, "邀请不存在");
        if (inv.status != 0) throw new Fail(200102, "邀请已处理");
        if (type != 1 && type != 0) throw new Fail(200104, "回复类型不正确");
        if (type == 1) {
            if (linkOf(p.phone, inv.studentId) != null) throw new Fail(200103, "您已是该孩子的家长");
            link(p.phone, inv.studentId, inv.relation);
        }
        inv.status = type == 1 ? 1 : 2;
        for (Message m : messages) if (inv.id.equals(m.invitationId)) readMessages.add(p.phone + "|" + m.id);
        message(inv.fromPhone, 0, "邀请" + (type == 1 ? "已同意" : "被拒绝"),
                mask(p.phone) + (type == 1 ? "已同意" : "拒绝了") + "您关于" + students.get(inv.studentId).name + "的邀请", null);
    }

    // ------------------------------------------------------------------ articles, banners, tags

    JsonObject articleItem(JsonObject a, String base) {
        return obj("articleID", str(a, "articleID"), "articleTitle", str(a, "title"),
                "articleImageTitleURL", base + "/img/article/" + str(a, "articleID") + ".png",
                "articleContentKeyWords", str(a, "keywords"), "articleChannelName", channelNames.get(str(a, "channel")));
    }

    private List<JsonObject> articles(String channel, boolean recommended, String base) {
        List<JsonObject> sorted = new ArrayList<>(articles.values());
        sorted.sort(Comparator.comparingInt((JsonObject a) -> a.get("daysAgo").getAsInt()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted) {
            if (channel != null && !channel.equals(str(a, "channel"))) continue;
            if (recommended && !a.get("recommend").getAsBoolean()) continue;
            out.add(articleItem(a, base));
        }
        return out;
    }

    JsonObject recommended(int pageNum, int pageSize, String base) {
        return page(articles(null, true, base), pageNum, pageSize);
    }

    JsonObject byChannel(String channel, int pageNum, int pageSize, String base) {
        if (channel == null || !channelNames.containsKey(channel)) throw new Fail(200101, "栏目不存在");
        return page(articles(channel, false, base), pageNum, pageSize);
    }

    JsonObject channels(int pageNum, int pageSize) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, String> e : channelNames.entrySet()) {
            out.add(obj("articleChannelID", e.getKey(), "articleChannelName", e.getValue()));
        }
        return page(out, pageNum, pageSize);
    }

    JsonObject article(String id, String base) {
        JsonObject a = id == null ? null : articles.get(id);
        if (a == null) throw new Fail(200101, "文章不存在");
        JsonObject o = articleItem(a, base);
        o.addProperty("articleContent", str(a, "content"));
        o.addProperty("publishTime", today().minusDays(a.get("daysAgo").getAsInt()).atTime(9, 0).format(TIME));
        return o;
    }

    JsonArray banners(String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            String ref = str(b, "refUrl");
            out.add(obj("bannerId", str(b, "id"), "title", str(b, "title"), "imageUrl", base + "/img/banner/" + str(b, "id") + ".png",
                    "type", b.get("type").getAsInt(), "refId", str(b, "refId"),
                    "refUrl", ref == null ? null : ref.startsWith("/") ? base + ref : ref));
        }
        return out;
    }

    String imageName(String kind, String id) {
        if ("dish".equals(kind) && dishes.containsKey(id)) return str(dishes.get(id), "name");
        if ("article".equals(kind) && articles.containsKey(id)) return str(articles.get(id), "title");
        if ("banner".equals(kind)) for (JsonElement e : data.getAsJsonArray("banners")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) return str(e.getAsJsonObject(), "title");
        }
        return null;
    }

    /** The menu of a child's day as a plain page (the share link). */
    String menuPage(String date, String studentId) {
        LocalDate d = parseDay(date);
        Student s = studentId == null ? null : students.get(studentId);
        if (d == null || s == null) return null;
        JsonObject sch = schoolAt(s, d);
        StringBuilder sb = new StringBuilder("<h3>" + str(sch, "schoolName") + " " + d.format(DAY) + "</h3>");
        JsonObject m = dayMenu(sch, d);
        if (m == null) return sb.append("<p>当日无供餐</p>").toString();
        for (JsonObject ct : caterTypes.values()) {
            if (!m.has(str(ct, "id"))) continue;
            sb.append("<h4>").append(str(ct, "name")).append("</h4><ul>");
            for (JsonElement id : m.getAsJsonArray(str(ct, "id"))) sb.append("<li>").append(str(dishes.get(id.getAsString()), "name")).append("</li>");
            sb.append("</ul>");
        }
        return sb.toString();
    }

    /** Drops every session now: the next request that needs a parent gets 400001. */
    void expireSessions() {
        sessions.clear();
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split("[,;\\s]+")) if (!x.isEmpty()) out.add(x);
        return out;
    }
}
