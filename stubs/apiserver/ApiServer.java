// Stand-in for the app's API server (UrlUtils.HOST) and media host (UrlUtils.IMG_URL), which can't be had.
// Content comes from data.json beside this file; users, SMS codes, tokens, favourites, history, play
// counts, comments and feedback live in memory. Routes on the path only; every answer is {status, msg, data}.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer implements HttpHandler {

    private static final List<String> POSTS = Arrays.asList("aKeyLogin", "smsLogin", "addComment", "editingUser", "sortInfo", "submitOpinion");
    private static final long CODE_TTL = 5 * 60 * 1000L;

    private final HttpServer server;
    private final long tokenTtl = Long.getLong("story.tokenTtl", 7 * 24 * 3600L) * 1000;
    private final SecureRandom random = new SecureRandom();
    private byte[] png;

    private final JSONObject data;
    private final Map<String, JSONObject> albums = new LinkedHashMap<>();
    private final Map<String, JSONObject> stories = new LinkedHashMap<>();
    private final Map<String, String> albumOf = new HashMap<>();
    private final Map<String, Long> listens = new HashMap<>();

    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeExpiry = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<String>> favourites = new HashMap<>();
    private final Map<String, List<String[]>> history = new HashMap<>();
    private final Map<String, String> lastPlayed = new HashMap<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> opinions = new ArrayList<>();

    private static class Session {
        String userId;
        String device;
        long expires;
        boolean valid = true;
    }

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        for (Object o : data.getJSONArray("albums")) {
            JSONObject a = (JSONObject) o;
            albums.put(a.getString("id"), a);
            for (Object s : a.getJSONArray("stories")) {
                albumOf.putIfAbsent((String) s, a.getString("id"));
            }
        }
        for (Object o : data.getJSONArray("stories")) {
            JSONObject s = (JSONObject) o;
            stories.put(s.getString("id"), s);
            listens.put(s.getString("id"), s.getLongValue("listenNum"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts on a loopback port; 0 picks a free one. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last "sent" to this phone and not yet used, for tests. */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("apiserver: listening on http://127.0.0.1:" + apiServer.port() + "/");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JSONObject result;
        try {
            List<String> s = new ArrayList<>();
            for (String seg : ex.getRequestURI().getRawPath().substring(1).split("/", -1)) {
                s.add(URLDecoder.decode(seg.replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            if (s.get(0).equals("img") && "GET".equals(ex.getRequestMethod())) {
                if (png == null) {
                    BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
                    image.setRGB(0, 0, 0xCCCCCC);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", out);
                    png = out.toByteArray();
                }
                send(ex, 200, "image/png", png);
                return;
            }
            boolean post = POSTS.contains(s.get(0));
            if (post != "POST".equals(ex.getRequestMethod())) {
                code = 405;
                result = fail("请求方式错误", null);
            } else {
                JSONObject body = post ? JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : null;
                result = route(s, body == null ? new JSONObject() : body, session(ex));
                if (result == null) {
                    code = 404;
                    result = fail("接口不存在", null);
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            result = fail(e.toString(), null);
        }
        send(ex, code, "application/json;charset=utf-8", JSON.toJSONString(result, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject route(List<String> s, JSONObject b, Session se) {
        int n = s.size();
        String uid = se != null && se.valid && se.expires > System.currentTimeMillis() ? se.userId : null;
        switch (s.get(0) + "/" + (n - 1)) {
            case "aKeyLogin/0": {
                // The operator's sign-in result (token, opToken, operator) stands for the SIM's number.
                String token = b.getString("token"), operator = b.getString("operator");
                if (empty(token) || empty(b.getString("opToken")) || empty(operator)) {
                    return fail("一键登录失败", null);
                }
                return login("139" + String.format("%08d", Math.floorMod((operator + ":" + token).hashCode(), 100000000)), b.getString("deviceNum"));
            }
            case "sendSms/1": {
                String phone = s.get(1);
                if (!phone.matches("1\\d{10}")) {
                    return fail("手机号格式错误", null);
                }
                String sms = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, sms);
                codeExpiry.put(phone, System.currentTimeMillis() + CODE_TTL);
                System.out.println("apiserver: SMS code " + sms + " sent to " + phone);
                return ok(null);
            }
            case "smsLogin/0": {
                String phone = b.getString("phone");
                if (phone == null || !codes.containsKey(phone) || !codes.get(phone).equals(b.getString("msgCode"))) {
                    return fail("验证码错误", null);
                }
                codes.remove(phone);
                if (codeExpiry.remove(phone) < System.currentTimeMillis()) {
                    return fail("验证码已过期", null);
                }
                return login(phone, b.getString("deviceNum"));
            }
            case "judgeToken/1": {
                if (se == null || !se.valid || (se.expires <= System.currentTimeMillis() && !s.get(1).equals(se.device))) {
                    return fail("请重新登录", null);
                }
                if (se.expires > System.currentTimeMillis()) {
                    return ok(null);
                }
                se.valid = false;
                JSONObject d = new JSONObject();
                d.put("Authorization", issue(se.userId, se.device));
                return fail("token已过期", d);
            }
            case "quitLogin/0":
                if (se != null) {
                    se.valid = false;
                }
                return ok(null);
            case "editingUser/0":
                if (uid == null) {
                    return fail("请先登录", null);
                }
                for (String key : new String[]{"birthday", "nickName", "sex"}) {
                    if (!empty(b.getString(key))) {
                        users.get(uid).put(key, b.getString(key));
                    }
                }
                return ok(null);
            case "queryModuleLabel/1": {
                JSONArray list = new JSONArray();
                for (Object o : data.getJSONArray("labels")) {
                    JSONObject l = (JSONObject) o;
                    if (s.get(1).equals(l.getString("module"))) {
                        list.add(pick(l, "id", "name", "nameType", "backdrop", "fontColor"));
                    }
                }
                return ok(list);
            }
            case "queryContentByLabelId/2": {
                JSONArray list = new JSONArray();
                for (Object o : data.getJSONArray("labels")) {
                    JSONObject l = (JSONObject) o;
                    if (!s.get(1).equals(l.getString("id"))) {
                        continue;
                    }
                    for (Object section : l.getJSONArray("sections")) {
                        JSONObject sec = (JSONObject) ((JSONObject) section).clone();
                        if (sec.containsKey("items")) {
                            sec.put("contentData", items(sec.getJSONArray("items")));
                            sec.remove("items");
                        }
                        list.add(sec);
                    }
                }
                return ok(list);
            }
            case "getAlbumById/1": {
                JSONObject a = albums.get(s.get(1));
                if (a == null) {
                    return fail("专辑不存在", null);
                }
                JSONObject d = item(a.getString("id"));
                d.put("introduceImg", a.getString("introduceImg"));
                d.put("isCollect", collected(uid, "1", a.getString("id")));
                d.put("audioId", uid == null ? "" : lastPlayed.getOrDefault(uid + "/" + a.getString("id"), ""));
                d.put("audio", items(a.getJSONArray("stories")));
                return ok(d);
            }
            case "getAudioById/1": {
                String id = s.get(1);
                if (!stories.containsKey(id)) {
                    return fail("音频不存在", null);
                }
                JSONObject d = item(id);
                int collectNum = 0;
                for (List<String> f : favourites.values()) {
                    collectNum += f.contains("0:" + id) ? 1 : 0;
                }
                d.put("collectNum", String.valueOf(collectNum));
                d.put("commentNum", String.valueOf(commentsOn(id, "0").size()));
                d.put("isCollect", collected(uid, "0", id));
                JSONArray album = new JSONArray();
                for (JSONObject a : albums.values()) {
                    if (a.getJSONArray("stories").contains(id)) {
                        album.add(item(a.getString("id")));
                    }
                }
                d.put("album", album);
                return ok(d);
            }
            case "sqStoryAudio/3":
                for (Object o : data.getJSONArray("sleepLabels")) {
                    if (s.get(1).equals(((JSONObject) o).getString("id"))) {
                        return ok(page(items(((JSONObject) o).getJSONArray("stories")), s.get(2), s.get(3)));
                    }
                }
                return ok(page(new JSONArray(), s.get(2), s.get(3)));
            case "search/3": {
                List<String> found = new ArrayList<>();
                for (JSONObject o : all()) {
                    if (o.getString("name").contains(s.get(1)) || o.getString("describe").contains(s.get(1))) {
                        found.add(o.getString("id"));
                    }
                }
                return ok(page(items(found), s.get(2), s.get(3)));
            }
            case "AddOrDelCollerct/2": {
                if (uid == null) {
                    return fail("请先登录", null);
                }
                if (!("0".equals(s.get(2)) ? stories : albums).containsKey(s.get(1))) {
                    return fail("内容不存在", null);
                }
                List<String> f = favourites.computeIfAbsent(uid, k -> new ArrayList<>());
                String key = s.get(2) + ":" + s.get(1);
                if (!f.remove(key)) {
                    f.add(0, key);
                }
                JSONObject d = new JSONObject();
                d.put("isCollect", collected(uid, s.get(2), s.get(1)));
                return ok(d);
            }
            case "getUserCollect/3": {
                if (uid == null) {
                    return fail("请先登录", null);
                }
                List<String> ids = new ArrayList<>();
                for (String key : favourites.getOrDefault(uid, new ArrayList<>())) {
                    if (key.startsWith(s.get(1) + ":")) {
                        ids.add(key.substring(key.indexOf(':') + 1));
                    }
                }
                return ok(page(items(ids), s.get(2), s.get(3)));
            }
            case "queryHistory/3": {
                if (uid == null) {
                    return fail("请先登录", null);
                }
                LinkedHashSet<String> ids = new LinkedHashSet<>();
                for (String[] h : history.getOrDefault(uid, new ArrayList<>())) {
                    String id = "0".equals(s.get(1)) ? h[0] : h[1];
                    if (id != null) {
                        ids.add(id);
                    }
                }
                return ok(page(items(new ArrayList<>(ids)), s.get(2), s.get(3)));
            }
            case "submitHistory/2": {
                String id = s.get(2);
                if (!stories.containsKey(id)) {
                    return fail("音频不存在", null);
                }
                listens.merge(id, 1L, Long::sum);
                String albumId = albums.containsKey(s.get(1)) ? s.get(1) : albumOf.get(id);
                if (uid != null) {
                    List<String[]> h = history.computeIfAbsent(uid, k -> new ArrayList<>());
                    h.removeIf(e -> e[0].equals(id));
                    h.add(0, new String[]{id, albumId});
                    if (albumId != null) {
                        lastPlayed.put(uid + "/" + albumId, id);
                    }
                }
                return ok(null);
            }
            case "addComment/0": {
                if (uid == null) {
                    return fail("请先登录", null);
                }
                String content = b.getString("content");
                if (content == null || content.trim().isEmpty() || empty(b.getString("fileId"))) {
                    return fail("评论内容不能为空", null);
                }
                JSONObject c = new JSONObject();
                c.put("userId", uid);
                c.put("fileId", b.getString("fileId"));
                c.put("type", b.getString("type"));
                c.put("content", content);
                c.put("createdAt", System.currentTimeMillis());
                comments.add(0, c);
                return ok(null);
            }
            case "getUserComment/4":
                return ok(page(commentsOn(s.get(1), s.get(2)), s.get(3), s.get(4)));
            case "getUserComment/2":
                return ok(commentsOn(s.get(1), s.get(2)));
            case "queryBaiKe/2":
                return ok(page(items(data.getJSONArray("baike")), s.get(1), s.get(2)));
            case "sortList/1": {
                JSONArray list = new JSONArray();
                String key = "0".equals(s.get(1)) ? "categories" : "1".equals(s.get(1)) ? "sleepLabels" : null;
                for (Object o : key == null ? new JSONArray() : data.getJSONArray(key)) {
                    list.add(pick((JSONObject) o, "id", "name"));
                }
                return ok(list);
            }
            case "sortInfo/0": {
                List<String> ids = new ArrayList<>();
                for (JSONObject o : "1".equals(b.getString("type")) ? albums.values() : stories.values()) {
                    JSONObject a = attrs(o);
                    int min = a.getIntValue("minAge"), max = a.getIntValue("maxAge");
                    boolean match = String.valueOf(b.getString("sortId")).equals(a.getString("sortId"))
                            && (empty(b.getString("ageAbove")) || max >= b.getIntValue("ageAbove"))
                            && (empty(b.getString("minAge")) || (max >= b.getIntValue("minAge")
                            && (empty(b.getString("maxAge")) || min <= b.getIntValue("maxAge"))));
                    if (match) {
                        ids.add(o.getString("id"));
                    }
                }
                return ok(page(items(ids), String.valueOf(b.getIntValue("page")), empty(b.getString("limit")) ? "10" : b.getString("limit")));
            }
            case "submitOpinion/0": {
                String content = b.getString("content");
                if (content == null || content.trim().isEmpty()) {
                    return fail("内容不能为空", null);
                }
                JSONObject o = new JSONObject();
                o.put("userId", uid);
                o.put("content", content);
                o.put("createdAt", System.currentTimeMillis());
                opinions.add(o);
                return ok(null);
            }
            case "ranking/3": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : "1".equals(s.get(1)) ? albums.values() : stories.values()) {
                    list.add(item(o.getString("id")));
                }
                list.sort((x, y) -> Long.compare(y.getLongValue("listenNum"), x.getLongValue("listenNum")));
                return ok(page(list, s.get(2), s.get(3)));
            }
            default:
                return null;
        }
    }

    private JSONObject login(String phone, String device) {
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (u.getString("phone").equals(phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = new JSONObject(new LinkedHashMap<>());
            user.put("Id", String.valueOf(10001 + users.size()));
            user.put("phone", phone);
            user.put("nickName", "用户" + phone.substring(phone.length() - 4));
            user.put("sex", "");
            user.put("weixin", "");
            user.put("birthday", "");
            users.put(user.getString("Id"), user);
        }
        JSONObject d = (JSONObject) user.clone();
        d.put("Authorization", issue(user.getString("Id"), device == null ? "" : device));
        return ok(d);
    }

    private String issue(String userId, String device) {
        Session se = new Session();
        se.userId = userId;
        se.device = device;
        se.expires = System.currentTimeMillis() + tokenTtl;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, se);
        return token;
    }

    private Session session(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        return token == null ? null : sessions.get(token.trim());
    }

    /** A story or album as the lists show it; stories carry no audioCount. */
    private JSONObject item(String id) {
        JSONObject a = albums.get(id);
        if (a != null) {
            JSONObject o = pick(a, "id", "name", "describe", "imgUrl", "attribute");
            long sum = 0;
            for (Object s : a.getJSONArray("stories")) {
                sum += listens.get((String) s);
            }
            o.put("listenNum", String.valueOf(sum));
            o.put("isAlbum", "1");
            o.put("audioCount", String.valueOf(a.getJSONArray("stories").size()));
            return o;
        }
        JSONObject o = pick(stories.get(id), "id", "name", "describe", "imgUrl", "audioUrl", "duration");
        o.put("listenNum", String.valueOf(listens.get(id)));
        o.put("isAlbum", "0");
        return o;
    }

    private JSONArray items(List<?> ids) {
        JSONArray list = new JSONArray();
        for (Object id : ids) {
            list.add(item((String) id));
        }
        return list;
    }

    private List<JSONObject> all() {
        List<JSONObject> list = new ArrayList<>(albums.values());
        list.addAll(stories.values());
        return list;
    }

    /** Category and ages: a story's own, else its album's. */
    private JSONObject attrs(JSONObject o) {
        return o.containsKey("sortId") || !albumOf.containsKey(o.getString("id")) ? o : albums.get(albumOf.get(o.getString("id")));
    }

    private String collected(String uid, String type, String id) {
        return uid != null && favourites.getOrDefault(uid, new ArrayList<>()).contains(type + ":" + id) ? "1" : "0";
    }

    private JSONArray commentsOn(String fileId, String type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JSONArray list = new JSONArray();
        for (JSONObject c : comments) {
            if (c.getString("fileId").equals(fileId) && String.valueOf(c.getString("type")).equals(type)) {
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("name", users.get(c.getString("userId")).getString("nickName"));
                o.put("imgUrl", "");
                o.put("time", format.format(new Date(c.getLongValue("createdAt"))));
                o.put("content", c.getString("content"));
                list.add(o);
            }
        }
        return list;
    }

    private static JSONObject page(List<?> all, String page, String rows) {
        int r = Math.max(1, Integer.parseInt(rows));
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(page)) - 1) * r);
        JSONObject d = new JSONObject(new LinkedHashMap<>());
        d.put("list", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + r)))));
        d.put("total", all.size());
        return d;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String key : keys) {
            o.put(key, from.getString(key));
        }
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject ok(Object data) {
        return envelope(0, "ok", data);
    }

    private static JSONObject fail(String msg, Object data) {
        return envelope(1, msg, data);
    }

    private static JSONObject envelope(int status, String msg, Object data) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("status", status);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
