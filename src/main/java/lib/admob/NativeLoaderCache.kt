package lib.admob

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import g3.moduleadsmanager.AdsManager
import g3.moduleadsmanager.R
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lib.mylibutils.MyLog

/**
 * Remembers every layout a native ad was asked for (size, ad layout, loading layout) and fills it
 * through AdsManager.showNativeAds*. Layouts asked for before the ad setup, or while the activity
 * is paused, wait for displayAll; reDisplay shows a layout's ad again. Both ask again through
 * InstanceConnectLibWithAds, so the app's rules (premium, ads off) are applied first.
 */
object NativeLoaderCache {
    const val TAG = "NativeLoaderCache"

    private class Request(
        val activity: Activity?,
        val idLayout: Int?,
        val layoutAds: LinearLayout,
        val nativeSize: Int?,
        val idLayoutCustomLoading: Int?,
        val callLoadNativeWithHouseAds: ((layoutAds: LinearLayout) -> Unit)?
    ) {
        /**
         * This counts the load calls made for this layout. displayAll picks only requests still at
         * 0, and reDisplay compares it with sizeCache.
         */
        var countLoad = 0
    }

    private val listRequest = ArrayList<Request>()
    private var activity: Activity? = null
    private var isPauseActivity = false
    private var firstLoadNative = false
    /** Loads a layout gets from reDisplay while it already shows something. */
    private var sizeCache = 0
    private var callLoadNativeWithHouseAds: ((layoutAds: LinearLayout) -> Unit)? = null

    /** Forgets every layout. */
    fun init() {
        // This keeps the activity, pause and first-load flags; only destroy also clears the
        // activity.
        listRequest.clear()
        sizeCache = 0
        callLoadNativeWithHouseAds = null
    }

    /**
     * The ad setup: reDisplay loads a layout again until it had [size] loads;
     * [callLoadNativeWithHouseAds] gets a layout that no network could fill (null: nothing).
     */
    fun init(size: Int, callLoadNativeWithHouseAds: ((layoutAds: LinearLayout) -> Unit)?) {
        sizeCache = size
        this.callLoadNativeWithHouseAds = callLoadNativeWithHouseAds
    }

    fun setActivityCurrent(activity: Activity?) {
        this.activity = activity
    }

    fun getActivityCurrent(): Activity? = activity

    fun setPauseActivity(isPause: Boolean) {
        isPauseActivity = isPause
    }

    fun setFirstLoadNative(isFirstLoad: Boolean) {
        firstLoadNative = isFirstLoad
    }

    fun isFirstLoadNative(): Boolean = firstLoadNative

    /** Remembers the layout, for the current activity, without loading. */
    fun addLayoutToList(
        idLayout: Int?, layoutAds: LinearLayout?, nativeSize: Int?, idLayoutCustomLoading: Int?,
        callLoadNativeWithHouseAds: ((layoutAds: LinearLayout) -> Unit)?
    ) {
        if (layoutAds == null) return
        // There is one request per layout. Asking again replaces the earlier request, so its
        // countLoad restarts at 0.
        listRequest.removeAll { it.layoutAds == layoutAds }
        listRequest.add(
            Request(activity, idLayout, layoutAds, nativeSize, idLayoutCustomLoading, callLoadNativeWithHouseAds)
        )
    }

    /** Remembers the layout and fills it now, or on displayAll while the activity is paused. */
    fun displayAds(
        idLayout: Int?, layoutAds: LinearLayout?, nativeSize: Int?, idLayoutCustomLoading: Int?,
        callLoadNativeWithHouseAds: ((layoutAds: LinearLayout) -> Unit)?
    ) {
        addLayoutToList(idLayout, layoutAds, nativeSize, idLayoutCustomLoading, callLoadNativeWithHouseAds)
        // While paused, the request only waits, and displayAll picks it up since its countLoad is
        // still 0. A null layoutAds adds and loads nothing.
        if (!isPauseActivity) listRequest.lastOrNull { it.layoutAds == layoutAds }?.let { load(it) }
    }

    /** Fills the current activity's layouts that had no load yet. */
    fun displayAll() {
        // Other activities' requests are left alone. With activity null, only requests stored with
        // a null activity match.
        listRequest.filter { it.activity == activity && it.countLoad == 0 }.forEach { askAgain(it) }
    }

    /** Shows the layout's ad again: a new load while it had fewer than the setup's size, or is empty. */
    fun reDisplay(activity: Activity?, layoutAds: ViewGroup?) {
        val request = listRequest.firstOrNull { it.layoutAds == layoutAds } ?: return
        // With sizeCache 2, a layout loaded once gets a new load, and one loaded twice reloads
        // only when empty. Before init(size, ...), sizeCache is 0, so only empty layouts reload.
        if (activity != null && (request.countLoad < sizeCache || request.layoutAds.childCount == 0)) {
            askAgain(request)
        }
    }

    /** Forgets the layouts of a destroyed activity. */
    fun activityDestroy(activity: Activity?) {
        listRequest.removeAll { it.activity == activity }
        if (this.activity == activity) this.activity = null
    }

    fun destroy() {
        init()
        activity = null
    }

    private fun askAgain(request: Request) {
        InstanceConnectLibWithAds.loadAdsNative(
            request.idLayout, request.layoutAds, request.nativeSize ?: MyAdMob.nativeLager,
            0, true, request.idLayoutCustomLoading
        )
    }

    private fun load(request: Request) {
        // A request with no activity, or a destroyed one, returns before countLoad changes, so
        // displayAll still treats it as unloaded.
        val activity = request.activity ?: return
        if (activity.isDestroyed) return
        MyLog.d(TAG, "load nativeSize = ${request.nativeSize}")
        // This counts attempts, not filled ads: it rises before the load result is known.
        request.countLoad++
        val layoutAds = request.layoutAds
        // The loading layout is added only to an empty container, never over content already
        // there.
        if (request.idLayoutCustomLoading != null && layoutAds.childCount == 0) {
            View.inflate(activity, request.idLayoutCustomLoading, layoutAds)
        }
        // The request's own callback wins over the setup's. With neither, a layout no network
        // fills is left as it is.
        val callHouseAds = request.callLoadNativeWithHouseAds ?: callLoadNativeWithHouseAds ?: {}
        val adsManager = AdsManager.getInstance()
        when (request.nativeSize) {
            MyAdMob.native180 -> adsManager.showNativeAds180(
                activity, layoutAds, request.idLayout ?: R.layout.admob_native_ad_180_layout, callHouseAds
            )
            MyAdMob.nativeLagerItem -> adsManager.showNativeAdsLagerItem(
                activity, layoutAds, request.idLayout ?: R.layout.admob_native_ad_item_layout, callHouseAds
            )
            MyAdMob.nativeLagerStrory -> adsManager.showNativeAdsLagerStory(
                activity, layoutAds, request.idLayout ?: R.layout.admob_native_ad_story_layout,
                AdsManager.TYPE_SOURCE_NATIVE_BOTH, callHouseAds
            )
            MyAdMob.native50dp -> adsManager.showNativeAds50dp(activity, layoutAds, request.idLayout, callHouseAds)
            MyAdMob.nativeSmall -> adsManager.showNativeAdsSmall(activity, layoutAds, request.idLayout, callHouseAds)
            else -> adsManager.showNativeAdsLager(
                activity, layoutAds, request.idLayout ?: R.layout.admob_native_ad_lager_layout, callHouseAds
            )
        }
        // This is set after any load is started, whatever the size. Only setFirstLoadNative turns
        // it off.
        firstLoadNative = true
    }
}
