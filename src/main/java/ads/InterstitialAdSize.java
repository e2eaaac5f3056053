/*
 * Final subclass of IntHolder that adds nothing and forwards its int to the superclass.
 */
package ads;

import core.IntHolder;

public final class InterstitialAdSize extends IntHolder {
    public InterstitialAdSize(int value) {
        super(value);
    }
}
