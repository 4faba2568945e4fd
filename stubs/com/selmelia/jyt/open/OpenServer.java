// Stand-in for the SDK's "open" server (JytEnvConfigs.getOpen()), which can't be had here: it
// keeps the push bindings it is sent, one per user and push type, and answers
// {"success": boolean, "msg": string} as BaseHttpTask reads it.
package com.selmelia.jyt.open;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class OpenServer {
    private final HttpServer server;
    /** "userId/pushType" to the bound token. */
    private final Map<String, String> bindings = new TreeMap<>();

    /**
     * Starts on 127.0.0.1 at a free port.
     */
    public OpenServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/push/bind.htm", exchange -> answer(exchange, true));
        server.createContext("/push/unBind.htm", exchange -> answer(exchange, false));
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized Map<String, String> getBindings() {
        return new TreeMap<>(bindings);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean bind) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JSONObject json = new JSONObject();
        json.put("success", false);
        String token = form.get("puserId");
        if (form.get("userId") == null || form.get("pushType") == null || token == null
                || (bind && form.get("pversion") == null)) {
            json.put("msg", "缺少参数");
        } else {
            String key = form.get("userId") + "/" + form.get("pushType");
            synchronized (this) {
                if (bind) {
                    bindings.put(key, token);
                    json.put("success", true);
                    json.put("msg", "绑定成功：" + key);
                } else if (token.equals(bindings.get(key))) {
                    bindings.remove(key);
                    json.put("success", true);
                    json.put("msg", "解绑成功：" + key);
                } else {
                    json.put("msg", "未绑定：" + key);
                }
            }
        }
        byte[] out = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
