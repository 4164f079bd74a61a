/*
 * Extends GameActivity with a loading cover that stays up until an app open ad has been shown or
 * five seconds pass. handlerLoading starts a CountDownTimer that polls AppOpenManager every 100
 * ms. The first tick that finds an ad cancels the timer, sets
 * InstanceConnectLibWithAds.isShowAppOpen while the ad is up, and shows it. The ad's dismissal
 * callback and onFinish then run the same step when layoutAdsMenu is set: after 100 ms they
 * redisplay the cached native ad, hide the cover and clear isShowLoading.
 */
package main.game

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View

import g3.moduleadsmanager.AppOpenManager
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lanveria.puzzleblockshuffle.GameActivity

import lib.admob.NativeLoaderCache

class MainGameActivity : GameActivity() {
    /**
     * Stays true until the delayed step in handlerLoading runs, and that step clears it even if
     * the activity was destroyed in the meantime.
     */
    var isShowLoading = true
    private var timerAppOpen : CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlerLoading()
    }

    override fun onDestroy() {
        // A destroyed activity shows no app open ad and keeps no timer running.
        timerAppOpen?.cancel()
        super.onDestroy()
    }

    private fun handlerLoading() {
        val activity = this

        // Swallow clicks while the loading screen is shown.
        binding.loading.root.setOnClickListener {

        }

        // 5000 ms with 100 ms ticks gives about 50 checks for a ready ad before onFinish gives up
        // and uncovers the game.
        timerAppOpen = object : CountDownTimer(5000, 100) {

            override fun onTick(millisUntilFinished: Long) {
                if (AppOpenManager.instance?.isAdAvailable() ?: false) {
                    // Cancelling first stops later ticks from showing a second ad and keeps
                    // onFinish from hiding the cover while the ad is still on screen.
                    timerAppOpen?.cancel()
                    InstanceConnectLibWithAds.isShowAppOpen = true
                    AppOpenManager.instance?.showAdIfAvailable{
                        InstanceConnectLibWithAds.isShowAppOpen = false

                        activity.runOnUiThread {
                            layoutAdsMenu?.let {
                                Handler(mainLooper).postDelayed({
                                    if(!isDestroyed) {
                                        NativeLoaderCache.reDisplay(activity, it)
                                        binding.loading.root.visibility = View.GONE
                                    }
                                    isShowLoading = false
                                }, 100)
                            }
                        }
                    }
                }
            }

            override fun onFinish() {
                activity.runOnUiThread {
                    layoutAdsMenu?.let {
                        Handler(mainLooper).postDelayed({
                            if(!isDestroyed) {
                                NativeLoaderCache.reDisplay(activity, it)
                                binding.loading.root.visibility = View.GONE
                            }
                            isShowLoading = false
                        }, 100)
                    }
                }
            }
        }

        timerAppOpen?.start()
    }


}
