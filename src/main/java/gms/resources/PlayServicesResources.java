/*
 * Holds constant resource identifiers used by Play services code, and each value must match the
 * generated resource it refers to.
 */
package gms.resources;

public final class PlayServicesResources {
    public static final int common_google_play_services_unknown_issue = 2131623980;
    public static final int s1 = 2131623994;
    public static final int s2 = 2131623995;
    public static final int s3 = 2131623996;
    public static final int s4 = 2131623997;
    public static final int s5 = 2131623998;
    public static final int s6 = 2131623999;
    public static final int s7 = 2131624000;
}
