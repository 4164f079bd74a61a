// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no members are called.
package com.google.android.gms.ads;

public interface MediaContent {
}
