/*
 * Final subclass of IntHolder that adds nothing and forwards its int to the superclass.
 */
package ads;

import core.IntHolder;

public final class AppOpenAdSize extends IntHolder {
    public AppOpenAdSize(int value) {
        super(value);
    }
}
