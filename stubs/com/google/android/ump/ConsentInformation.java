// Stand-in for the User Messaging Platform SDK (com.google.android.ump): the update succeeds on
// the main looper and finds that no consent is required, so ads may be requested from then on
// (unless a test sets declineForTest).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /** Test switch: while true, the update finds that consent allows no ads. Only tests set it. */
    public static volatile boolean declineForTest = false;
    private boolean canRequestAds;

    ConsentInformation() {
    }

    /**
     * Never calls onFailure and ignores params, unlike the SDK, which can fail.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            canRequestAds = !declineForTest;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
