/*
 * Handles a tap on a wallpaper thumbnail: it records the tapped position on the activity, then,
 * when online, shows the interstitial type chosen in preferences, and the ad listeners open the
 * full image afterwards.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.view.View;
import android.widget.Toast;

import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;

class WallpaperClickListener
        implements RecyclerItemClickListener.ItemClickCallback {
    final SetWallpaperActivity activity;

    WallpaperClickListener(SetWallpaperActivity setWallpaperActivity) {
        activity = setWallpaperActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is stored before any ad is shown, so later code on the activity can read
        // which wallpaper was tapped.
        activity.position = position;
        if (activity.connectivity.isNetworkConnected()) {
            // "0" selects the Facebook interstitial, "1" the AdMob one
            if (activity.prefs.getDisplayAdType().equals("0")) {
                activity.showFacebookInterstitial();
            } else if (activity.prefs.getDisplayAdType().equals("1")) {
                // An ad type other than these two values shows no ad for this tap.
                activity.showAdMobInterstitial();
            }

        } else {
            Toast.makeText(activity.context, "Network is not available..!",
                    Toast.LENGTH_LONG).show();
            return;
        }

    }

}
