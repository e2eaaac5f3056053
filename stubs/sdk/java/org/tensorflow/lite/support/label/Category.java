// Stand-in for TensorFlow Lite Support's Category (tensorflow-lite-task-audio can't be had here).
package org.tensorflow.lite.support.label;

/** One label of a classification head with its score. */
public final class Category {
    private final String label;
    private final float score;

    public Category(String label, float score) {
        this.label = label;
        this.score = score;
    }

    public String getLabel() {
        return label;
    }

    public float getScore() {
        return score;
    }
}
