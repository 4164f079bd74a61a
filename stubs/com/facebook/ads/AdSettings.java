// Stand-in for the Audience Network SDK (com.facebook.ads).
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
