// Stand-in for the Google Mobile Ads SDK: what its full-screen ads (interstitial, rewarded,
// app-open) share here: the content callback, and a show that reports showed, then (for a
// rewarded ad) the reward, then dismissed, on the main looper; or, while
// MobileAds.failShowsForTest is set, that the show failed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    protected void showWith(Runnable reward) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failShowsForTest) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "", ""));
                return;
            }
            if (callback != null) callback.onAdShowedFullScreenContent();
            reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
