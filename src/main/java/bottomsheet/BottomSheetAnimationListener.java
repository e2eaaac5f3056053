/*
 * Animator listener that copies each animated float into the progress of the ShapeStateDrawable
 * held in the behavior's field i. When the value changes, it marks the drawable dirty and
 * invalidates it. It does nothing when that field is null.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapeStateDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values. Any other type makes this cast throw.
        float floatValue = (float) valueAnimator.getAnimatedValue();
        ShapeStateDrawable drawable = behavior.i;
        if (drawable != null) {
            ShapeStateDrawable.State state = drawable.state;
            // Equal values are skipped, so the drawable is not marked dirty or invalidated without
            // a change.
            if (state.progress != floatValue) {
                state.progress = floatValue;
                drawable.dirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
