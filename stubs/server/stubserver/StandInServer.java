// Stand-in for the app's backend (the ZldApis endpoints), used by the tests and the start command:
// an in-process HTTP server on 127.0.0.1 speaking the app's AES wire protocol, answering from
// in-memory state seeded from data/seed.json (see Backend for the endpoints).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each POST body's hex "code" field is decrypted into a flat string map, which is recorded under
 * its path for requests() and passed to Backend. The reply is then wrapped as status, msg,
 * server_time and data. Each "{base}" in that JSON is replaced with baseUrl(), and the result is
 * re-encrypted into the "code" field of a type 1 envelope. A body that is missing or cannot be
 * decrypted counts as no params. GET pages/ and files/ answers are generated from the name alone.
 * start() binds an ephemeral loopback port, so port() and baseUrl() work only after it.
 */
public final class StandInServer {
    private static final Gson GSON = Backend.GSON;
    /** A 1x1 transparent PNG, served for every files/*.png so image loaders get a real image. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final SecretKeySpec key;
    private final IvParameterSpec iv;
    private final Backend backend;
    private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer(String aesKey, String aesIv) {
        byte[] k = aesKey.getBytes(StandardCharsets.UTF_8);
        // Same key handling as the app's AesCipher: zero-padded to 16 (AES-128) or 32 bytes (AES-256).
        key = new SecretKeySpec(Arrays.copyOf(k, k.length <= 16 ? 16 : 32), "AES");
        iv = new IvParameterSpec(Arrays.copyOf(aesIv.getBytes(StandardCharsets.UTF_8), 16));
        Path seed = Path.of(System.getProperty("standin.data", "stubs/server/data/seed.json"));
        try {
            backend = new Backend(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in: cannot read seed " + seed.toAbsolutePath(), e);
        }
    }

    public StandInServer start() {
        return start(0);
    }

    private StandInServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in: cannot bind 127.0.0.1:" + port, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** Decrypted params received on that path (no leading slash), oldest first. */
    public List<Map<String, String>> requests(String path) {
        synchronized (received) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : received.getOrDefault(strip(path), List.of())) out.add(new LinkedHashMap<>(m));
            return out;
        }
    }

    public String lastSmsCode(String mobile) {
        return backend.lastSmsCode(mobile);
    }

    public void markOrderPaid(String orderSn) {
        backend.markOrderPaid(orderSn);
    }

    /** Publishes a newer app version (release_type 3 alerts, 4/5 force) for softUpdate to offer. */
    public void publishVersion(String version, int releaseType) {
        backend.publishVersion(version, releaseType);
    }

    /** Marks a library material hot or not, as the server's operators may; the hot lists follow. */
    public void setMaterialHot(int id, boolean hot) {
        backend.setMaterialHot(id, hot);
    }

    /** Standalone: {@code <aesKey> <aesIv> [port]}; prints "READY <port>" once listening. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length < 2) {
            System.err.println("usage: StandInServer <aesKey> <aesIv> [port]");
            System.exit(2);
        }
        StandInServer s = new StandInServer(args[0], args[1]).start(args.length > 2 ? Integer.parseInt(args[2]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("READY " + s.port());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = strip(ex.getRequestURI().getPath());
            String method = ex.getRequestMethod();
            if (method.equals("POST")) {
                post(ex, path);
            } else if (method.equals("GET") && path.startsWith("pages/") && path.length() > 6) {
                String name = path.substring(6);
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(name) + "</title></head>"
                        + "<body><h1>" + esc(name) + "</h1><p>Stand-in page.</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), "GET " + path + " -> 200");
            } else if (method.equals("GET") && path.startsWith("files/") && path.length() > 6) {
                String name = path.substring(6);
                send(ex, 200, name.endsWith(".zip") ? "application/zip" : "application/octet-stream", fileBytes(name), "GET " + path + " -> 200");
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), method + " " + path + " -> 404");
            }
        }
    }

    private void post(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = decodeParams(ex.getRequestBody().readAllBytes());
        synchronized (received) {
            received.computeIfAbsent(path, p -> new ArrayList<>()).add(new LinkedHashMap<>(params));
        }
        Backend.Reply r = backend.handle(path, params);
        JsonObject env = new JsonObject();
        env.addProperty("status", r.status());
        env.addProperty("msg", r.msg());
        env.addProperty("server_time", System.currentTimeMillis() / 1000);
        env.add("data", r.data());
        String plain = GSON.toJson(env).replace("{base}", baseUrl());
        JsonObject wire = new JsonObject();
        wire.addProperty("type", 1);
        wire.addProperty("val", "");
        wire.addProperty("code", encrypt(plain));
        send(ex, 200, "application/json", GSON.toJson(wire).getBytes(StandardCharsets.UTF_8),
                "POST " + path + " -> status " + r.status() + (r.status() == 1 ? "" : " " + r.msg()));
    }

    private Map<String, String> decodeParams(byte[] body) {
        Map<String, String> out = new LinkedHashMap<>();
        try {
            JsonElement code = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("code");
            if (code == null || !code.isJsonPrimitive()) return out;
            JsonObject o = JsonParser.parseString(decrypt(code.getAsString())).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                out.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (Exception e) {
            out.clear(); // absent or undecryptable: answer as if no params were sent
        }
        return out;
    }

    /** Sends the reply and prints one log line for the request. */
    private static void send(HttpExchange ex, int status, String type, byte[] body, String log) throws IOException {
        System.out.println("[stand-in] " + log);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Bytes of a downloadable file, derived from its name: a real zip/png for those, text otherwise. */
    static byte[] fileBytes(String name) throws IOException {
        if (name.endsWith(".png")) return PNG;
        String text = "Stand-in file " + name + "\n";
        if (!name.endsWith(".zip")) return text.repeat(64).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(name)
                    + "</title></head><body>" + esc(text) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bos.toByteArray();
    }

    // ---- crypto (AES/CBC/PKCS7, lowercase hex), same as the app's AesCipher ----

    String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key, iv);
            StringBuilder sb = new StringBuilder();
            for (byte b : c.doFinal(plain.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String hex) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(c.doFinal(bytes), StandardCharsets.UTF_8);
    }

    private static String strip(String path) {
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') i++;
        return path.substring(i);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
