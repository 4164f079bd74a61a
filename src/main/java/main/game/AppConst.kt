/*
 * Holds a per-package ad-control JSON path that stays empty until init runs.
 */
package main.game

import android.content.Context

object AppConst {
    var linkApiControlAds = ""

    fun init(activity : Context) {
        linkApiControlAds = "/API/${activity.packageName}/control_ads_v10.json"
    }
}
