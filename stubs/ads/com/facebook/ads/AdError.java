/* Stand-in for the Audience Network SDK (its dex cannot run on the JVM): no ad is ever served. */
package com.facebook.ads;

public final class AdError {
    /** The error every load reports: the network had no ad to serve. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
