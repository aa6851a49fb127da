// Replacement for the app's API server (can't be had here): serves PUT /v1/instances/{uid}, GET /v1/app_info and GET /v1/articles from stubs/server/data, checks X-Teltarex-Signature like ASLAPIManager.getSignature, and serves placeholder images and pages.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class ApiServer extends LocalServer {

    /** The app's R.string.ASLInfo_API_APIKey. */
    static final String API_KEY = "teltarex-local-key";
    static final int DEFAULT_LIMIT = 30;
    static final int MAX_LIMIT = 100;

    private static final String HEADER_PREFIX = "x-teltarex-";
    private static final String SIGNATURE_HEADER = "x-teltarex-signature";
    private static final Pattern IMAGE_NAME = Pattern.compile("/v1/images/([A-Za-z0-9_.-]+\\.png)");

    private final JsonObject appInfo;
    private final List<JsonObject> articles;
    private final Set<String> imageNames;
    private final Set<String> instances = new LinkedHashSet<>();
    private volatile boolean maintenance;

    public ApiServer(Path dataDir) {
        try {
            appInfo = JsonParser.parseString(Files.readString(dataDir.resolve("app_info.json"))).getAsJsonObject();
            JsonArray items = JsonParser.parseString(Files.readString(dataDir.resolve("articles.json")))
                    .getAsJsonObject().getAsJsonArray("items");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : items) {
                list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparing(ApiServer::pubDate, Comparator.nullsLast(Comparator.reverseOrder())));
            articles = list;
            imageNames = new HashSet<>();
            collectImageNames(appInfo, imageNames);
            collectImageNames(items, imageNames);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read data from " + dataDir.toAbsolutePath(), e);
        }
    }

    public ApiServer start(int port) {
        listen(port);
        return this;
    }

    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Instance UIDs registered with PUT /v1/instances/{uid}, in order of first registration. */
    public List<String> registeredInstances() {
        synchronized (instances) {
            return new ArrayList<>(instances);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Dispatch

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/v1/images/")) {
                serveImage(ex, method, path);
            } else if (path.startsWith("/v1/pages/")) {
                servePage(ex, method, path);
            } else if (path.equals("/v1/app_info") || path.equals("/v1/articles") || path.startsWith("/v1/instances/")) {
                if (!signatureValid(ex)) {
                    return;
                }
                if (path.equals("/v1/app_info")) {
                    if (requireMethod(ex, "GET")) {
                        appInfo(ex);
                    }
                } else if (path.equals("/v1/articles")) {
                    if (requireMethod(ex, "GET")) {
                        articles(ex);
                    }
                } else if (requireMethod(ex, "PUT")) {
                    registerInstance(ex, path.substring("/v1/instances/".length()));
                }
            } else {
                error(ex, 404, "not_found", "no such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 500, "internal_error", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private boolean requireMethod(HttpExchange ex, String method) throws IOException {
        if (ex.getRequestMethod().equals(method)) {
            return true;
        }
        error(ex, 405, "method_not_allowed", ex.getRequestMethod() + " not allowed here");
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // Signature (ASLAPIManager.getSignature)

    private boolean signatureValid(HttpExchange ex) throws IOException {
        String received = ex.getRequestHeaders().getFirst("X-Teltarex-Signature");
        if (received == null || received.isEmpty()) {
            error(ex, 401, "signature_missing", "X-Teltarex-Signature header is required");
            return false;
        }
        // The app signs every X-Teltarex-* header it sends except the signature; getSignature lower-cases the names.
        Map<String, String> headerParams = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith(HEADER_PREFIX) && !name.equals(SIGNATURE_HEADER) && !h.getValue().isEmpty()) {
                headerParams.put(name, h.getValue().get(0));
            }
        }
        String expected = signature(ex.getRequestMethod(), host(ex), ex.getRequestURI().getRawPath(), headerParams);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), received.getBytes(StandardCharsets.UTF_8))) {
            error(ex, 401, "signature_invalid", "X-Teltarex-Signature does not match the request");
            return false;
        }
        return true;
    }

    /** Same as URL.getHost() on the client: the Host header without the port. */
    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        if (host.startsWith("[")) {
            int end = host.indexOf(']');
            return end < 0 ? host : host.substring(0, end + 1);
        }
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    static String signature(String method, String host, String path, Map<String, String> headerParams) {
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> e : headerParams.entrySet()) {
            params.put(e.getKey().toLowerCase(), e.getValue());
        }
        params.put("SignatureMethod", "HmacSHA256");
        params.put("SignatureVersion", "2");
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(e.getKey()).append('=').append(e.getValue());
        }
        String toSign = method + "\n" + host + "\n" + path + "\n" + query;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(API_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // API

    private void registerInstance(HttpExchange ex, String uid) throws IOException {
        if (uid.isEmpty() || uid.contains("/")) {
            error(ex, 404, "not_found", "expected /v1/instances/{instance_uid}");
            return;
        }
        uid = URLDecoder.decode(uid, StandardCharsets.UTF_8);
        String body = readBody(ex);
        if (!body.isBlank()) {
            JsonObject json;
            try {
                json = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                error(ex, 400, "invalid_body", "body must be a JSON object");
                return;
            }
            JsonElement bodyUid = json.get("instance_uid");
            if (bodyUid != null && !bodyUid.isJsonNull() && !uid.equals(bodyUid.getAsString())) {
                error(ex, 400, "instance_uid_mismatch", "instance_uid in body differs from the path");
                return;
            }
        }
        synchronized (instances) {
            instances.add(uid);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("instance_uid", uid);
        send(ex, 200, answer);
    }

    private void appInfo(HttpExchange ex) throws IOException {
        if (!maintenance) {
            send(ex, 200, appInfo);
            return;
        }
        // HTTP 200: the app looks at "code" only in its success callback.
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "app_maintenance");
        answer.addProperty("message", "The service is under maintenance.");
        JsonObject pages = appInfo.getAsJsonObject("pages");
        if (pages != null && pages.has("maintenance_url")) {
            JsonObject p = new JsonObject();
            p.add("maintenance_url", pages.get("maintenance_url"));
            answer.add("pages", p);
        }
        send(ex, 200, answer);
    }

    private void articles(HttpExchange ex) throws IOException {
        Map<String, List<String>> params = queryParams(ex.getRequestURI().getRawQuery());
        int limit;
        int offset;
        try {
            limit = intParam(params, "limit", DEFAULT_LIMIT);
            offset = intParam(params, "cursor", 0);
        } catch (NumberFormatException e) {
            error(ex, 400, "invalid_parameter", "limit and cursor must be non-negative integers");
            return;
        }
        if (limit < 1 || offset < 0) {
            error(ex, 400, "invalid_parameter", "limit must be >= 1 and cursor >= 0");
            return;
        }
        limit = Math.min(limit, MAX_LIMIT);

        List<String> words = new ArrayList<>();
        for (String w : params.getOrDefault("free_word", List.of())) {
            for (String part : w.trim().split("[ \u3000]+")) {
                if (!part.isEmpty()) {
                    words.add(part.toLowerCase(Locale.ROOT));
                }
            }
        }
        Map<String, List<String>> filters = new LinkedHashMap<>(params);
        filters.remove("limit");
        filters.remove("cursor");
        filters.remove("free_word");

        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject a : articles) {
            if (matchesWords(a, words) && matchesFilters(a, filters)) {
                matched.add(a);
            }
        }
        JsonArray items = new JsonArray();
        int end = Math.min(matched.size(), offset + limit);
        for (int i = offset; i < end; i++) {
            items.add(matched.get(i));
        }
        JsonObject article = new JsonObject();
        article.addProperty("cursor", end < matched.size() ? String.valueOf(end) : "");
        article.add("items", items);
        JsonObject answer = new JsonObject();
        answer.add("article", article);
        send(ex, 200, answer);
    }

    private static boolean matchesWords(JsonObject article, List<String> words) {
        if (words.isEmpty()) {
            return true;
        }
        JsonElement t = article.get("title");
        String title = t == null || t.isJsonNull() ? "" : t.getAsString().toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!title.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** Every filter key must match; repeated values of one key are alternatives. Array fields match on any element. */
    private static boolean matchesFilters(JsonObject article, Map<String, List<String>> filters) {
        for (Map.Entry<String, List<String>> f : filters.entrySet()) {
            JsonElement field = article.get(f.getKey());
            if (field == null || field.isJsonNull()) {
                return false;
            }
            List<String> values = new ArrayList<>();
            if (field.isJsonArray()) {
                for (JsonElement e : field.getAsJsonArray()) {
                    values.add(e.getAsString());
                }
            } else if (field.isJsonPrimitive()) {
                values.add(field.getAsString());
            }
            boolean any = false;
            for (String wanted : f.getValue()) {
                any |= values.contains(wanted);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static int intParam(Map<String, List<String>> params, String name, int dflt) {
        List<String> v = params.get(name);
        if (v == null || v.get(0).isEmpty()) {
            return dflt;
        }
        return Integer.parseInt(v.get(0));
    }

    private static Map<String, List<String>> queryParams(String rawQuery) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Images and pages (loaded by Picasso and the WebView: not signed)

    private void serveImage(HttpExchange ex, String method, String path) throws IOException {
        Matcher m = IMAGE_NAME.matcher(path);
        if (!m.matches() || !imageNames.contains(m.group(1))) {
            error(ex, 404, "not_found", "no such image: " + path);
            return;
        }
        if (!method.equals("GET") && !method.equals("HEAD")) {
            error(ex, 405, "method_not_allowed", method + " not allowed here");
            return;
        }
        send(ex, 200, "image/png", placeholderPng(m.group(1)));
    }

    /** A small plain PNG, its grey shade taken from the name so that different images can be told apart. */
    static byte[] placeholderPng(String name) throws IOException {
        int shade = 160 + Math.floorMod(name.hashCode(), 80);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(shade, shade, shade).getRGB();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void servePage(HttpExchange ex, String method, String path) throws IOException {
        if (!method.equals("GET") && !method.equals("HEAD")) {
            error(ex, 405, "method_not_allowed", method + " not allowed here");
            return;
        }
        String name = decode(path.substring("/v1/pages/".length()));
        String title = escapeHtml(name.isEmpty() ? "index" : name);
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Local page served by the stand-in API server.</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static OffsetDateTime pubDate(JsonObject article) {
        JsonElement d = article.get("pub_date");
        if (d == null || d.isJsonNull()) {
            return null;
        }
        try {
            return OffsetDateTime.parse(d.getAsString());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static void collectImageNames(JsonElement e, Set<String> names) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectImageNames(m.getValue(), names);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collectImageNames(c, names);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = Pattern.compile("/v1/images/([A-Za-z0-9_.-]+\\.png)$").matcher(e.getAsString());
            if (m.find()) {
                names.add(m.group(1));
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path dataDir = Paths.get(System.getProperty("stubs.server.data", "stubs/server/data"));
        ApiServer server = new ApiServer(dataDir).start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ApiServer listening on http://localhost:" + server.port() + "/v1 (data " + dataDir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
