/* Stand-in for the Audience Network SDK (its dex cannot run on the JVM): no ad is ever served. */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
