/*
 * Serves every request from one handler that strips a leading area place from the path and parses
 * the query and the JSON or form body. Paths under pr/, img/ and download/ get generated pages,
 * pictures or an archive. Other paths go to the route table, whose lambdas run while holding the
 * lock on the shared State. A result is wrapped in a code/alert/data envelope unless its route is
 * raw, and a Fail becomes an error envelope in the same shape.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.State.Fail;
import stubserver.State.Parent;

import static stubserver.State.obj;
import static stubserver.State.str;

/**
 * Stands in for the school-catering backend the parents' app talks to (its RequestInterface), for
 * the SMS gateway that sends the login codes (the codes are written to this console) and for the
 * pay service (it hands out pay bodies; nothing is ever paid here). It answers on 127.0.0.1, at
 * the base URL and under each area's place ({@code /<place>/...}), computing every reply from
 * the request, its memory ({@link State}) and its data file.
 * <p>
 * Run: {@code java -cp <test classes and gson> stubserver.CateringServer [port [data file]]};
 * then start the app with {@code -Dtianfang.baseOnlineUrl=<the printed base URL>}.
 */
public class CateringServer {

    static final String COOKIE = "TFSESSION";
    private static final int AUTH = 1, RAW = 2, CODE200 = 4;

    interface Api {
        JsonElement run(Call c);
    }

    private static final class Route {
        final String method;
        final int flags;
        final Api api;

        Route(String method, int flags, Api api) {
            this.method = method;
            this.flags = flags;
            this.api = api;
        }
    }

    /** One request: its query or form parameters, its JSON body, the parent of its session, the cookies to set. */
    static final class Call {
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        Parent parent;
        String place;
        final List<String> setCookies = new ArrayList<>();

        String p(String name) {
            return params.get(name);
        }

