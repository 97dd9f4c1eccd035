// Stands in for the app's REST backend: an in-memory HTTP server on 127.0.0.1, seeded from stubs/backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server and routing. Paths are matched case-insensitively (the app writes "MyShop" and "myshop",
 * "Account" and "account"), with the leading and trailing slashes dropped. Every request runs under
 * the store's lock, so the handlers see one consistent state.
 *
 * Start: {@code new BackendServer(port).start()}, {@code BackendServer.start(port)} or {@code main}
 * (port from the system property {@code backend.port}, default 8089; seed file from
 * {@code backend.data}, default stubs/backend/data.json found from the working directory up).
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int port;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer(int port) {
        this(port, Store.load(null));
    }

    public BackendServer(int port, Store store) {
        this.port = port;
        this.store = store;
        new AccountApi(this, store);
        new CarsApi(this, store);
        new ContentApi(this, store);
    }

    public static BackendServer start(int port) {
        return new BackendServer(port).start();
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("backend.port", DEFAULT_PORT);
        BackendServer server = new BackendServer(port).start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort() + "/");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    public synchronized BackendServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http != null ? http.getAddress().getPort() : port;
    }

    public Store getStore() {
        return store;
    }

    // ---- routing ----

    interface Handler {
        Resp handle(Req req) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String template, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    /** A route under api/{language}/{appVersion}/. auth: a valid bearer token is required. */
    void api(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, "api/{language}/{appVersion}/" + path, auth, handler));
    }

    void raw(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = new Req(ex);
            resp = dispatch(req);
        } catch (ApiError e) {
            resp = e.resp;
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.error(500, "server_error", String.valueOf(e));
        }
        byte[] body = resp.body == null ? new byte[0] : resp.body;
        if (resp.body != null) {
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
        }
        boolean noBody = resp.status == 204 || resp.status == 304 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(resp.status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(req.method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                req.params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            synchronized (store) {
                req.user = store.userForBearer(req.header("Authorization"));
                if (route.auth && req.user == null) {
                    return Resp.error(401, "invalid_token", "The access token is missing, unknown or expired.");
                }
                return route.handler.handle(req);
            }
        }
        return pathKnown ? Resp.error(405, "method_not_allowed", req.method + " is not allowed on /" + req.path)
                : Resp.error(404, "not_found", "No resource at /" + req.path);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- request and response ----

    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final HttpExchange exchange;
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            this.exchange = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            this.path = p;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.putIfAbsent(k.toLowerCase(), v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
                this.body = buf.toByteArray();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }

        long longParam(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(Resp.error(404, "not_found", "Unknown id " + params.get(name)));
            }
        }

        /** Query value by case-insensitive key; "" for a key without value; null when absent. */
        String q(String name) {
            return query.get(name.toLowerCase());
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            String t = text().trim();
            if (t.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(t);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                throw new ApiError(Resp.error(400, "invalid_request", "The body is not valid JSON."));
            }
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        Map<String, String> form() {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : text().split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            return form;
        }

        /** Base URL of this server as the client reached it, e.g. http://127.0.0.1:8089/ */
        String base() {
            String host = header("Host");
            if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            return "http://" + host + "/";
        }

        String lang() {
            String l = params.get("language");
            return l == null ? "en" : l;
        }
    }

    static final class Resp {
        final int status;
        final byte[] body;
        final String contentType;

        Resp(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Resp json(int status, Object value) {
            String s = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
            return new Resp(status, s.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Resp ok(Object value) {
            return json(200, value);
        }

        /** For the app's Call&lt;Void&gt;: no body, so the converter is never asked to read one. */
        static Resp noContent() {
            return new Resp(204, null, null);
        }

        static Resp bytes(byte[] data, String contentType) {
            return new Resp(200, data, contentType);
        }

        /** errors.Error: {"error", "error_description"} */
        static Resp error(int status, String code, String description) {
            JsonObject o = new JsonObject();
            o.addProperty("error", code);
            o.addProperty("error_description", description);
            return json(status, o);
        }
    }

    /** Thrown by handlers to answer at once with the given response. */
    static final class ApiError extends RuntimeException {
        final Resp resp;

        ApiError(Resp resp) {
            super(null, null, false, false);
            this.resp = resp;
        }
    }
}
