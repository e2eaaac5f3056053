// Stand-in for ML Kit face detection's Face (com.google.mlkit:face-detection), which can't be had here.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** One detected face: where it is in the image. */
public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
