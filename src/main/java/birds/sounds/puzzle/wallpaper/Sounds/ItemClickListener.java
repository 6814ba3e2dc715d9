/*
 * Handles taps on a list row by recording the tapped position on the activity and then, when
 * online, showing the interstitial of the configured ad network; offline it shows a toast instead.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.view.View;
import android.widget.Toast;

import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;

class ItemClickListener implements RecyclerItemClickListener.ItemClickCallback {
    final BirdSoundActivity activity;

    ItemClickListener(BirdSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Set before the network check, so the index is stored even when offline or when the ad
        // type matches neither branch.
        activity.selectedIndex = position;
        if (activity.networkChecker.isNetworkConnected()) {
            // Ad type "0" selects the Facebook interstitial and "1" selects AdMob; any other value
            // only stores the index.
            if (activity.appConfig.getDisplayAdType().equals("0")) {
                activity.showFacebookInterstitial();
            } else if (activity.appConfig.getDisplayAdType().equals("1")) {
                activity.showAdMobInterstitial();
            }
        } else {
            Toast.makeText(activity.context, "Network is not available..!", Toast.LENGTH_LONG).show();
        }
    }
}
