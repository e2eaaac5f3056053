// Stand-in for TensorFlow Lite Task Library's Classifications (tensorflow-lite-task-audio can't be had here).
package org.tensorflow.lite.task.audio.classifier;

import java.util.List;
import org.tensorflow.lite.support.label.Category;

/** The categories of one classification head. */
public final class Classifications {
    private final List<Category> categories;

    Classifications(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
