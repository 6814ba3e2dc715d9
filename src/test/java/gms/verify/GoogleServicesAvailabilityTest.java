/*
 * Installs only a package named com.android.vending, with no Play services package, and checks
 * that GoogleServicesAvailability reports ConnectionResult.SERVICE_MISSING for this device.
 */
package gms.verify;

import android.app.Application;
import android.content.pm.PackageInfo;

import birds.sounds.puzzle.wallpaper.AppTest;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GoogleServicesAvailabilityTest extends AppTest {

    /** A device with the Play Store but no Play services hears "service missing". */
    @Test
    public void servicesMissing() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // No other package is installed, so the services package stays absent.
        shadowOf(app.getPackageManager()).installPackage(store);
        assertEquals(ConnectionResult.SERVICE_MISSING, GoogleServicesAvailability.getInstance().isGooglePlayServicesAvailable(app));
    }
}
