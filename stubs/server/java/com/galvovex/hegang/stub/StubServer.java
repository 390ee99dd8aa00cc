/*
 * Stand-in for every backend the app calls (the hosts of stubs/server/hosts, mapped to 127.0.0.1): one HTTPS server on
 * 127.0.0.1:443 and one HTTP server on :80. Each part of the app registers the endpoints its jobs call (Routes below);
 * answers are computed from the data files in stubs/server/data and from what was posted before. Request signatures are
 * not checked. Started by the tests (per test, fresh state) and by the README's start command.
 */
package com.galvovex.hegang.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One endpoint: computes the answer to a request (a String, byte[] or any object, sent as JSON). */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** The endpoints of one part of the app. */
    public interface Routes {
        void register(StubServer server);
    }

    /** The parts whose endpoints the server answers. */
    static final Routes[] PARTS = {new CoreRoutes(), new DetailRoutes(), new TopicRoutes(), new SubRoutes(),
            new MemberRoutes(), new HomeRoutes()};

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The answer of a route for what its data does not hold (the page of an unknown article): sent as 404. */
    public static final byte[] NOT_FOUND = "not found".getBytes(StandardCharsets.UTF_8);

    public static class Request {
        public String method, host, path, endpoint, query;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];

        /** A query or form parameter, "" when absent. */
        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Object> state = new HashMap<>();
    final File dataDir;
    /** Every request received, oldest first. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer https;
    private HttpServer http;

    public StubServer() {
        dataDir = new File(System.getProperty("stub.data", "stubs/server/data"));
        for (Routes part : PARTS) part.register(this);
    }

    /**
     * Answers requests whose last path segment is {@code endpoint} (e.g. "getConfigDy"), on every host. Where two parts
     * answer one endpoint, the first registered answers unless it returns null.
     */
    public void on(String endpoint, Route route) {
        routes.merge(endpoint, route, (first, next) -> r -> {
            Object answer = first.answer(r);
            return answer != null ? answer : next.answer(r);
        });
    }

    /** A data file of stubs/server/data, parsed (a fresh copy each time). */
    public JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stub data " + name, e);
        }
    }

    public byte[] dataBytes(String name) throws IOException {
        return Files.readAllBytes(new File(dataDir, name).toPath());
    }

    /** State kept across requests (registered users, comments, ...), created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T state(String key, java.util.function.Supplier<T> initial) {
        return (T) state.computeIfAbsent(key, k -> initial.get());
    }

    /** The requests received for one endpoint, oldest first. */
    public List<Request> requests(String endpoint) {
        List<Request> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) if (endpoint.equals(r.endpoint)) out.add(r);
        }
        return out;
    }

    public StubServer start() throws Exception {
        return start(443, 80);
    }

    public StubServer start(int httpsPort, int httpPort) throws Exception {
        // One stand-in server per machine at a time (the ports are fixed): builds running side by side wait here
        lockChannel = java.nio.channels.FileChannel.open(java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "stub-server.lock"),
                java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE);
        lockChannel.lock();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.tls", "target/tls/server.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        // Inside Robolectric the JDK's own TLS fails once Conscrypt is the first provider: serve TLS through Conscrypt
        SSLContext ctx = java.security.Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    private java.nio.channels.FileChannel lockChannel;

    public void stop() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
        try {
            if (lockChannel != null) lockChannel.close();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Request r = new Request();
        try {
            r.method = ex.getRequestMethod();
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.path = ex.getRequestURI().getRawPath();
            r.query = ex.getRequestURI().getRawQuery();
            String p = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
            r.endpoint = p.substring(p.lastIndexOf('/') + 1);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            parseForm(r.query, r.params);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
                r.body = bo.toByteArray();
            }
            String type = r.headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(r.bodyText(), r.params);
            received.add(r);
            if (object(ex, r)) return;
            Route route = routes.get(r.endpoint);
            if (route == null) {
                send(ex, 404, "text/plain", ("no stub endpoint " + r.endpoint).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = route.answer(r);
            if (answer == NOT_FOUND) send(ex, 404, "text/plain", NOT_FOUND);
            else if (answer instanceof byte[] && new String((byte[]) answer, 0, Math.min(6, ((byte[]) answer).length), StandardCharsets.UTF_8).equals("<html>"))
                send(ex, 200, "text/html; charset=utf-8", (byte[]) answer);   // a web page (DetailRoutes.html)
            else if (answer instanceof byte[]) send(ex, 200, "application/octet-stream", (byte[]) answer);
            else if (answer instanceof String) send(ex, 200, "application/json; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The object storage the OSS SDK uploads to (the upload settings' endpoint is the bucket's own domain, so the SDK
     * puts each object at https://&lt;endpoint host&gt;/&lt;object key&gt;): a PUT stores the object under its host and
     * path, a multipart upload (initiate, parts, complete) stores the parts joined; a GET of a stored host and path
     * serves it back. Answers false for any other request.
     */
    private boolean object(HttpExchange ex, Request r) throws Exception {
        String host = r.host == null ? "" : r.host.replaceFirst(":\\d+$", "");
        String at = host + ex.getRequestURI().getPath();
        Map<String, Object[]> objects = state("oss.objects", java.util.concurrent.ConcurrentHashMap::new);   // the SDK puts several at once
        Map<String, Map<Integer, byte[]>> uploads = state("oss.uploads", java.util.concurrent.ConcurrentHashMap::new);
        String type = r.headers.getOrDefault("content-type", "application/octet-stream");
        if ("PUT".equals(r.method) && r.params.containsKey("uploadId")) {
            Map<Integer, byte[]> parts = uploads.get(r.get("uploadId"));
            // A part for an upload id that was never started falls through to the routes and gets
            // a plain-text 404, where OSS answers 404 with a NoSuchUpload XML error.
            if (parts == null) return false;
            parts.put(r.getInt("partNumber", 0), r.body);
            sendEtag(ex, r.body, new byte[0]);
        } else if ("PUT".equals(r.method)) {
            objects.put(at, new Object[]{r.body, type});
            sendEtag(ex, r.body, new byte[0]);
        } else if ("POST".equals(r.method) && r.params.containsKey("uploads")) {
            String id = "upload" + state("oss.started", java.util.concurrent.atomic.AtomicInteger::new).incrementAndGet();
            uploads.put(id, new java.util.concurrent.ConcurrentSkipListMap<>());
            objects.put(at + "?" + id, new Object[]{new byte[0], type});
            header(ex, "Content-Type", "application/xml");
            send(ex, 200, null, ("<InitiateMultipartUploadResult><Bucket>" + host + "</Bucket><Key>"
                    + ex.getRequestURI().getPath().substring(1) + "</Key><UploadId>" + id
                    + "</UploadId></InitiateMultipartUploadResult>").getBytes(StandardCharsets.UTF_8));
        } else if ("POST".equals(r.method) && r.params.containsKey("uploadId")) {
            Map<Integer, byte[]> parts = uploads.remove(r.get("uploadId"));
            Object[] started = objects.remove(at + "?" + r.get("uploadId"));
            if (parts == null || started == null) return false;
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            // Joins every part uploaded under this id in part-number order and ignores the part
            // list in the request body, unlike OSS, which builds the object only from the parts
            // that list names.
            for (byte[] part : parts.values()) joined.write(part);
            objects.put(at, new Object[]{joined.toByteArray(), started[1]});
            // The ETag here is the MD5 of the whole joined object, while OSS gives an object made
            // by a multipart upload an ETag that is not the MD5 of its content.
            sendEtag(ex, joined.toByteArray(), ("<CompleteMultipartUploadResult><Location>https://" + at + "</Location><Bucket>"
                    + host + "</Bucket><Key>" + ex.getRequestURI().getPath().substring(1)
                    + "</Key></CompleteMultipartUploadResult>").getBytes(StandardCharsets.UTF_8));
        } else if (("GET".equals(r.method) || "HEAD".equals(r.method)) && objects.containsKey(at)) {
            Object[] o = objects.get(at);
            header(ex, "Content-Type", (String) o[1]);
            send(ex, 200, null, "HEAD".equals(r.method) ? new byte[0] : (byte[]) o[0]);
        } else {
            // A GET or HEAD of an object never stored falls through to the routes and gets a
            // plain-text 404, where OSS answers 404 with a NoSuchKey XML error.
            return false;
        }
        return true;
    }

    private static void sendEtag(HttpExchange ex, byte[] content, byte[] body) throws Exception {
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content)) md5.append(String.format("%02X", b));
        header(ex, "ETag", "\"" + md5 + "\"");
        header(ex, "x-oss-request-id", Integer.toHexString(ex.hashCode()));
        header(ex, "Content-Type", "application/xml");
        send(ex, 200, null, body);
    }

    /**
     * Sets a response header in the case given: the OSS SDK reads the headers of its answers case-sensitively
     * ("Content-Type", "ETag"), while the JDK server's Headers would send "Content-type", "Etag". Written into the
     * Headers' own map (the build opens jdk.httpserver's com.sun.net.httpserver for it: surefire's argLine).
     */
    @SuppressWarnings("unchecked")
    private static void header(HttpExchange ex, String name, String value) throws Exception {
        java.lang.reflect.Field map = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
        map.setAccessible(true);
        ((Map<String, List<String>>) map.get(ex.getResponseHeaders())).put(name, new ArrayList<>(Collections.singletonList(value)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception e) {
                into.put(pair, "");
            }
        }
    }

    /** Runs the server on its own until killed (for trying the app by hand; uploads need the JVM option
     *  --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED, see header()). */
    public static void main(String[] args) throws Exception {
        new StubServer().start();
        System.out.println("stub server on 127.0.0.1:443 and :80");
        Thread.currentThread().join();
    }
}
