/*
 * Adapts a Kotlin feature lambda to java.util.function.Predicate, for example for removeIf or
 * stream filters.
 */
package app.repository

import com.dortevex.lens.ui.dashboard.data.Feature
import java.util.function.Predicate

class FilterPredicate(val f: (Feature) -> Boolean) : Predicate<Feature> {
    override fun test(feature: Feature): Boolean {
        return f.invoke(feature)
    }
}
