/*
 * Holds Facebook interstitial, native and banner id lists. Each setter logs the new list when the
 * whole list is assigned, but changes made inside a list are not logged.
 */
package g3.moduleadsmanager

import lib.mylibutils.MyLog

class FacebookID {
    var listIdInterstitial: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            MyLog.d("FacebookID","listIdInterstitial = $value")
        }
    var listIdNative: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            MyLog.d("FacebookID","listIdNative = $value")
        }
    var listIdBanner: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            MyLog.d("FacebookID","listIdBanner = $value")
        }
}
