package lib.admob

import android.app.Activity
import android.app.Dialog

import g3.moduleadsmanager.R

/**
 * Full-screen "loading ad" dialog shown while a rewarded video loads. Back cancels it, and an ad
 * that arrives after that is dropped (see MyAdMob.handleRewardedAd).
 */
class DialogLoadingForShowInterstitialAndVideo(activity: Activity) :
    Dialog(activity, R.style.ads_manager_full_screen_dialog) {
    init {
        // The full-screen look comes from the style passed to Dialog; this layout only supplies
        // the content.
        setContentView(R.layout.layout_loading_for_show_interstitial_and_video)
    }
}
