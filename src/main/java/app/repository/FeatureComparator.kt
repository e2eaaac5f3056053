/*
 * Orders features by their order text, read as an integer.
 */
package app.repository

import com.dortevex.lens.ui.dashboard.data.Feature
import java.util.Comparator

class FeatureComparator(private val type: Int) : Comparator<Feature> {
    override fun compare(first: Feature, second: Feature): Int {
        return when (type) {
            // Text that doesn't parse, such as "abc", becomes null, and compareValues sorts null
            // before any number. So "abc" comes before "3", and "9" before "10".
            0 -> compareValues(first.order?.toIntOrNull(), second.order?.toIntOrNull())
            else -> compareValues(first.order?.toIntOrNull(), second.order?.toIntOrNull())
        }
    }
}
