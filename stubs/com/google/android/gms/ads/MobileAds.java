// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): offline, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Test switch: while true, every ad load of the AdMob and Audience Network stand-ins fails
     * (no fill), so the fall-back paths run. Only tests set it.
     */
    public static volatile boolean failLoadsForTest = false;

    /** Test switch: while true, a full-screen ad's show fails. Only tests set it. */
    public static volatile boolean failShowsForTest = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() { }));
    }
}
