/*
 * Final subclass of IntHolder that adds nothing and forwards its int to the superclass.
 */
package ads;

import core.IntHolder;

public final class RewardedAdSize extends IntHolder {
    public RewardedAdSize(int value) {
        super(value);
    }
}
