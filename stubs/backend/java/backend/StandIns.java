// Stand-in for the app's backend, which can't be had here: plain recognition and translation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * The real recognition and translation services can't be had, so every answer here is computed
 * from the request: image labels from the average colour, brightness and shape of the pixels,
 * nationality ratios from a hash of the image bytes, and "translations" tagged with the target.
 */
final class StandIns {
    private static final String[][] COLORS = {
            {"black", "0", "0", "0"}, {"white", "255", "255", "255"}, {"gray", "128", "128", "128"},
            {"red", "200", "30", "30"}, {"orange", "240", "140", "20"}, {"yellow", "230", "220", "40"},
            {"green", "40", "160", "60"}, {"blue", "40", "80", "200"}, {"purple", "130", "50", "160"},
            {"pink", "240", "150", "190"}, {"brown", "120", "80", "40"},
    };
    private static final String[][] COUNTRIES = {
            {"Germany", "DE"}, {"France", "FR"}, {"Spain", "ES"}, {"Italy", "IT"},
            {"Turkey", "TR"}, {"Brazil", "BR"}, {"Japan", "JP"}, {"Egypt", "EG"},
    };

    private StandIns() {
    }

    static String translate(String text, String target) {
        return "[" + target + "] " + text;
    }

    static JsonObject pair(String source, String target) {
        JsonObject item = new JsonObject();
        item.addProperty("source_text", source);
        item.addProperty("result_text", translate(source, target));
        item.addProperty("target", target);
        return item;
    }

    /** Colour, tone and shape labels read from the image's pixels. */
    static List<String> labels(byte[] image) {
        BufferedImage img = read(image);
        int w = img.getWidth();
        int h = img.getHeight();
        int step = Math.max(1, Math.max(w, h) / 64);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int p = img.getRGB(x, y);
                r += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
                n++;
            }
        }
        r /= n;
        g /= n;
        b /= n;
        String color = COLORS[0][0];
        long best = Long.MAX_VALUE;
        for (String[] c : COLORS) {
            long d = sq(r - Long.parseLong(c[1])) + sq(g - Long.parseLong(c[2])) + sq(b - Long.parseLong(c[3]));
            if (d < best) {
                best = d;
                color = c[0];
            }
        }
        long light = (r + g + b) / 3;
        String tone = light < 85 ? "dark" : light > 170 ? "bright" : "muted";
        String shape = w > h ? "landscape" : w < h ? "portrait" : "square";
        return List.of(color, tone, shape);
    }

    /** Four countries and ratios summing to 100, picked by a hash of the image bytes. */
    static JsonArray nationalities(byte[] image) {
        read(image);
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(image);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int[] weights = new int[4];
        int sum = 0;
        for (int i = 0; i < 4; i++) {
            weights[i] = (hash[i + 1] & 255) + 1;
            sum += weights[i];
        }
        List<JsonObject> list = new ArrayList<>();
        int left = 100;
        for (int i = 0; i < 4; i++) {
            String[] c = COUNTRIES[((hash[0] & 255) + i) % COUNTRIES.length];
            int ratio = i == 3 ? left : weights[i] * 100 / sum;
            left -= ratio;
            JsonObject item = new JsonObject();
            item.addProperty("country", c[0]);
            item.addProperty("code", c[1]);
            item.addProperty("flag", "");
            item.addProperty("ratio", ratio);
            list.add(item);
        }
        list.sort((a, c) -> c.get("ratio").getAsInt() - a.get("ratio").getAsInt());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static BufferedImage read(byte[] image) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
            if (img != null) return img;
        } catch (IOException ignored) {
        }
        throw new BackendServer.Fail(422, "The image could not be read");
    }

    private static long sq(long v) {
        return v * v;
    }
}
