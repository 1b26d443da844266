// Stand-in for the app's server and the outside web services it calls (not to be had here): a
// small working replacement, state in memory, seeded from standin/seed.json.
package standin.server;

import com.driver.toncab.utils.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server on a free port of this machine. App-server calls ({@code /api/v1/<module>/<action>},
 * whatever host the app named) carry the form field {@code req} = AES of the params JSON and are
 * answered {@code {"res": AES of the envelope}}; other paths (Google, Stripe, FlexPay...) are
 * plain HTTP. Endpoints live in the classes of this package that implement {@link Endpoints}:
 * each registers its routes in {@link Endpoints#register}, and every such class is found here.
 */
public class StandInServer {
    public static final String API = "/api/v1/";

    /** One endpoint: computes the answer from the state and the call. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    /** A class of endpoints (one API module or outside service); needs a public no-arg constructor. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    private final Map<String, Route> apiRoutes = new HashMap<>();
    private final Map<String, Route> plainRoutes = new HashMap<>();
    private final Map<String, Route> plainPrefixes = new HashMap<>();
    private final List<JSONObject> outbox = new ArrayList<>();
    private final State state;
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            state = new State(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("standin/seed.json: " + e, e);
        }
        for (Endpoints endpoints : findEndpoints()) endpoints.register(this);
    }

    /** A server with freshly seeded state, started on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    /** e.g. {@code http://127.0.0.1:40123}, the value for the {@code toncab.server} setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    /** An app-server endpoint, by the path after /api/v1/: "driverapi/getdrivers", "tw_sms" (once only). */
    public void api(String moduleAction, Route route) {
        if (apiRoutes.put(moduleAction, route) != null) throw new IllegalStateException("registered twice: " + moduleAction);
    }

    /** A plain endpoint by its full path, e.g. "/maps/api/directions/json". */
    public void plain(String path, Route route) {
        if (plainRoutes.put(path, route) != null) throw new IllegalStateException("registered twice: " + path);
    }

    /** A plain endpoint for the paths under prefix (ids in the path, e.g. "/v1/accounts/"). */
    public void plainUnder(String prefix, Route route) {
        plainPrefixes.put(prefix, route);
    }

    /** Keeps a message a relay sent (channel "sms" or "email"), for the tests to read. */
    public synchronized void send(String channel, String to, String text) {
        outbox.add(new JSONObject(Map.of("channel", channel, "to", to, "text", text)));
    }

    public synchronized List<JSONObject> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The last message sent to this phone number or e-mail address, or null. */
    public synchronized JSONObject lastMessageTo(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (to.equals(outbox.get(i).optString("to"))) return outbox.get(i);
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean isApi = !plainRoutes.containsKey(path) && path.startsWith(API);
        Route route = isApi ? apiRoutes.get(path.substring(API.length()).replaceAll("/+$", "")) : plainRoutes.get(path);
        for (Map.Entry<String, Route> prefix : plainPrefixes.entrySet()) {
            if (route == null && !isApi && path.startsWith(prefix.getKey())) route = prefix.getValue();
        }
        Reply reply;
        String body;
        synchronized (state) {
            try {
                reply = route == null ? Reply.fail(404, "No such endpoint: " + path) : route.handle(new Call(this, exchange, isApi));
            } catch (Reply.Failure failure) {
                reply = failure.reply;
            } catch (Exception e) {
                reply = Reply.fail(500, String.valueOf(e));
            }
            try {
                body = reply.body(this, isApi);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String encrypt(String text) throws Exception {
        return new AesCipher().encrypt(text);
    }

    String decrypt(String text) throws Exception {
        return new AesCipher().decrypt(text);
    }

    /** Every class of this package (compiled into a directory) that implements Endpoints. */
    private static List<Endpoints> findEndpoints() {
        List<Endpoints> found = new ArrayList<>();
        String pkg = StandInServer.class.getPackage().getName();
        URL dir = StandInServer.class.getResource("/" + pkg.replace('.', '/'));
        String[] names = null;
        try {
            names = new File(dir.toURI()).list();
        } catch (Exception ignored) {
        }
        if (names == null) throw new IllegalStateException("classes of " + pkg + " not found in a directory");
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) continue;
            try {
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (Endpoints.class.isAssignableFrom(type) && !type.isInterface()) {
                    found.add((Endpoints) type.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name + ": " + e, e);
            }
        }
        return found;
    }
}
