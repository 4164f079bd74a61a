/*
 * Loads and shows AdMob and Facebook Audience Network ads for an Android app: native ads in
 * several sizes, interstitials and rewarded video, with a house-ad callback as the last resort.
 * One shared instance from getInstance holds an AdsControl object whose flags (isAds, per-network
 * switches and a priority string) decide which network is tried first for each request and whether
 * the other is tried after a failure. init must run first to attach the AdMob and Facebook id sets
 * to that AdsControl, since the native show methods and initInterstitial do nothing without them.
 * The AdMob id-list builders merge configured ids with country-specific ones picked by
 * countryCode, which lives in Hawk storage. Interstitial pacing rests on a timestamp that
 * startTimer saves when an ad closes and checkTime reads back.
 */
package g3.moduleadsmanager

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import g3.module.libfacebookads.MyFacebookAds

import java.util.Locale

import lib.admob.IdAdsModel
import lib.admob.MyAdMob
import lib.admob.NativeLoaderCache
import lib.admob.OnContinueListener
import lib.mylibutils.MyLog
import lib.mylibutils.UtilLibSharePrefKotlin

class AdsManager {
    val tag = this::class.java.name
    /**
     * Set in init; while false, the AdMob interstitial and native id builders return a single test
     * id instead of the configured ones. getListIdOpenAdsAdMob takes its own flag instead of
     * reading this one.
     */
    private var isRelease = false
    var typeEcpmInterstitial = IdAdsModel.getValue("ALL_PRICES_ECPM")
    /**
     * Read by nearly every method, mostly through !!, so it must stay non-null once set. Assigning
     * an object whose priorityFirebaseRemoteConfig is true swaps in the remote-config copy saved
     * in Hawk, provided one is stored and parses.
     */
    var adsControl: AdsControl? = null
        set(value) {
            field = value
            // Only the incoming value's flag is checked. The assignment inside writes the backing
            // field directly, so the setter does not run again and the loaded object's own flag is
            // never re-checked.
            if (field?.priorityFirebaseRemoteConfig == true) {
                // The empty-string default plus the isNotEmpty check skip the parse when nothing
                // has been stored under the key.
                val remoteConfig = Hawk.get(KEY_SAVE_DATA_REMOTE_CONFIG, "")
                if (remoteConfig != null && remoteConfig.isNotEmpty()) {
                    try {
                        field = Gson().fromJson(remoteConfig, AdsControl::class.java)
                        MyLog.d(
                            tag,
                            "setAdsControl isPriorityFirebaseRemoteConfig = ${field!!.priorityFirebaseRemoteConfig}"
                        )
                    } catch (e: Exception) {
                        // A parse failure leaves the caller's object in the field, so a broken
                        // stored config falls back to the value that was passed in.
                        e.printStackTrace()
                    }
                }
            }
        }

    /**
     * True while an interstitial is on screen. Impression, open and display callbacks set it;
     * close and dismiss callbacks and init clear it. The setter adds only a log line.
     */
    var isAdsFullScreenShowing = false
    set(value) {
        field = value
        MyLog.d("setAdsFullScreenShowing","isAdsFullScreenShowing = $value")
    }

    /**
     * When true, every show and init method leaves the networks alone: native slots go to
     * hideLayoutAds, interstitial callers continue at once, and video callers get the reward
     * callback.
     */
    var isPremium = false

    /**
     * The getter ignores the backing field and reads Hawk on every access, so the value outlives
     * this instance and any Hawk write under the same key is seen at once. The id builders compare
     * it with each floor-eCPM entry's countryCode.
     */
    var countryCode = ""
        get() {
            val value = Hawk.get("countryCode", "")
            MyLog.d(tag, "get countryCode = $value")
            return value
        }
        set(value) {
            field = value
            Hawk.put("countryCode", field)
            MyLog.d(tag, "set countryCode = $field")
        }
    /**
     * Trace of the latest initInterstitial call. It is reset at the start of each call and
     * appended to by that call's load callbacks, so callbacks from an earlier chain that fire late
     * also append here.
     */
    var logInitInterstitial: String = ""
    /**
     * Counts the reloads that showInterstitial requests after finding nothing to show. Only
     * showInterstitial raises it and nothing in this class lowers it, so the cap spans the life of
     * this instance.
     */
    private var countCallInitInterstitial = 0

    /**
     * Shared-preference key under which startTimer stores the last close time that checkTime
     * measures from.
     */
    private val keySaveTimeForShowInterstitial = "keySaveTimeForShowInterstitial"

    companion object {
        /**
         * Created lazily by getInstance. setInstance can replace it or clear it with null, and the
         * next getInstance then builds a fresh AdsManager.
         */
        private var Instance: AdsManager? = null
        fun setInstance(instance: AdsManager?) {
            Instance = instance
        }

        fun getInstance(): AdsManager {
            if (Instance == null) {
                MyLog.e("AdsManager", "new AdsManager")
                Instance = AdsManager()
            }
            return Instance!!
        }

        const val TYPE_SOURCE_NATIVE_ONLY_IMAGE = "IMAGE"
        const val TYPE_SOURCE_NATIVE_ONLY_VIDEO = "VIDEO"
        const val TYPE_SOURCE_NATIVE_BOTH = "BOTH"
        const val FACEBOOK = "FACEBOOK"
        const val ADMOB = "ADMOB"
        /**
         * Cap on the extra initInterstitial calls that showInterstitial makes after it found no ad
         * to show.
         */
        const val MAX_CALL_INIT_INTERSTITIAL = 30
        /**
         * Hawk key for the raw JSON passed to setAdsControl.
         */
        const val KEY_SAVE_DATA_CONTROL_ADS_VIA_API =
            "KEY_SAVE_DATA_CONTROL_ADS_VIA_API_V23"
        /**
         * Hawk key read by the adsControl setter. Nothing in this class writes it, so the swap
         * only happens once a JSON string has been stored under it.
         */
        const val KEY_SAVE_DATA_REMOTE_CONFIG =
            "KEY_SAVE_DATA_REMOTE_CONFIG_V23"
        const val tag = "AdsManager"

        /**
         * Clears the singleton and the native and interstitial first-load flags. The next
         * getInstance therefore starts with a default AdsControl, and the next id lists are built
         * in the limited mode for every entry whose limit is not -1.
         */
        fun reset() {
            setInstance(null)
            NativeLoaderCache.setFirstLoadNative(false)
            MyAdMob.isFirstLoadInterstitial = false
        }
    }
    /**
     * Assigns through the property setter, so the remote-config swap can already apply here if a
     * default AdsControl has priorityFirebaseRemoteConfig set.
     */
    constructor() {
        adsControl = AdsControl()
    }

    /**
     * ************************************NATIVE ***********************************************************
     * ****************************************************************************************
     */
    val timeWaitForShowNativeDefault: Int = 60000

    /**
     * ************************************INIT ***********************************************************
     * ****************************************************************************************
     */
    fun init(
        activity: Activity?,
        adMobID: AdMobID?,
        facebookID: FacebookID?,
        isRelease: Boolean
    ) {
        // Stores the two id sets on adsControl and starts both SDKs, but only for a non-premium
        // user with ads on and a live activity; otherwise nothing is stored. Because setAdsControl
        // replaces the whole AdsControl object, the ids kept here survive only if init runs after
        // it or the new JSON carries its own ids.
        if (!isPremium) {
            if (adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed) {
                // Clears any full-screen flag left over from an earlier session.
                isAdsFullScreenShowing = false

                adsControl?.adMobID = adMobID
                adsControl?.facebookID = facebookID

                // Must be set before any id list is built, because the AdMob builders return test
                // ids while it is false.
                this.isRelease = isRelease
                MyAdMob.setRelease(isRelease)
                // AdMob is started only when its ids were given, while Facebook is started either
                // way.
                if (adMobID != null){
                    MyAdMob.init(activity, adMobID.appID)
                }

                MyFacebookAds.getInstance().init(activity, isRelease)
            }
        }
    }

    /**
     * ************************************HIEN THI QUANG CAO***********************************************************
     * ****************************************************************************************
     */
    private fun hideLayoutAds(layoutAds: LinearLayout?) {
        // Collapses the slot rather than removing it: a view with layout params gets height 0,
        // otherwise it becomes GONE. A null layout is left alone. Every native show method calls
        // this when ads must not appear.
        if (layoutAds != null) {
            if (layoutAds.layoutParams != null) {
                layoutAds.layoutParams.height = 0
            } else {
                layoutAds.visibility = View.GONE
            }
        }
    }

