// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Stand-in only, called by the stand-in loads: fills with the given ad on the main looper, or
     * fails while MobileAds.failLoadsForTest is set.
     */
    public void deliver(AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoadsForTest) {
                onAdFailedToLoad(LoadAdError.NO_FILL);
            } else {
                onAdLoaded(ad);
            }
        });
    }
}
