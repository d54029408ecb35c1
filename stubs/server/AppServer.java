/*
 * Stand-in for the app's backend server (the hosts under .example that the app posts to): a plain JDK HTTP server on
 * 127.0.0.1 that the app reaches as its HTTP proxy. It routes on the request path only, keeps its state in memory
 * (seeded from /server/seed.json) and answers {code, msg, data, other, maxid}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AppServer {

    private final HttpServer http;
    private final Store store = new Store();
    private final Api api = new Api();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private AppServer(int port) throws IOException {
        Account.register(api);
        Home.register(api);
        Duty.register(api);
        Mine.register(api);
        Msg.register(api);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("server listening on 127.0.0.1:" + s.getPort());
    }

    /** "http://api.example//index/index/uploadToken?x" -> "index/index/uploadtoken". */
    static String route(String rawPath) {
        String p = rawPath == null ? "" : rawPath.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = route(ex.getRequestURI().getRawPath());
            Api.Handler h = api.routes.get(path);
            byte[] body = readAll(ex.getRequestBody());
            if (h == null && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveStatic(ex, path);
                return;
            }
            Map<String, Object> params = new LinkedHashMap<>();
            Map<String, Api.Upload> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, params, files);
            Map<String, Object> answer = new LinkedHashMap<>();
            int code = 0;
            String msg = "success";
            Object data = null, other = null;
            int maxid = 0;
            if (h == null) {
                code = Api.ILLEGAL_ADDRESS;
                msg = "非法地址";
            } else {
                try {
                    Object r;
                    synchronized (store) {
                        r = h.handle(new Api.Req(store, params, files));
                    }
                    if (r instanceof byte[]) {          // a picture answer (the captcha)
                        send(ex, 200, "image/png", (byte[]) r);
                        return;
                    }
                    if (r instanceof Api.Resp) {
                        data = ((Api.Resp) r).data;
                        other = ((Api.Resp) r).other;
                        maxid = ((Api.Resp) r).maxid;
                    } else {
                        data = r;
                    }
                } catch (Api.ApiError e) {
                    code = e.code;
                    msg = e.getMessage();
                }
            }
            answer.put("code", code);
            answer.put("msg", msg);
            answer.put("data", data);
            answer.put("other", other);
            answer.put("maxid", maxid);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- non-API GETs: pictures, the APK, web pages ----

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        Store.Upload up;
        synchronized (store) {
            up = store.uploads.get(path);
        }
        if (up != null) {
            send(ex, 200, up.contentType, up.bytes);
        } else if (path.matches("qrcode/\\w+\\.png")) {
            send(ex, 200, "image/png", qrPng(path.substring(7, path.length() - 4).toUpperCase()));
        } else if (path.matches(".*\\.(png|jpg|jpeg|gif)")) {
            send(ex, 200, "image/png", solidPng(path));
        } else if (path.endsWith(".apk") && path.equals(route(newestApkPath()))) {
            byte[] apk = ("PK\u0003\u0004 placeholder package for " + path).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (path.endsWith(".apk")) {
            send(ex, 404, "text/plain; charset=utf-8", "no such package".getBytes(StandardCharsets.UTF_8));
        } else {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                    + "<body><h3>" + (path.isEmpty() ? "/" : path) + "</h3><p>页面: " + ex.getRequestURI() + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String newestApkPath() {
        Object best = null;
        double code = -1;
        for (Map<String, Object> v : store.seed.versions) {
            double c = ((Number) v.get("version_code")).doubleValue();
            if (c > code) {
                code = c;
                best = v.get("down_link");
            }
        }
        return best == null ? "" : java.net.URI.create(String.valueOf(best)).getPath();
    }

    /** A small picture of one colour, derived from the path. */
    static byte[] solidPng(String path) {
        int h = path.hashCode();
        Color c = Color.getHSBColor((h & 0xffff) / 65535f, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        return png(img);
    }

    /** The invitation picture: a QR code of the user's invite code. */
    static byte[] qrPng(String inviteCode) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(inviteCode, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    img.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The captcha picture: the code's digits drawn on a light background. */
    static byte[] captchaPng(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x2A4D8F));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(code, 18, 33);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- request parsing ----

    private void parseBody(String contentType, byte[] body, Map<String, Object> params, Map<String, Api.Upload> files) {
        if (body.length == 0) return;
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body, params, files);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                Map<String, Object> json = gson.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                if (json != null) params.putAll(json);
            } else if (text.contains("=")) {
                parseForm(text, params);
            }
        }
    }

    private static void parseForm(String q, Map<String, Object> params) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(String contentType, byte[] body, Map<String, Object> params, Map<String, Api.Upload> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // drop the CRLF before the delimiter
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            String partType = "application/octet-stream";
            for (String line : headers.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null) {
                if (fileName != null) files.put(name, new Api.Upload(fileName, partType, data));
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
