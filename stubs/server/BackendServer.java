// Stands in for the app's backend hosts (API, feed, ad server, event upload): answers their calls from the records of a data folder.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * Run: {@code java stubs/server/BackendServer.java PORT DATA_DIR [MORE_PORT...]}; from a test:
 * {@code BackendServer.start(0, Paths.get("stubs/server/example"))}, {@link #url()}, {@link #stop()}.
 * Data: ads.json and videos.json keyed by slotName, versions.json keyed by package, award.json keyed
 * by award type, comments.json keyed by rowKey (a reply is a comment whose pid is its comment's id),
 * files/ for what dl_url, playUrl, images and avatar name. "{base}" in a record is answered as the URL
 * the request came to. Likes, awards and coins change in memory only. Every request is logged on one line.
 * The event upload's host is fixed in ITaskInfoApi (https, port 443): a run maps it to 127.0.0.1 with
 * -Djdk.net.hosts.file and this server answers on port 443 too (MORE_PORT 443, or listen(443)), over TLS
 * with the key of -Djavax.net.ssl.keyStore, which the app's JVM trusts (-Djavax.net.ssl.trustStore).
 */
public class BackendServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/server/BackendServer.java PORT DATA_DIR [MORE_PORT...]");
            System.exit(2);
        }
        BackendServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        String also = "";
        for (int i = 2; i < args.length; i++) {
            server.listen(Integer.parseInt(args[i]));
            also += ", also on port " + args[i];
        }
        System.out.println("BackendServer " + server.url() + also + ", data " + server.data.toAbsolutePath());
    }

    private final Path data;
    private final Map<String, Object> ads;
    private final Map<String, Object> videos;
    private final Map<String, Object> versions;
    private final Map<String, Object> award;
    private final Map<String, Object> comments;
    private final Set<String> liked = new HashSet<String>();
    private long todayCoins;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendServer(Path data) throws IOException {
        if (!Files.isDirectory(data)) {
            throw new IOException("no data folder " + data.toAbsolutePath());
        }
        this.data = data;
        ads = read("ads.json");
        videos = read("videos.json");
        versions = read("versions.json");
        award = read("award.json");
        comments = read("comments.json");
    }

    /** Starts on 127.0.0.1:port (0 takes a free port) with the records of the folder data. */
    public static BackendServer start(int port, Path data) throws IOException {
        return new BackendServer(data).listen(port);
    }

    /**
     * Answers on one more port too, e.g. 443 for the fixed event host mapped here by -Djdk.net.hosts.file; port 443
     * answers over TLS, with the JVM's default SSLContext (its key from -Djavax.net.ssl.keyStore).
     */
    public BackendServer listen(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        if (port == 443) {
            HttpsServer https = HttpsServer.create(address, 0);
            try {
                https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
        return this;
    }

    /** The first port it answers on. */
    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    /** The value for -Dbackend.url. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The log lines of the requests so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        executor.shutdownNow();
    }

    private Map<String, Object> read(String name) throws IOException {
        Path file = data.resolve(name);
        if (!Files.exists(file)) {
            return new LinkedHashMap<String, Object>();
        }
        return asMap(Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath().replaceAll("/+", "/").replaceAll("^/", "");
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            String line = ex.getRequestMethod() + " /" + path + " " + (uri.getQuery() == null ? "-" : uri.getQuery())
                    + (body.length > 0 ? " body=" + shorten(text.replaceAll("\\s+", " ")) : "");
            requests.add(line);
            System.out.println(line);
            if (path.startsWith("files/")) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            Map<String, String> params = params(uri.getRawQuery(), text, ex.getRequestHeaders().getFirst("Content-Type"));
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = (ex instanceof HttpsExchange ? "https://" : "http://") + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
            int code;
            String json;
            synchronized (this) {
                Map<String, Object> answer = answer(path, params);
                code = answer == null ? 404 : 200;
                if (answer == null) {
                    answer = fail("404", "no such call: /" + path);
                }
                StringBuilder sb = new StringBuilder();
                Json.write(sb, answer, base);
                json = sb.toString();
            }
            send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            Json.write(sb, fail("500", String.valueOf(e)), "");
            send(ex, 500, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The envelope for one call, or null when no call has this path. */
    private Map<String, Object> answer(String path, Map<String, String> p) {
        if (path.equals("v3/ads")) {
            return ok(listOf(ads.get(str(p.get("slotName")))));
        }
        if (path.equals("v2/miniVideos/listWithAds")) {
            return ok(listOf(videos.get(str(p.get("slotName")))));
        }
        if (path.startsWith("api/v1/version/")) {
            String pkg = path.substring("api/v1/version/".length());
            Object version = versions.get(pkg);
            return version == null ? fail("404", "no version for package " + pkg) : ok(version);
        }
        if (path.equals("app/v2/info/getTypeAwardData") || path.equals("api/v1/info/getInfoDetailData")) {
            String type = p.containsKey("type") ? p.get("type") : "211";
            Object record = award.get(type);
            return record == null ? fail("404", "no award data for type " + type) : ok(record);
        }
        if (path.equals("api/v1/coin/storeInfoCoin")) {
            String type = p.containsKey("type") ? p.get("type") : "211";
            Map<String, Object> record = asMap(award.get(type));
            if (record == null) {
                return fail("404", "no award data for type " + type);
            }
            long num = number(record.get("awardNum"));
            if (num >= number(record.get("awardLimit"))) {
                return fail("201", "今日奖励次数已用完");
            }
            record.put("awardNum", num + 1);
            long coins = number(record.get("coins"));
            todayCoins += coins;
            Map<String, Object> coin = new LinkedHashMap<String, Object>();
            coin.put("coins", coins);
            coin.put("todayCoins", todayCoins);
            coin.put("availableCoins", todayCoins);
            return ok(coin);
        }
        if (path.equals("api/v1/video/praise") || path.equals("api/v1/video/storePraise")) {
            String rowKey = rowKey(p);
            Map<String, Object> video = video(rowKey);
            if (video == null) {
                return fail("404", "no video " + rowKey);
            }
            long count = number(video.get("likeCount"));
            if (path.endsWith("storePraise")) {
                boolean like = "1".equals(p.get("isLike"));
                if (like && liked.add(rowKey)) {
                    count++;
                } else if (!like && liked.remove(rowKey)) {
                    count = Math.max(0, count - 1);
                }
                video.put("likeCount", String.valueOf(count));
            }
            Map<String, Object> praise = new LinkedHashMap<String, Object>();
            praise.put("isLike", liked.contains(rowKey) ? 1 : 0);
            praise.put("likeCount", count);
            praise.put("commentCount", listOf(comments.get(rowKey)).size());
            return ok(praise);
        }
        if (path.equals("api/v1/video/commentList") || path.equals("api/v1/video/replyList")) {
            String rowKey = rowKey(p);
            boolean replies = path.endsWith("replyList");
            List<Object> all = listOf(comments.get(rowKey));
            int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 50;
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> c : newestFirst(all, replies ? str(p.get("commentId")) : "", str(p.get("startTimestamp")))) {
                if (list.size() == size) {
                    break;
                }
                Map<String, Object> item = comment(c, rowKey, replies ? 1 : 0);
                if (!replies) {
                    List<Map<String, Object>> own = newestFirst(all, str(c.get("id")), "");
                    item.put("replyCount", own.size());
                    List<Object> first = new ArrayList<Object>();
                    if (!own.isEmpty()) {
                        first.add(comment(own.get(0), rowKey, 1));
                    }
                    item.put("replyList", first);
                }
                list.add(item);
            }
            Map<String, Object> entity = new LinkedHashMap<String, Object>();
            entity.put("commentCount", String.valueOf(all.size()));
            entity.put("list", list);
            return ok(entity);
        }
        if (path.equals("logCollection/log/v1/userLogCollection")) {
            return ok(null);
        }
        return null;
    }

    private Map<String, Object> video(String rowKey) {
        for (Object slot : videos.values()) {
            for (Object v : listOf(slot)) {
                Map<String, Object> video = asMap(v);
                if (video != null && rowKey.equals(video.get("rowKey"))) {
                    return video;
                }
            }
        }
        return null;
    }

    /** The comments whose pid is pid ("" for top level) and older than start (none: from the newest), newest first. */
    private static List<Map<String, Object>> newestFirst(List<Object> all, String pid, String start) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object o : all) {
            Map<String, Object> c = asMap(o);
            if (c != null && pid.equals(str(c.get("pid")))
                    && (start.isEmpty() || number(c.get("createTimeTimestamp")) < Long.parseLong(start))) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare(number(b.get("createTimeTimestamp")), number(a.get("createTimeTimestamp"))));
        return out;
    }

    private static Map<String, Object> comment(Map<String, Object> record, String rowKey, int viewType) {
        Map<String, Object> c = new LinkedHashMap<String, Object>(record);
        c.put("viewType", viewType);
        c.put("rowKey", rowKey);
        if (!c.containsKey("createTimeText")) {
            c.put("createTimeText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(number(c.get("createTimeTimestamp")))));
        }
        return c;
    }

    private static String rowKey(Map<String, String> p) {
        for (String name : new String[]{"rowKey", "rowkey", "pk", "pks"}) {
            if (!str(p.get(name)).isEmpty()) {
                return p.get(name);
            }
        }
        return "";
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("data", data);
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("status", "200");
        envelope.put("msg", "ok");
        envelope.put("result", result);
        return envelope;
    }

    private static Map<String, Object> fail(String status, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("status", status);
        envelope.put("msg", msg);
        envelope.put("result", null);
        return envelope;
    }

    /** Parameters from the query, a form body or the fields of a JSON object body. */
    private static Map<String, String> params(String rawQuery, String body, String contentType) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        decodeForm(rawQuery, p);
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            decodeForm(body, p);
        } else if (body.trim().startsWith("{")) {
            Map<String, Object> json = asMap(Json.parse(body));
            for (Map.Entry<String, Object> e : json.entrySet()) {
                if (!p.containsKey(e.getKey()) && e.getValue() != null && !(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                    p.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!into.containsKey(name)) {
                    into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        Path root = data.resolve("files").toAbsolutePath().normalize();
        Path file = root.resolve(name).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String shorten(String s) {
        return s.length() > 200 ? s.substring(0, 200) + "..." : s;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static long number(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        String s = str(o).trim();
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    /** Plain JSON to Map, List, String, Long, Double, Boolean and null, and back. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) {
                throw j.error("end of text");
            }
            return v;
        }

        private Object value() {
            ws();
            if (i >= s.length()) {
                throw error("a value");
            }
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                ws();
                if (peek('}')) {
                    return map;
                }
                do {
                    ws();
                    String key = string();
                    ws();
                    expect(':');
                    map.put(key, value());
                    ws();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<Object>();
                ws();
                if (peek(']')) {
                    return list;
                }
                do {
                    list.add(value());
                    ws();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw error("a value");
            }
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (i < s.length() && s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            expect('"');
            return sb.toString();
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error("'" + c + "'");
            }
        }

        private IllegalArgumentException error(String wanted) {
            return new IllegalArgumentException("JSON: " + wanted + " expected at offset " + i);
        }

        /** Writes v as JSON; "{base}" in a string becomes base. */
        static void write(StringBuilder sb, Object v, String base) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(sb, String.valueOf(e.getKey()), base);
                    sb.append(':');
                    write(sb, e.getValue(), base);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(sb, o, base);
                }
                sb.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else {
                String str = v.toString().replace("{base}", base);
                sb.append('"');
                for (int k = 0; k < str.length(); k++) {
                    char c = str.charAt(k);
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
