package com.ellano.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop backend the app talks to (crm.shop.example, api-mm.shop.example, the image
 * hosts, the web pages and the WeChat token calls). It is no part of the app: a JDK HTTP server on
 * port 80 and an HTTPS server on port 443 (self-signed certificate in stubs/server/stubserver.p12),
 * reached through stubs/hosts, which maps every host name the code calls to this machine.
 * All answers come from {@link Handler} over the in-memory {@link Store}.
 *
 * Start: {@code java -cp <test classpath> com.ellano.stubserver.StubServer [data.json]}, or
 * {@link #start()} from a test (idempotent; a port already served is left as it is).
 */
public class StubServer {

    public static final String KEYSTORE_PASSWORD = "stubserver";
    static final String SESSION_COOKIE = "qm_cookie";

    private static Store store;
    private static HttpServer http;
    private static HttpsServer https;

    public static void main(String[] args) throws Exception {
        Store started = start(args.length > 0 ? new File(args[0]) : null);
        System.out.println("Stand-in server: http on port 80" + (https != null ? ", https on port 443" : "")
                + (started == null ? " (already served by another process)" : ""));
    }

    /** Starts the servers with the data file found from the working directory. */
    public static synchronized Store start() throws IOException {
        return start(null);
    }

    /**
     * Starts both servers once. Returns the store, or null when the ports are already served by
     * another process (a server started before, e.g. by the start command).
     */
    public static synchronized Store start(File dataFile) throws IOException {
        if (store != null) return store;
        File dir = serverDir();
        // The address that the hosts setting (-Djdk.net.hosts.file) gives the shop's host names.
        InetAddress address = InetAddress.getByName("crm.shop.example");
        if (portServed(address, 80)) return null;
        Store s = new Store(dataFile != null ? dataFile : new File(dir, "data.json"));
        Handler handler = new Handler(s);
        try {
            http = HttpServer.create(new InetSocketAddress(address, 80), 50);
        } catch (BindException e) {
            return null;
        }
        http.createContext("/", new Root(handler));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        try {
            https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "stubserver.p12"))));
            https.createContext("/", new Root(handler));
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (BindException e) {
            https = null;
        } catch (Exception e) {
            throw new IOException("https stand-in: " + e, e);
        }
        store = s;
        return s;
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
        store = null;
    }

    /** The folder holding data.json and the keystore: stubs/server from the project folder. */
    static File serverDir() {
        String base = System.getProperty("stubserver.dir");
        if (base != null) return new File(base);
        File dir = new File("stubs/server");
        if (!dir.isDirectory()) dir = new File(System.getProperty("user.dir"), "stubs/server");
        return dir;
    }

    private static boolean portServed(InetAddress address, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** One request: host, path, query and form parameters, uploaded files, the session cookie. */
    static class Request {
        String verb;
        String host;
        String path;
        String query;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        String body = "";
        String session;

        String get(String name) {
            return params.get(name);
        }

        /** The parameter, or null when absent, empty or the text "null". */
        String value(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        int intValue(String name, int fallback) {
            String v = value(name);
            if (v == null) return fallback;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Double number(String name) {
            String v = value(name);
            if (v == null) return null;
            try {
                return Double.valueOf(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /** A reply: status, content type, body, and the session cookie to set (or "" to clear it). */
    static class Reply {
        int status = 200;
        String type;
        byte[] body;
        String setSession;

        static Reply json(String json) {
            Reply r = new Reply();
            r.type = "application/json; charset=utf-8";
            r.body = json.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply of(int status, String type, byte[] body) {
            Reply r = new Reply();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }
    }

    private static class Root implements HttpHandler {
        private final Handler handler;

        Root(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            String host = "";
            try {
                Request request = read(exchange);
                host = request.host;
                reply = handler.handle(request);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.of(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (reply.setSession != null) {
                // one session for all the shop.example hosts (crm, api-mm, ...); with the leading dot
                // java.net's cookie matching (xUtils' cookie store) sends it to them as well
                String cookie = SESSION_COOKIE + "=" + reply.setSession + "; Path=/"
                        + (host.endsWith(".shop.example") ? "; Domain=.shop.example" : "")
                        + (reply.setSession.isEmpty() ? "; Max-Age=0" : "");
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
            exchange.close();
        }
    }

    static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.verb = exchange.getRequestMethod();
        String host = exchange.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
        r.path = exchange.getRequestURI().getRawPath();
        r.query = exchange.getRequestURI().getRawQuery();
        parseForm(r.query, r.params);
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE) && !kv[1].isEmpty()) r.session = kv[1];
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else {
            r.body = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || r.body.trim().startsWith("{")) {
                parseJsonBody(r.body, r.params);
            } else if (type.startsWith("application/x-www-form-urlencoded") || r.body.contains("=")) {
                parseForm(r.body, r.params);
            }
        }
        return r;
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    /** A JSON object body: its top-level members become parameters. */
    static void parseJsonBody(String text, Map<String, String> into) {
        try {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(text);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, com.google.gson.JsonElement> m : e.getAsJsonObject().entrySet()) {
                com.google.gson.JsonElement v = m.getValue();
                into.put(m.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON: no parameters
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into text fields and files. */
    private static void parseMultipart(byte[] body, String type, Request r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, fileName);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
