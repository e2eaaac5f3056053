// Stand-in for ML Kit face detection's FaceDetectorOptions (com.google.mlkit:face-detection), which can't be had here.
package com.google.mlkit.vision.face;

/** Detector settings; the stand-in detector has a single mode, so there is nothing to set. */
public class FaceDetectorOptions {
    FaceDetectorOptions() {
    }

    public static class Builder {
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
