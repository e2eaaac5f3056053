package crop

import android.graphics.RectF
import kotlin.math.abs

/**
 * The crop overlay's rectangle, its scratch copy and the size limits a drag must keep.
 */
class CropState {
    var cropRect = RectF()
    var tempRect = RectF()
    var scaleX = 1f
    var scaleY = 1f
    var minLeft = DEFAULT_MIN
    var minTop = DEFAULT_MIN_TOP
    var minWidth = 0f
    var minHeight = 0f
    var maxWidth = 0f
    var maxHeight = 0f
    var viewWidth = 0
    var viewHeight = 0

    companion object {
        const val DEFAULT_MIN = 0f
        const val DEFAULT_MIN_TOP = 0f

        fun isNear(x: Float, y: Float, pointX: Float, pointY: Float, tolerance: Float): Boolean =
            abs(x - pointX) <= tolerance && abs(y - pointY) <= tolerance
    }
}
