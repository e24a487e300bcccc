package com.lanneza.servers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-ins for the game's own server and the SY server (not served): small HTTP servers on
 * 127.0.0.1; starting one points its setting (FX_HOST, SY_SERVER) at it. The app never starts them.
 */
public final class StubServers {
    private StubServers() {
    }

    /**
     * Checks MainActivity's sign with the given game secret: ret 1 and a user made from the
     * authorize code, or ret -1.
     */
    public static HttpServer gameServer(String gameSecret) throws IOException {
        return start("FX_HOST", "/oauth/token", body -> {
            Map<String, String> fields = formFields(body);
            String code = fields.get("authorize_code");
            String signContent = "authorize_code=" + code + "&channel=" + fields.get("channel")
                    + "&ext_info=" + fields.get("ext_info") + "&ip=" + fields.get("ip") + "&time=" + fields.get("time")
                    + "&xx_game_id=" + fields.get("xx_game_id") + "&xx_game_secret=" + gameSecret;
            if (!AppUtil.md5(signContent).equals(fields.get("sign"))) {
                return Map.of("ret", -1, "msg", "sign error");
            }
            String user = AppUtil.md5(code).substring(0, 8);
            return Map.of("ret", 1, "content", Map.of("access_token", AppUtil.md5(code + gameSecret),
                    "user_id", "uid_" + user, "user_name", "player_" + user));
        });
    }

    /**
     * Takes appkey, usertoken and useruid as form fields or JSON: code 200, or 400 naming what is missing.
     */
    public static HttpServer syServer() throws IOException {
        return start("SY_SERVER", "/third-service/thirdlogin/44", body -> {
            Map<String, String> fields = body.startsWith("{")
                    ? new Gson().fromJson(body, new TypeToken<Map<String, String>>() { }.getType()) : formFields(body);
            List<String> missing = Stream.of("appkey", "usertoken", "useruid")
                    .filter(key -> fields.get(key) == null || fields.get(key).isEmpty()).collect(Collectors.toList());
            return Map.of("data", missing.isEmpty()
                    ? Map.of("code", 200, "message", "登录成功：" + fields.get("useruid"))
                    : Map.of("code", 400, "message", "缺少参数：" + String.join(", ", missing)));
        });
    }

    private static HttpServer start(String setting, String path, Function<String, Object> answer) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            byte[] reply = AppUtil.toJson(answer.apply(body)).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty(setting, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
        }
        return fields;
    }
}
