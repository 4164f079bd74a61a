package g3.moduleadsmanager;

import java.util.ArrayList;

import lib.admob.IdAdsModel;

/**
 * AdMob ids: the app's own lists (filled in GlobalApplication.initKeyAds) or the adMobID object of
 * the control JSON, with the per-country floor-eCPM lists.
 */
public class AdMobID {
    /**
     * Every field starts non-null. Gson builds the object with the default constructor, so a key
     * missing from the JSON leaves the empty value.
     */
    private String appID = "";
    private ArrayList<IdAdsModel> listIdNative = new ArrayList<>();
    private ArrayList<IdAdsModel> listIdVideo = new ArrayList<>();
    private ArrayList<IdAdsModel> listIdBanner = new ArrayList<>();
    private ArrayList<IdAdsModel> listIdInterstitial = new ArrayList<>();
    private ArrayList<IdAdsModel> listIdOpenAds = new ArrayList<>();
    private ArrayList<IdAdsModel> listIdNativeImage = new ArrayList<>();
    private ArrayList<IdAdsModel> listIdNativeVideo = new ArrayList<>();
    private ArrayList<ItemIdWithFloorEcpmModel> listIdWithFloorEcpm = new ArrayList<>();

    /** Empties the app id and every list. */
    public void reset() {
        // The lists are cleared in place, not replaced. Lists already handed out by the getters
        // are emptied too.
        appID = "";
        listIdNative.clear();
        listIdVideo.clear();
        listIdBanner.clear();
        listIdInterstitial.clear();
        listIdOpenAds.clear();
        listIdNativeImage.clear();
        listIdNativeVideo.clear();
        listIdWithFloorEcpm.clear();
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     * This returns the live list, not a copy, so a caller that adds to it changes this object.
     */
    public ArrayList<IdAdsModel> getListIdNative() {
        return listIdNative;
    }

    public ArrayList<IdAdsModel> getListIdVideo() {
        return listIdVideo;
    }

    public ArrayList<IdAdsModel> getListIdBanner() {
        return listIdBanner;
    }

    public ArrayList<IdAdsModel> getListIdInterstitial() {
        return listIdInterstitial;
    }

    public ArrayList<IdAdsModel> getListIdOpenAds() {
        return listIdOpenAds;
    }

    public ArrayList<IdAdsModel> getListIdNativeImage() {
        return listIdNativeImage;
    }

    public ArrayList<IdAdsModel> getListIdNativeVideo() {
        return listIdNativeVideo;
    }

    public ArrayList<ItemIdWithFloorEcpmModel> getListIdWithFloorEcpm() {
        return listIdWithFloorEcpm;
    }
}
