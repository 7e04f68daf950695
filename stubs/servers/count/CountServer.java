// Stand-in for the counting service (POST api/pengtu/ai/distinguish-v3), which is not reachable
// from here. It counts for real on what it is sent: the image part "image", the rectangle in
// "main_body" ({"x","y","w","h"} in image pixels, as CropActivity.startCount sends it). Inside the
// rectangle it separates objects from the background by a brightness threshold (Otsu; the side
// that holds most of the rectangle's edge is the background), takes the connected regions of the
// objects' side and drops specks, and answers {"code":200,"msg":"success","data":[{x,y,w,h}...]}
// with one box per object in image pixels, the shape ResultModel parses. "sign", "soft" and
// "mode_type" are read but not checked.
//
// Start: java stubs/servers/count/CountServer.java [port]   (port 18081 if none is given), then
// point the app at it with -Dcountai.hosts=backend.example=127.0.0.1:18081.
// In-process (tests): CountServer s = CountServer.start(0); s.port(); s.stop();
package count;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class CountServer {
    public static final String PATH = "/api/pengtu/ai/distinguish-v3";

    private final HttpServer server;

    private CountServer(HttpServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        CountServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18081);
        System.out.println("count server on http://127.0.0.1:" + s.port() + PATH);
    }

    /** Starts on the loopback address; port 0 takes a free port (see {@link #port()}). */
    public static CountServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, CountServer::handle);
        http.start();
        return new CountServer(http);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "{\"code\":405,\"msg\":\"POST only\",\"data\":[]}");
                return;
            }
            Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            byte[] file = parts.get("image");
            BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file));
            if (image == null) {
                reply = "{\"code\":400,\"msg\":\"image missing or unreadable\",\"data\":[]}";
            } else {
                byte[] body = parts.get("main_body");
                Rectangle area = rectangle(body == null ? "" : new String(body, StandardCharsets.UTF_8));
                List<Rectangle> found = count(image, area);
                StringBuilder sb = new StringBuilder("{\"code\":200,\"msg\":\"success\",\"data\":[");
                for (int i = 0; i < found.size(); i++) {
                    Rectangle r = found.get(i);
                    if (i > 0) sb.append(',');
                    sb.append("{\"x\":").append(r.x).append(",\"y\":").append(r.y)
                            .append(",\"w\":").append(r.width).append(",\"h\":").append(r.height).append('}');
                }
                reply = sb.append("]}").toString();
                System.out.println("counted " + found.size() + " in " + area + " of "
                        + image.getWidth() + "x" + image.getHeight());
            }
        } catch (RuntimeException e) {
            reply = "{\"code\":500,\"msg\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\",\"data\":[]}";
        }
        send(ex, 200, reply);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return parts;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, headerEnd, start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            int dataEnd = next - 2; // the CRLF before the next delimiter
            if (name.find() && dataEnd >= headersEnd + 4) {
                byte[] data = new byte[dataEnd - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                parts.put(name.group(1), data);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The main_body rectangle; null (the whole image) when a field is missing. */
    static Rectangle rectangle(String json) {
        int[] v = new int[4];
        String[] keys = {"x", "y", "w", "h"};
        for (int i = 0; i < 4; i++) {
            Matcher m = Pattern.compile("\"" + keys[i] + "\"\\s*:\\s*(-?\\d+(?:\\.\\d+)?)").matcher(json);
            if (!m.find()) return null;
            v[i] = (int) Double.parseDouble(m.group(1));
        }
        return new Rectangle(v[0], v[1], v[2], v[3]);
    }

    /**
     * The separate objects inside area (the whole image when null or outside it), one box each in
     * image pixels.
     */
    public static List<Rectangle> count(BufferedImage image, Rectangle area) {
        Rectangle full = new Rectangle(0, 0, image.getWidth(), image.getHeight());
        Rectangle r = area == null ? full : area.intersection(full);
        if (r.isEmpty()) r = full;
        int w = r.width, h = r.height;
        int[] gray = new int[w * h];
        int[] histogram = new int[256];
        int min = 255, max = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(r.x + x, r.y + y);
                int g = (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
                gray[y * w + x] = g;
                histogram[g]++;
                min = Math.min(min, g);
                max = Math.max(max, g);
            }
        }
        List<Rectangle> boxes = new ArrayList<>();
        // No contrast, nothing to separate.
        if (max - min < 24) return boxes;
        int threshold = otsu(histogram, w * h);

        // The background is the side that holds most of the rectangle's edge.
        int edgeDark = 0, edge = 0;
        for (int x = 0; x < w; x++) {
            edgeDark += (gray[x] <= threshold ? 1 : 0) + (gray[(h - 1) * w + x] <= threshold ? 1 : 0);
            edge += 2;
        }
        for (int y = 0; y < h; y++) {
            edgeDark += (gray[y * w] <= threshold ? 1 : 0) + (gray[y * w + w - 1] <= threshold ? 1 : 0);
            edge += 2;
        }
        boolean objectsDark = edgeDark * 2 < edge;
        boolean[] object = new boolean[w * h];
        for (int i = 0; i < object.length; i++) object[i] = (gray[i] <= threshold) == objectsDark;

        // Connected regions (4-neighbour), with their box and area.
        List<int[]> regions = new ArrayList<>(); // minX, minY, maxX, maxY, area
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < object.length; start++) {
            if (!object[start] || seen[start]) continue;
            int[] reg = {w, h, -1, -1, 0};
            seen[start] = true;
            queue.add(start);
            while (!queue.isEmpty()) {
                int p = queue.poll();
                int px = p % w, py = p / w;
                reg[0] = Math.min(reg[0], px);
                reg[1] = Math.min(reg[1], py);
                reg[2] = Math.max(reg[2], px);
                reg[3] = Math.max(reg[3], py);
                reg[4]++;
                if (px > 0) visit(p - 1, object, seen, queue);
                if (px < w - 1) visit(p + 1, object, seen, queue);
                if (py > 0) visit(p - w, object, seen, queue);
                if (py < h - 1) visit(p + w, object, seen, queue);
            }
            regions.add(reg);
        }

        // Specks: regions under a fifth of the typical object, taken as the area-weighted median
        // (the size of the region that holds the middle pixel of all object pixels), so many tiny
        // specks do not pull the typical size down.
        List<Integer> areas = new ArrayList<>();
        long total = 0;
        for (int[] reg : regions) {
            areas.add(reg[4]);
            total += reg[4];
        }
        areas.sort(null);
        long sum = 0;
        int typical = 0;
        for (int a : areas) {
            sum += a;
            if (sum * 2 >= total) {
                typical = a;
                break;
            }
        }
        int minArea = Math.max(4, typical / 5);
        for (int[] reg : regions) {
            if (reg[4] < minArea) continue;
            boxes.add(new Rectangle(r.x + reg[0], r.y + reg[1], reg[2] - reg[0] + 1, reg[3] - reg[1] + 1));
        }
        return boxes;
    }

    private static void visit(int p, boolean[] object, boolean[] seen, ArrayDeque<Integer> queue) {
        if (object[p] && !seen[p]) {
            seen[p] = true;
            queue.add(p);
        }
    }

    /** Otsu's threshold: the grey level that best splits the histogram into two classes. */
    private static int otsu(int[] histogram, int total) {
        double sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += (double) i * histogram[i];
        double sumLow = 0, best = -1;
        int countLow = 0, threshold = 0;
        for (int t = 0; t < 256; t++) {
            countLow += histogram[t];
            if (countLow == 0) continue;
            int countHigh = total - countLow;
            if (countHigh == 0) break;
            sumLow += (double) t * histogram[t];
            double meanLow = sumLow / countLow;
            double meanHigh = (sumAll - sumLow) / countHigh;
            double between = (double) countLow * countHigh * (meanLow - meanHigh) * (meanLow - meanHigh);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }
}