        int i(String name, int def) {
            String v = p(name);
            try {
                return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(200100, "参数" + name + "不正确");
            }
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final State state;
    private final int requestedPort;
    private HttpServer server;
    private byte[] updateFile;

    public CateringServer(int port, String dataFile) {
        this.requestedPort = port;
        try {
            this.state = new State(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the data file " + dataFile, e);
        }
        routes();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : "stubs/server/catering-data.json";
        CateringServer s = new CateringServer(port, data);
        s.start();
        System.out.println("Catering stub server at " + s.baseUrl()
                + "  (start the app with -Dtianfang.baseOnlineUrl=" + s.baseUrl() + ")");
    }

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The last SMS code "sent" to a phone (what its owner would read), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** The code drawn into a captcha image (what a person reads off it), or null. */
    public String captchaCode(String id) {
        synchronized (state) {
            return state.captchaCode(id);
        }
    }

    /** Ends every session, as if they had all timed out: the next request that needs one gets 400001. */
    public void expireSessions() {
        synchronized (state) {
            state.expireSessions();
        }
    }

    // ------------------------------------------------------------------ the endpoints

    private void route(String method, String path, int flags, Api api) {
        routes.put(path, new Route(method, flags, api));
    }

    private void routes() {
        // start and sign-in
        route("GET", "parent/saas/getAreaList", CODE200, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.data.getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("domain", baseUrl());
                out.add(a);
            }
            return out;
        });
        route("GET", "app/version.json", RAW, c -> {
            JsonObject meta = state.data.getAsJsonObject("metaData").deepCopy();
            JsonObject android = meta.getAsJsonObject("latestAppClient").getAsJsonObject("android");
            String url = str(android, "appUrl");
            if (url != null && url.startsWith("/")) android.addProperty("appUrl", baseUrl() + url);
            return obj("code", 100000, "alert", "", "metaData", meta);
        });
        route("GET", "parent/common/getCaptcha", 0, c -> state.captcha(c.i("captchaWidth", 120), c.i("captchaHeight", 40)));
        route("GET", "parent/common/send_msg_withCaptcha", 0, c -> {
            state.sendSms(c.p("phoneNumber"), true, c.p("captchaValue"), c.p("captchaId"));
            return null;
        });
        route("GET", "parent/common/send_msg", 0, c -> {
            state.sendSms(c.p("phoneNumber"), false, null, null);
            return null;
        });
        route("GET", "parent/common/login", 0, c -> {
            String phone = state.checkSms(c.p("phoneNumber"), c.p("validateCode"));
            startSession(c, phone);
            return obj("isNew", state.isNew(state.parents.get(phone)));
        });
        route("GET", "parent/account/wechat_token", 0, c -> {
            String[] t = state.wechatToken(c.p("code"));
            if (t[1] != null) startSession(c, t[1]);
            return obj("appToken", t[0], "type", t[1] != null ? 0 : 1);
        });
        route("GET", "parent/account/wechat_bind_parent", 0, c -> {
            Parent p = state.wechatBind(c.p("app_token"), c.p("phoneNumber"), c.p("validateCode"));
            startSession(c, p.phone);
            return obj("isNew", state.isNew(p));
        });
        route("GET", "parent/parentx/myself", AUTH, c -> state.myself(c.parent));
        route("GET", "parent/index/parent_message_count", AUTH, c -> new JsonPrimitive(state.unread(c.parent)));

        // children and schools
        route("GET", "parent/children/my_list", AUTH, c -> state.childList(c.parent));
        route("POST", "parent/children/create", AUTH, c -> {
            state.addChild(c.parent, c.p("studentName"), c.i("studentSex", 0), c.p("schoolUUID"), c.p("classRoomID"),
                    c.i("studentParentRelation", 1));
            return null;
        });
        route("POST", "parent/children/modify", AUTH, c -> {
            state.modifyChild(c.parent, c.body);
            return null;
        });
        route("GET", "parent/children/delete", AUTH, c -> {
            state.removeChild(c.parent, c.p("studentId"));
            return null;
        });
        route("POST", "parent/is_checkbox", AUTH, c -> {
            state.checkBox(c.parent, c.body);
            return null;
        });
        route("GET", "parent/school/query_by_name", AUTH, c -> state.schoolsByName(c.p("schoolName"), c.i("pageNum", 1), c.i("pageSize", 10), c.place));
        route("GET", "parent/school/query_by_studentid", AUTH, c -> state.studentSchool(c.parent, c.p("studentId")));
        route("GET", "extends/school/list_grade_class_room", AUTH, c -> state.classTree(c.p("schoolID")));

        // school menu
        route("GET", "parent/saas/dinner_product/list_date", AUTH, c -> state.listDate(c.parent, c.p("startDate"), c.p("endDate"), c.p("studentId")));
        route("GET", "parent/saas/dinner_product/list", AUTH, c -> state.menu(c.parent, c.p("supplyDate"), c.p("studentId"), baseUrl()));
        route("GET", "parent/dish/comment/check", AUTH, c -> new JsonPrimitive(state.canComment(c.p("serveFoodTimeStr"))));
        route("POST", "parent/dish/comment/add", AUTH, c -> {
            state.comment(c.parent, c.body);
            return null;
        });
        route("GET", "parent/dish/opinion/tag/get_all_tag", AUTH, c -> state.data.getAsJsonArray("opinionTags"));

        // messages
        route("GET", "parent/message/more", AUTH, c -> state.messageList(c.parent, c.i("pageNum", 1), c.i("pageSize", 10)));
        route("POST", "parent/message/set_reads", AUTH, c -> new JsonPrimitive(state.setRead(c.parent, State.split(c.p("messageIds")))));
        route("GET", "parent/parentx/invitation_reply", AUTH, c -> {
            state.invitationReply(c.parent, c.p("invitationId"), c.i("type", -1));
            return null;
        });

        // health tab and articles
        route("GET", "parent/banner/get_show_banners", 0, c -> state.banners(baseUrl()));
        route("GET", "parent/article/recommend/today/page", 0, c -> state.recommended(c.i("pageNum", 1), c.i("pageSize", 10), baseUrl()));
        route("GET", "parent/article/page_by_channel", 0, c -> state.byChannel(c.p("channelId"), c.i("pageNum", 1), c.i("pageSize", 10), baseUrl()));
        route("GET", "parent/article/channel/page", 0, c -> state.channels(c.i("pageNum", 1), c.i("pageSize", 10)));
        route("GET", "parent/article/get_by_id", 0, c -> state.article(c.p("articleId"), baseUrl()));

        // no-meal leave
        route("GET", "parent/school/meals/no_meals_info/list", AUTH, c -> state.leaveList(c.parent, c.i("pageNum", 1), c.i("pageSize", 10)));
        route("GET", "parent/school/meals/no_meals_info/init", AUTH, c -> state.mealChildren(c.parent, c.i("authenticType", 0)));
        route("POST", "parent/school/meals/apply_no_meals", AUTH, c -> {
            state.applyLeave(c.parent, c.body);
            return null;
        });
        route("POST", "parent/school/meals/no_meals_info/edit", AUTH, c -> {
            state.editLeave(c.parent, c.body);
            return null;
        });
        route("POST", "parent/school/meals/no_meals_info/cancel", AUTH, c -> {
            state.cancelLeave(c.parent, c.body);
            return null;
        });

        // payments
        route("GET", "parent/order/mealFeeOrder/list", AUTH, c -> state.orderList(c.parent, c.i("pageNum", 1), c.i("pageSize", 10), c.i("status", -1)));
        route("GET", "parent/order/mealFeeOrder/details", AUTH, c -> state.orderOf(c.parent, c.p("uid"), 200101));
        route("GET", "parent/order/mealFeeOrder/pay", AUTH, c -> state.payOrderNo(c.parent, c.p("orderNo")));
        route("GET", "parent/payment/pay_detail", AUTH, c -> state.payDetail(c.parent,
                c.p("billPaymentOrderID"), c.p("studentID")));
        route("POST", "common/pay/payment", RAW, c -> state.payment(c.body));
        route("GET", "parent/order/queryPayOrder", AUTH | RAW, c -> state.payState(c.p("orderNo")));
    }

