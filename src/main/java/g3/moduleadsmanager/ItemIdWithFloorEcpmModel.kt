package g3.moduleadsmanager

import lib.admob.IdAdsModel

/**
 * One entry of AdMobID.listIdWithFloorEcpm: the floor-eCPM ids put ahead of the plain ids for one
 * country. A total of -1 means no limit on the ids added before the first load.
 */
class ItemIdWithFloorEcpmModel(
    var countryCode: String = "",
    var active: Boolean = false,
    var listInterstitial: ArrayList<String> = ArrayList(),
    var listIdOpenAds: ArrayList<String> = ArrayList(),
    var listIdNative: ArrayList<IdAdsModel> = ArrayList(),
    var listIdVideo: ArrayList<String> = ArrayList(),
    var totalIdInterstitialAddToFirstLoad: Int = -1,
    var totalIdAppOpenAddToFirstLoad: Int = -1,
    var totalIdNativeAddToFirstLoad: Int = -1
)
