package app.dashboard.observe

import androidx.recyclerview.widget.GridLayoutManager
import com.dortevex.lens.ui.dashboard.data.Feature

class FeatureSpanSizeLookup(val features: List<Feature>) : GridLayoutManager.SpanSizeLookup() {
    // The last item of an odd-sized list takes the whole row
    override fun getSpanSize(position: Int): Int {
        // With five features, position 4 returns 2 and positions 0 to 3 return 1.
        return if (features.size % 2 == 1 && position == features.size - 1) 2 else 1
    }
}
