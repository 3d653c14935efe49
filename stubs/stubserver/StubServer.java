package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (stubs/): a small HTTP server on this machine that does the work
 * of every endpoint the app calls on an in-memory store seeded from seed.json.
 * Every JSON reply is HTTP 200 with the envelope {state, message, data}.
 * Start it with main(port) or start(port); Define.URL points at PORT.
 */
public class StubServer {

    public static final int PORT = 18630;

    /** One endpoint: returns the reply's data, or throws Fail for a state≠0 reply. */
    public interface Endpoint {
        Object handle(Req req) throws Fail;
    }

    /** A reply with state≠0 and its message. */
    public static class Fail extends Exception {
        final int state;

        public Fail(String message) {
            this(1, message);
        }

        public Fail(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    /** A reply whose body or headers the endpoint writes itself (images, files). */
    public interface Raw {
        void send(HttpExchange exchange) throws IOException;
    }

    /** A state-0 reply with a message other than the default. */
    public static class Ok {
        final String message;
        final Object data;

        public Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Endpoint> ROUTES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static HttpServer server;
    public static Store store;

    static void route(String path, Endpoint endpoint) {
        ROUTES.put(path, endpoint);
    }

    /** Starts the server once per JVM with a fresh store; later calls do nothing. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        store = Store.seeded();
        Accounts.register();
        Exams.register();
        Records.register();
        Payments.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            Endpoint endpoint = ROUTES.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(exchange, readForm(exchange));
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (store) {
                    data = endpoint.handle(req);
                }
                if (data instanceof Raw) {
                    ((Raw) data).send(exchange);
                    return;
                }
                reply.put("state", 0);
                if (data instanceof Ok) {
                    reply.put("message", ((Ok) data).message);
                    data = ((Ok) data).data;
                } else {
                    reply.put("message", "请求成功");
                }
                reply.put("data", data);
            } catch (Fail fail) {
                reply.put("state", fail.state);
                reply.put("message", fail.getMessage());
                reply.put("data", null);
            }
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", ("ServerError " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields of the body (x-www-form-urlencoded) and of the query string; a JSON body gives none. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        parse(exchange.getRequestURI().getRawQuery(), form);
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(body.toString(StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void parse(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
