package g3.moduleadsmanager;

/**
 * Ads control read by Gson from the control JSON (field names are the JSON keys; a key left out
 * keeps its default). The defaults run the app with every ad on, AdMob first, before any JSON
 * arrives.
 */
public class AdsControl {
    /** Delay in ms given to the medium-eCPM native ids of the app's own id list. */
    public static int timeWaitEcpmMedium = 3000;

    private boolean isAds = true;
    private String priority = AdsManager.ADMOB;
    private boolean isNativeAdmob = true;
    private boolean isNativeFacebook = true;
    private boolean isInterstitialAdmob = true;
    private boolean isInterstitialFacebook = true;
    private boolean isVideoAdmob = true;
    private boolean isOpenAppAdmob = true;
    private boolean priorityFirebaseRemoteConfig = false;
    /**
     * These are waits in ms: 30000, 60000 and 90000 are 30, 60 and 90 s. Each name's suffix only
     * matches its default; the JSON may set any value.
     */
    private int timeWaitForShowInterstitial30S = 30000;
    private int timeWaitForShowInterstitial60S = 60000;
    private int timeWaitForShowInterstitial90S = 90000;
    private int timeWaitForShowAppOpen = 30000;
    /**
     * There is no default, so this stays null until it is set or the JSON has the key. Callers
     * must allow for null.
     */
    private AdMobID adMobID;
    private FacebookID facebookID;

    public boolean isAds() {
        return isAds;
    }

    public String getPriority() {
        return priority;
    }

    public boolean isNativeAdmob() {
        return isNativeAdmob;
    }

    public boolean isNativeFacebook() {
        return isNativeFacebook;
    }

    public boolean isInterstitialAdmob() {
        return isInterstitialAdmob;
    }

    public boolean isInterstitialFacebook() {
        return isInterstitialFacebook;
    }

    public boolean isVideoAdmob() {
        return isVideoAdmob;
    }

    public boolean isOpenAppAdmob() {
        return isOpenAppAdmob;
    }

    public boolean getPriorityFirebaseRemoteConfig() {
        return priorityFirebaseRemoteConfig;
    }

    public int getTimeWaitForShowInterstitial30S() {
        return timeWaitForShowInterstitial30S;
    }

    public int getTimeWaitForShowInterstitial60S() {
        return timeWaitForShowInterstitial60S;
    }

    public int getTimeWaitForShowInterstitial90S() {
        return timeWaitForShowInterstitial90S;
    }

    public int getTimeWaitForShowAppOpen() {
        return timeWaitForShowAppOpen;
    }

    public AdMobID getAdMobID() {
        return adMobID;
    }

    public void setAdMobID(AdMobID adMobID) {
        this.adMobID = adMobID;
    }

    public FacebookID getFacebookID() {
        return facebookID;
    }

    public void setFacebookID(FacebookID facebookID) {
        this.facebookID = facebookID;
    }
}
