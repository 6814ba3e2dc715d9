/*
 * Holds a styleable attribute array for ad views and the index of each attribute within it.
 */
package gms.resources;

public final class AdsAttributes {
    public static final int[] AdsAttrs = new int[]{2130903074, 2130903075, 2130903076};
    /**
     * These indexes point into AdsAttrs by position, so they must follow its order.
     */
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
}
