/*
 * Holds a BottomSheetBehavior and a boolean in final fields, with no logic of its own.
 */
package bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BehaviorFlag {

    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public BehaviorFlag(BottomSheetBehavior behavior, boolean enabled) {
        this.behavior = behavior;
        this.enabled = enabled;
    }
}
