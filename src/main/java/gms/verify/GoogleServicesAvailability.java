/*
 * Gives Play services availability checks a single shared instance and passes the library's
 * results through, except for one status it replaces.
 */
package gms.verify;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

public class GoogleServicesAvailability {
    public static final int apiVersion = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    private static final GoogleServicesAvailability INSTANCE = new GoogleServicesAvailability();

    GoogleServicesAvailability() {
    }

    public static GoogleServicesAvailability getInstance() {
        return INSTANCE;
    }

    public static int getServicesStatus(Context context) {
        // Returns the installed Play services APK version, not an availability status.
        return GooglePlayServicesUtilLight.getApkVersion(context);
    }

    public int isGooglePlayServicesAvailable(Context context) {
        int status = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context);
        // When services may be in the middle of an update, 18 is returned in place of the
        // library's status.
        if (GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, status)) {
            return 18;
        }
        return status;
    }
}
