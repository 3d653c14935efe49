package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Collections;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (stubs/): one request, its form fields (names matched
 * case-insensitively) and the caller's address.
 */
public class Req {

    final HttpExchange exchange;
    final Map<String, String> params;

    Req(HttpExchange exchange, Map<String, String> params) {
        this.exchange = exchange;
        this.params = params;
    }

    /** The field, or null when it was not sent. */
    String str(String name) {
        return params.get(name);
    }

    /** The field, trimmed; a missing or blank one fails with the message. */
    String required(String name, String message) throws StubServer.Fail {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Fail(message);
        }
        return value.trim();
    }

    /** The field as an int, or {@code fallback} when it is missing or not a number. */
    int num(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The signed-in user named by the {@code token} field. */
    Store.User user() throws StubServer.Fail {
        Store.User user = StubServer.store.userByToken(params.get("token"));
        if (user == null) {
            throw new StubServer.Fail("登录已失效，请重新登录");
        }
        return user;
    }

    /** The JSESSIONID cookie's value, or null when none was sent. */
    String session() {
        for (String cookies : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String cookie : cookies.split(";")) {
                if (cookie.trim().startsWith("JSESSIONID=")) {
                    return cookie.trim().substring("JSESSIONID=".length());
                }
            }
        }
        return null;
    }

    /** X-Forwarded-For as the app sends it, else (absent or blank) the socket's address. */
    String ip() {
        String forwarded = exchange.getRequestHeaders().getFirst("X-Forwarded-For");
        return forwarded != null && !forwarded.trim().isEmpty() ? forwarded
                : exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    /** This server's address as the app reached it, for links in replies. */
    String base() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
    }
}
