/*
 * Stand-in for the app's backend (Constant's URLs), which can't be had here: a small HTTP server on
 * the JDK's com.sun.net.httpserver with its state in memory. Every answer is HTTP 200 with a JSON
 * body whose code tells the outcome: 200 (2000 for appVersionUpdate), 403 for a missing, unknown or
 * logged-out Bearer token, another code with a msg for a refusal. Every call but appVersionUpdate
 * must carry the signature of its form params (the rule of TheUtils.getSignatureStr).
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=com.evvemex.backend.BackendServer
 * Settings (system properties): backend.host (127.0.0.1), backend.port (8686),
 * backend.versionName (1.0.0), backend.downloadUrl.
 */
package com.evvemex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BackendServer {

    private static final String SIGN_KEY = "evvemex_sign_key";
    private static final List<String> RECORD_FIELDS = Arrays.asList("type", "code", "number", "day", "money", "buy", "sell");
    private static final List<String> SEARCHED_FIELDS = Arrays.asList("type", "code", "number", "money", "buy", "sell");

    private final HttpServer server;
    private final String versionName;
    private final String downloadUrl;
    /** openid -> nickname, avatar */
    private final Map<String, Map<String, String>> users = new HashMap<>();
    /** api token -> openid */
    private final Map<String, String> tokens = new HashMap<>();
    /** id -> record (its fields, and the owner's openid) in creation order */
    private final Map<Integer, Map<String, String>> records = new LinkedHashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private int nextId = 1;

    public BackendServer(String host, int port, String versionName, String downloadUrl) throws IOException {
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(System.getProperty("backend.host", "127.0.0.1"),
                Integer.getInteger("backend.port", 8686),
                System.getProperty("backend.versionName", "1.0.0"),
                System.getProperty("backend.downloadUrl", "http://127.0.0.1:8686/download/evvemex.apk"));
        System.out.println("backend stand-in listening on " + backend.url());
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            String api = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> params = parseForm(exchange.getRequestBody());
            String signature = exchange.getRequestHeaders().getFirst("signature");
            if (!api.equals("appVersionUpdate") && !sign(params).equals(signature)) {
                answer = refuse(401, "签名错误");
            } else {
                answer = answer(api, params, bearer(exchange.getRequestHeaders().getFirst("Authorization")));
            }
        } catch (RuntimeException e) {
            answer = refuse(500, String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JSONObject answer(String api, Map<String, String> params, String token) {
        switch (api) {
            case "appVersionUpdate":
                JSONObject version = new JSONObject();
                version.put("versionName", versionName);
                version.put("downloadUrl", downloadUrl);
                return ok(2000, version);
            case "userLogin":
                if (isEmpty(params.get("openid"))) {
                    return refuse(400, "缺少openid");
                }
                JSONObject login = new JSONObject();
                login.put("api_token", login(params.get("openid"), params.get("nickname"), params.get("avatar")));
                login.put("user_info", new JSONObject(new HashMap<String, Object>(users.get(params.get("openid")))));
                return ok(200, login);
        }
        String openid = token == null ? null : tokens.get(token);
        if (openid == null) {
            return refuse(403, "请重新登录");
        }
        switch (api) {
            case "my":
                JSONObject my = new JSONObject();
                my.put("userInfo", new JSONObject(new HashMap<String, Object>(users.get(openid))));
                return ok(200, my);
            case "logout":
                tokens.remove(token);
                return ok(200, null);
            case "feedback":
                if (isEmpty(params.get("content"))) {
                    return refuse(400, "请输入反馈内容");
                }
                feedback.add(params.get("content"));
                return ok(200, null);
            case "record_create":
                for (String field : RECORD_FIELDS) {
                    if (isEmpty(params.get(field))) {
                        return refuse(400, "缺少" + field);
                    }
                }
                createRecord(openid, params);
                return ok(200, null);
            case "record_list":
                JSONObject page = new JSONObject();
                page.put("list", list(openid, params));
                return ok(200, page);
            case "record_show":
            case "delete":
                Map<String, String> record = records.get(parseId(params.get("id")));
                if (record == null || !openid.equals(record.get("openid"))) {
                    return refuse(404, "发票不存在");
                }
                if (api.equals("delete")) {
                    records.remove(parseId(params.get("id")));
                    return ok(200, null);
                }
                JSONObject show = new JSONObject();
                show.put("info", toJson(record));
                return ok(200, show);
            default:
                return refuse(404, "没有这个接口");
        }
    }

    /**
     * Creates or updates the user and gives out a new api token.
     */
    public synchronized String login(String openid, String nickname, String avatar) {
        Map<String, String> user = new HashMap<>();
        user.put("nickname", nickname);
        user.put("avatar", avatar);
        users.put(openid, user);
        String token = UUID.randomUUID().toString();
        tokens.put(token, openid);
        return token;
    }

    /**
     * Stores a record for the user; returns its id.
     */
    public synchronized int createRecord(String openid, Map<String, String> fields) {
        Map<String, String> record = new HashMap<>();
        for (String field : RECORD_FIELDS) {
            record.put(field, fields.get(field));
        }
        record.put("openid", openid);
        int id = nextId++;
        record.put("id", String.valueOf(id));
        records.put(id, record);
        return id;
    }

    /**
     * Every stored record, oldest first.
     */
    public synchronized List<Map<String, String>> records() {
        return new ArrayList<>(records.values());
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /**
     * The user's records, newest first, matching keyword and the day range, one page of size.
     */
    private JSONArray list(String openid, Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "");
        String start = params.getOrDefault("start_at", "");
        String end = params.getOrDefault("end_at", "");
        List<Map<String, String>> matches = new ArrayList<>();
        for (Map<String, String> record : records.values()) {
            if (!openid.equals(record.get("openid"))
                    || !isEmpty(start) && record.get("day").compareTo(start) < 0
                    || !isEmpty(end) && record.get("day").compareTo(end) > 0) {
                continue;
            }
            boolean found = isEmpty(keyword);
            for (String field : SEARCHED_FIELDS) {
                found |= record.get(field).contains(keyword);
            }
            if (found) {
                matches.add(0, record);
            }
        }
        int size = Math.max(1, parseId(params.get("size")));
        int from = (Math.max(1, parseId(params.get("page"))) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(from + size, matches.size()); i++) {
            list.add(toJson(matches.get(i)));
        }
        return list;
    }

    private static JSONObject toJson(Map<String, String> record) {
        JSONObject json = new JSONObject();
        for (String field : RECORD_FIELDS) {
            json.put(field, record.get(field));
        }
        json.put("id", Integer.parseInt(record.get("id")));
        return json;
    }

    private static JSONObject ok(int code, JSONObject data) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", "成功");
        answer.put("data", data == null ? new JSONObject() : data);
        return answer;
    }

    private static JSONObject refuse(int code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static String bearer(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
    }

    private static int parseId(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * MD5 (lower-case hex) of the params sorted by name, as "k1=v1&k2=v2&key=SIGN_KEY".
     */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
