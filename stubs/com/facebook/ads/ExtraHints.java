// Stand-in for the Audience Network SDK (com.facebook.ads): no members are called.
package com.facebook.ads;

public class ExtraHints {
    private ExtraHints() {
    }
}
