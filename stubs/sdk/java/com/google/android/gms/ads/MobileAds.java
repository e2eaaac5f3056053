// Stand-in for Google Mobile Ads' MobileAds (play-services-ads), which can't be had here.
package com.google.android.gms.ads;

import android.content.Context;

/** Start-up of the ads SDK: here it only records that the app asked for it. */
public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
