/*
 * Stand-in for the app's own API server, which can't be had: a small working replacement on the
 * JDK's HTTP server, on loopback at the port of the app's api_base_url setting. It answers the
 * two calls that the login screens make:
 *   POST /login  android_id, name, gender      registers the device and answers its user id
 *                                              (the same id again for the same device)
 *   POST /update android_id, quickblox_id, name records the chat user id of a registered device
 * A request that lacks what it needs gets status false.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServer {
    private final HttpServer server;
    private final Map<String, Device> devices = new LinkedHashMap<>();

    private static class Device {
        final int userId;
        String name;
        int gender;
        int quickbloxId;

        Device(int userId) {
            this.userId = userId;
        }
    }

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/login", exchange -> answer(exchange, login(form(exchange))));
        server.createContext("/update", exchange -> answer(exchange, update(form(exchange))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String login(Map<String, String> form) {
        String androidId = form.get("android_id");
        String name = form.get("name");
        String gender = form.get("gender");
        if (isEmpty(androidId) || isEmpty(name) || !("0".equals(gender) || "1".equals(gender))) {
            return "{\"status\":false}";
        }
        Device device = devices.computeIfAbsent(androidId, id -> new Device(devices.size() + 1));
        device.name = name;
        device.gender = Integer.parseInt(gender);
        return accepted(device);
    }

    private synchronized String update(Map<String, String> form) {
        Device device = devices.get(form.get("android_id"));
        String quickbloxId = form.get("quickblox_id");
        if (device == null || quickbloxId == null || !quickbloxId.matches("\\d+")) {
            return "{\"status\":false}";
        }
        device.quickbloxId = Integer.parseInt(quickbloxId);
        if (!isEmpty(form.get("name"))) {
            device.name = form.get("name");
        }
        return accepted(device);
    }

    private String accepted(Device device) {
        return "{\"status\":true,\"output\":{\"user_id\":" + device.userId
                + ",\"online_users\":\"" + devices.size() + "\"}}";
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (!"POST".equals(exchange.getRequestMethod())) {
            return form;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
