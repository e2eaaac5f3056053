/*
 * ViewCommand that calls the behavior's A with the stored state on each perform. It ignores the
 * view and always returns true.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewCommand;

public final class SetStateClickListener implements ViewCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public SetStateClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view) {
        behavior.A(state);
        // Returns true no matter which view was passed.
        return true;
    }
}
