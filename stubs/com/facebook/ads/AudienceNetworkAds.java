// Stand-in for the Audience Network SDK (com.facebook.ads): nothing to set up offline.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
