package app.dashboard.observe

import com.google.android.gms.internal.measurement.X1_2
import com.dortevex.lens.ui.dashboard.data.Feature

/**
 * Features are compared by their order field alone.
 */
class FeatureOrderComparator<T> : Comparator<Feature> {
    override fun compare(a: Feature, b: Feature): Int {
        return X1_2.d(a.order, b.order)
    }
}
