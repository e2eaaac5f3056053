/*
 * Final subclass of IntHolder that adds nothing and forwards its int to the superclass.
 */
package ads;

import core.IntHolder;

public final class NativeAdSize extends IntHolder {
    public NativeAdSize(int value) {
        super(value);
    }
}
