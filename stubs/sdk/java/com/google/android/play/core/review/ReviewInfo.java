// Stand-in for Play In-App Review's ReviewInfo (com.google.android.play:review), which can't be had here.
package com.google.android.play.core.review;

/** The token of one review flow, handed from requestReviewFlow to launchReviewFlow. */
public final class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
