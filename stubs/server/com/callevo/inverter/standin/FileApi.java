// Stands in for the app's backend: file upload, and serving the stored files back.
package com.callevo.inverter.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

class FileApi {

    private final Store store;

    FileApi(Store store) {
        this.store = store;
    }

    void routes(Map<String, ApiStandIn.Route> r) {
        r.put("POST /file/upload", this::upload);
        r.put("GET /files/", this::serve);
    }

    /** Stores the multipart part "file" under dir and answers {code:1, url:{https:[its address]}}. */
    private Object upload(Exchange ex) throws IOException {
        Exchange.Part part = ex.files.get("file");
        JSONObject answer;
        if (part == null || part.bytes.length == 0) {
            answer = new JSONObject().fluentPut("code", 0).fluentPut("message", "没有文件");
        } else {
            String dir = ex.param("dir").replaceAll("[^A-Za-z0-9_/-]", "").replaceAll("^/+|/+$", "");
            String ext = part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.')).toLowerCase() : "";
            String key = (dir.isEmpty() ? "upload" : dir) + "/" + store.nextId() + ext.replaceAll("[^a-z0-9.]", "");
            store.files.put(key, part.bytes);
            answer = new JSONObject().fluentPut("code", 1).fluentPut("url",
                    new JSONObject().fluentPut("https", Collections.singletonList(store.base + "/files/" + key)));
        }
        ex.send(200, "application/json;charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private Object serve(Exchange ex) throws IOException {
        byte[] bytes = store.files.get(ex.path.substring("/files/".length()));
        if (bytes == null) throw new Exchange.ApiError(404, "404", "文件不存在");
        String name = ex.path.toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        ex.send(200, type, bytes);
        return null;
    }
}
