// Stand-in for the Audience Network SDK (com.facebook.ads).
package com.facebook.ads;

public class AdError {
    /** The "no fill" error that the stand-in loads report while MobileAds.failLoadsForTest is set. */
    static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError(" + errorCode + ", " + errorMessage + ")";
    }
}
