// Stand-in for Google Mobile Ads' AdView (play-services-ads), which can't be had here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner slot. No ad server can be reached here, so a request gets no fill and the view stays
 * empty; it still takes its place in the layout.
 */
public class AdView extends FrameLayout {
    /** Test hook: when true, loads succeed. */
    public static volatile boolean testFill = false;

    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) throw new IllegalStateException("The ad size can only be set once on AdView.");
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        lastRequest = adRequest;
        // No ad server is reached, so the load ends without a fill (unless a test set testFill),
        // reported after this call returns as the real SDK does.
        final boolean fill = testFill;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (fill) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The request last passed to loadAd, or null. */
    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
