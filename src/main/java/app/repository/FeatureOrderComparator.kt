/*
 * Sorts features by order parsed as an integer, so "9" precedes "10". Null or unparsable values
 * come first.
 */
package app.repository

import com.dortevex.lens.ui.dashboard.data.Feature
import java.util.Comparator

class FeatureOrderComparator : Comparator<Feature> {
    override fun compare(first: Feature, second: Feature): Int {
        return compareValues(first.order?.toIntOrNull(), second.order?.toIntOrNull())
    }
}
