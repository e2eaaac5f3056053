/*
 * Draws a translucent mask around a rectangular crop area, with white corner brackets and a small
 * filled triangle at the top-right corner, and lets one finger move or resize that area.
 * ACTION_DOWN sorts the touch point into a corner, edge, centre or outside kind and builds a
 * DragHandle holding size limits and the finger's offset from the grabbed point. ACTION_MOVE uses
 * that handle to pan the rect or to pass corner moves to the handle's move methods, then writes
 * the result back into cropState.cropRect and redraws. onLayout sets viewBounds and the starting
 * rect once, before touch or drawing can act on them. Events with two or more pointers go to
 * multiTouchListener, and single-pointer handling then pauses until a delayed reset clears the
 * flag.
 */
package com.dortevex.lens.widget.camera

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.adjust.StyleableRes
import crop.CropState
import crop.DragHandle
import crop.DragHandle.HandlePosition
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.min

/**
 * Touch handling and drawing both reuse cropState.tempRect as scratch space, so its contents hold
 * only within one call of onTouchEvent or onDraw.
 */
class CameraOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Its colour comes from the theme attribute read in init. It paints the four bands outside the
     * crop rect.
     */
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        style = Paint.Style.FILL
    }
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = CameraOverlayView.strokeWidth
        color = Color.WHITE
    }
    private val handlePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    /**
     * Scale stays 1 until the first layout sets it to 1.18. ACTION_DOWN reads the min and max
     * fields to build each handle's limits.
     */
    val cropState = CropState().apply {
        cropRect = RectF()
        tempRect = RectF()
        scaleX = 1f
        scaleY = 1f
        minLeft = CropState.DEFAULT_MIN
        minTop = CropState.DEFAULT_MIN_TOP
        minWidth = 40f
        minHeight = 40f
        maxWidth = 99999f
        maxHeight = 99999f
    }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only clears the flag. Each single-pointer event posts another copy without removing earlier
     * ones, so the flag clears no later than 400 ms after the first single-pointer event that
     * follows a multi-touch gesture.
     */
    private val resetMultiTouchTask = Runnable { multiTouchActive.set(false) }
    private var activeHandle: DragHandle? = null
    /**
     * Stays null until the first layout. While it is null, ACTION_MOVE leaves the rect unchanged
     * and onDraw skips the mask. A value set from outside before layout makes onLayout skip
     * setting the starting rect.
     */
    var viewBounds: RectF? = null
    /**
     * Gets every event with more than one pointer: downs, moves and ups alike.
     */
    var multiTouchListener: MultiTouchListener? = null
    /**
     * 32 dp in pixels, for example 84 px at density 2.625. Used for corner hits and edge
     * distances.
     */
    private val touchTolerance = touchSlop
    private var measuredWidth = 0f
    private var measuredHeight = 0f
    private val multiTouchActive = AtomicBoolean(false)

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, StyleableRes.CameraOverlayView, 0, 0)
        try {
            // The default is black at alpha 119 of 255, about 47% opaque. The finally block
            // recycles the TypedArray even if the read throws.
            fillPaint.color = ta.getColor(StyleableRes.CameraOverlayView_translucent_color, Color.argb(119, 0, 0, 0))
        } finally {
            ta.recycle()
        }
    }

    /**
     * Returns true for the single-pointer down, move, up and cancel actions it handles. After
     * ACTION_DOWN returns false while the multi-touch flag is still set, the framework sends this
     * view no further events of that gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        val pointerCount = event.pointerCount

        if (pointerCount > 1) {
            // Handle multi-touch
            multiTouchListener?.onMultiTouch(event)
            multiTouchActive.set(true)
            return true // Indicate that we've handled the touch event
        } else {
            // Reset multi-touch flag
            handler.postDelayed(resetMultiTouchTask, 400L)
            // Single-pointer events are ignored until the posted reset runs. This keeps the last
            // finger of a pinch from being taken as a drag.
            if (multiTouchActive.get()) return false
            // Handle single touch
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val x = event.x
                    val y = event.y
                    val currentCropRect = cropState.cropRect
                    var handlePosition: HandlePosition
                    // Corners are tested first, so they win where an edge and a corner overlap.
                    // The interior test comes before the edge tests, so an edge kind only wins
                    // just outside the rect: with top at 100 and tolerance 84, y of 90 with x
                    // inside gives TOP, but y of 110 gives CENTER.
                    if (CropState.isNear(x, y, currentCropRect.left, currentCropRect.top, touchTolerance))
                        handlePosition = HandlePosition.TOP_LEFT
                    else if (CropState.isNear(
                            x,
                            y,
                            currentCropRect.right,
                            currentCropRect.top,
                            touchTolerance
                        )
                    ) handlePosition = HandlePosition.TOP_RIGHT
                    else if (CropState.isNear(
                            x,
                            y,
                            currentCropRect.left,
                            currentCropRect.bottom,
                            touchTolerance
                        )
                    ) handlePosition = HandlePosition.BOTTOM_LEFT
                    else if (CropState.isNear(
                            x,
                            y,
                            currentCropRect.right,
                            currentCropRect.bottom,
                            touchTolerance
                        )
                    ) handlePosition = HandlePosition.BOTTOM_RIGHT
                    else if (x > currentCropRect.left &&
                        x < currentCropRect.right &&
                        y > currentCropRect.top &&
                        y < currentCropRect.bottom
                    ) handlePosition = HandlePosition.CENTER
                    else if (x > currentCropRect.left &&
                        x < currentCropRect.right &&
                        abs(y - currentCropRect.top) <= touchTolerance
                    ) handlePosition = HandlePosition.TOP
                    else if (x > currentCropRect.left &&
                        x < currentCropRect.right &&
                        abs(y - currentCropRect.bottom) <= touchTolerance
                    ) handlePosition = HandlePosition.BOTTOM
                    else if (abs(x - currentCropRect.left) <= touchTolerance &&
                        y > currentCropRect.top &&
                        y < currentCropRect.bottom
                    ) handlePosition = HandlePosition.LEFT
                    else if (abs(x - currentCropRect.right) <= touchTolerance &&
                        y > currentCropRect.top &&
                        y < currentCropRect.bottom
                    ) handlePosition = HandlePosition.RIGHT
                    else handlePosition = HandlePosition.OUT_OF_AREA
                    // A touch outside every zone leaves no handle. Later moves then change
                    // nothing, but the gesture is still consumed.
                    activeHandle = when (handlePosition) {
                        HandlePosition.OUT_OF_AREA -> null
                        else -> {
                            val handle = DragHandle()
                            handle.kind = handlePosition
                            handle.touchOffset = PointF()
                            // After layout with scale 1.18, minWidth 40 gives about 33.9. maxX
                            // becomes the view width, because 99999 / 1.18 is far larger.
                            handle.minX = Math.max(cropState.minLeft, cropState.minWidth / cropState.scaleX)
                            handle.minY = Math.max(cropState.minTop, cropState.minHeight / cropState.scaleY)
                            handle.maxX = Math.min(cropState.viewWidth.toFloat(), cropState.maxWidth / cropState.scaleX)
                            handle.maxY = Math.min(cropState.viewHeight.toFloat(), cropState.maxHeight / cropState.scaleY)
                            val currentCropRect = cropState.tempRect
                            currentCropRect.set(cropState.cropRect)
                            // The offset holds the gap between the grabbed point and the finger,
                            // so the edge does not jump to the finger. With left at 100 and a
                            // touch at 110, offsetX is -10. Moving the finger to 150 then targets
                            // left at 140.
                            var offsetX = 0f
                            var offsetY = 0f
                            when (handlePosition) {
                                HandlePosition.TOP_LEFT -> {
                                    offsetX = currentCropRect.left - x
                                    offsetY = currentCropRect.top - y
                                }

                                HandlePosition.TOP_RIGHT -> {
                                    offsetX = currentCropRect.right - x
                                    offsetY = currentCropRect.top - y
                                }

                                HandlePosition.BOTTOM_LEFT -> {
                                    offsetX = currentCropRect.left - x
                                    offsetY = currentCropRect.bottom - y
                                }

                                HandlePosition.BOTTOM_RIGHT -> {
                                    offsetX = currentCropRect.right - x
                                    offsetY = currentCropRect.bottom - y
                                }

                                HandlePosition.TOP -> offsetY = currentCropRect.top - y
                                HandlePosition.RIGHT -> offsetX = currentCropRect.right - x
                                HandlePosition.BOTTOM -> offsetY = currentCropRect.bottom - y
                                HandlePosition.LEFT -> offsetX = currentCropRect.left - x
                                HandlePosition.CENTER -> {
                                    offsetX = currentCropRect.centerX() - x
                                    offsetY = currentCropRect.centerY() - y
                                }

                                HandlePosition.OUT_OF_AREA -> Unit
                            }
                            handle.touchOffset.set(offsetX, offsetY)
                            handle
                        }
                    }
                    // Redraws only when a handle was grabbed. The touch is consumed either way so
                    // the gesture keeps arriving here.
                    if (activeHandle != null) invalidate()
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    var x = event.x
                    var y = event.y
                    val handle = activeHandle
                    if (handle != null) {
                        // Starts each move from the committed rect. Changes are built in the
                        // scratch rect and copied back afterwards.
                        var cropRect = cropState.tempRect
                        cropRect.set(cropState.cropRect)
                        viewBounds?.let {
                            val boundsWidth = it.width()
                            val boundsHeight = it.height()
                            val offset = handle.touchOffset
                            x += offset.x
                            y += offset.y
                            // viewBounds starts at the origin, so these truncated sizes match its
                            // right and bottom except for fractions.
                            val maxWidth = boundsWidth.toInt()
                            val maxHeight = boundsHeight.toInt()
                            if (handle.kind == HandlePosition.CENTER) {
                                // The target centre is finger plus offset, so dx is how far the
                                // centre must move to follow the finger.
                                var dx = x - cropRect.centerX()
                                var dy = y - cropRect.centerY()
                                // A step that would cross a bound is shrunk by 1.05. Half of the
                                // shrunk step is also taken from the stored offset, so the rect
                                // lags the finger a little more on each such step. Example: dx 21
                                // gives 20, and offset.x drops by 10.
                                if (cropRect.left + dx < 0 ||
                                    cropRect.right + dx > maxWidth ||
                                    cropRect.left + dx < it.left ||
                                    cropRect.right + dx > it.right
                                ) {
                                    dx /= 1.05f
                                    offset.x -= dx / 2
                                }
                                if (cropRect.top + dy < 0 ||
                                    cropRect.bottom + dy > maxHeight ||
                                    cropRect.top + dy < it.top ||
                                    cropRect.bottom + dy > it.bottom
                                ) {
                                    dy /= 1.05f
                                    offset.y -= dy / 2
                                }
                                cropRect.offset(dx, dy)
                                // Snap the rect onto the bounds when it comes close to an edge.
                                val boundsInsetThickness = 7f
                                if (cropRect.left < (boundsInsetThickness + it.left))
                                    cropRect.offset(it.left - cropRect.left, 0f)
                                if (cropRect.top < (boundsInsetThickness + it.top))
                                    cropRect.offset(0f, it.top - cropRect.top)
                                if (cropRect.right > (it.right - boundsInsetThickness))
                                    cropRect.offset(it.right - cropRect.right, 0f)
                                if (cropRect.bottom > (it.bottom - boundsInsetThickness))
                                    cropRect.offset(0f, it.bottom - cropRect.bottom)
                            } else {
                                // Each corner moves its two sides through the handle's methods,
                                // which also take the bounds and, for right and bottom, the
                                // maximum size. Edge kinds reach the else branch and leave the
                                // rect as it was copied.
                                when (handle.kind) {
                                    HandlePosition.OUT_OF_AREA -> Unit
                                    HandlePosition.TOP_LEFT -> {
                                        handle.moveTop(cropRect, y, it)
                                        handle.moveLeft(cropRect, x, it)
                                    }

                                    HandlePosition.TOP_RIGHT -> {
                                        handle.moveTop(cropRect, y, it)
                                        handle.moveRight(cropRect, x, it, maxWidth)
                                    }

                                    HandlePosition.BOTTOM_RIGHT -> {
                                        handle.moveBottom(cropRect, y, it, maxHeight)
                                        handle.moveRight(cropRect, x, it, maxWidth)
                                    }

                                    HandlePosition.BOTTOM_LEFT -> {
                                        handle.moveBottom(cropRect, y, it, maxHeight)
                                        handle.moveLeft(cropRect, x, it)
                                    }

                                    else -> Unit
                                }
                            }
                        }
                        cropState.cropRect.set(cropRect)
                        invalidate()
                    }
                    // Sent on every move, even with no handle, so a scrolling parent cannot take
                    // over the gesture. It is released on up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                    if (activeHandle != null) {
                        activeHandle = null
                        invalidate()
                    }
                    return true
                }
            }
        }

        // Reached by single-pointer actions not listed above.
        return false
    }

    /**
     * EXACTLY uses the given size. AT_MOST caps it at 2000 px, and UNSPECIFIED uses 2000 px. The
     * sizes are kept for onLayout to build the bounds and starting rect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        measuredWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(2000, widthSize)
            else -> 2000
        }.toFloat()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        measuredHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(2000, heightSize)
            else -> 2000
        }.toFloat()
        setMeasuredDimension(measuredWidth.toInt(), measuredHeight.toInt())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only on the first changed layout while no bounds exist, so a later size change
        // keeps the old bounds and rect.
        if (changed && viewBounds == null) {
            viewBounds = RectF(0f, 0f, measuredWidth, measuredHeight)
            // Inset is 42 dp per side. On a 1080 px wide view at density 2.625 the inset is 110.25
            // px, so left is 110.25 and right is 969.75.
            val cropRect = RectF(
                boundsInset,
                boundsInset,
                measuredWidth - boundsInset,
                measuredHeight - boundsInset
            )
            cropState.cropRect.set(cropRect)
            cropState.viewWidth = right - left
            cropState.viewHeight = bottom - top
            cropState.scaleX = 1.18f
            cropState.scaleY = 1.18f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Copies the rect so drawing reads a snapshot even though touch code writes the same
        // scratch rect.
        val currentCropRect = cropState.tempRect
        currentCropRect.set(cropState.cropRect)

        // Fill top, bottom, left, and right areas around the crop rectangle
        viewBounds?.let {
            // Top and bottom bands span the full width. The left and right bands fill only the
            // height between them, so no area is painted twice.
            canvas.drawRect(it.left, it.top, it.right, currentCropRect.top, fillPaint)
            canvas.drawRect(it.left, currentCropRect.bottom, it.right, it.bottom, fillPaint)
            canvas.drawRect(it.left, currentCropRect.top, currentCropRect.left, currentCropRect.bottom, fillPaint)
            canvas.drawRect(currentCropRect.right, currentCropRect.top, it.right, currentCropRect.bottom, fillPaint)
        }
        // Draw corners
        val padding = strokePaint.strokeWidth / 2 + cornerPadding
        // At density 1, padding is 1.5 + 5 = 6.5 and diff is 4.5 - 6.5 = -2. The brackets are
        // therefore drawn 2 px inside the rect edges, since left - diff is left + 2.
        val diff = cornerOffset * 1.5f - padding
        // Adds half the stroke width to each line's start so the vertical and horizontal strokes
        // overlap at the corner. At density 1 this is -0.5, so each vertical line starts at top +
        // 0.5.
        val w = diff + strokePaint.strokeWidth / 2
        val h = diff + strokePaint.strokeWidth / 2
        currentCropRect.set(cropState.cropRect)
        // Top left corner
        canvas.drawLine(currentCropRect.left - diff, currentCropRect.top - w, currentCropRect.left - diff, currentCropRect.top + cornerLength, strokePaint) // Left
        canvas.drawLine(currentCropRect.left - h, currentCropRect.top - diff, currentCropRect.left + cornerLength, currentCropRect.top - diff, strokePaint) // Top
        // Top right corner
        canvas.drawLine(currentCropRect.right + diff, currentCropRect.top - w, currentCropRect.right + diff, currentCropRect.top + cornerLength, strokePaint) //Right
        canvas.drawLine(currentCropRect.right + h, currentCropRect.top - diff, currentCropRect.right - cornerLength, currentCropRect.top - diff, strokePaint) // Top
        // Bottom left corner
        canvas.drawLine(currentCropRect.left - diff, currentCropRect.bottom + w, currentCropRect.left - diff, currentCropRect.bottom - cornerLength, strokePaint) // Left
        canvas.drawLine(currentCropRect.left - h, currentCropRect.bottom + diff, currentCropRect.left + cornerLength, currentCropRect.bottom + diff, strokePaint) // Bottom
        // Bottom right corner
        canvas.drawLine(currentCropRect.right + diff, currentCropRect.bottom + w, currentCropRect.right + diff, currentCropRect.bottom - cornerLength, strokePaint) // Right
        canvas.drawLine(currentCropRect.right + h, currentCropRect.bottom + diff, currentCropRect.right - cornerLength, currentCropRect.bottom + diff, strokePaint) // Bottom
        // Top right corner handle
        val handleW = (cornerLength * .6f).toInt()
        val shift = (cornerLength * .2f).toInt().toFloat()
        // With diff -2, p1 lands at right - 30 and top + 9. p3 is 21 px to the right of p1 and p2
        // is 21 px below p3, so the right angle sits at p3, near the top-right corner.
        val p1 = Point((currentCropRect.right + diff - handleW - shift).toInt(), (currentCropRect.top - diff + shift).toInt())
        val p2 = Point(p1.x + handleW, p1.y + handleW)
        val p3 = Point(p1.x + handleW, p1.y)
        val path = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            moveTo(p1.x.toFloat(), p1.y.toFloat())
            lineTo(p2.x.toFloat(), p2.y.toFloat())
            lineTo(p3.x.toFloat(), p3.y.toFloat())
            close()
        }
        // Draw handle
        canvas.drawPath(path, handlePaint)
    }

    interface MultiTouchListener {
        fun onMultiTouch(event: MotionEvent)
    }

    companion object {
        /**
         * Uses the system display metrics, not this view's context, and each value below is
         * converted from dp to pixels once, when the companion initialises.
         */
        private val displayMetrics: DisplayMetrics
            get() = Resources.getSystem().displayMetrics

        private val boundsInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, displayMetrics)
        private val cornerOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics)
        private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics)
        private val cornerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics)
        private val cornerLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, displayMetrics)
        private val touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, displayMetrics)
    }
}
