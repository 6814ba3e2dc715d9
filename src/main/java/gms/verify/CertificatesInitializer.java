/*
 * Records the application context once: a second init only logs a warning, and a null context
 * leaves it unset so a later call can still set it.
 */
package gms.verify;

import android.content.Context;
import android.util.Log;

final class CertificatesInitializer {
    private static Context appContext;
    private static final Object lock = new Object();

    static synchronized void init(Context context) {
        if (appContext == null) {
            if (context != null) {
                // Storing the application context rather than the one passed avoids holding on to
                // an activity.
                appContext = context.getApplicationContext();
            }
        } else {
            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
        }
    }
}
