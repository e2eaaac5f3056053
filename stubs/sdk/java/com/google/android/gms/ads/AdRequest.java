// Stand-in for Google Mobile Ads' AdRequest (play-services-ads), which can't be had here.
package com.google.android.gms.ads;

/** One ad request; it carries no targeting here. */
public class AdRequest {
    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
