/*
 * Each request goes through serve, which builds a Call, picks a handler with find and writes the
 * answer. No handler or a null answer gives 404 with a text body, a byte array is sent as it is,
 * anything else is written as JSON by Gson, and a RuntimeException becomes 500 with its text. find
 * takes an exact "METHOD path" key first; failing that, it takes the first route ending in "/"
 * that prefixes the request, in registration order. Call reads the query string, then either
 * multipart parts, decoded as ISO-8859-1 so their bytes survive, or a JSON object body. param
 * looks in the query first, then the form fields, then the JSON, and url and stop need start to
 * have run.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The small HTTP server under both server stand-ins: routes by method and path (a path ending in
 * "/" takes everything below it), reads JSON, query and multipart requests, answers JSON or bytes.
 */
public abstract class StubServer {
    protected final Gson gson = new Gson();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;

    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** One request. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Headers headers;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final byte[] body;
        public final JsonObject json;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject parsed = null;
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                try {
                    JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    parsed = element.isJsonObject() ? element.getAsJsonObject() : null;
                } catch (RuntimeException ignored) {
                }
            }
            json = parsed == null ? new JsonObject() : parsed;
        }

        /** A query parameter, JSON field or form field; "" when absent. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (fields.containsKey(name)) {
                return fields.get(name);
            }
            JsonElement value = json.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        private void parseMultipart(String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attribute(head, "name");
                if (head.contains("filename=")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (name != null) {
                    fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String head, String key) {
            int at = head.indexOf(" " + key + "=\"");
            if (at < 0) {
                return null;
            }
            int start = at + key.length() + 3;
            return head.substring(start, head.indexOf('"', start));
        }

        private static String decode(String value) {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        }
    }

    protected void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private Handler find(String method, String path) {
        Handler handler = routes.get(method + " " + path);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String key = route.getKey();
            if (handler == null && key.endsWith("/") && (method + " " + path).startsWith(key)) {
                handler = route.getValue();
            }
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        try {
            Call call = new Call(exchange);
            Handler handler = find(call.method, call.path);
            Object answer = handler == null ? null : handler.handle(call);
            if (handler == null || answer == null) {
                status = 404;
                out = ("no " + call.method + " " + call.path).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
            } else {
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    protected static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A data file shipped beside this class. */
    protected static JsonObject readJson(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
