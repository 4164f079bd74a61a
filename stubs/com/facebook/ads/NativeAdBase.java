// Stand-in for the Audience Network SDK (com.facebook.ads): the ad carries no content, so every
// text is null and there is no call to action.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    private final String placementId;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void unregisterView() {
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    @Override
    @Deprecated
    public void setExtraHints(ExtraHints extraHints) {
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }

    public enum MediaCacheFlag {
        NONE, ALL
    }
}
