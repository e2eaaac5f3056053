// Stand-in for TensorFlow Lite Support's TensorBuffer (tensorflow-lite-task-audio can't be had here).
package org.tensorflow.lite.support.tensorbuffer;

/** A flat float tensor. */
public final class TensorBuffer {
    private final float[] data;

    public TensorBuffer(float[] data) {
        this.data = data;
    }

    public float[] getFloatArray() {
        return data.clone();
    }
}
