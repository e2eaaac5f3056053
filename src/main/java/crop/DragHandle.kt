package crop

import android.graphics.PointF
import android.graphics.RectF

/**
 * The part of the crop rectangle being dragged. Each move keeps the rectangle inside the bounds
 * and between the minimum (minX, minY) and maximum (maxX, maxY) sizes.
 */
class DragHandle {
    var kind = HandlePosition.OUT_OF_AREA
    var touchOffset = PointF()
    var minX = 0f
    var minY = 0f
    var maxX = 0f
    var maxY = 0f

    fun moveTop(rect: RectF, y: Float, bounds: RectF) {
        rect.top = y.coerceAtLeast(bounds.top).coerceAtLeast(rect.bottom - maxY).coerceAtMost(rect.bottom - minY)
    }

    fun moveLeft(rect: RectF, x: Float, bounds: RectF) {
        rect.left = x.coerceAtLeast(bounds.left).coerceAtLeast(rect.right - maxX).coerceAtMost(rect.right - minX)
    }

    fun moveRight(rect: RectF, x: Float, bounds: RectF, maxWidth: Int) {
        rect.right = x.coerceAtMost(minOf(bounds.right, maxWidth.toFloat())).coerceAtMost(rect.left + maxX).coerceAtLeast(rect.left + minX)
    }

    fun moveBottom(rect: RectF, y: Float, bounds: RectF, maxHeight: Int) {
        rect.bottom = y.coerceAtMost(minOf(bounds.bottom, maxHeight.toFloat())).coerceAtMost(rect.top + maxY).coerceAtLeast(rect.top + minY)
    }

    enum class HandlePosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER, TOP, BOTTOM, LEFT, RIGHT, OUT_OF_AREA }
}
