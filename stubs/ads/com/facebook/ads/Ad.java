/* Stand-in for the Audience Network SDK (its dex cannot run on the JVM): no ad is ever served. */
package com.facebook.ads;

/**
 * An ad object, handed back to the listeners.
 */
public interface Ad {
}
