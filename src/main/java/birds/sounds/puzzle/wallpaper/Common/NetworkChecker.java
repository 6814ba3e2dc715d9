/*
 * Reports whether the active network is a connected or connecting Wi-Fi or mobile link.
 */
package birds.sounds.puzzle.wallpaper.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Class to check active internet connection
 */
public class NetworkChecker {
    Context context;

    ConnectivityManager connectivityManager;
    /**
     * This field persists between calls. If an exception is thrown before it is reset, the
     * previous call's result is returned.
     */
    boolean connected = false;

    public NetworkChecker(Context context) {
      this.context = context;
    }

    public boolean isNetworkConnected() {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected = false;

            // Other network types, such as Ethernet, leave the result false, and so does having no
            // active network.
            if (networkInfo != null) {
                if ((networkInfo.getType() == ConnectivityManager.TYPE_WIFI) && networkInfo.isConnectedOrConnecting()) {
                    connected = true;

                }
                if ((networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) && networkInfo.isConnectedOrConnecting()) {
                    connected = true;
                }
            } else {
                connected = false;
            }
            return connected;
        } catch (Exception e) {
            return connected;
        }
    }
}
