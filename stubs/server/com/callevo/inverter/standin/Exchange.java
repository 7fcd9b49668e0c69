// Stands in for the app's backend: one HTTP request (params, caller, answer) of the API stand-in.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Exchange {

    /** A failed call: the envelope's code and message, or an HTTP status alone (401). */
    static class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One file part of a multipart body. */
    static class Part {
        String fileName;
        byte[] bytes;
    }

    final HttpExchange http;
    final Store store;
    final String path;
    private final Map<String, String> params = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    private String message = "成功";
    private boolean sent;

    Exchange(HttpExchange http, Store store, String path) throws IOException {
        this.http = http;
        this.store = store;
        this.path = path;
        parseForm(http.getRequestURI().getRawQuery());
        byte[] body = http.getRequestBody().readAllBytes();
        String type = http.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    static ApiError fail(String code, String message) {
        return new ApiError(200, code, message);
    }

    /** A param, trimmed; "" when absent. */
    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return !param(name).isEmpty();
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Whether the row's field equals the param, or the param is not given. */
    boolean matches(JSONObject row, String field) {
        return !has(field) || param(field).equals(row.getString(field));
    }

    /** The message of the success envelope. */
    void message(String message) {
        this.message = message;
    }

    /** The signed-in caller, or null for a guest (no, empty, unknown or expired token). */
    JSONObject user() {
        String auth = http.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.toLowerCase().startsWith("bearer")) return null;
        JSONObject token = store.tokens.get(auth.substring(6).trim());
        if (token == null || token.getLongValue("expires") < System.currentTimeMillis()) return null;
        return store.byId("users", token.getString("userId"));
    }

    /** The signed-in caller; a guest gets HTTP 401. */
    JSONObject needUser() {
        JSONObject user = user();
        if (user == null) throw new ApiError(401, "401", "请先登录");
        return user;
    }

    static boolean isAdmin(JSONObject user) {
        return user != null && "2".equals(user.getString("role"));
    }

    /** Pages a list by the params page (0-based) and size; without page, all of it. */
    JSONObject page(List<JSONObject> items) {
        boolean paged = has("page");
        int size = paged ? intParam("size", 10) : Math.max(items.size(), 1);
        int page = paged ? intParam("page", 0) : 0;
        int from = (int) Math.min((long) page * size, items.size());
        int to = (int) Math.min((long) from + size, items.size());
        return new JSONObject()
                .fluentPut("content", new ArrayList<>(items.subList(from, to)))
                .fluentPut("last", to >= items.size())
                .fluentPut("number", page)
                .fluentPut("totalElements", items.size());
    }

    void sendEnvelope(Object data) throws IOException {
        envelope(200, "000", message, data == null ? "" : data);
    }

    void sendError(ApiError e) throws IOException {
        envelope(e.status, e.code, e.getMessage(), "");
    }

    private void envelope(int status, String code, String message, Object data) throws IOException {
        JSONObject body = new JSONObject().fluentPut("code", code).fluentPut("message", message)
                .fluentPut("data", data).fluentPut("timestamp", System.currentTimeMillis());
        send(status, "application/json;charset=utf-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        sent = true;
        http.getResponseHeaders().set("Content-Type", contentType);
        http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }

    boolean sent() {
        return sent;
    }

    private void parseForm(String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int head = indexOf(body, headEnd, start);
            if (head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                Part part = new Part();
                part.fileName = fileName;
                part.bytes = content;
                files.put(name, part);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
