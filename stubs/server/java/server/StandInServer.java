package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app and the game module talk to (they can't be had here): a JDK
 * HttpServer on 127.0.0.1 that answers each action from one data file, stubs/server/data/ACTION.json
 * (ACTION is the request path, e.g. "user/get"). It logs and keeps each request's action and
 * parameters; a test may put its own body for an action.
 */
public class StandInServer {
    /** One request as the server received it. */
    public static class Request {
        public final String action;
        public final Map<String, String> params;

        Request(String action, Map<String, String> params) {
            this.action = action;
            this.params = params;
        }

        @Override
        public String toString() {
            return action + " " + params;
        }
    }

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from the files under dataDir. */
    public static StandInServer start(File dataDir) throws IOException {
        return new StandInServer(dataDir);
    }

    /** The data folder of the project: stubs/server/data. */
    public static File defaultDataDir() {
        return new File("stubs/server/data");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Answers action with body from now on, in place of its data file. */
    public void put(String action, String body) {
        bodies.put(action, body);
    }

    /** Forgets the bodies put and the requests kept: the data files answer again. */
    public void reset() {
        bodies.clear();
        requests.clear();
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request for action, or null. */
    public Request last(String action) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).action.equals(action)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] in = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(new String(in, StandardCharsets.ISO_8859_1), type, params);
        } else {
            parseForm(new String(in, StandardCharsets.UTF_8), params);
        }
        requests.add(new Request(action, params));
        System.out.println("[server] " + action + " " + params);

        String body = bodies.get(action);
        int status = 200;
        if (body == null) {
            File file = new File(dataDir, action + ".json");
            if (file.isFile()) {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = "{\"code\":404,\"msg\":\"no such action: " + action + "\"}";
            }
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Text fields of a multipart body by name; a file part is kept as its file name. */
    private static void parseMultipart(String body, String type, Map<String, String> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                into.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
