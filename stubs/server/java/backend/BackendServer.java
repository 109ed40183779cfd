/*
 * Stand-in for the company's web services (www.parcelco.example, www.courier.example,
 * tracking.example, www.freight.example, www.service.example, www.swiftline.example,
 * www.feedback.example), which can't be reached from here. It is not the real backend: a small
 * HTTP server on 127.0.0.1, plain JDK (com.sun.net.httpserver), routing by path. The app reaches
 * it through the SERVER_URL setting (VolleySingleton rewrites https://<host> to it). State is kept
 * in memory, seeded from the files under data/backend. The SMS gateway is a device it doesn't
 * have: the texts it would send are kept in an outbox, printed, and readable at GET /outbox.
 *
 * Run on its own: java -cp target/test-classes backend.BackendServer [port]
 */
package backend;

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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One endpoint: computes the reply body from the request and the server's state. */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    /** A request as the endpoints see it: query and form fields merged, multipart parts apart. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Part> parts = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The field's value, or "" when it was not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** A part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        route("/outbox", request -> Json.array(new ArrayList<Object>(outbox)));
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        TrackingEndpoints.register(this);
        PickupRateLocateEndpoints.register(this);
        ComplaintClaimFormEndpoints.register(this);
    }

    /** Serves path (any host, any of GET/POST) with handler. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The base URL to put in the app's SERVER_URL setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Records a text message that the SMS gateway would deliver to mobile. */
    public void sendSms(String mobile, String text) {
        String line = mobile + ": " + text;
        outbox.add(line);
        System.out.println("[sms] " + line);
    }

    /** The texts sent so far, oldest first. */
    public List<String> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), request);
            } else if (raw.length > 0) {
                parseForm(new String(raw, StandardCharsets.UTF_8), request.params);
            }
            Handler handler = routes.get(request.path);
            if (handler == null) {
                status = 404;
                body = Json.object("result", "failed", "errmsg", "No such service: " + request.path);
            } else {
                body = handler.handle(request);
            }
        } catch (Exception e) {
            status = 500;
            body = Json.object("result", "failed", "errmsg", String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] raw, String boundary, Request request) {
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in raw.
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headersStart = at + delimiter.length();
            if (text.startsWith("--", headersStart)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            byte[] content = java.util.Arrays.copyOfRange(raw, headersEnd + 4, next);
            if (fileName == null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                request.parts.put(name, new Part(name, fileName, contentType, content));
            }
            at = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int start = headers.indexOf(key);
        if (start < 0) {
            key = ";" + name + "=\"";
            start = headers.indexOf(key);
        }
        if (start < 0) {
            return null;
        }
        start += key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port).start();
        System.out.println("Backend stand-in listening on " + backend.url());
    }
}
