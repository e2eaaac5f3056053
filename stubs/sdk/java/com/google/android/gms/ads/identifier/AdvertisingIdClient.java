// Stand-in for Google Play services' AdvertisingIdClient (play-services-ads-identifier), which can't be had here.
package com.google.android.gms.ads.identifier;

import android.content.Context;

/** Without Google Play services there is no advertising id: the answer has none and limits tracking. */
public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");
        return new Info(null, true);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
