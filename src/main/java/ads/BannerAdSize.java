/*
 * Final subclass of IntHolder that adds nothing and forwards its int to the superclass.
 */
package ads;

import core.IntHolder;

public final class BannerAdSize extends IntHolder {
    public BannerAdSize(int value) {
        super(value);
    }
}