    private void startSession(Call c, String phone) {
        State.Session s = state.login(phone);
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        c.setCookies.add(COOKIE + "=" + s.token + "; Domain=127.0.0.1; Path=/; Expires=" + f.format(new Date(s.expires)) + "; HttpOnly");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            Call c = new Call();
            int slash = path.indexOf('/');
            String first = slash < 0 ? path : path.substring(0, slash);
            for (JsonElement a : state.data.getAsJsonArray("areas")) {
                if (first.equals(str(a.getAsJsonObject(), "place"))) {
                    c.place = first;
                    path = slash < 0 ? "" : path.substring(slash + 1);
                }
            }
            parse(ex.getRequestURI().getRawQuery(), c.params);
            byte[] raw = readAll(ex.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                try {
                    c.body = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    send(ex, 400, "application/json", bytes(obj("code", 200100, "alert", "请求格式错误", "data", null)), c, path);
                    return;
                }
            } else if (!body.isEmpty()) {
                parse(body, c.params);
            }
            if (path.startsWith("pr/") || path.startsWith("img/") || path.startsWith("download/")) {
                servePage(ex, path, c);
                return;
            }
            Route r = routes.get(path);
            if (r == null) {
                send(ex, 404, "application/json", bytes(obj("code", 404, "alert", "没有这个接口: " + path, "data", null)), c, path);
                return;
            }
            if (!r.method.equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "application/json", bytes(obj("code", 405, "alert", "请使用" + r.method, "data", null)), c, path);
                return;
            }
            JsonObject answer;
            synchronized (state) {
                c.parent = state.session(cookie(ex, COOKIE));
                try {
                    if ((r.flags & AUTH) != 0 && c.parent == null) throw new Fail(400001, "登录已失效，请重新登录");
                    JsonElement result = r.api.run(c);
                    answer = (r.flags & RAW) != 0 ? result.getAsJsonObject()
                            : obj("code", (r.flags & CODE200) != 0 ? 200 : 100000, "alert", "成功", "data", result);
                } catch (Fail f) {
                    // the pay service's shape (PayBaseBean, PayQrCodeBean) carries the code as resultCode
                    answer = (r.flags & RAW) != 0
                            ? obj("success", false, "resultCode", String.valueOf(f.code), "resultMessage", f.getMessage(), "data", null)
                            : obj("code", f.code, "alert", f.getMessage(), "data", null);
                }
            }
            send(ex, 200, "application/json", bytes(answer), c, path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] b = bytes(obj("code", 600000, "alert", "服务器错误: " + e, "data", null));
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private void servePage(HttpExchange ex, String path, Call c) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("img/") && name.endsWith(".png")) {
            String kind = path.substring(4, path.lastIndexOf('/'));
            String label;
            synchronized (state) {
                label = state.imageName(kind, name.substring(0, name.length() - 4));
            }
            if (label != null) {
                send(ex, 200, "image/png", Images.picture(label, name.substring(0, name.length() - 4)), c, path);
                return;
            }
        } else if (path.startsWith("download/")) {
            String url = str(state.data.getAsJsonObject("metaData").getAsJsonObject("latestAppClient").getAsJsonObject("android"), "appUrl");
            if (url != null && url.endsWith("/" + name)) {
                send(ex, 200, "application/vnd.android.package-archive", updateFile(), c, path);
                return;
            }
        } else {
            String title = null, content = null;
            String rule = "agreement.html".equals(name) ? "1" : "privacy.html".equals(name) ? "2" : null;
            synchronized (state) {
                JsonObject rules = state.data.getAsJsonObject("rules");
                JsonObject pages = state.data.getAsJsonObject("pages");
                String page = name.endsWith(".html") ? name.substring(0, name.length() - 5) : name;
                if (rule != null && rules.has(rule)) {
                    title = str(rules.getAsJsonObject(rule), "title");
                    content = str(rules.getAsJsonObject(rule), "content");
                } else if ("menuShare".equals(page)) {
                    title = "今日菜谱";
                    content = state.menuPage(c.p("supplyDate"), c.p("studentId"));
                } else if (path.startsWith("pr/page/") && pages.has(page)) {
                    title = str(pages.getAsJsonObject(page), "title");
                    content = str(pages.getAsJsonObject(page), "content");
                }
            }
            if (content != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                        + "<title>" + title + "</title></head><body>" + content + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), c, path);
                return;
            }
        }
        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8), c, path);
    }

    /** The update the version check names: a small archive that is no APK signed as the app. */
    private synchronized byte[] updateFile() throws IOException {
        if (updateFile == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                String v = str(state.data.getAsJsonObject("metaData").getAsJsonObject("latestAppClient").getAsJsonObject("android"), "version");
                zip.write(("parents' app update " + v + ", built by the stub server; not signed\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            updateFile = out.toByteArray();
        }
        return updateFile;
    }

    private void send(HttpExchange ex, int status, String type, byte[] body, Call c, String path) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        for (String sc : c.setCookies) ex.getResponseHeaders().add("Set-Cookie", sc);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        String q = ex.getRequestURI().getRawQuery();
        System.out.println(ex.getRequestMethod() + " /" + (c.place == null ? "" : c.place + "/") + path + (q == null ? "" : "?" + q)
                + " -> " + status + (type.startsWith("application/json") && body.length < 400 ? " " + new String(body, StandardCharsets.UTF_8) : ""));
    }

    private byte[] bytes(JsonObject o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) for (String h : headers) {
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
