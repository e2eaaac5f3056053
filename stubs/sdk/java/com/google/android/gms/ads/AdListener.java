// Stand-in for Google Mobile Ads' AdListener (play-services-ads), which can't be had here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
