// Stand-in for ML Kit face detection's FaceDetector (com.google.mlkit:face-detection), which can't be had here.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds skin-coloured areas instead of running ML Kit's face model: a pixel counts as skin when
 * its chroma lies in the usual skin range (Cb 77..127, Cr 133..173). When at least 2% of the
 * sampled pixels are skin, one face is reported with the box around them; else no face.
 */
public class FaceDetector {
    private static final int STEP = 4;

    public Task<List<Face>> process(InputImage image) {
        int width = image.getWidth(), height = image.getHeight();
        int left = width, top = height, right = -1, bottom = -1, skin = 0, total = 0;
        Bitmap bitmap = image.getBitmapInternal();
        Image media = image.getMediaImage();
        for (int y = 0; y < height; y += STEP) {
            for (int x = 0; x < width; x += STEP) {
                int cb, cr;
                if (bitmap != null) {
                    int c = bitmap.getPixel(x, y);
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    cb = (int) (128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                    cr = (int) (128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
                } else if (media != null) {
                    cb = chroma(media.getPlanes()[1], x, y);
                    cr = chroma(media.getPlanes()[2], x, y);
                } else {
                    continue;
                }
                total++;
                if (cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173) {
                    skin++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        List<Face> faces = new ArrayList<>();
        if (total > 0 && skin * 50 >= total) faces.add(new Face(new Rect(left, top, right + 1, bottom + 1)));
        return Tasks.forResult(faces);
    }

    private static int chroma(Image.Plane plane, int x, int y) {
        ByteBuffer buffer = plane.getBuffer();
        return buffer.get((y / 2) * plane.getRowStride() + (x / 2) * plane.getPixelStride()) & 0xff;
    }

    public void close() {
    }
}
