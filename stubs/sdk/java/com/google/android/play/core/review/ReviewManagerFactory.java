// Stand-in for Play In-App Review's ReviewManagerFactory (com.google.android.play:review), which can't be had here.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Without the Play Store there is no review sheet: the request succeeds with a ReviewInfo for this
 * app and the launch completes at once, showing nothing, as the real flow does when its quota is
 * used up.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        final String packageName = context.getApplicationContext().getPackageName();
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo(packageName));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                if (!packageName.equals(reviewInfo.packageName)) {
                    return Tasks.forException(new IllegalArgumentException("ReviewInfo of another app"));
                }
                return Tasks.forResult(null);
            }
        };
    }
}
