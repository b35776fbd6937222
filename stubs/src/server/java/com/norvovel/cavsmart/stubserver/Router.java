package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the handler of a path and wraps its answer. Areas register their paths here:
 * <ul>
 *   <li>{@link #open}: the app's server without a session (log-in, SMS, registration lists);</li>
 *   <li>{@link #session}: the app's server; a signTokenKey/uid pair the stand-in did not issue
 *       answers code 4 before the handler runs;</li>
 *   <li>{@link #mo}: the order, after-sales and notice hosts (envelope code 911000, no session);</li>
 *   <li>{@link #raw} / {@link #rawPrefix}: anything that is not an envelope (uploads, files).</li>
 * </ul>
 * Handlers run one at a time under the store's lock. Unknown paths get a failure envelope naming
 * the path.
 */
final class Router implements HttpHandler {

    /** A handler: reads the call, changes the store, returns the answer (or throws Failure). */
    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private enum Kind { OPEN, SESSION, MO, RAW }

    private static final class Route {
        final Kind kind;
        final Handler handler;

        Route(Kind kind, Handler handler) {
            this.kind = kind;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    Router(Store store) {
        this.store = store;
    }

    void open(String path, Handler handler) {
        add(path, new Route(Kind.OPEN, handler));
    }

    void session(String path, Handler handler) {
        add(path, new Route(Kind.SESSION, handler));
    }

    void mo(String path, Handler handler) {
        add(path, new Route(Kind.MO, handler));
    }

    void raw(String path, Handler handler) {
        add(path, new Route(Kind.RAW, handler));
    }

    /** A raw handler for every path under this prefix (e.g. "/upload/"). */
    void rawPrefix(String prefix, Handler handler) {
        prefixes.put(prefix, new Route(Kind.RAW, handler));
    }

    private void add(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Call call = new Call(exchange.getRequestMethod(), path,
                    exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            reply = dispatch(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("stand-in error: " + e);
        }
        System.out.println("[stub] " + exchange.getRequestMethod() + " " + path + " -> " + reply.summary());

        byte[] out = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(Call call) {
        Route route = routes.get(call.path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (call.path.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            String msg = "stand-in server has no handler for " + call.method + " " + call.path;
            // Only the app's own server lives under /upframe; the order hosts answer their envelope.
            Reply none = call.path.startsWith("/upframe/") ? Reply.fail(msg) : Reply.moFail(msg);
            return none.withStatus(404);
        }

        synchronized (store) {
            try {
                if (route.kind == Kind.SESSION) {
                    call.session = findSession(call.param("signTokenKey"), call.param("uid"));
                    if (call.session == null) {
                        return Reply.signInvalid();
                    }
                }
                return route.handler.handle(call);
            } catch (Failure f) {
                return route.kind == Kind.MO ? Reply.moFail(f.getMessage()) : Reply.fail(f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                String msg = "stand-in error in " + call.path + ": " + e;
                return route.kind == Kind.MO ? Reply.moFail(msg) : Reply.fail(msg);
            }
        }
    }

    /** The session issued with this token to this uid, or null. */
    private JsonObject findSession(String token, String uid) {
        if (token == null || token.isEmpty() || uid == null) {
            return null;
        }
        JsonObject session = store.find("session", "signTokenKey", token);
        if (session == null || !uid.equals(Json.str(session, "uid"))) {
            return null;
        }
        return session;
    }
}
