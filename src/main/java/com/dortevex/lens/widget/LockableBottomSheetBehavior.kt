/*
 * A bottom sheet behavior that ignores all user touch and nested-scroll input, so the sheet moves
 * only through calls on the behavior, such as setting its state. The touch overrides return false,
 * so the sheet neither intercepts nor consumes events and they reach its children.
 */
package com.dortevex.lens.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> constructor(context: Context, attrs: AttributeSet) :
    BottomSheetBehavior<V>(context, attrs) {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent) = false

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent) = false

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ) = false

    /**
     * Refusing the nested scroll means CoordinatorLayout sends this behavior no later scroll
     * events for that gesture; the pre-scroll and stop callbacks are overridden as no-ops as well.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ) = false

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
    }

}
