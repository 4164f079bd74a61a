// Stand-in for the Audience Network SDK (com.facebook.ads).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    @Deprecated
    void setExtraHints(ExtraHints extraHints);

    void loadAd();

    void destroy();
}