    /**
     * ****************************************NATIVE_LAGER************************************************************
     * ****************************************************************************************
     */
    fun showNativeAdsLager(
        activity: Activity?,
        layoutAds: LinearLayout?,
        idLayoutUnifiedCustom: Int,
        callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
    ) {
        // Fills layoutAds with a large native ad. A priority starting with ADMOB tries AdMob when
        // isNativeAdmob is on, else Facebook when isNativeFacebook is on, else the house-ad
        // callback. Any other priority tries Facebook first, turns to AdMob on a Facebook error,
        // and uses the house-ad callback when neither can run. For example, priority "admob" with
        // isNativeAdmob false and isNativeFacebook true loads Facebook with
        // LagerFacebookAdListener.
        if (!isPremium && adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed && layoutAds != null) {
            // Both id sets come from init. Without them nothing loads, an error is logged, and the
            // slot keeps whatever it already shows.
            if (adsControl!!.facebookID != null && adsControl!!.adMobID != null) {
                // The placeholder is inflated every time but attached only to an empty slot, so a
                // slot that already holds a view is not covered by it.
                val loadingAdsView: View = View.inflate(activity, R.layout.layout_loading_ads_lager, null)
                if (layoutAds.childCount <= 0) {
                    layoutAds.removeAllViews()
                    layoutAds.addView(loadingAdsView)
                }

                // Both are new lists on every call. getListIdNativeAdMob has already applied the
                // release/test switch and the country-specific ids.
                val listIdNativeFacebook = getListIdNativeFacebook()
                val listIdNativeAdMob = getListIdNativeAdMob()

                if (adsControl != null) {
                    // uppercase on both sides makes the match case-insensitive: "AdMob_high"
                    // matches, while "FACEBOOK" or any other value takes the Facebook-first branch
                    // below.
                    if (adsControl!!.priority.uppercase(Locale.getDefault())
                            .startsWith(ADMOB.uppercase(Locale.getDefault()))
                    ) {
                        // ADMOB native

                        if (adsControl!!.isNativeAdmob) {
                            // This listener gets this manager, the activity, the Facebook id list,
                            // the slot and the house-ad callback. The Facebook-first path below
                            // passes LagerAdMobFailListener instead, which gets only the callback
                            // and the slot.
                            MyAdMob.loadNativeSizeLager(
                                activity, layoutAds, null,
                                listIdNativeAdMob,
                                idLayoutUnifiedCustom,
                                LagerAdMobAdListener(
                                    this,
                                    activity,
                                    listIdNativeFacebook,
                                    layoutAds,
                                    callLoadNativeWithHouseAds
                                ),
                                MyAdMob.nativeLager
                            )
                        } else if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdLager(
                                activity,
                                listIdNativeFacebook,
                                layoutAds,
                                LagerFacebookAdListener(
                                    callLoadNativeWithHouseAds,
                                    layoutAds
                                )
                            )
                        } else {
                            // Both networks are off under AdMob priority, so the house-ad callback
                            // gets the slot.
                            callLoadNativeWithHouseAds(layoutAds)
                        }
                    } else {
                        // FACEBOOK native first
                        if (adsControl!!.isNativeFacebook) {
                            // Only onError acts in this listener; the other callbacks are empty.
                            MyFacebookAds.loadNativeAdLager(
                                activity,
                                listIdNativeFacebook,
                                layoutAds,
                                object : NativeAdListener {
                                    override fun onMediaDownloaded(ad: Ad) {

                                    }

                                    // adsControl is read when the error arrives, so the AdMob
                                    // switch in force at that moment chooses between the AdMob
                                    // retry and the house-ad callback.
                                    override fun onError(ad: Ad, adError: AdError) {
                                        if (adsControl!!.isNativeAdmob) {
                                            MyAdMob.loadNativeSizeLager(
                                                activity,
                                                layoutAds,
                                                null,
                                                listIdNativeAdMob,
                                                idLayoutUnifiedCustom,
                                                LagerAdMobFailListener(
                                                    callLoadNativeWithHouseAds,
                                                    layoutAds
                                                ),
                                                MyAdMob.nativeLager
                                            )
                                        } else {
                                            callLoadNativeWithHouseAds(layoutAds)
                                        }
                                    }

                                    override fun onAdLoaded(ad: Ad) {

                                    }

                                    override fun onAdClicked(ad: Ad) {

                                    }

                                    override fun onLoggingImpression(ad: Ad) {

                                    }
                                })
                        } else {
                            // ADMOB native second
                            if (adsControl!!.isNativeAdmob) {
                                // Reached when priority is not ADMOB and Facebook is off. AdMob
                                // runs alone, and its listener gets no Facebook id list.
                                MyAdMob.loadNativeSizeLager(
                                    activity, layoutAds, null,
                                    listIdNativeAdMob,
                                    idLayoutUnifiedCustom,
                                    LagerHouseAdMobAdListener(
                                        callLoadNativeWithHouseAds,
                                        layoutAds
                                    ),
                                    MyAdMob.nativeLager
                                )
                            } else {
                                callLoadNativeWithHouseAds(layoutAds)
                            }
                        }
                    }
                }
            } else {
                // Of the native show methods, only this one logs missing ids; the others return
                // silently.
                MyLog.e(tag,"facebookID = ${adsControl!!.facebookID} adMobID = ${adsControl!!.adMobID}")
            }
        } else {
            hideLayoutAds(layoutAds)
        }
    }

    /**
     * ****************************************NATIVE_LAGER_ITEM************************************************************
     * ****************************************************************************************
     */
    fun showNativeAdsLagerItem(
        activity: Activity?,
        layoutAds: LinearLayout?,
        idLayoutUnifiedCustom: Int,
        callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
    ) {
        // Same routing as showNativeAdsLager, but with no loading placeholder, the item listener
        // classes and MyAdMob.nativeLagerItem. It returns without a log when the id sets are
        // missing.
        if (!isPremium && adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed && layoutAds != null) {
            if (adsControl!!.facebookID != null && adsControl!!.adMobID != null) {

                val listIdNativeFacebook = getListIdNativeFacebook()
                val listIdNativeAdMob = getListIdNativeAdMob()

                if (adsControl != null) {
                    if (adsControl!!.priority.uppercase(Locale.getDefault())
                            .startsWith(ADMOB.uppercase(Locale.getDefault()))
                    ) {
                        // ADMOB native
                        if (adsControl!!.isNativeAdmob) {
                            // The Facebook-error path below reads adsControl late in the same way
                            // as the large variant.
                            MyAdMob.loadNativeSizeLager(
                                activity, layoutAds, null,
                                listIdNativeAdMob,
                                idLayoutUnifiedCustom,
                                LagerItemAdMobAdListener(
                                    this,
                                    activity,
                                    listIdNativeFacebook,
                                    layoutAds,
                                    callLoadNativeWithHouseAds
                                ),
                                MyAdMob.nativeLagerItem
                            )
                        } else if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdLager(
                                activity,
                                listIdNativeFacebook,
                                layoutAds,
                                LagerItemFacebookAdListener(
                                    callLoadNativeWithHouseAds,
                                    layoutAds
                                )
                            )
                        } else {
                            callLoadNativeWithHouseAds(layoutAds)
                        }
                    } else {
                        // FACEBOOK native first
                        if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdLager(
                                activity,
                                listIdNativeFacebook,
                                layoutAds,
                                object : NativeAdListener {
                                    override fun onMediaDownloaded(ad: Ad) {

                                    }

                                    // The AdMob switch is read when the Facebook error arrives,
                                    // not when the load started.
                                    override fun onError(ad: Ad, adError: AdError) {
                                        if (adsControl!!.isNativeAdmob) {
                                            MyAdMob.loadNativeSizeLager(
                                                activity,
                                                layoutAds,
                                                null,
                                                listIdNativeAdMob,
                                                idLayoutUnifiedCustom,
                                                LagerItemAdMobFailListener(
                                                    callLoadNativeWithHouseAds,
                                                    layoutAds
                                                ),
                                                MyAdMob.nativeLagerItem
                                            )
                                        } else {
                                            callLoadNativeWithHouseAds(layoutAds)
                                        }
                                    }

                                    override fun onAdLoaded(ad: Ad) {

                                    }

                                    override fun onAdClicked(ad: Ad) {

                                    }

                                    override fun onLoggingImpression(ad: Ad) {

                                    }
                                })
                        } else {
                            // ADMOB native second
                            if (adsControl!!.isNativeAdmob) {
                                MyAdMob.loadNativeSizeLager(
                                    activity, layoutAds, null,
                                    listIdNativeAdMob,
                                    idLayoutUnifiedCustom,
                                    LagerItemHouseAdMobAdListener(
                                        callLoadNativeWithHouseAds,
                                        layoutAds
                                    ),
                                    MyAdMob.nativeLagerItem
                                )
                            } else {
                                callLoadNativeWithHouseAds(layoutAds)
                            }
                        }
                    }
                }
            }
        } else {
            hideLayoutAds(layoutAds)
        }
    }

    /**
     * ****************************************NATIVE_LAGER_SOTRY************************************************************
     * ****************************************************************************************
     */
    fun showNativeAdsLagerStory(
        activity: Activity?,
        layoutAds: LinearLayout?,
        idLayoutUnifiedCustom: Int,
        typeSource: String,
        callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
    ) {
        // Story variant of showNativeAdsLager, with no placeholder. typeSource decides which AdMob
        // ids are used.
        if (!isPremium && adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed && layoutAds != null) {
            if (adsControl!!.facebookID != null && adsControl!!.adMobID != null) {
                val listIdNativeFacebook = getListIdNativeFacebook()
                val listIdNativeAdMob = getListIdNativeAdMob()

                // IMAGE or VIDEO replaces the AdMob list with adMobID's image or video ids; BOTH
                // or any other value keeps the list from getListIdNativeAdMob. The swap runs after
                // that builder, so it also replaces the test id used while isRelease is false and
                // drops the country ids. Facebook ids are never filtered.
                if (typeSource == TYPE_SOURCE_NATIVE_ONLY_IMAGE) {
                    listIdNativeAdMob.clear()
                    listIdNativeAdMob.addAll(adsControl!!.adMobID!!.listIdNativeImage)
                } else if (typeSource == TYPE_SOURCE_NATIVE_ONLY_VIDEO) {
                    listIdNativeAdMob.clear()
                    listIdNativeAdMob.addAll(adsControl!!.adMobID!!.listIdNativeVideo)
                }

                if (adsControl != null) {
                    if (adsControl!!.priority.uppercase(Locale.getDefault())
                            .startsWith(ADMOB.uppercase(Locale.getDefault()))
                    ) {
                        // ADMOB native
                        if (adsControl!!.isNativeAdmob) {
                            // The Facebook-first error path below reuses the same filtered
                            // listIdNativeAdMob, so the AdMob retry keeps the image or video
                            // restriction.
                            MyAdMob.loadNativeSizeLager(
                                activity, layoutAds, null,
                                listIdNativeAdMob,
                                idLayoutUnifiedCustom,
                                LagerStoryAdMobAdListener(
                                    this,
                                    activity,
                                    listIdNativeFacebook,
                                    layoutAds,
                                    callLoadNativeWithHouseAds
                                ),
                                MyAdMob.nativeLagerStrory
                            )
                        } else if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdLager(
                                activity,
                                listIdNativeFacebook,
                                layoutAds,
                                LagerStoryFacebookAdListener(
                                    callLoadNativeWithHouseAds,
                                    layoutAds
                                )
                            )
                        } else {
                            callLoadNativeWithHouseAds(layoutAds)
                        }
                    } else {
                        // FACEBOOK native first
                        if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdLager(
                                activity,
                                listIdNativeFacebook,
                                layoutAds,
                                object : NativeAdListener {
                                    override fun onMediaDownloaded(ad: Ad) {

                                    }

                                    override fun onError(ad: Ad, adError: AdError) {
                                        if (adsControl!!.isNativeAdmob) {
                                            MyAdMob.loadNativeSizeLager(
                                                activity,
                                                layoutAds,
                                                null,
                                                listIdNativeAdMob,
                                                idLayoutUnifiedCustom,
                                                LagerStoryAdMobFailListener(
                                                    callLoadNativeWithHouseAds,
                                                    layoutAds
                                                ),
                                                MyAdMob.nativeLagerStrory
                                            )
                                        } else {
                                            callLoadNativeWithHouseAds(layoutAds)
                                        }
                                    }

                                    override fun onAdLoaded(ad: Ad) {

                                    }

                                    override fun onAdClicked(ad: Ad) {

                                    }

                                    override fun onLoggingImpression(ad: Ad) {

                                    }
                                })
                        } else {
                            // ADMOB native second
                            if (adsControl!!.isNativeAdmob) {
                                MyAdMob.loadNativeSizeLager(
                                    activity, layoutAds, null,
                                    listIdNativeAdMob,
                                    idLayoutUnifiedCustom,
                                    LagerStoryHouseAdMobAdListener(
                                        callLoadNativeWithHouseAds,
                                        layoutAds
                                    ),
                                    MyAdMob.nativeLagerStrory
                                )
                            } else {
                                callLoadNativeWithHouseAds(layoutAds)
                            }
                        }
                    }
                }
            }
        } else {
            hideLayoutAds(layoutAds)
        }
    }

    /**
     * *****************************************NATIVE_FULL**********************************************************************
     * ****************************************************************************************
     */
    fun showNativeAdsFull(
        activity: Activity?,
        layoutAds: LinearLayout?,
        callBackIsLoad: () -> Unit,
        callBackIsClick: () -> Unit,
        callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
    ) {
        // Full-screen native ad. The layout is fixed to admob_native_ad_full_layout, so there is
        // no layout-id parameter, and callBackIsLoad and callBackIsClick report load and click. No
        // placeholder is added, and the routing matches showNativeAdsLager.
        if (!isPremium && adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed && layoutAds != null) {
            if (adsControl!!.facebookID != null && adsControl!!.adMobID != null) {
                val listIdNativeFacebook = getListIdNativeFacebook()
                val listIdNativeAdMob = getListIdNativeAdMob()

                if (adsControl != null) {
                    if (adsControl!!.priority.uppercase(Locale.getDefault()).startsWith(ADMOB.uppercase(Locale.getDefault()))) {
                        // ADMOB native
                        if (adsControl!!.isNativeAdmob) {
                            MyAdMob.loadNativeSizeLager(
                                activity, layoutAds, null,
                                listIdNativeAdMob,
                                R.layout.admob_native_ad_full_layout,
                                FullAdMobAdListener(
                                    callBackIsLoad,
                                    this,
                                    activity,
                                    listIdNativeFacebook,
                                    layoutAds,
                                    callLoadNativeWithHouseAds,
                                    callBackIsClick
                                ),
                                MyAdMob.nativeLager
                            )
                        } else if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdFull(
                                activity, listIdNativeFacebook, layoutAds, FullFacebookAdListener(
                                    callLoadNativeWithHouseAds, layoutAds, callBackIsLoad, callBackIsClick
                                )
                            )
                        } else {
                            callLoadNativeWithHouseAds(layoutAds)
                        }
                    } else {
                        // FACEBOOK native first
                        if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdFull(
                                activity, listIdNativeFacebook, layoutAds,
                                object : NativeAdListener {
                                    override fun onMediaDownloaded(ad: Ad) {

                                    }

                                    // On a Facebook error, the AdMob retry's listener gets
                                    // callBackIsLoad but not callBackIsClick.
                                    override fun onError(ad: Ad, adError: AdError) {
                                        if (adsControl!!.isNativeAdmob) {
                                            MyAdMob.loadNativeSizeLager(
                                                activity, layoutAds, null,
                                                listIdNativeAdMob,
                                                R.layout.admob_native_ad_full_layout,
                                                FullAdMobFailListener(
                                                    callBackIsLoad,
                                                     callLoadNativeWithHouseAds , layoutAds),
                                                MyAdMob.nativeLager
                                            )
                                        } else {
                                            callLoadNativeWithHouseAds(layoutAds)
                                        }
                                    }

                                    // In this Facebook-first path, load and click are reported
                                    // straight to the caller, while errors start the retry instead
                                    // of either callback.
                                    override fun onAdLoaded(ad: Ad) {
                                        callBackIsLoad()

                                    }

                                    override fun onAdClicked(ad: Ad) {
                                        callBackIsClick()

                                    }

                                    override fun onLoggingImpression(ad: Ad) {

                                    }
                                })
                        } else {
                            // ADMOB native second
                            if (adsControl!!.isNativeAdmob) {
                                MyAdMob.loadNativeSizeLager(
                                    activity, layoutAds, null,
                                    listIdNativeAdMob,
                                    R.layout.admob_native_ad_full_layout,
                                    FullHouseAdMobAdListener(
                                        callBackIsLoad,
                                        callLoadNativeWithHouseAds,
                                        layoutAds
                                    ),
                                    MyAdMob.nativeLager
                                )
                            } else {
                                callLoadNativeWithHouseAds(layoutAds)
                            }
                        }
                    }
                }
            }
        } else {
            hideLayoutAds(layoutAds)
        }
    }

    /**
     * *****************************************NATIVE_50**********************************************************************
     * ****************************************************************************************
     */
    fun showNativeAds50dp(
        activity: Activity?,
        layoutAds: LinearLayout?,
        idLayoutUnifiedCustom: Int?,
        callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
    ) {
        // 50dp native ad. It adds the 50dp placeholder to an empty slot and passes
        // idLayoutUnifiedCustom on, which may be null here, unlike in the large variants. Facebook
        // ads use loadNativeAd50, and AdMob loads pass MyAdMob.native50dp.
        if (!isPremium && adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed && layoutAds != null) {
            if (adsControl!!.facebookID != null && adsControl!!.adMobID != null) {
                // As in the large variant, the placeholder is attached only when the slot has no
                // children.
                val loadingAdsView: View = View.inflate(activity, R.layout.loading_ad_50dp_for_admob_facebook, null)
                if (layoutAds.childCount <= 0) {
                    layoutAds.removeAllViews()
                    layoutAds.addView(loadingAdsView)
                }
                val listIdNativeFacebook = getListIdNativeFacebook()
                val listIdNativeAdMob = getListIdNativeAdMob()

                if (adsControl != null) {
                    if (adsControl!!.priority.uppercase(Locale.getDefault()).startsWith(ADMOB.uppercase(Locale.getDefault()))) {
                        // ADMOB native
                        if (adsControl!!.isNativeAdmob) {
                            MyAdMob.loadNativeSizeLager(
                                activity, layoutAds, null,
                                listIdNativeAdMob,
                                idLayoutUnifiedCustom,
                                Native50AdMobAdListener(
                                    this,
                                    activity,
                                    listIdNativeFacebook,
                                    layoutAds,
                                    callLoadNativeWithHouseAds
                                ),
                                MyAdMob.native50dp
                            )
                        } else if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAd50(
                                activity, listIdNativeFacebook, layoutAds, Native50FacebookAdListener(
                                    callLoadNativeWithHouseAds, layoutAds
                                )
                            )
                        } else {
                            callLoadNativeWithHouseAds(layoutAds)
                        }
                    } else {
                        // FACEBOOK native first
                        if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAd50(
                                activity, listIdNativeFacebook, layoutAds,
                                object : NativeAdListener {
                                    override fun onMediaDownloaded(ad: Ad) {

                                    }

                                    // The retry keeps the caller's layout id, null included, and
                                    // the same native50dp value as the first-choice load.
                                    override fun onError(ad: Ad, adError: AdError) {
                                        if (adsControl!!.isNativeAdmob) {
                                            MyAdMob.loadNativeSizeLager(
                                                activity, layoutAds, null,
                                                listIdNativeAdMob,
                                                idLayoutUnifiedCustom,
                                                Native50AdMobFailListener(
                                                    callLoadNativeWithHouseAds,
                                                    layoutAds
                                                ),
                                                MyAdMob.native50dp
                                            )
                                        } else {
                                            callLoadNativeWithHouseAds(layoutAds)
                                        }
                                    }

                                    override fun onAdLoaded(ad: Ad) {

                                    }

                                    override fun onAdClicked(ad: Ad) {

                                    }

                                    override fun onLoggingImpression(ad: Ad) {

                                    }
                                })
                        } else {
                            // ADMOB native second
                            if (adsControl!!.isNativeAdmob) {
                                MyAdMob.loadNativeSizeLager(
                                    activity, layoutAds, null,
                                    listIdNativeAdMob,
                                    idLayoutUnifiedCustom,
                                    Native50HouseAdMobAdListener(
                                        callLoadNativeWithHouseAds,
                                        layoutAds
                                    ),
                                    MyAdMob.native50dp
                                )
                            } else {
                                callLoadNativeWithHouseAds(layoutAds)
                            }
                        }
                    }
                }
            }
        } else {
            hideLayoutAds(layoutAds)
        }
    }

    /**
     * *****************************************NATIVE_90**********************************************************************
     * ****************************************************************************************
     */
    fun showNativeAdsSmall(
        activity: Activity?,
        layoutAds: LinearLayout?,
        idLayoutUnifiedCustom: Int?,
        callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
    ) {
        // Small native ad with the 90dp placeholder. It has the same shape as showNativeAds50dp,
        // but uses loadNativeAdSmall and MyAdMob.nativeSmall.
        if (!isPremium && adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed && layoutAds != null) {
            if (adsControl!!.facebookID != null && adsControl!!.adMobID != null) {
                // Shown only when the slot is empty, so a refresh does not cover an ad already in
                // place.
                val loadingAdsView: View = View.inflate(activity, R.layout.layout_loading_ads_small_90dp, null)
                if (layoutAds.childCount <= 0) {
                    layoutAds.removeAllViews()
                    layoutAds.addView(loadingAdsView)
                }
                val listIdNativeFacebook = getListIdNativeFacebook()
                val listIdNativeAdMob = getListIdNativeAdMob()

                if (adsControl != null) {
                    if (adsControl!!.priority.uppercase(Locale.getDefault()).startsWith(ADMOB.uppercase(Locale.getDefault()))) {
                        // ADMOB native
                        if (adsControl!!.isNativeAdmob) {
                            MyAdMob.loadNativeSizeLager(
                                activity, layoutAds, null,
                                listIdNativeAdMob,
                                idLayoutUnifiedCustom,
                                SmallAdMobAdListener(
                                    this,
                                    activity,
                                    listIdNativeFacebook,
                                    layoutAds,
                                    callLoadNativeWithHouseAds
                                ),
                                MyAdMob.nativeSmall
                            )
                        } else if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdSmall(
                                activity, listIdNativeFacebook, layoutAds, SmallFacebookAdListener(
                                    callLoadNativeWithHouseAds, layoutAds
                                )
                            )
                        } else {
                            callLoadNativeWithHouseAds(layoutAds)
                        }
                    } else {
                        // FACEBOOK native first
                        if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAdSmall(
                                activity, listIdNativeFacebook, layoutAds,
                                object : NativeAdListener {
                                    override fun onMediaDownloaded(ad: Ad) {

                                    }

                                    override fun onError(ad: Ad, adError: AdError) {
                                        if (adsControl!!.isNativeAdmob) {
                                            MyAdMob.loadNativeSizeLager(
                                                activity, layoutAds, null,
                                                listIdNativeAdMob,
                                                idLayoutUnifiedCustom,
                                                SmallAdMobFailListener(
                                                    callLoadNativeWithHouseAds,
                                                    layoutAds
                                                ),
                                                MyAdMob.nativeSmall
                                            )
                                        } else {
                                            callLoadNativeWithHouseAds(layoutAds)
                                        }
                                    }

                                    override fun onAdLoaded(ad: Ad) {

                                    }

                                    override fun onAdClicked(ad: Ad) {

                                    }

                                    override fun onLoggingImpression(ad: Ad) {

                                    }
                                })
                        } else {
                            // ADMOB native second
                            if (adsControl!!.isNativeAdmob) {
                                MyAdMob.loadNativeSizeLager(
                                    activity, layoutAds, null,
                                    listIdNativeAdMob,
                                    idLayoutUnifiedCustom,
                                    SmallHouseAdMobAdListener(
                                        callLoadNativeWithHouseAds,
                                        layoutAds
                                    ),
                                    MyAdMob.nativeSmall
                                )
                            } else {
                                callLoadNativeWithHouseAds(layoutAds)
                            }
                        }
                    }
                }
            }
        } else {
            hideLayoutAds(layoutAds)
        }
    }

    /**
     * *****************************************NATIVE_180**********************************************************************
     * ****************************************************************************************
     */
    fun showNativeAds180(
        activity: Activity?,
        layoutAds: LinearLayout?,
        idLayoutUnifiedCustom: Int,
        callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
    ) {
        // 180dp native ad with the same routing and the 180dp placeholder. It uses loadNativeAd180
        // and MyAdMob.native180 and returns silently when ids are missing.
        if (!isPremium && adsControl != null && adsControl!!.isAds && activity != null && !activity.isDestroyed && layoutAds != null) {
            if (adsControl!!.facebookID != null && adsControl!!.adMobID != null) {
                // Attached only to an empty slot, as in the other sized variants.
                val loadingAdsView: View = View.inflate(activity, R.layout.layout_loading_ads_180dp, null)
                if (layoutAds.childCount <= 0) {
                    layoutAds.removeAllViews()
                    layoutAds.addView(loadingAdsView)
                }
                val listIdNativeFacebook = getListIdNativeFacebook()
                val listIdNativeAdMob = getListIdNativeAdMob()

                if (adsControl != null) {
                    if (adsControl!!.priority.uppercase(Locale.getDefault()).startsWith(ADMOB.uppercase(Locale.getDefault()))) {
                        // ADMOB native
                        if (adsControl!!.isNativeAdmob) {
                            MyAdMob.loadNativeSizeLager(
                                activity, layoutAds, null,
                                listIdNativeAdMob,
                                idLayoutUnifiedCustom,
                                Native180AdMobAdListener(
                                    this,
                                    activity,
                                    listIdNativeFacebook,
                                    layoutAds,
                                    callLoadNativeWithHouseAds
                                ),
                                MyAdMob.native180
                            )
                        } else if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAd180(
                                activity, listIdNativeFacebook, layoutAds, Native180FacebookAdListener(
                                    callLoadNativeWithHouseAds, layoutAds
                                )
                            )
                        } else {
                            callLoadNativeWithHouseAds(layoutAds)
                        }
                    } else {
                        // FACEBOOK native first
                        if (adsControl!!.isNativeFacebook) {
                            MyFacebookAds.loadNativeAd180(
                                activity, listIdNativeFacebook, layoutAds,
                                object : NativeAdListener {
                                    override fun onMediaDownloaded(ad: Ad) {

                                    }

                                    override fun onError(ad: Ad, adError: AdError) {
                                        if (adsControl!!.isNativeAdmob) {
                                            MyAdMob.loadNativeSizeLager(
                                                activity, layoutAds, null,
                                                listIdNativeAdMob,
                                                idLayoutUnifiedCustom,
                                                Native180AdMobFailListener(
                                                    callLoadNativeWithHouseAds,
                                                    layoutAds
                                                ),
                                                MyAdMob.native180
                                            )
                                        } else {
                                            callLoadNativeWithHouseAds(layoutAds)
                                        }
                                    }

                                    override fun onAdLoaded(ad: Ad) {

                                    }

                                    override fun onAdClicked(ad: Ad) {

                                    }

                                    override fun onLoggingImpression(ad: Ad) {

                                    }
                                })
                        } else {
                            // ADMOB native second
                            if (adsControl!!.isNativeAdmob) {
                                MyAdMob.loadNativeSizeLager(
                                    activity, layoutAds, null,
                                    listIdNativeAdMob,
                                    idLayoutUnifiedCustom,
                                    Native180HouseAdMobAdListener(
                                        callLoadNativeWithHouseAds,
                                        layoutAds
                                    ),
                                    MyAdMob.native180
                                )
                            } else {
                                callLoadNativeWithHouseAds(layoutAds)
                            }
                        }
                    }
                }
            }
        } else {
            hideLayoutAds(layoutAds)
        }
    }


    /**
     * ****************************************INTERSTITIAL************************************************************
     * ****************************************************************************************
     */
    fun initInterstitial(activity: Activity?) {
        // Starts loading an interstitial that showInterstitial can show later. With ADMOB priority
        // it reloads AdMob and, on failure, loads Facebook if that is on; with AdMob off it loads
        // Facebook alone. With any other priority it loads Facebook and, on error, AdMob if that
        // is on; with Facebook off it reloads AdMob without a listener. The activity must be
        // non-null whenever a network is on, because each load dereferences it with !!.
        logInitInterstitial = "initInterstitial-> "
        if (isPremium || adsControl == null || !adsControl!!.isAds) {
            logInitInterstitial += " return check isPremium and adsControl"
            MyLog.d(tag,logInitInterstitial)
            return
        }
        // Returns without a log entry, leaving logInitInterstitial at its opening text.
        if (adsControl!!.facebookID == null || adsControl!!.adMobID == null) {
            return
        }
        // Built now, before any callback runs, so a fallback load uses the ids as they were at
        // this call.
        val listIdInterstitialFacebook = getListIdInterstitialFacebook()
        val listIdInterstitialAdMob = getListIdInterstitialAdMob()

        if (adsControl != null) {
            if (adsControl!!.priority.uppercase(Locale.getDefault()).startsWith(ADMOB.uppercase(Locale.getDefault()))) {
                // init admob interstitial
                logInitInterstitial += "Priority ADMOB-> "
                MyLog.d(tag, logInitInterstitial)
                if (adsControl!!.isInterstitialAdmob) {
                    logInitInterstitial += " InterstitialAdmob = true-> "
                    MyLog.d(tag, logInitInterstitial)
                    MyAdMob.reloadInterstitial(
                        activity!!,
                        listIdInterstitialAdMob,
                        object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                logInitInterstitial += " Admob interstitial onAdLoaded"
                                MyLog.d(tag, logInitInterstitial)
                            }

                            // These callbacks belong to the load request and only set the
                            // full-screen flag. Clearing it happens in the close callbacks passed
                            // by showInterstitial.
                            override fun onAdImpression() {
                                super.onAdImpression()
                                isAdsFullScreenShowing = true
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                isAdsFullScreenShowing = true
                            }

                            // A failure here is the only point where this chain turns to Facebook;
                            // a successful load just adds to the trace.
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                super.onAdFailedToLoad(loadAdError)
                                logInitInterstitial += " Admob interstitial onAdFailedToLoad -> "
                                MyLog.d(tag, logInitInterstitial)

                                // ADMOB fail
                                if (adsControl!!.isInterstitialFacebook) {
                                    // The Facebook fallback listener gets only this manager, so
                                    // the fallback needs nothing more from the caller.
                                    logInitInterstitial += " start load Facebook -> "
                                    MyLog.d(tag, logInitInterstitial)
                                    MyFacebookAds.getInstance().loadInterstitial(
                                        activity,
                                        listIdInterstitialFacebook,
                                        InterstitialFacebookFallbackListener(this@AdsManager)
                                    )
                                }
                            }
                        }
                    )
                } else if (adsControl!!.isInterstitialFacebook) {
                    // FACEBOOK only
                    MyFacebookAds.getInstance().loadInterstitial(
                        activity!!,
                        listIdInterstitialFacebook,
                        object : InterstitialAdListener {
                            // With AdMob off there is no fallback. This listener only tracks the
                            // full-screen flag and adds nothing to the trace.
                            override fun onInterstitialDisplayed(ad: Ad) {
                                isAdsFullScreenShowing = true
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                isAdsFullScreenShowing = false
                            }

                            override fun onAdClicked(ad: Ad) {

                            }

                            override fun onAdLoaded(ad: Ad) {

                            }

                            override fun onError(ad: Ad, adError: AdError) {

                            }

                            override fun onLoggingImpression(ad: Ad) {

                            }
                        })
                }
            } else {
                // The Facebook-first chain mirrors the AdMob one, with roles swapped.
                logInitInterstitial += "Priority FACEBOOK-> "
                MyLog.d(tag, logInitInterstitial)
                // init facebook interstitial

                if (adsControl!!.isInterstitialFacebook) {
                    MyFacebookAds.getInstance().loadInterstitial(
                        activity!!,
                        listIdInterstitialFacebook,
                        object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                isAdsFullScreenShowing = true
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                isAdsFullScreenShowing = false
                            }

                            // After a Facebook error, AdMob is loaded next if it is on, with a
                            // listener that gets only this manager.
                            override fun onError(ad: Ad, adError: AdError) {
                                logInitInterstitial += "Interstitial onError FACEBOOK-> "
                                MyLog.d(tag, logInitInterstitial)
                                // FACEBOOK fail
                                if (adsControl!!.isInterstitialAdmob) {
                                    logInitInterstitial += "Start load Admob-> "
                                    MyLog.d(tag, logInitInterstitial)
                                    MyAdMob.reloadInterstitial(
                                        activity,
                                        listIdInterstitialAdMob,
                                        InterstitialAdMobFallbackListener(this@AdsManager)
                                    )
                                }
                            }

                            override fun onAdLoaded(ad: Ad) {
                                logInitInterstitial += "Interstitial onAdLoaded Facebook"
                                MyLog.d(tag, logInitInterstitial)
                            }

                            override fun onAdClicked(ad: Ad) {

                            }

                            override fun onLoggingImpression(ad: Ad) {

                            }
                        })
                } else {
                    // ADMOB
                    if (adsControl!!.isInterstitialAdmob) {
                        // Facebook is off here, so AdMob loads alone, with no listener and no
                        // trace entries.
                        MyAdMob.reloadInterstitial(activity!!, listIdInterstitialAdMob, null)
                    }
                }
            }
        }
    }

    /**
     * Shows a ready interstitial and runs onContinueListenerParam once the user may go on. With
     * ADMOB priority the order is AdMob, then Facebook, then house ads; otherwise it is Facebook,
     * then AdMob, then house ads. A network is used only if its ad is loaded and its switch is on.
     * When an ad is shown, the continuation runs from its close callback; when none is, it runs
     * now or goes to callLoadInterstitialWithHouseAds, and a new load is requested.
     */
    fun showInterstitial(activity: Activity?, onContinueListenerParam: () -> Unit) {
        // && binds tighter than ||, so this reads isPremium || (adsControl != null && !isAds).
        // With isPremium false and adsControl null, the method goes on to the last else branch,
        // which offers house ads without touching the networks.
        if (isPremium || adsControl != null && !adsControl!!.isAds) {
            onContinueListenerParam()
            return
        }
        if (adsControl != null) {
            if (adsControl!!.priority.uppercase(Locale.getDefault()).startsWith(ADMOB.uppercase(Locale.getDefault()))) {

                //  --------------------------------------------ADMOB-------------------------------------------------------------//

                if (MyAdMob.isAdMobInterstitialLoaded()) {
                    // Loading is checked before the switch, so a loaded AdMob ad with AdMob
                    // switched off is skipped and Facebook is tried next.
                    if (adsControl?.isInterstitialAdmob == true) {

                        // SHOW ADMOB
                        MyAdMob.showInterstitial(activity!!, object : AdListener() {
                            // The order matters. startTimer stamps the close time before the
                            // continuation runs, so a checkTime call made from it already sees the
                            // new pause. The next ad is requested afterwards, and
                            // isAdsFullScreenShowing stays true until the last step.
                            override fun onAdClosed() {
                                super.onAdClosed()
                                startTimer()
                                onContinueListenerParam()
                                initInterstitial(activity)
                                isAdsFullScreenShowing = false
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                isAdsFullScreenShowing = true
                                MyLog.d("GIOI","show onAdImpression")
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                isAdsFullScreenShowing = true
                                MyLog.d("GIOI","show onAdOpened")
                            }
                        })
                        // Returning here keeps the continuation from running twice; on this path
                        // it runs only from onAdClosed.
                        return
                    }
                }

                //  --------------------------------------------FACEBOOK(nếu admob ko có)-------------------------------------------------------------//

                if (MyFacebookAds.getInstance().isLoadedInterstitial) {
                    // Reached when AdMob has no loaded ad or is switched off.
                    if (adsControl!!.isInterstitialFacebook) {
                        MyFacebookAds.getInstance().showInterstitial(object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                isAdsFullScreenShowing = true
                            }

                            // Facebook's dismiss runs the same close sequence as AdMob's
                            // onAdClosed: stamp, continue, reload, then clear the flag.
                            override fun onInterstitialDismissed(ad: Ad) {
                                startTimer()
                                onContinueListenerParam()
                                initInterstitial(activity)
                                isAdsFullScreenShowing = false
                            }

                            override fun onError(ad: Ad, adError: AdError) {

                            }

                            override fun onAdLoaded(ad: Ad) {

                            }

                            override fun onAdClicked(ad: Ad) {

                            }

                            override fun onLoggingImpression(ad: Ad) {

                            }
                        })
                        return
                    }
                }

                //  --------------------------------------------CALL BACK LOAD HOUSE INTERSTITIAL OTHER PARTNER-------------------------------------------------------------//

                if (callLoadInterstitialWithHouseAds != null) {
                    // The house-ad hook receives the continuation and must call it itself, because
                    // this method does not call it on that path.
                    callLoadInterstitialWithHouseAds!!(onContinueListenerParam)
                } else {
                    onContinueListenerParam()
                }
                // While the count is under 30, a reload is requested, and each one counts, so at
                // most 30 reloads are requested here.
                if (countCallInitInterstitial < MAX_CALL_INIT_INTERSTITIAL) {
                    countCallInitInterstitial++
                    initInterstitial(activity)
                }
            } else {

                //  --------------------------------------------FACEBOOK -------------------------------------------------------------//

                if (MyFacebookAds.getInstance().isLoadedInterstitial) {
                    // Facebook-first mirror of the branch above, with the same close sequence and
                    // early return.
                    if (adsControl!!.isInterstitialFacebook) {
                        MyFacebookAds.getInstance().showInterstitial(object : InterstitialAdListener {
                            override fun onInterstitialDisplayed(ad: Ad) {
                                isAdsFullScreenShowing = true
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                startTimer()
                                onContinueListenerParam()
                                initInterstitial(activity)
                                isAdsFullScreenShowing = false
                            }

                            override fun onError(ad: Ad, adError: AdError) {

                            }

                            override fun onAdLoaded(ad: Ad) {

                            }

                            override fun onAdClicked(ad: Ad) {

                            }

                            override fun onLoggingImpression(ad: Ad) {

                            }
                        })
                        return
                    }
                }

                //  --------------------------------------------ADMOB(nếu Facebook ko có)-------------------------------------------------------------//

                if (MyAdMob.isAdMobInterstitialLoaded()) {
                    // As above, the switch is checked only after a loaded ad is found, and a
                    // switched-off network falls through.
                    if (adsControl!!.isInterstitialAdmob) {

                        // SHOW ADMOB
                        MyAdMob.showInterstitial(activity!!, object : AdListener() {
                            override fun onAdClosed() {
                                startTimer()
                                onContinueListenerParam()
                                initInterstitial(activity)
                                isAdsFullScreenShowing = false
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                isAdsFullScreenShowing = true
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                isAdsFullScreenShowing = true
                            }
                        })
                        return
                    }
                }

                //  --------------------------------------------CALL BACK LOAD HOUSE INTERSTITIAL OTHER PARTNER-------------------------------------------------------------//

                if (callLoadInterstitialWithHouseAds != null) {
                    // Same hand-off to the house-ad hook, followed by the same capped reload.
                    callLoadInterstitialWithHouseAds!!(onContinueListenerParam)

                } else {
                    onContinueListenerParam()
                }
                // Shares the counter with the AdMob-first branch, so both priorities draw on one
                // cap of 30.
                if (countCallInitInterstitial < MAX_CALL_INIT_INTERSTITIAL) {
                    countCallInitInterstitial++
                    initInterstitial(activity)
                }
            }
        }else{
            // adsControl is null here, so no network is tried and no reload is requested.
            if (callLoadInterstitialWithHouseAds != null) {
                callLoadInterstitialWithHouseAds!!(onContinueListenerParam)

            } else {
                onContinueListenerParam()
            }
        }
    }

    /**
     * Stamps the current time in milliseconds. It is called when an interstitial closes, so
     * checkTime measures the pause since the last ad was dismissed; house ads shown through the
     * hook do not stamp it.
     */
    fun startTimer() {
        UtilLibSharePrefKotlin.putLong(keySaveTimeForShowInterstitial, System.currentTimeMillis())
    }

    /**
     * True when a network has a loaded ad and its switch is on, checking AdMob first. adsControl
     * must be non-null, because it is dereferenced with !!.
     */
    val isInterstitialLoaded: Boolean
        get() {
            if (MyAdMob.isAdMobInterstitialLoaded() && adsControl!!.isInterstitialAdmob) {
                return true
            } else if (MyFacebookAds.getInstance().isLoadedInterstitial && adsControl!!.isInterstitialFacebook) {
                return true
            }
            return false
        }

    /**
     * Returns whether at least timeWaitForShowInterstitial milliseconds have passed since
     * startTimer last ran. For example, a stamp of 1,000,000 and a current time of 1,045,000 give
     * 45,000, so a wait of 30,000 returns true and a wait of 60,000 returns false. With no stamp
     * stored, the default 0 makes the elapsed time the whole epoch time, so the first check
     * passes.
     */
    fun checkTime(timeWaitForShowInterstitial: Int): Boolean {
        val time =
            System.currentTimeMillis() - UtilLibSharePrefKotlin.getLong(keySaveTimeForShowInterstitial, 0)
        MyLog.e(tag,"checkTime timeWaitForShowInterstitial = $timeWaitForShowInterstitial")
        MyLog.e(tag,"checkTime time = $time")
        return time >= timeWaitForShowInterstitial
    }

    /**
     * Shows an interstitial only after the pause since the last close has passed. Premium users or
     * disabled ads continue at once. Otherwise, on the UI thread, a running pause continues at
     * once, a loaded ad from either network goes through showInterstitial, and with nothing loaded
     * the house-ad hook or the continuation runs. Unlike showInterstitial, it requests no new load
     * when nothing is ready.
     */
    fun showInterstitialWithTime(
        activity: Activity,
        onContinueListenerParam: () -> Unit,
        timeWaitForShowInterstitialParam: Int
    ) {
        if (isPremium || adsControl != null && !adsControl!!.isAds) {
            onContinueListenerParam()
            MyLog.d(
                "InterstitialWithTime",
                "showInterstitialWithTime isPremium || !adsControl.isAds() || !isEndTimeDelay"
            )
        } else {
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it, so the continuation may run after this method returns.
            activity.runOnUiThread {
                if (!checkTime(timeWaitForShowInterstitialParam)) {
                    onContinueListenerParam()
                    MyLog.d(
                        "InterstitialWithTime",
                        "showInterstitialWithTime checkTime(timeWaitForShowInterstitialParam)"
                    )
                } else if (MyAdMob.isAdMobInterstitialLoaded() || MyFacebookAds.getInstance().isLoadedInterstitial) {
                    // A destroyed activity cannot host the ad, so the user is let through instead.
                    if (activity.isDestroyed) {
                        MyLog.d(
                            "InterstitialWithTime",
                            "showInterstitialWithTime activity == $activity || activity.isDestroyed = ${activity.isDestroyed}"
                        )
                        onContinueListenerParam()
                    } else {
                        // The loaded check above ignores the network switches. If only a
                        // switched-off network is loaded, showInterstitial falls through to house
                        // ads and a reload. The continuation is wrapped together with the log tag
                        // and the wait.
                        showInterstitial(
                            activity,
                            ShowInterstitialWithTimeCallback(
                                onContinueListenerParam,
                                "InterstitialWithTime",
                                timeWaitForShowInterstitialParam
                            )
                        )
                    }
                } else if (callLoadInterstitialWithHouseAds != null) {
                    callLoadInterstitialWithHouseAds!!(onContinueListenerParam)
                    MyLog.d(
                        "InterstitialWithTime",
                        "showInterstitialWithTime callLoadInterstitialWithHouseAds"
                    )
                } else {
                    onContinueListenerParam()
                    MyLog.d(
                        "InterstitialWithTime",
                        "showInterstitialWithTime onContinueListenerParam"
                    )
                }
            }
        }
    }

    //    ---------------------------------VIDEO----------------------------------------------------
    fun loadAndShowVideo(
        activity: Activity?,
        rootView: FrameLayout?,
        idAds: ArrayList<IdAdsModel>?,
        message: String?,
        closeVideo: OnContinueListener?,
        closeVideoAndReward: OnContinueListener?
    ) {
        // Premium users skip the video and get closeVideoAndReward, the same outcome as watching
        // it to the end.
        if (isPremium) {
            closeVideoAndReward?.onContinue()
            return
        }
        // adsControl is dereferenced with !!, and activity and idAds must be non-null while AdMob
        // video is on. The reward lambda calls closeVideoAndReward, a close goes to closeVideo
        // through LoadVideoCloseCallback, and LoadVideoNoOpCallback fills the remaining slot.
        if (adsControl!!.isAds && adsControl!!.isVideoAdmob) {
            MyAdMob.loadVideoAndShow(activity!!, rootView, idAds!!, message, {
                closeVideoAndReward?.onContinue()
            }, LoadVideoNoOpCallback, LoadVideoCloseCallback(closeVideo))
        } else {
            // With ads or AdMob video off, the caller gets closeVideo, which carries no reward.
            closeVideo?.onContinue()
        }
    }

    /**
     * False for premium users or disabled ads; otherwise it mirrors MyAdMob.isShowLoadingVideo.
     * Needs a non-null adsControl.
     */
    val isShowLoadingVideo: Boolean
        get() {
            if (!isPremium && adsControl!!.isAds) {
                return MyAdMob.isShowLoadingVideo
            }
            return false
        }

    /**
     * *********************************** REMOTE CONFIG ***********************************************************
     * ****************************************************************************************
     */
    fun setAdsControl(data: String) {
        // Saves the raw JSON first, then parses it into a new AdsControl and assigns it through
        // the property setter. A parsed config with priorityFirebaseRemoteConfig true is therefore
        // replaced by the stored remote config. A parse failure is logged and leaves adsControl
        // unchanged, though the raw string is already saved. The new object replaces the old one,
        // including ids set by init.
        try {
            Hawk.put(KEY_SAVE_DATA_CONTROL_ADS_VIA_API, data)
            adsControl = Gson().fromJson(data, AdsControl::class.java)
            MyLog.d(
                "LOC_TEST_CONTROL_ADS",
                "isPriorityFirebaseRemoteConfig = ${adsControl?.priorityFirebaseRemoteConfig}"
            )
            MyLog.d(tag, "Save data KEY_SAVE_DATA_CONTROL_ADS_VIA_API = $data")
        } catch (e: Exception) {
            MyLog.e(e.toString())
        }
    }

    /**
     * These three getters pass the configured waits through from adsControl and throw if it is
     * null.
     */
    val timeWaitForShowInterstitial90S: Int
        get() = adsControl!!.timeWaitForShowInterstitial90S

    val timeWaitForShowInterstitial30S: Int
        get() = adsControl!!.timeWaitForShowInterstitial30S

    val timeWaitForShowInterstitial60S: Int
        get() = adsControl!!.timeWaitForShowInterstitial60S

    /**
     * Builds the AdMob interstitial id list: the base ids from listIdInterstitial, preceded by the
     * country ids of the first active floor-eCPM entry whose countryCode matches. Outside release
     * mode it returns only the test id.
     */
    private fun getListIdInterstitialAdMob(): ArrayList<IdAdsModel> {
        val listID = ArrayList<IdAdsModel>()
        if (!isRelease) {
            val idAdsModel = IdAdsModel()
            idAdsModel.idAds = MyAdMob.KEY_INTERSTITIAL_TEST
            idAdsModel.typeECPM = "ALL_PRICES_ECPM"
            listID.add(idAdsModel)
            return listID
        }

        // Reads through getInstance() rather than this, so the registered singleton's settings are
        // used. With ads or AdMob interstitials off, the list stays empty.
        if (getInstance().adsControl != null && getInstance().adsControl!!.isInterstitialAdmob && getInstance().adsControl!!.isAds) {
            listID.addAll(getInstance().adsControl!!.adMobID!!.listIdInterstitial)
            for (itemIdWithFloorEcpmModel in getInstance().adsControl!!.adMobID!!.listIdWithFloorEcpm) {
                MyLog.d(
                    NativeLoaderCache.TAG,
                    "itemIdWithFloorEcpmModel.countryCode = ${itemIdWithFloorEcpmModel.countryCode}"
                )

                // Only the first matching entry counts, because the loop breaks after it.
                // countryCode is read from Hawk on each comparison.
                if (itemIdWithFloorEcpmModel.active && itemIdWithFloorEcpmModel.countryCode == getInstance().countryCode) {
                    var countAdded = 0
                    // Walks the entry's list from the end and inserts each id at index 0, which
                    // keeps the original order ahead of the base ids. For listInterstitial [A, B,
                    // C] and base [X], the full mode gives [A, B, C, X]. The limited mode with a
                    // limit of 2 stops after C and B, giving [B, C, X], and a limit of 0 adds
                    // none.
                    for (i in itemIdWithFloorEcpmModel.listInterstitial.size - 1 downTo 0) {
                        // The limited mode applies while MyAdMob.isFirstLoadInterstitial is false
                        // and the limit is not -1. A limit of -1, or the flag being true, adds
                        // every id.
                        if (!MyAdMob.isFirstLoadInterstitial && itemIdWithFloorEcpmModel.totalIdInterstitialAddToFirstLoad != -1) {
                            // Add id interstitial not first load, limited to totalIdInterstitialAddToFirstLoad ids
                            if (countAdded >= itemIdWithFloorEcpmModel.totalIdInterstitialAddToFirstLoad) {
                                break
                            }
                            val idAdsInterstitial = IdAdsModel()
                            idAdsInterstitial.idAds =
                                itemIdWithFloorEcpmModel.listInterstitial[i]
                            idAdsInterstitial.typeECPM = "MAX_ECPM"
                            listID.add(0, idAdsInterstitial)
                        } else {
                            // Add id interstitial first load
                            val idAdsInterstitial =
                                IdAdsModel()
                            idAdsInterstitial.idAds =
                                itemIdWithFloorEcpmModel.listInterstitial[i]
                            idAdsInterstitial.typeECPM = "MAX_ECPM"
                            listID.add(0, idAdsInterstitial)
                        }
                        countAdded++
                    }
                    break
                }
            }
            showLogID("getListIdInterstitialAdMob", listID)
        }

        return listID
    }

    /**
     * New list each call, so callers can change it without touching facebookID, which must be set,
     * for example by init.
     */
    private fun getListIdInterstitialFacebook(): ArrayList<String> {
        val listID = ArrayList<String>()
        listID.addAll(adsControl!!.facebookID!!.listIdInterstitial)
        return listID
    }

    /**
     * Same copying as the interstitial list, for the Facebook native ids.
     */
    private fun getListIdNativeFacebook(): ArrayList<String> {
        val listID = ArrayList<String>()
        listID.addAll(adsControl!!.facebookID!!.listIdNative)
        return listID
    }

    /**
     * Same scheme as getListIdInterstitialAdMob for app-open ads. The release switch comes from
     * the parameter rather than the field set by init, and the gate is isOpenAppAdmob.
     */
    fun getListIdOpenAdsAdMob(isRelease: Boolean): ArrayList<IdAdsModel> {


        val listID = ArrayList<IdAdsModel>()

        if (!isRelease) {
            val idAdsModel = IdAdsModel()
            idAdsModel.idAds = MyAdMob.KEY_APP_OPEN_TEST
            idAdsModel.typeECPM = "ALL_PRICES_ECPM"
            listID.add(idAdsModel)
            return listID
        }

        if (getInstance().adsControl != null && getInstance().adsControl!!.isOpenAppAdmob && getInstance().adsControl!!.isAds) {
            listID.addAll(getInstance().adsControl!!.adMobID!!.listIdOpenAds)
            for (itemIdWithFloorEcpmModel in getInstance().adsControl!!.adMobID!!.listIdWithFloorEcpm) {
                MyLog.d(
                    NativeLoaderCache.TAG,
                    "itemIdWithFloorEcpmModel.countryCode = ${itemIdWithFloorEcpmModel.countryCode}"
                )

                if (itemIdWithFloorEcpmModel.active && itemIdWithFloorEcpmModel.countryCode == getInstance().countryCode) {
                    var countAdded = 0
                    for (i in itemIdWithFloorEcpmModel.listIdOpenAds.size - 1 downTo 0) {
                        // The limited mode needs an AppOpenManager instance whose
                        // isFirstLoadOpenAds is false. With no instance, null == false is false,
                        // so every country id is added.
                        if (AppOpenManager.instance
                                ?.isFirstLoadOpenAds == false && itemIdWithFloorEcpmModel.totalIdAppOpenAddToFirstLoad != -1
                        ) {
                            // Add id open ads not first load, limited to totalIdAppOpenAddToFirstLoad ids
                            if (countAdded >= itemIdWithFloorEcpmModel.totalIdAppOpenAddToFirstLoad) {
                                break
                            }
                            val idAdsOpenAds = IdAdsModel()
                            idAdsOpenAds.idAds =
                                itemIdWithFloorEcpmModel.listIdOpenAds[i]
                            idAdsOpenAds.typeECPM = "MAX_ECPM"
                            listID.add(0, idAdsOpenAds)
                        } else {
                            // Add id open ads first load
                            val idAdsOpenAds = IdAdsModel()
                            idAdsOpenAds.idAds =
                                itemIdWithFloorEcpmModel.listIdOpenAds[i]
                            idAdsOpenAds.typeECPM = "MAX_ECPM"
                            listID.add(0, idAdsOpenAds)
                        }
                        countAdded++
                    }
                    break
                }
            }
            showLogID("getListIdOpenAdsAdMob", listID)
        }
        return listID
    }

    /**
     * Native ids follow the same base-then-country scheme, but the entry's IdAdsModel objects are
     * inserted as they are and filtered by their own flags: in the limited mode only ids with
     * isAddFirst are added, otherwise only ids with isAddSecond.
     */
    fun getListIdNativeAdMob(): ArrayList<IdAdsModel> {
        val listID = ArrayList<IdAdsModel>()

        if (!isRelease) {
            val idAdsModel = IdAdsModel()
            idAdsModel.idAds = MyAdMob.KEY_NATIVE_TEST
            idAdsModel.typeECPM = "ALL_PRICES_ECPM"
            listID.add(idAdsModel)
            return listID
        }

        if (getInstance().adsControl != null && getInstance().adsControl!!.isNativeAdmob && getInstance().adsControl!!.isAds) {
            listID.addAll(getInstance().adsControl!!.adMobID!!.listIdNative)
            for (itemIdWithFloorEcpmModel in getInstance().adsControl!!.adMobID!!.listIdWithFloorEcpm) {
                MyLog.d(
                    NativeLoaderCache.TAG,
                    "itemIdWithFloorEcpmModel.countryCode = ${itemIdWithFloorEcpmModel.countryCode}"
                )
                if (itemIdWithFloorEcpmModel.active && itemIdWithFloorEcpmModel.countryCode == getInstance().countryCode) {
                    // The counter rises for every id examined, added or not, so the limit caps ids
                    // looked at. For [P, Q, R] where only P and R have isAddFirst, with a limit of
                    // 2: R is added, Q is skipped, the count reaches 2 and the loop stops, so P is
                    // never reached.
                    var countChecked = 0
                    for (i in itemIdWithFloorEcpmModel.listIdNative.size - 1 downTo 0) {
                        if (!NativeLoaderCache.isFirstLoadNative() && itemIdWithFloorEcpmModel.totalIdNativeAddToFirstLoad != -1) {
                            // Add id native not first load, checking at most totalIdNativeAddToFirstLoad ids
                            if (countChecked >= itemIdWithFloorEcpmModel.totalIdNativeAddToFirstLoad) {
                                break
                            }
                            val idAdsNative = itemIdWithFloorEcpmModel.listIdNative[i]
                            if (idAdsNative.isAddFirst) {
                                listID.add(0, idAdsNative)
                            }
                        } else {
                            // Add id native first load
                            val idAdsNative = itemIdWithFloorEcpmModel.listIdNative[i]
                            if (idAdsNative.isAddSecond) {
                                listID.add(0, idAdsNative)
                            }
                        }
                        countChecked++
                    }
                    break
                }
            }
            showLogID("getListIdNativeAdMob", listID)
        }
        return listID
    }

    /**
     * Video ids skip the release check and the switch check, and adsControl and adMobID must both
     * be set. Country ids go to positions 0, 1, 2 and so on with no limit, so [V1, V2] with base
     * [X] gives [V1, V2, X].
     */
    fun getListIdVideoAdMob(): ArrayList<IdAdsModel> {
        val listID = ArrayList<IdAdsModel>()
        var index = 0
        listID.addAll(getInstance().adsControl!!.adMobID!!.listIdVideo)
        for (itemIdWithFloorEcpmModel in getInstance().adsControl!!.adMobID!!.listIdWithFloorEcpm) {
            MyLog.d(
                NativeLoaderCache.TAG,
                "itemIdWithFloorEcpmModel.countryCode = ${itemIdWithFloorEcpmModel.countryCode}"
            )
            if (itemIdWithFloorEcpmModel.active && itemIdWithFloorEcpmModel.countryCode == getInstance().countryCode) {
                for (item in itemIdWithFloorEcpmModel.listIdVideo) {
                    val idAdsVideo =
                        IdAdsModel()
                    idAdsVideo.idAds = item
                    idAdsVideo.typeECPM = "MAX_ECPM"
                    listID.add(index, idAdsVideo)
                    MyLog.d(NativeLoaderCache.TAG, "itemIdWithFloorEcpmModel item = $item")
                    index++
                }
                break
            }
        }
        showLogID("getListIdVideoAdMob", listID)
        return listID
    }


    /**
     * Logs the list size, then each id with its eCPM type, under the caller's tag.
     */
    private fun showLogID(tag: String, listID: ArrayList<IdAdsModel>) {
        MyLog.d(tag,"showMyLog.d size = ${listID.size} \ttag = $tag")
        for (item in listID) {
            MyLog.d(tag,"idAds = ${item.idAds} \t typeECPM = ${item.typeECPM}")
        }
        MyLog.d(tag,"\n")
    }


    /**
     * Optional hook for house interstitials. It receives the continuation and must call it itself,
     * because showInterstitial and showInterstitialWithTime hand the continuation over instead of
     * calling it when no network ad is shown. When the hook is null, they call the continuation
     * directly.
     */
    var callLoadInterstitialWithHouseAds: ((() -> Unit) -> Unit)? = null
}
