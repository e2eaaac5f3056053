// Stand-in for ML Kit face detection's FaceDetection (com.google.mlkit:face-detection), which can't be had here.
package com.google.mlkit.vision.face;

public class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
