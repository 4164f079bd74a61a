/*
 * Holds ad callbacks registered by init in a static companion and forwards the app's native,
 * interstitial and video ad requests to them. The app calls init first; after that, each
 * loadAdsNative, showInterstitial and showVideo overload fills in default arguments and invokes
 * the stored lambda. Before init, native loads log an error and go to onLoadNativeIsNull, while
 * interstitial and video calls do nothing because of the safe-call invoke. The three time values
 * start at 30000, 60000 and 90000 and are replaced only when init gets a non-null value.
 */
package g3.moduleconnectlibwithads

import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout

class InstanceConnectLibWithAds {
    companion object {

        /**
         * Stays null until init, and every loadAdsNative overload checks it to choose between this
         * loader and onLoadNativeIsNull.
         */
        private var loadNative:
                ((
                 idLayout:
                 Int?, layoutAds:
                 LinearLayout?, nativeSize:
                 Int?,timeWaitForReload:Int?,isReLoad:Boolean?,idLayoutCustomLoading:Int?
                )
        -> Unit)? = null

        /**
         * Public, so it can be replaced, and it gets the same six arguments as the real loader;
         * the default lambda ignores all of them, so a load before init only logs.
         */
        var onLoadNativeIsNull:((
            idLayout: Int?, layoutAds: LinearLayout?,adsSize :Int?,timeWaitForReload:Int?,isReLoad:Boolean?,idLayoutCustomLoading:Int?
        ) -> Unit) = { _, _, _, _, _, _ -> }

        /**
         * Receives the continuation and a time type; while it is null, every interstitial overload
         * is a no-op.
         */
        private var showInterstitial: (((() -> Unit),Int) -> Unit)? =null
        /**
         * Arguments are the close action, the close-with-reward action and an optional root view,
         * in that order.
         */
        private var showVideo: ((()->Unit,(()->Unit),FrameLayout?) -> Unit)? =null
        private var getIsShowLoadingVideo:(()->Boolean)? = null
        private var getTime:(((()->Int),(()->Int),(()->Int)) -> Unit)?=null
        /**
         * Public mutable flags that this object never reads or writes itself.
         */
        var isShowInterstitial:Boolean =false
        var isShowVideo:Boolean =false
        var isShowAppOpen:Boolean =false
        @JvmField var time30s:Int = 30000
        @JvmField var time60s:Int = 60000
        @JvmField var time90s:Int = 90000
        /**
         * Size codes passed as adsSize; only the registered loader gives them meaning.
         */
        @JvmField val native180 = 1
        @JvmField val nativeLagerItem = 6
        @JvmField val nativeLagerStrory = 7
        @JvmField val nativeLager = 2
        @JvmField var native50dp = 3
        @JvmField var nativeSmall = 0

        /**
         * Returns null when init got no provider or has not run yet; otherwise it returns the
         * provider's current answer.
         */
        @JvmStatic
        fun isShowLoadingVideo(): Boolean? {
            return getIsShowLoadingVideo?.invoke()
        }

        /**
         * Must run before any ad call has an effect; it stores the three required callbacks and
         * the optional loading-video provider.
         */
        fun init(
            loadNative:(
                idLayout: Int?, layoutAds: LinearLayout?,adsSize :Int?,timeWaitForReload:Int?,isReLoad:Boolean?,idLayoutCustomLoading:Int?
            )
            ->Unit,
            showInterstitial:((interfaceOnContinue: () -> Unit,typeTime:Int) ->Unit),
            showVideo:((()->Unit,(()->Unit),FrameLayout?) -> Unit),
            getIsShowLoadingVideo:(()->Boolean)?,
            time30s:Int?,
            time60s:Int?,
            time90s:Int?,
        )
        {
            // Calling init again overrides every earlier registration.
            this.loadNative = loadNative
            this.showInterstitial=showInterstitial
            this.showVideo=showVideo
            this.getIsShowLoadingVideo=getIsShowLoadingVideo
            // A null time keeps the one in force.
            time30s?.let { this.time30s = it }
            time60s?.let { this.time60s = it }
            time90s?.let { this.time90s = it }

        }

        /**
         * Ham load Ads Native
         * @param layoutAds : LinearLayout
         * @param timeWaitForReload : time loading reload ad again
         * @param isReLoad (false -> can not reload ad after can not loading ad)
         * @param idLayoutCustomLoading: layout id of a custom loading view
         */
        @JvmStatic
        fun loadAdsNative(layoutAds: LinearLayout?, adsSize :Int, timeWaitForReload:Int = 0,isReLoad:Boolean = true, idLayoutCustomLoading:Int? =null){
            // Passes null for idLayout, so the loader gets no layout id from this overload.
            if (loadNative==null){
                Log.e("InstanceConnectLibWithAds","loadNative = null")
                onLoadNativeIsNull.invoke(null,layoutAds,adsSize ,timeWaitForReload,isReLoad,idLayoutCustomLoading)
            }
            else{
                loadNative?.invoke(null,layoutAds,adsSize ,timeWaitForReload,isReLoad,idLayoutCustomLoading)
            }
        }
        @JvmStatic
        fun loadAdsNative(layoutAds: LinearLayout?, adsSize :Int){
            if (loadNative==null){
                Log.e("InstanceConnectLibWithAds","loadNative = null")
                onLoadNativeIsNull.invoke(null,layoutAds,adsSize ,0,false,null)
            }
            else{
                loadNative?.invoke(null,layoutAds,adsSize ,0,false,null)
            }
        }
        /**
         * Ham load Ads Native
         * @param layoutAds : LinearLayout
         * @param idLayoutCustomLoading: layout id of a custom loading view
         */
        @JvmStatic
        fun loadAdsNative(layoutAds: LinearLayout?, adsSize :Int,idLayoutCustomLoading:Int? =null){
            // The fallback gets the same isReLoad, true, as the loader below.
            if (loadNative==null){
                Log.e("InstanceConnectLibWithAds","loadNative = null")
                onLoadNativeIsNull.invoke(null,layoutAds,adsSize,0,true,idLayoutCustomLoading)
            }
            else{
                loadNative?.invoke(null,layoutAds,adsSize,0,true,idLayoutCustomLoading)
            }
        }
        /**
         * Ham load Ads Native
         * @param layoutAds : LinearLayout
         * @param timeWaitForReload : time loading reload ad again
         * @param isReLoad (false -> can not reload ad after can not loading ad)
         * @param idLayoutCustomLoading: layout id of a custom loading view
         */
        @JvmStatic
        fun loadAdsNative(idLayout : Int ?,layoutAds: LinearLayout?, adsSize :Int, timeWaitForReload:Int = 0,isReLoad:Boolean = true, idLayoutCustomLoading:Int? =null){
            if (loadNative==null){
                Log.e("InstanceConnectLibWithAds","loadNative = null")
                onLoadNativeIsNull.invoke(idLayout,layoutAds,adsSize ,timeWaitForReload,isReLoad,idLayoutCustomLoading)
            }
            else{
                loadNative?.invoke(idLayout,layoutAds,adsSize ,timeWaitForReload,isReLoad,idLayoutCustomLoading)
            }
        }
        @JvmStatic
        fun showInterstitialWithTime(interfaceOnContinue: () -> Unit, typeTime:Int){
            // The second log prints null while no interstitial callback is registered, which shows
            // that the call below will do nothing.
            Log.d("WithAds","showInterstitialWithTime = $typeTime")
            Log.d("WithAds","showInterstitial = $showInterstitial")
            showInterstitial?.invoke(interfaceOnContinue ,typeTime)
        }
        @JvmStatic
        fun showInterstitialWithTime(typeTime:Int){
            // Uses an empty continuation, so nothing runs after the interstitial.
            showInterstitial?.invoke({},typeTime)
        }
        @JvmStatic
        fun showInterstitial(interfaceOnContinue: () -> Unit){
            // Time type 0 is what both showInterstitial overloads send.
            showInterstitial?.invoke(interfaceOnContinue, 0)
        }
        @JvmStatic
        fun showInterstitial(){
            showInterstitial?.invoke({}, 0)
        }
        @JvmStatic
        fun showVideo( closeVideoAndReward: (() -> Unit) ){
            // Closing without a reward runs an empty lambda, and the video gets no root view.
            showVideo?.invoke({},closeVideoAndReward,null)
        }
        @JvmStatic
        fun showVideo( closeVideo:(() -> Unit),closeVideoAndReward: (() -> Unit) ){
            // Both actions are forwarded, but no root view is given.
            showVideo?.invoke(closeVideo,closeVideoAndReward,null)
        }
        @JvmStatic
        fun showVideo( closeVideoAndReward: (() -> Unit),rootView :FrameLayout?){
            // Passes the root view with an empty close action.
            showVideo?.invoke({},closeVideoAndReward,rootView)
        }
        @JvmStatic
        fun showVideo( closeVideo:(() -> Unit),closeVideoAndReward: (() -> Unit),rootView :FrameLayout?  ){
            showVideo?.invoke(closeVideo,closeVideoAndReward,rootView)
        }

    }

}
