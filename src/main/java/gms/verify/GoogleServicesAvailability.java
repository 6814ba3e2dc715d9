package gms.verify;

import android.content.Context;

public class GoogleServicesAvailability {
    public static final int apiVersion = ServicesStatusUtil.API_VERSION;
    private static final GoogleServicesAvailability INSTANCE = new GoogleServicesAvailability();

    GoogleServicesAvailability() {
    }

    public static GoogleServicesAvailability getInstance() {
        return INSTANCE;
    }

    public static int getServicesStatus(Context context) {
        return ServicesStatusUtil.getServicesStatus(context);
    }

    public int isGooglePlayServicesAvailable(Context context) {
        int b = ServicesStatusUtil.checkStatus(context);
        if (ServicesStatusUtil.shouldReplaceStatus(context, b)) {
            return 18;
        }
        return b;
    }
}
