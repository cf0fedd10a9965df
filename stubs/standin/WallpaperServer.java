// Stand-in for the wallpaper server and image host that the app cannot reach here.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class WallpaperServer {

    private static final Pattern FULL = Pattern.compile("/full/([^/]+)-(\\d{1,5})x(\\d{1,5})\\.jpg");

    private final File catalogue;
    private final int pageSize;
    private final HttpServer server;

    private WallpaperServer(File catalogue, int port, int pageSize) throws IOException {
        this.catalogue = catalogue;
        this.pageSize = pageSize;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static WallpaperServer start(File catalogue, int port, int pageSize) throws IOException {
        System.setProperty("java.awt.headless", "true");
        WallpaperServer s = new WallpaperServer(catalogue, port, pageSize);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"GET".equals(ex.getRequestMethod())) {
                text(ex, 400, "bad request");
            } else if (path.equals("/api/images")) {
                page(ex);
            } else if (path.startsWith("/thumbs/") && path.endsWith(".jpg")) {
                File f = find(path.substring(8, path.length() - 4));
                if (f == null) {
                    text(ex, 404, "not found");
                } else {
                    send(ex, 200, "image/jpeg", Files.readAllBytes(f.toPath()));
                }
            } else if (path.startsWith("/full/")) {
                full(ex, path);
            } else {
                text(ex, 404, "not found");
            }
        } catch (IllegalArgumentException e) {
            text(ex, 400, "bad request");
        } finally {
            ex.close();
        }
    }

    private void page(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int i = part.indexOf('=');
            if (i < 0) {
                throw new IllegalArgumentException(part);
            }
            q.put(part.substring(0, i), URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        if (!q.containsKey("page")) {
            throw new IllegalArgumentException("no page");
        }
        int page = Integer.parseInt(q.get("page"));
        if (page < 1) {
            throw new IllegalArgumentException("page " + page);
        }
        String category = q.get("category");
        InetSocketAddress local = ex.getLocalAddress();
        String host = "http://" + local.getAddress().getHostAddress() + ":" + local.getPort();
        List<String> stems = new ArrayList<>();
        for (File f : wallpapers()) {
            if (category == null || f.getParentFile().getName().equals(category)) {
                stems.add(stem(f));
            }
        }
        StringBuilder sb = new StringBuilder();
        int from = (page - 1) * pageSize;
        for (int i = from; i < Math.min(from + pageSize, stems.size()); i++) {
            sb.append(sb.length() == 0 ? "" : ",")
                    .append("{\"thumbnail\":\"").append(host).append("/thumbs/").append(stems.get(i)).append(".jpg\"}");
        }
        String json = "{\"status\":" + (sb.length() > 0 ? 1 : 0) + ",\"data\":[" + sb + "]}";
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void full(HttpExchange ex, String path) throws IOException {
        Matcher m = FULL.matcher(path);
        if (!m.matches()) {
            throw new IllegalArgumentException(path);
        }
        File f = find(m.group(1));
        int w = Integer.parseInt(m.group(2));
        int h = Integer.parseInt(m.group(3));
        BufferedImage src = f == null ? null : ImageIO.read(f);
        if (src == null) {
            text(ex, 404, "not found");
            return;
        }
        if (w < 1 || h < 1 || w > 8192 || h > 8192) {
            throw new IllegalArgumentException(path);
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        send(ex, 200, "image/jpeg", bytes.toByteArray());
    }

    private List<File> wallpapers() {
        List<File> all = new ArrayList<>();
        File[] dirs = catalogue.listFiles(File::isDirectory);
        if (dirs == null) {
            return all;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            File[] files = dir.listFiles((d, n) -> n.endsWith(".jpg"));
            Arrays.sort(files);
            all.addAll(Arrays.asList(files));
        }
        return all;
    }

    private static String stem(File f) {
        String name = f.getParentFile().getName() + "_" + f.getName().substring(0, f.getName().length() - 4);
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_.]", "_");
    }

    private File find(String stem) {
        for (File f : wallpapers()) {
            if (stem(f).equals(stem)) {
                return f;
            }
        }
        return null;
    }

    private static void text(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "text/plain", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
