// Stand-in for the app's backend API: a small local HTTP server serving stubs/api/data.json and uploads.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private static final List<String> ENDPOINTS =
            Arrays.asList("bhajan", "wallpaper", "dharm_gyaan", "epics", "new_release");

    private final HttpServer server;
    private final File uploadsDir;
    private JsonObject data;

    private ApiServer(File uploadsDir) throws IOException {
        this.uploadsDir = uploadsDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static ApiServer start(File dataFile, File uploadsDir) throws IOException {
        ApiServer api = new ApiServer(uploadsDir);
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("{host}", "127.0.0.1:" + api.port());
        api.data = JsonParser.parseString(text).getAsJsonObject();
        api.server.start();
        return api;
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/") && ENDPOINTS.contains(path.substring(5))) {
                String appId = query(ex.getRequestURI().getRawQuery()).get("app_id");
                JsonObject body = new JsonObject();
                if (appId != null && data.has(appId)) {
                    JsonElement records = data.getAsJsonObject(appId).get(path.substring(5));
                    body.addProperty("resultCode", "1");
                    body.addProperty("message", "Success");
                    body.add("user_data", records == null ? new JsonArray() : records);
                } else {
                    body.addProperty("resultCode", "0");
                    body.addProperty("message", "Invalid app id");
                }
                JsonObject wrap = new JsonObject();
                wrap.add("data", body);
                send(ex, 200, "application/json; charset=utf-8",
                        wrap.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/")) {
                File f = new File(uploadsDir, path.substring(9)).getCanonicalFile();
                if (!uploadsDir.equals(f.getParentFile()) || !f.isFile()) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, f.getName().endsWith(".png") ? "image/png" : "application/octet-stream",
                            Files.readAllBytes(f.toPath()));
                }
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
