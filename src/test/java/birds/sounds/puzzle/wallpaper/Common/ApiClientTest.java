/*
 * Sends one POST through ApiClient to the backend reached via the proxy and checks for a success
 * answer. It then registers a connected VPN network and expects null back.
 */
package birds.sounds.puzzle.wallpaper.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import birds.sounds.puzzle.wallpaper.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApiClientTest extends AppTest {

    /** The stand-in reads the encrypted request back; over a VPN nothing is sent at all. */
    @Test
    public void requestReadBackUnlessVpn() {
        Context context = RuntimeEnvironment.getApplication();
        ApiClient client = new ApiClient(context);
        ArrayList<String> keys = new ArrayList<>(Arrays.asList("same", "cat_id"));
        // The "same" value is computed with the client's own md5, so the request carries whatever
        // hash the client produces.
        ArrayList<String> values = new ArrayList<>(Arrays.asList(client.md5("x"), "1"));
        String url = "http://www.soundapp.example/projects/bird_sound/category_sound_list";
        assertTrue(client.sendPost(url, keys, values).contains("\"Success\":\"True\""));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network id 7 is registered as TYPE_VPN and connected, which is the condition under which
        // the second sendPost must return null.
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        assertNull(client.sendPost(url, keys, values));
    }
}
