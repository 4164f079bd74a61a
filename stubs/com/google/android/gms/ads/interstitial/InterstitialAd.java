// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.interstitial): a load fills,
// show() reports showed, then dismissed, on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        loadCallback.deliver(new InterstitialAd());
    }

    public void show(Activity activity) {
        showWith(() -> { });
    }
}
