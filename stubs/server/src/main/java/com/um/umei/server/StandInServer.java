// Stand-in for the app's backend (the aceadmin mobile API, which cannot be had): a small in-memory server over
// seed data (standin/seed.json), reached through the JVM proxy setting for both fixed hosts alike.
package com.um.umei.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StandInServer {

    private static final String MOBILE = "/aceadmin/mobile/";
    private static final String UPLOAD = "/aceadmin/upload/";
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final String PHONE = "1\\d{10}";

    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private boolean verbose;
    private int seq = 1000;

    // seed and state; every list is newest first
    private String commonUrl;
    private JSONObject setting;
    private JSONArray pictureTypes, videoTypes, broadcasts, hotSearch, faq;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> authors = new LinkedHashMap<>();
    private final Map<String, JSONObject> pictures = new LinkedHashMap<>();
    private final Map<String, JSONObject> videos = new LinkedHashMap<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> goldHistory = new ArrayList<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    // relations: "user|type|item" for likes and collections, "user|author" for follows, "user|comment" for comment likes
    private final List<String> likes = new ArrayList<>();
    private final List<String> collects = new ArrayList<>();
    private final List<String> follows = new ArrayList<>();
    private final List<String> commentLikes = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();   // session token -> user id
    private final Map<String, String> codes = new HashMap<>();      // phone -> last SMS code
    private final Map<String, Long> codeTimes = new HashMap<>();    // phone -> when it was sent
    private final Map<String, byte[]> uploads = new HashMap<>();    // file name -> bytes

    /** A reply in the app's envelope. */
    private static final class Reply {
        final int status;
        final String msg;
        final Object result;

        Reply(int status, String msg, Object result) {
            this.status = status;
            this.msg = msg;
            this.result = result;
        }
    }

    // ---------------------------------------------------------------- public API

    /** Starts on 127.0.0.1 (port 0 = a free port) with a fresh copy of the seed. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.load();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The feedback kept so far, newest first. */
    public synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Test-only top-up: adds gold to the user of that phone and records it in the gold history. */
    public synchronized void creditGold(String phone, int gold) {
        JSONObject u = byPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        u.put("gold", u.getIntValue("gold") + gold);
        goldHistory.add(0, obj("userId", u.getString("id"), "title", "金币充值", "createDate", now(), "price", "+" + gold));
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        s.verbose = true;
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port()
                + " (use it as the HTTP proxy for 203.0.113.10:8080 and 203.0.113.1:8080)");
    }

    // ---------------------------------------------------------------- seed

    private void load() throws IOException {
        JSONObject s;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) {
                throw new IOException("standin/seed.json is not on the class path");
            }
            s = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        commonUrl = s.getString("commonUrl");
        setting = s.getJSONObject("setting");
        pictureTypes = s.getJSONArray("pictureTypes");
        videoTypes = s.getJSONArray("videoTypes");
        broadcasts = s.getJSONArray("broadcasts");
        hotSearch = s.getJSONArray("hotSearch");
        faq = s.getJSONArray("faq");
        for (JSONObject u : each(s.getJSONArray("users"))) {
            String id = u.getString("id");
            users.put(id, u);
            for (Object c : u.getJSONArray("collects")) {
                collects.add(id + "|" + c);
            }
            for (Object a : u.getJSONArray("follows")) {
                follows.add(id + "|" + a);
            }
        }
        byId(authors, s.getJSONArray("authors"));
        byId(pictures, s.getJSONArray("pictures"));
        byId(videos, s.getJSONArray("videos"));
        comments.addAll(each(s.getJSONArray("comments")));
        messages.addAll(each(s.getJSONArray("messages")));
    }

    private static void byId(Map<String, JSONObject> map, JSONArray list) {
        for (JSONObject o : each(list)) {
            map.put(o.getString("id"), o);
        }
    }

    private static List<JSONObject> each(JSONArray a) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) {
            list.add(a.getJSONObject(i));
        }
        return list;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            // absolute-form requests through the proxy: route by path alone, for both hosts
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            FormParams p = FormParams.read(ex);
            if (path.startsWith(UPLOAD)) {
                serveFile(ex, path.substring(UPLOAD.length()));
            } else if (path.equals(MOBILE + "common/goldStruction") || path.equals(MOBILE + "common/question")) {
                String html;
                synchronized (this) {
                    html = path.endsWith("question") ? questionPage(p.text("id")) : goldPage(caller(p));
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8",
                        html == null ? page("未找到", "<p>该问题不存在。</p>") : html);
            } else {
                Reply r;
                synchronized (this) {
                    r = path.startsWith(MOBILE) ? route(path.substring(MOBILE.length()), p) : null;
                }
                if (r == null) {
                    r = new Reply(404, "接口不存在", "");
                }
                JSONObject env = obj("status", r.status, "msg", r.msg, "result", r.result == null ? "" : r.result);
                send(ex, r.status == 404 ? 404 : 200, "application/json;charset=utf-8", JSON.toJSONString(env));
                log(ex, r.status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", "{\"status\":500,\"msg\":\"服务器错误\",\"result\":\"\"}");
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = null;
        if (!name.contains("/") && !name.contains("..") && !name.isEmpty()) {
            synchronized (this) {
                data = uploads.get(name);
            }
            if (data == null) {
                try (InputStream in = StandInServer.class.getResourceAsStream("/standin/upload/" + name)) {
                    data = in == null ? null : in.readAllBytes();
                }
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain;charset=utf-8", "no such file: " + name);
        } else {
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                    : ext.equals("gif") ? "image/gif" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
            send(ex, 200, type, data);
        }
        log(ex, data == null ? 404 : 200);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void log(HttpExchange ex, int status) {
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
        }
    }

    // ---------------------------------------------------------------- routing

    private Reply route(String endpoint, FormParams p) {
        String session = caller(p);
        JSONObject me = session == null ? null : users.get(sessions.get(session));
        if (endpoint.startsWith("private/") && me == null) {
            return err(208, "请先登录");
        }
        switch (endpoint) {
            case "user/login": return login(p);
            case "user/regis_openid_check": return openidCheck(p);
            case "user/send_regis_code": return sendCode(p);
            case "user/regis": return register(p);
            case "user/regis_second": return saveLabels(p, me);
            case "common/forgetPassword": return forgetPassword(p);
            case "common/typeList": return ok("", labels(null));
            case "private/usercenter/myTags": return ok("", labels(me));
            case "common/picture/index": return index(0, p);
            case "common/video/index": return index(1, p);
            case "common/picture/detail": return detail(0, p.text("pId"), me);
            case "common/video/detail": return detail(1, p.text("vId"), me);
            case "common/picture/comment": return commentPage(0, p.text("pId"), p, me);
            case "common/video/comment": return commentPage(1, p.text("vId"), p, me);
            case "private/comment_save": return commentSave(p, me);
            case "private/comment_dz_save": return commentLike(p, me, true);
            case "private/comment_dz_del": return commentLike(p, me, false);
            case "private/dz_save": return mark(likes, "dz", p, me, true);
            case "private/dz_del": return mark(likes, "dz", p, me, false);
            case "private/sc_save": return mark(collects, "sc", p, me, true);
            case "private/sc_del": return mark(collects, "sc", p, me, false);
            case "private/fllow_save": return follow(p, me, true);
            case "private/fllow_del": return follow(p, me, false);
            case "private/orders/add": return buy(p, me);
            case "private/orders": return myOrders(p, me);
            case "private/sc/index": return myCollects(p, me);
            case "private/usercenter/myFollow": return myFollow(p, me);
            case "private/usercenter/myFollow/auther": return authorWorks(p);
            case "private/usercenter/message": return myMessages(p, me);
            case "private/usercenter/message/detail": return messageDetail(p, me);
            case "private/usercenter/myaccount": return ok("", userShape(me, session));
            case "private/usercenter/goldHistory": return myGoldHistory(p, me);
            case "private/updateUser": return updateUser(p, me);
            case "private/feelback": return feedback(p, me);
            case "private/createOrder_aplipay": return createOrder(p, "alipay");
            case "private/createOrder_wx": return createOrder(p, "wx");
            case "common/sller_setting": return ok("", setting);
            case "common/hotSearh": return hotSearch();
            case "common/search": return search(p);
            default: return null;
        }
    }

    /** The session token of the caller: t with md5(t + ms) == token; null when anonymous (md5(ms + ms)) or unknown. */
    private String caller(FormParams p) {
        String token = p.text("token"), ms = p.text("millisecond");
        if (token.isEmpty() || token.equals(md5(ms + ms))) {
            return null;
        }
        return sessions.keySet().stream().filter(t -> token.equals(md5(t + ms))).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- accounts

    private Reply login(FormParams p) {
        JSONObject u = byPhone(p.text("username"));
        if (u == null || !u.getString("password").equals(p.get("password"))) {
            return err(400, "账号或密码错误");
        }
        return ok("登录成功", userShape(u, newSession(u)));
    }

    private Reply openidCheck(FormParams p) {
        String openid = p.text("openid"), type = p.text("type");
        if (openid.isEmpty()) {
            return err(400, "缺少第三方账号");
        }
        JSONObject u = byOpenid(openid, type);
        return u == null ? ok("该账号未绑定，请先注册", "") : new Reply(207, "登录成功", userShape(u, newSession(u)));
    }

    private Reply sendCode(FormParams p) {
        String phone = p.text("phone");
        if (!phone.matches(PHONE)) {
            return err(400, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        System.out.println("SMS to " + phone + ": " + code);   // the stand-in for the SMS gateway
        return ok("验证码已发送", "");
    }

    /** null when the code is the one last sent to the phone and still valid, else the refusal. */
    private String checkCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) {
            return "验证码错误";
        }
        return System.currentTimeMillis() - codeTimes.get(phone) > CODE_LIFE ? "验证码已过期" : null;
    }

    private Reply register(FormParams p) {
        String phone = p.text("phone"), password = p.text("password"), name = p.text("name"), openid = p.text("openid");
        if (!phone.matches(PHONE)) {
            return err(400, "请输入正确的手机号");
        }
        if (password.isEmpty()) {
            return err(400, "请输入密码");
        }
        if (byPhone(phone) != null) {
            return err(400, "该手机号已注册");
        }
        String bad = checkCode(phone, p.text("code"));
        if (bad != null) {
            return err(400, bad);
        }
        if (!openid.isEmpty() && byOpenid(openid, p.text("type")) != null) {
            return err(400, "该第三方账号已绑定其他手机号");
        }
        JSONObject u = obj("id", "u" + (++seq), "phone", phone, "password", password,
                "name", name.isEmpty() ? "用户" + phone.substring(7) : name, "photo", p.text("iconurl"), "tag", "0",
                "pIds", "", "vIds", "", "gold", 0, "vip", "0", "outOfDate", "",
                "openid", openid, "otype", openid.isEmpty() ? "" : p.text("type"));
        users.put(u.getString("id"), u);
        codes.remove(phone);
        return ok("注册成功", obj("token", newSession(u)));
    }

    private Reply forgetPassword(FormParams p) {
        String phone = p.text("phone"), password = p.text("password");
        JSONObject u = byPhone(phone);
        if (u == null) {
            return err(400, "该手机号未注册");
        }
        if (password.isEmpty()) {
            return err(400, "请输入新密码");
        }
        if (!password.equals(p.text("repassword"))) {
            return err(400, "两次输入的密码不一致");
        }
        String bad = checkCode(phone, p.text("code"));
        if (bad != null) {
            return err(400, bad);
        }
        u.put("password", password);
        codes.remove(phone);
        return ok("修改成功", "");
    }

    private String newSession(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, u.getString("id"));
        return t;
    }

    private JSONObject byOpenid(String openid, String type) {
        return users.values().stream().filter(u -> openid.equals(u.getString("openid")) && type.equals(u.getString("otype")))
                .findFirst().orElse(null);
    }

    private JSONObject byPhone(String phone) {
        return users.values().stream().filter(u -> u.getString("phone").equals(phone)).findFirst().orElse(null);
    }

    /** The UserInfoBean shape (login, 207, myaccount). */
    private JSONObject userShape(JSONObject u, String token) {
        String id = u.getString("id");
        return obj("token", token, "tag", u.getString("tag"), "name", u.getString("name"),
                "photo", url(u.getString("photo")), "phone", u.getString("phone"), "vip", flag(vip(u)),
                "outOfDate", u.getString("outOfDate"), "acountMoney", String.valueOf(u.getIntValue("gold")),
                "follow", String.valueOf(count(follows, id + "|")), "collection", String.valueOf(count(collects, id + "|")));
    }

    /** VIP only from the record: vip "1" and an end date not passed (none = permanent). */
    private static boolean vip(JSONObject u) {
        String end = u.getString("outOfDate");
        return "1".equals(u.getString("vip")) && (end.isEmpty() || end.compareTo(LocalDate.now().toString()) >= 0);
    }

    // ---------------------------------------------------------------- labels

    private JSONObject labels(JSONObject me) {
        return obj("pictureTypeList", typeLabels(pictureTypes, me == null ? null : me.getString("pIds")),
                "videoTypeList", typeLabels(videoTypes, me == null ? null : me.getString("vIds")));
    }

    /** The choosable labels (all but "1" 全部); with isMine when the user's ids are given. */
    private JSONArray typeLabels(JSONArray types, String mine) {
        JSONArray list = new JSONArray();
        List<String> ids = mine == null ? null : Arrays.asList(mine.split(","));
        for (JSONObject t : each(types)) {
            if (!"1".equals(t.getString("id"))) {
                JSONObject o = obj("id", t.getString("id"), "name", t.getString("name"), "url", url(t.getString("url")));
                if (ids != null) {
                    o.put("isMine", flag(ids.contains(t.getString("id"))));
                }
                list.add(o);
            }
        }
        return list;
    }

    private Reply saveLabels(FormParams p, JSONObject me) {
        if (me == null) {
            return err(400, "请先登录");
        }
        String pIds = validIds(p.text("pIds"), pictureTypes), vIds = validIds(p.text("vIds"), videoTypes);
        if (pIds == null || vIds == null) {
            return err(400, "每项至少选择两个标签");
        }
        me.put("pIds", pIds);
        me.put("vIds", vIds);
        me.put("tag", "1");
        return ok("标签保存成功", "");
    }

    /** The known, distinct label ids of a comma list, or null when fewer than two. */
    private static String validIds(String list, JSONArray types) {
        List<String> ok = new ArrayList<>();
        for (String id : list.split(",")) {
            for (JSONObject t : each(types)) {
                if (t.getString("id").equals(id.trim()) && !id.trim().equals("1") && !ok.contains(id.trim())) {
                    ok.add(id.trim());
                }
            }
        }
        return ok.size() < 2 ? null : String.join(",", ok);
    }

    // ---------------------------------------------------------------- albums and videos

    private Map<String, JSONObject> items(int type) {
        return type == 0 ? pictures : videos;
    }

    private JSONObject item(int type, String id) {
        return type == 0 || type == 1 ? items(type).get(id) : null;
    }

    /** Content type param: 0 picture, 1 video, else -1. */
    private static int type(FormParams p) {
        String t = p.text("type");
        return t.equals("0") ? 0 : t.equals("1") ? 1 : -1;
    }

    private Reply index(int type, FormParams p) {
        String typeId = p.text(type == 0 ? "ptypeId" : "vtypeId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject it : items(type).values()) {
            if (typeId.isEmpty() || typeId.equals("1") || typeId.equals(it.getString("typeId"))) {
                list.add(card(type, it));
            }
        }
        JSONObject res = page(list, p, type == 0 ? "pictureList" : "videoList");
        JSONArray types = new JSONArray();
        for (JSONObject t : each(type == 0 ? pictureTypes : videoTypes)) {
            types.add(obj("id", t.getString("id"), "name", t.getString("name"), "url", url(t.getString("url"))));
        }
        res.put("typeList", types);
        if (type == 1) {
            JSONArray banners = new JSONArray();
            for (JSONObject b : each(broadcasts)) {
                banners.add(obj("videoId", b.getString("videoId"), "commonUrl", commonUrl, "purl", b.getString("purl")));
            }
            res.put("broadcastList", banners);
        }
        return ok("", res);
    }

    /** PictureBean / VideoBean: the list card of an item. */
    private JSONObject card(int type, JSONObject it) {
        JSONObject c = obj("id", it.getString("id"), "title", it.getString("title"), "url", it.getString("url"),
                "commonUrl", commonUrl, "dzCount", it.getString("dz"), "scCount", it.getString("sc"),
                "llCount", it.getString("ll"), "plCount", String.valueOf(commentsOf(type, it.getString("id")).size()),
                "createDate", it.getString("createDate"));
        if (type == 1) {
            c.put("purl", it.getString("purl"));
            c.put("adurl", "");
            c.put("commonPUrl", commonUrl);
        }
        return c;
    }

    private Reply detail(int type, String id, JSONObject me) {
        JSONObject it = item(type, id);
        if (it == null) {
            return err(400, type == 0 ? "图集不存在" : "视频不存在");
        }
        it.put("ll", it.getIntValue("ll") + 1);
        JSONObject a = authors.get(it.getString("authId"));
        String uid = me == null ? "-" : me.getString("id");
        List<JSONObject> cs = commentsOf(type, id);
        JSONObject d = card(type, it);
        d.put("price", it.getString("price"));
        d.put("priceLimit", it.getString("priceLimit"));
        d.put("authId", a.getString("id"));
        d.put("authName", a.getString("name"));
        d.put("signName", a.getString("signName"));
        d.put("photo", url(a.getString("photo")));
        d.put("isBuy", flag(hasAccess(me, type, it)));
        d.put("isGz", flag(follows.contains(uid + "|" + a.getString("id"))));
        d.put("isDz", flag(likes.contains(uid + "|" + type + "|" + id)));
        d.put("isSc", flag(collects.contains(uid + "|" + type + "|" + id)));
        d.put("commentCount", String.valueOf(cs.size()));
        d.put("commentList", commentShapes(cs.subList(0, Math.min(10, cs.size())), me));
        if (type == 0) {
            d.put("ratio", it.getString("ratio"));
        } else {
            d.put("sign", md5(it.getString("url") + "|stand-in").substring(0, 16));
            d.put("way", it.getString("way"));
        }
        return ok("", d);
    }

    /** Free items show in full; paid ones only after an order, or while the user is VIP. */
    private boolean hasAccess(JSONObject me, int type, JSONObject it) {
        return "0".equals(it.getString("price")) || me != null && (vip(me) || order(me, type, it.getString("id")) != null);
    }

    private JSONObject order(JSONObject me, int type, String id) {
        return mine(orders, me).filter(o -> o.getIntValue("type") == type && o.getString("itemId").equals(id))
                .findFirst().orElse(null);
    }

    /** The records of a list that belong to the user. */
    private static Stream<JSONObject> mine(List<JSONObject> list, JSONObject me) {
        return list.stream().filter(o -> o.getString("userId").equals(me.getString("id")));
    }

    /** dz/sc save and del: like or collect an item, changing its count. */
    private Reply mark(List<String> rel, String count, FormParams p, JSONObject me, boolean on) {
        int type = type(p);
        JSONObject it = item(type, p.text("id"));
        if (it == null) {
            return err(400, "内容不存在");
        }
        boolean like = count.equals("dz");
        if (!toggle(rel, me.getString("id") + "|" + type + "|" + it.getString("id"), on)) {
            return err(400, on ? (like ? "已经点过赞了" : "已经收藏过了") : (like ? "还没有点赞" : "还没有收藏"));
        }
        it.put(count, it.getIntValue(count) + (on ? 1 : -1));
        return ok(on ? (like ? "点赞成功" : "收藏成功") : (like ? "已取消点赞" : "已取消收藏"), "");
    }

    private Reply follow(FormParams p, JSONObject me, boolean on) {
        String aid = p.text("id");
        if (!authors.containsKey(aid)) {
            return err(400, "作者不存在");
        }
        if (!toggle(follows, me.getString("id") + "|" + aid, on)) {
            return err(400, on ? "已经关注了" : "还没有关注");
        }
        return ok(on ? "关注成功" : "已取消关注", "");
    }

    /** orders/add: buy an item with gold. */
    private Reply buy(FormParams p, JSONObject me) {
        int type = type(p);
        JSONObject it = item(type, p.text("id"));
        if (it == null) {
            return err(400, "内容不存在");
        }
        int price = it.getIntValue("price");
        if (price == 0) {
            return err(400, "免费内容，无需购买");
        }
        if (order(me, type, it.getString("id")) != null) {
            return err(400, "已经购买过了");
        }
        if (me.getIntValue("gold") < price) {
            return err(408, "金币不足");
        }
        me.put("gold", me.getIntValue("gold") - price);
        orders.add(0, obj("userId", me.getString("id"), "type", type, "itemId", it.getString("id"),
                "price", price, "createDate", now()));
        goldHistory.add(0, obj("userId", me.getString("id"), "title", (type == 0 ? "购买图集：" : "购买视频：")
                + it.getString("title"), "createDate", now(), "price", "-" + price));
        return ok("购买成功", "");
    }

    private Reply myOrders(FormParams p, JSONObject me) {
        int type = type(p);
        if (type < 0) {
            return err(400, "类型错误");
        }
        List<JSONObject> list = mine(orders, me).filter(o -> o.getIntValue("type") == type)
                .map(o -> card(type, item(type, o.getString("itemId")))).collect(Collectors.toList());
        return ok("", page(list, p, "resultList"));
    }

    private Reply myCollects(FormParams p, JSONObject me) {
        int type = type(p);
        if (type < 0) {
            return err(400, "类型错误");
        }
        String prefix = me.getString("id") + "|" + type + "|";
        List<JSONObject> list = collects.stream().filter(k -> k.startsWith(prefix))
                .map(k -> card(type, item(type, k.substring(prefix.length())))).collect(Collectors.toList());
        return ok("", page(list, p, "resultList"));
    }

    private Reply myFollow(FormParams p, JSONObject me) {
        String prefix = me.getString("id") + "|";
        List<JSONObject> list = follows.stream().filter(k -> k.startsWith(prefix))
                .map(k -> authorShape(authors.get(k.substring(prefix.length())))).collect(Collectors.toList());
        return ok("", page(list, p, "resultList"));
    }

    private JSONObject authorShape(JSONObject a) {
        return obj("id", a.getString("id"), "name", a.getString("name"), "signName", a.getString("signName"),
                "photo", url(a.getString("photo")));
    }

    /** myFollow/auther: an author's albums (type 0) or videos (type 1). */
    private Reply authorWorks(FormParams p) {
        int type = type(p);
        String aid = p.text("id");
        if (!authors.containsKey(aid) || type < 0) {
            return err(400, "作者不存在");
        }
        List<JSONObject> list = items(type).values().stream().filter(it -> aid.equals(it.getString("authId")))
                .map(it -> card(type, it)).collect(Collectors.toList());
        return ok("", page(list, p, "resultList"));
    }

    private Reply search(FormParams p) {
        int type = p.num("type", -1);
        String key = p.text("key");
        List<JSONObject> list = new ArrayList<>();
        if (type == 2) {
            authors.values().stream().filter(a -> a.getString("name").contains(key)).forEach(a -> list.add(authorShape(a)));
        } else if (type == 0 || type == 1) {
            items(type).values().stream().filter(it -> it.getString("title").contains(key)).forEach(it -> list.add(card(type, it)));
        }
        return key.isEmpty() || list.isEmpty() ? err(209, "没有搜索到结果") : ok("", page(list, p, "resultList"));
    }

    private Reply hotSearch() {
        JSONArray list = new JSONArray();
        for (Object w : hotSearch) {
            list.add(obj("title", w));
        }
        return ok("", list);
    }

    // ---------------------------------------------------------------- comments

    private List<JSONObject> commentsOf(int type, String id) {
        return comments.stream().filter(c -> c.getIntValue("type") == type && c.getString("itemId").equals(id))
                .collect(Collectors.toList());
    }

    private JSONArray commentShapes(List<JSONObject> cs, JSONObject me) {
        JSONArray list = new JSONArray();
        for (JSONObject c : cs) {
            JSONObject u = users.get(c.getString("userId"));
            list.add(obj("id", c.getString("id"), "name", u.getString("name"), "photo", url(u.getString("photo")),
                    "comment", c.getString("comment"), "createDate", c.getString("createDate"),
                    "dzCount", c.getString("dz"),
                    "isDz", flag(me != null && commentLikes.contains(me.getString("id") + "|" + c.getString("id")))));
        }
        return list;
    }

    private Reply commentPage(int type, String id, FormParams p, JSONObject me) {
        if (item(type, id) == null) {
            return err(400, "内容不存在");
        }
        JSONObject res = page(commentShapes(commentsOf(type, id), me), p, "commentList");
        res.put("rows", res.getString("rows"));   // CommentListBean.rows is text
        return ok("", res);
    }

    private Reply commentSave(FormParams p, JSONObject me) {
        int type = type(p);
        String text = p.text("comment");
        if (item(type, p.text("id")) == null) {
            return err(400, "内容不存在");
        }
        if (text.isEmpty()) {
            return err(400, "请输入评论内容");
        }
        comments.add(0, obj("id", "c" + (++seq), "type", type, "itemId", p.text("id"), "userId", me.getString("id"),
                "comment", text, "createDate", now(), "dz", 0));
        return ok("评论成功", "");
    }

    /** comment_dz_save / del: id is the comment's id (type is ignored: the comment screen sends 0 for videos too). */
    private Reply commentLike(FormParams p, JSONObject me, boolean on) {
        JSONObject c = comments.stream().filter(o -> o.getString("id").equals(p.text("id"))).findFirst().orElse(null);
        if (c == null) {
            return err(400, "评论不存在");
        }
        if (!toggle(commentLikes, me.getString("id") + "|" + c.getString("id"), on)) {
            return err(400, on ? "已经点过赞了" : "还没有点赞");
        }
        c.put("dz", c.getIntValue("dz") + (on ? 1 : -1));
        return ok(on ? "点赞成功" : "已取消点赞", "");
    }

    // ---------------------------------------------------------------- user center

    private Reply myMessages(FormParams p, JSONObject me) {
        return ok("", page(mine(messages, me).map(StandInServer::messageShape).collect(Collectors.toList()), p, "resultList"));
    }

    private Reply messageDetail(FormParams p, JSONObject me) {
        return mine(messages, me).filter(m -> m.getString("id").equals(p.text("id"))).findFirst()
                .map(m -> ok("", messageShape(m))).orElse(err(400, "消息不存在"));
    }

    private static JSONObject messageShape(JSONObject m) {
        return obj("id", m.getString("id"), "title", m.getString("title"), "content", m.getString("content"),
                "createDate", m.getString("createDate"));
    }

    private Reply myGoldHistory(FormParams p, JSONObject me) {
        List<JSONObject> list = mine(goldHistory, me).map(g -> obj("title", g.getString("title"),
                "createDate", g.getString("createDate"), "price", g.getString("price"))).collect(Collectors.toList());
        return ok("", page(list, p, "resultList"));
    }

    /** Stores the name and/or the uploaded photo; the result is the photo's full URL ("" without a photo). */
    private Reply updateUser(FormParams p, JSONObject me) {
        FormParams.FilePart photo = p.file("photo");
        String name = p.text("name");
        if (photo == null && name.isEmpty()) {
            return err(400, "请输入昵称");
        }
        if (!name.isEmpty()) {
            me.put("name", name);
        }
        if (photo == null) {
            return ok("修改成功", "");
        }
        me.put("photo", store(photo));
        return ok("修改成功", url(me.getString("photo")));
    }

    /** Keeps the feedback: the user, the content, the stored picture's name ("" without one) and the date. */
    private Reply feedback(FormParams p, JSONObject me) {
        if (p.text("content").isEmpty()) {
            return err(400, "请输入反馈内容");
        }
        FormParams.FilePart picture = p.file("picture");
        feedbacks.add(0, obj("userId", me.getString("id"), "content", p.text("content"),
                "picture", picture == null ? "" : store(picture), "createDate", now()));
        return ok("提交成功，感谢您的反馈", "");
    }

    /** Keeps an uploaded file for /aceadmin/upload/ and answers its name there. */
    private String store(FormParams.FilePart f) {
        String ext = f.fileName.contains(".") ? f.fileName.substring(f.fileName.lastIndexOf('.')).toLowerCase() : ".png";
        String name = "up" + (++seq) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".png");
        uploads.put(name, f.data);
        return name;
    }

    /** createOrder_aplipay / createOrder_wx: a pending recharge (type 0 month, 1 year, 2 forever, 3 gold). */
    private Reply createOrder(FormParams p, String channel) {
        int type = p.num("type", -1);
        String money = null;
        if (type == 3) {
            money = setting.getString("goldKey");
        }
        for (JSONObject t : each(setting.getJSONArray("taocanList"))) {
            if (t.getIntValue("type") == type) {
                money = t.getString("money");
            }
        }
        if (money == null) {
            return err(400, "请选择充值套餐");
        }
        String orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
        String subject = type == 3 ? setting.getString("goldValue") + "金币" : type == 0 ? "月卡会员" : type == 1 ? "年卡会员" : "永久会员";
        if (channel.equals("alipay")) {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + money + ".00\",\"subject\":\""
                    + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String info = "app_id=2016000000000000&biz_content=" + encode(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + encode(now() + ":00") + "&version=1.0";
            // The sign here is a hex MD5 of the parameter string, although the string names
            // sign_type=RSA2. Alipay's RSA2 sign is a Base64 SHA256withRSA signature over the
            // sorted parameters, made with the merchant's private key, so this value cannot pass
            // Alipay's signature check. The app_id above is also a fixed value.
            return ok("", info + "&sign=" + md5(info));
        }
        String nonce = md5(orderNo + random.nextInt()).substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + orderNo;
        // WeChat Pay signs app payment parameters with the MD5 of these sorted pairs followed by
        // "&key=" and the merchant's API key, then upper-cased. This sign leaves the key out, and
        // appid and partnerid are fixed values, so WeChat Pay would not accept it.
        String sign = md5("appid=wx0000000000standin&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109"
                + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
        return ok("", obj("appid", "wx0000000000standin", "partnerid", "1900000109", "prepayid", prepay,
                "noncestr", nonce, "timestamp", ts, "sign", sign));
    }

    // ---------------------------------------------------------------- HTML pages

    private String goldPage(String session) {
        JSONObject me = session == null ? null : users.get(sessions.get(session));
        StringBuilder b = new StringBuilder("<p>金币用于购买付费图集和视频，购买后可查看全部内容。</p>");
        b.append("<p>直充：").append(setting.getString("goldKey")).append("元 = ")
                .append(setting.getString("goldValue")).append("金币</p><p>会员套餐：");
        for (JSONObject t : each(setting.getJSONArray("taocanList"))) {
            int type = t.getIntValue("type");
            b.append(type == 0 ? "月卡 " : type == 1 ? "年卡 " : "永久 ").append(t.getString("money")).append("元；");
        }
        b.append("会员期内可查看全部图集和视频。</p>");
        if (me != null) {
            b.append("<p>当前余额：").append(me.getIntValue("gold")).append("金币</p>");
        }
        return page("金币说明", b.toString());
    }

    private String questionPage(String id) {
        return each(faq).stream().filter(q -> q.getString("id").equals(id)).findFirst()
                .map(q -> page(q.getString("title"), "<p>" + escape(q.getString("content")) + "</p>")).orElse(null);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- helpers

    private static Reply ok(String msg, Object result) {
        return new Reply(200, msg.isEmpty() ? "成功" : msg, result);
    }

    private static Reply err(int status, String msg) {
        return new Reply(status, msg, "");
    }

    /** A list page: key = the page's items, rows = the number of pages (at least 1). */
    private static JSONObject page(List<?> all, FormParams p, String key) {
        int size = Math.max(1, p.num("pageSize", 10)), no = Math.max(1, p.num("pageNo", 1));
        int from = Math.min(all.size(), (no - 1) * size), to = Math.min(all.size(), from + size);
        return obj(key, new JSONArray(new ArrayList<Object>(all.subList(from, to))),
                "rows", Math.max(1, (all.size() + size - 1) / size));
    }

    /** An ordered JSON object from key, value pairs. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private String url(String file) {
        return file == null || file.isEmpty() || file.startsWith("http") ? (file == null ? "" : file) : commonUrl + file;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static long count(List<String> rel, String prefix) {
        return rel.stream().filter(k -> k.startsWith(prefix)).count();
    }

    /** Adds (newest first) or removes a relation key; false when it was already so. */
    private static boolean toggle(List<String> rel, String key, boolean on) {
        if (rel.contains(key) == on) {
            return false;
        }
        if (on) {
            rel.add(0, key);
        } else {
            rel.remove(key);
        }
        return true;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes (as the app's Md5.md5). */
    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
