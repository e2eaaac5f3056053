// Stand-in for ML Kit's on-device text recognizer (com.google.mlkit:text-recognition), whose model and manifest-registered components can't run here.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.media.Image;
import android.graphics.Matrix;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Reads the text of a bitmap with the tesseract OCR program (Debian's tesseract-ocr, built for
 * x86 and Arm). Where tesseract is missing or fails, the task fails as ML Kit's does.
 */
public class StandInTextRecognizer implements TextRecognizer {

    @Override
    public Task<Text> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) return Tasks.forException(new UnsupportedOperationException("Only bitmap images are read"));
        return process(bitmap, image.getRotationDegrees());
    }

    @Override
    public Task<Text> process(Bitmap bitmap, int rotationDegrees) {
        try {
            File png = File.createTempFile("ocr", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            int exit = process.waitFor();
            png.delete();
            if (exit != 0) return Tasks.forException(new IllegalStateException("tesseract exited with " + exit));
            // The result has the whole text but an empty block list, where ML Kit's Text gives
            // blocks, lines and their boxes.
            return Tasks.forResult(new Text(text, Collections.emptyList()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Text> process(MlImage image) {
        // ML Kit also reads media images, MlImage and byte buffers; this stub fails each of them.
        return Tasks.forException(new UnsupportedOperationException("Only bitmap images are read"));
    }

    @Override
    public Task<Text> process(Image image, int rotationDegrees) {
        return Tasks.forException(new UnsupportedOperationException("Only bitmap images are read"));
    }

    @Override
    public Task<Text> process(Image image, int rotationDegrees, Matrix matrix) {
        return Tasks.forException(new UnsupportedOperationException("Only bitmap images are read"));
    }

    @Override
    public Task<Text> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return Tasks.forException(new UnsupportedOperationException("Only bitmap images are read"));
    }

    @Override
    public int getDetectorType() {
        return TYPE_TEXT_RECOGNITION;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
    }
}
