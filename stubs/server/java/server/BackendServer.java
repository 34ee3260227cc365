// Stand-in for the app's backend server (not available): a small working replacement on the JDK's
// HTTP server. It answers the app's index.php calls (start, sticker and SMS-form purchase and
// download, music, uploads), the URL shortener, and hands out the files it makes: sticker-set zips,
// SMS-form SQLite packs, placeholder images and uploads. The catalogue is read from
// <data>/catalogue.json; devices, orders, short links and uploads are recorded under
// <data>/records and answered from there.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final File dataDir;
    private final File recordsDir;
    private final Map<String, Object> catalogue;
    private final Properties devices = new Properties();
    private final Properties orders = new Properties();
    private final Properties links = new Properties();

    @SuppressWarnings("unchecked")
    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.recordsDir = new File(dataDir, "records");
        new File(recordsDir, "uploads").mkdirs();
        catalogue = (Map<String, Object>) Json.parse(read(new File(dataDir, "catalogue.json")));
        load(devices, "devices.properties");
        load(orders, "orders.properties");
        load(links, "links.properties");
        http = HttpServer.create(new InetSocketAddress(port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0 picks a free one) with its data in dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new BackendServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Standalone: java server.BackendServer [dataDir]; the port comes from -Dserver.port (8080). */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
        BackendServer s = start(Integer.getInteger("server.port", 8080), data);
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.port() + "/ with data in " + data);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String root = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.equals("/index.php")) {
                api(ex, q, root);
            } else if (path.equals("/urlshortener/v1/url") && ex.getRequestMethod().equals("POST")) {
                shorten(ex, root);
            } else if (path.startsWith("/s/")) {
                String target = links.getProperty(path.substring(3));
                if (target == null) {
                    send(ex, 404, "text/plain", bytes("no such link"));
                } else {
                    ex.getResponseHeaders().set("Location", target);
                    send(ex, 301, "text/plain", bytes(target));
                }
            } else if (path.equals("/ixtaria-privacy.html")) {
                send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(dataDir, "ixtaria-privacy.html").toPath()));
            } else if (path.startsWith("/sms/") && path.endsWith(".sqlite")) {
                smsPack(ex, path.substring(5, path.length() - 7));
            } else if (path.startsWith("/files/sms/") && path.endsWith(".sqlite")) {
                smsPack(ex, path.substring(11, path.length() - 7));
            } else if (path.startsWith("/files/sticker/") && path.endsWith(".zip")) {
                stickerFile(ex, path.substring(15, path.length() - 4));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                String key = path.substring(5, path.length() - 4);
                Map<String, Object> set = find("stickerSets", "set_id", key);
                send(ex, 200, "image/png", Packs.png(set != null ? color(set) : colorOf(key), 256));
            } else if (path.startsWith("/uploads/")) {
                File f = new File(recordsDir, "uploads/" + new File(path.substring(9)).getName());
                if (f.isFile()) {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", bytes("no such file"));
                }
            } else {
                send(ex, 404, "text/plain", bytes("not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", bytes(String.valueOf(e)));
        }
    }

    private void api(HttpExchange ex, Map<String, String> q, String root) throws IOException {
        String call = q.get("index") + "/" + q.get("action");
        Object reply;
        switch (call) {
            case "user/startapp": reply = startApp(q, root); break;
            case "sticker/buysticker": reply = buy(q, "sticker", q.get("set_id"), root); break;
            case "sticker/downloadsticker": reply = download(q, "sticker", q.get("set_id"), root); break;
            case "sticker/getsticker": reply = stickerLink(q, root); break;
            case "smsform/buysms": reply = buy(q, "sms", q.get("sms_id"), root); break;
            case "smsform/downloadsms": reply = download(q, "sms", q.get("sms_id"), root); break;
            case "mussic2/categoryPlaylist": reply = topics(root); break;
            case "mussic2/songplaylist": reply = playlist(q.get("playlistid")); break;
            case "mussic2/searchkeyword2": reply = search(q.get("q")); break;
            case "storage/uploadvoice":
            case "storage/uploadimage": reply = upload(ex, root); break;
            default:
                sendJson(ex, 404, result(0, "unknown call " + call, null));
                return;
        }
        sendJson(ex, 200, reply);
    }

    /** Records the device by android_id and answers the catalogue as this device sees it. */
    private synchronized Object startApp(Map<String, String> q, String root) throws IOException {
        String device = q.get("android_id");
        Map<String, Object> user = new LinkedHashMap<>();
        if (device != null && !device.isEmpty()) {
            Map<String, Object> rec = new LinkedHashMap<>(q);
            rec.put("last_seen", System.currentTimeMillis());
            devices.setProperty(device, Json.write(rec));
            save(devices, "devices.properties");
            user.put("id_sync", q.get("sync_id"));
            user.put("name", q.get("name"));
            user.put("email", q.get("sync_email"));
            user.put("birth_day", q.get("sync_birth_day"));
            user.put("country", q.get("sim_country"));
        }
        List<Object> stickers = new ArrayList<>();
        for (Map<String, Object> set : list("stickerSets")) {
            String id = str(set, "set_id");
            boolean bought = bought(device, "sticker", id);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("set_id", id);
            info.put("name", set.get("name"));
            info.put("des", set.get("des"));
            info.put("logo", root + "img/" + id + ".png");
            info.put("imgDemo", root + "img/" + id + ".png");
            info.put("thumb", root + "img/" + id + ".png");
            info.put("linkDownload", free(set) || bought ? root + "files/sticker/" + id + ".zip" : "");
            info.put("price", set.get("price"));
            info.put("priority", set.get("priority"));
            info.put("featured", set.get("featured"));
            info.put("purchased", bought);
            stickers.add(info);
        }
        List<Object> forms = new ArrayList<>();
        for (Map<String, Object> form : list("smsForms")) {
            String id = str(form, "sms_id");
            boolean bought = bought(device, "sms", id);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("sms_id", id);
            info.put("name", form.get("name"));
            info.put("des", form.get("des"));
            info.put("link", free(form) || bought ? root + "files/sms/" + id + ".sqlite" : "");
            info.put("price", form.get("price"));
            info.put("purchased", bought);
            info.put("activated", form.get("activated"));
            info.put("unlocked", form.get("unlocked"));
            forms.add(info);
        }
        List<Object> banners = new ArrayList<>();
        for (Map<String, Object> b : list("banner")) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("setId", b.get("setId"));
            banner.put("url", root + "img/" + b.get("setId") + ".png");
            banners.add(banner);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("setsStickerInfos", stickers);
        r.put("setsSMSFormInfo", forms);
        r.put("banner", banners);
        r.put("purchaseInfo", catalogue.get("purchaseInfo"));
        r.put("update", catalogue.get("update"));
        r.put("userInfo", user);
        r.put("explotation", catalogue.get("explotation"));
        return r;
    }

    /** Records the order of a sticker set or SMS form for the device and answers its link. */
    private synchronized Object buy(Map<String, String> q, String kind, String id, String root) throws IOException {
        String device = q.get("android_id");
        Map<String, Object> item = item(kind, id);
        String orderId = q.get("orderId");
        if (item == null) {
            return result(0, "No such item: " + id, null);
        }
        if (device == null || device.isEmpty() || orderId == null || orderId.isEmpty()) {
            return result(0, "The purchase has no device or order", null);
        }
        orders.setProperty(device + "/" + kind + "/" + id, orderId);
        save(orders, "orders.properties");
        return result(1, "Purchased", link(kind, id, root));
    }

    /** Answers the download link of a free item or one that the device bought. */
    private Object download(Map<String, String> q, String kind, String id, String root) {
        Map<String, Object> item = item(kind, id);
        if (item == null) {
            return result(0, "No such item: " + id, null);
        }
        if (!free(item) && !bought(q.get("android_id"), kind, id)) {
            return result(0, "Not purchased on this device", null);
        }
        return result(1, "OK", link(kind, id, root));
    }

    /** Link to one sticker of a set, or an empty url when the set or sticker is unknown. */
    private Object stickerLink(Map<String, String> q, String root) {
        Map<String, Object> set = find("stickerSets", "set_id", q.get("setsticker_id"));
        int n = number(q.get("sticker_id"));
        boolean known = set != null && n >= 1 && n <= ((Number) set.get("stickers")).intValue();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("url", known ? root + "files/sticker/" + str(set, "set_id") + "/" + q.get("sticker_id") + ".zip" : "");
        return r;
    }

    @SuppressWarnings("unchecked")
    private Object topics(String root) {
        List<Object> out = new ArrayList<>();
        for (Object t : (List<Object>) music().get("topics")) {
            Map<String, Object> topic = (Map<String, Object>) t;
            List<Object> data = new ArrayList<>();
            for (Object p : (List<Object>) topic.get("data")) {
                Map<String, Object> pl = new LinkedHashMap<>((Map<String, Object>) p);
                pl.put("imgUrl", root + "img/" + pl.get("playlistid") + ".png");
                data.add(pl);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", topic.get("title"));
            m.put("data", data);
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object playlist(String id) {
        Object songs = ((Map<String, Object>) music().get("playlists")).get(id);
        return songs == null ? new ArrayList<>() : songs;
    }

    /** Songs whose title holds q, in the YouTube-search shape the app reads. */
    @SuppressWarnings("unchecked")
    private Object search(String q) {
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT).trim();
        List<Object> items = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Object songs : ((Map<String, Object>) music().get("playlists")).values()) {
            for (Object o : (List<Object>) songs) {
                Map<String, Object> song = (Map<String, Object>) o;
                String title = str(song, "title");
                if (needle.isEmpty() || !title.toLowerCase(Locale.ROOT).contains(needle) || seen.contains(str(song, "songid"))) {
                    continue;
                }
                seen.add(str(song, "songid"));
                Map<String, Object> id = new LinkedHashMap<>();
                id.put("videoId", song.get("songid"));
                Map<String, Object> snippet = new LinkedHashMap<>();
                snippet.put("title", title);
                snippet.put("description", song.get("artists"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id);
                item.put("snippet", snippet);
                items.add(item);
            }
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("items", items);
        return r;
    }

    /** Keeps the multipart part uploaded_file and answers where it can be fetched. */
    private Object upload(HttpExchange ex, String root) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        Map<String, Object> r = new LinkedHashMap<>();
        if (b < 0) {
            r.put("url", "");
            return r;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = readAll(ex.getRequestBody());
        String[] name = new String[1];
        byte[] file = part(body, boundary, "uploaded_file", name);
        if (file == null) {
            r.put("url", "");
            return r;
        }
        String safe = new File(name[0] == null ? "file" : name[0]).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = System.currentTimeMillis() + "-" + safe;
        Files.write(new File(recordsDir, "uploads/" + stored).toPath(), file);
        r.put("url", root + "uploads/" + stored);
        return r;
    }

    /** POST {"longUrl": ...} answers {"id": <root>s/<code>, "longUrl": ...}; the mapping is kept. */
    @SuppressWarnings("unchecked")
    private void shorten(HttpExchange ex, String root) throws IOException {
        Object body = Json.parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        Object longUrl = body instanceof Map ? ((Map<String, Object>) body).get("longUrl") : null;
        if (!(longUrl instanceof String) || ((String) longUrl).isEmpty()) {
            sendJson(ex, 400, result(0, "longUrl is required", null));
            return;
        }
        String code;
        synchronized (this) {
            // The reply copies the shape of Google's URL Shortener, but here a code is just the
            // number of stored links plus one, written in base 36. So the first link is s/1 and
            // the 36th is s/10.
            code = Integer.toString(links.size() + 1, 36);
            links.setProperty(code, (String) longUrl);
            save(links, "links.properties");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("kind", "urlshortener#url");
        r.put("id", root + "s/" + code);
        r.put("longUrl", longUrl);
        sendJson(ex, 200, r);
    }

    private void smsPack(HttpExchange ex, String id) throws IOException {
        Map<String, Object> form = find("smsForms", "sms_id", id);
        if (form == null) {
            send(ex, 404, "text/plain", bytes("no such form"));
            return;
        }
        List<Object[]> rows = new ArrayList<>();
        for (Object m : (List<?>) form.get("messages")) {
            List<?> row = (List<?>) m;
            rows.add(new Object[]{row.get(0), row.get(1)});
        }
        send(ex, 200, "application/octet-stream", Packs.smsFormPack(rows));
    }

    /** files/sticker/<set>.zip is the whole set; files/sticker/<set>/<n>.zip one sticker of it. */
    private void stickerFile(HttpExchange ex, String name) throws IOException {
        String[] parts = name.split("/");
        Map<String, Object> set = find("stickerSets", "set_id", parts[0]);
        int count = set == null ? 0 : ((Number) set.get("stickers")).intValue();
        int n = parts.length == 2 ? number(parts[1]) : 0;
        if (set == null || parts.length > 2 || (parts.length == 2 && (n < 1 || n > count))) {
            send(ex, 404, "text/plain", bytes("no such sticker"));
        } else if (parts.length == 1) {
            send(ex, 200, "application/zip", Packs.stickerSetZip(parts[0], color(set), count));
        } else {
            send(ex, 200, "application/zip", Packs.stickerZip(color(set), n));
        }
    }

    private Map<String, Object> item(String kind, String id) {
        return kind.equals("sticker") ? find("stickerSets", "set_id", id) : find("smsForms", "sms_id", id);
    }

    private String link(String kind, String id, String root) {
        return kind.equals("sticker") ? root + "files/sticker/" + id + ".zip" : root + "files/sms/" + id + ".sqlite";
    }

    private boolean bought(String device, String kind, String id) {
        return device != null && orders.containsKey(device + "/" + kind + "/" + id);
    }

    private static boolean free(Map<String, Object> item) {
        return ((Number) item.get("price")).doubleValue() <= 0;
    }

    private static Map<String, Object> result(int status, String message, String link) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("message", message);
        r.put("link_download", link);
        return r;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        Object v = catalogue.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> music() {
        return (Map<String, Object>) catalogue.get("music");
    }

    private Map<String, Object> find(String list, String key, String id) {
        for (Map<String, Object> m : list(list)) {
            if (str(m, key).equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Color color(Map<String, Object> set) {
        return Color.decode(str(set, "color"));
    }

    /** A steady colour for a name without one of its own. */
    private static Color colorOf(String key) {
        return Color.getHSBColor((key.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
    }

    /** The data of the part named name, with its file name put in fileName[0]; null if absent. */
    private static byte[] part(byte[] body, String boundary, String name, String[] fileName) {
        byte[] delim = bytes("--" + boundary);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int headStart = at + delim.length + 2;
            int headEnd = indexOf(body, bytes("\r\n\r\n"), headStart);
            if (headEnd < 0) {
                return null;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(body, bytes("\r\n--" + boundary), headEnd + 4);
            if (next < 0) {
                return null;
            }
            if (head.contains("name=\"" + name + "\"")) {
                int f = head.indexOf("filename=\"");
                if (f >= 0) {
                    fileName[0] = head.substring(f + 10, head.indexOf('"', f + 10));
                }
                byte[] data = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                return data;
            }
            at = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(from, 0); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private void load(Properties p, String name) throws IOException {
        File f = new File(recordsDir, name);
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
    }

    private void save(Properties p, String name) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(recordsDir, name))) {
            p.store(out, null);
        }
    }

    private static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", bytes(Json.write(body)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
