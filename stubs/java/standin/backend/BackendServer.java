/**
 * Stand-in for the app's own backend server (config, user, purchase, reporting, bidding, update), which
 * can't be had here: an HTTP server on 127.0.0.1 that answers each request with the app's JSON envelope
 * built from the request. {@link #start()} also points the app at it (system property {@code app.host},
 * read by unnamed.HostConfig.getHost and the URL builders).
 *
 * One handler per path family: {@link #register(String, Handler)} with a path prefix; the longest
 * registered prefix that matches a request's path answers it, "/" (the default family) otherwise.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import unnamed.StringDecoder;

public final class BackendServer {

    /** The setting the app reads its host from. */
    public static final String HOST_PROPERTY = "app.host";

    /** Answers the requests of one path family. */
    public interface Handler {
        Answer answer(Exchange request) throws Exception;
    }

    /** A request as the server received it. */
    public static final class Exchange {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Exchange(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object, or null when it is not one. */
        public JSONObject bodyJson() {
            try {
                return new JSONObject(bodyText());
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** An HTTP answer. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(JSONObject json) {
            return new Answer(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Answer bytes(String contentType, byte[] body) {
            return new Answer(200, contentType, body);
        }
    }

    /**
     * The app's envelope of a good answer: status 0, a message and the data, under the key names the
     * app's parsers read (the code's own hidden names, so whatever StringDecoder hands back).
     */
    public static JSONObject okEnvelope(JSONObject data) throws Exception {
        JSONObject envelope = new JSONObject();
        envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "ok");
        envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        return envelope;
    }

    /** The app's envelope of a refused request: a non-zero status and its message. */
    public static JSONObject errorEnvelope(int code, String message) throws Exception {
        JSONObject envelope = new JSONObject();
        envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        envelope.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        return envelope;
    }

    /**
     * The default family: the data echoes what the request carried (path, method, query and its JSON
     * body's fields), so every caller gets an answer of its own request.
     */
    public static final Handler ECHO = request -> {
        JSONObject body = request.bodyJson();
        JSONObject data = body != null ? body : new JSONObject();
        data.put("path", request.path);
        data.put("method", request.method);
        for (Map.Entry<String, String> e : request.query.entrySet()) {
            if (!data.has(e.getKey())) {
                data.put(e.getKey(), e.getValue());
            }
        }
        data.put("serverTime", System.currentTimeMillis());
        return Answer.json(okEnvelope(data));
    };

    private static BackendServer running;

    private final HttpServer server;
    private final Map<String, Handler> families = new ConcurrentHashMap<>();
    private final List<Exchange> received = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        families.put("/", ECHO);
    }

    /** Starts the server on a free port (once) and points the app at it. */
    public static synchronized BackendServer start() throws IOException {
        return start(0);
    }

    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port);
            running.server.start();
        }
        // the app joins paths to the host without a separator of its own (its separators are hidden)
        System.setProperty(HOST_PROPERTY, running.url() + "/");
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.server.stop(0);
            running = null;
            System.clearProperty(HOST_PROPERTY);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Adds (or replaces) the handler of a path family, e.g. "/user" or "/ad/config". */
    public BackendServer register(String pathPrefix, Handler handler) {
        families.put(pathPrefix, Objects.requireNonNull(handler));
        return this;
    }

    public void unregister(String pathPrefix) {
        if ("/".equals(pathPrefix)) {
            families.put("/", ECHO);
        } else {
            families.remove(pathPrefix);
        }
    }

    /** The requests received so far, oldest first. */
    public List<Exchange> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private Handler handlerFor(String path) {
        String best = "/";
        for (String prefix : families.keySet()) {
            if (path.startsWith(prefix) && prefix.length() > best.length()) {
                best = prefix;
            }
        }
        return families.get(best);
    }

    private void serve(HttpExchange http) throws IOException {
        Answer answer;
        try {
            Exchange request = read(http);
            received.add(request);
            answer = handlerFor(request.path).answer(request);
        } catch (Exception e) {
            answer = new Answer(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        http.getResponseHeaders().set("Content-Type", answer.contentType);
        http.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Exchange read(HttpExchange http) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = http.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : http.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), String.join(",", e.getValue()));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getRequestBody()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        String path = http.getRequestURI().getPath();
        return new Exchange(http.getRequestMethod(), path == null || path.isEmpty() ? "/" : path, query, headers, body.toByteArray());
    }

    /** Runs the stand-in alone: {@code BackendServer [port]}; prints the URL to set as app.host. */
    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(HOST_PROPERTY + "=" + System.getProperty(HOST_PROPERTY));
        Thread.currentThread().join();
    }
}
