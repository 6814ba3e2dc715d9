/*
 * Start button handler. When online, it follows StartActivity's interstitial path for the stored
 * ad type, which opens MainActivity after the ad or in place of it. When offline, it only shows a
 * toast.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.view.View;
import android.widget.Toast;

class StartButtonClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartButtonClickListener(StartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.networkChecker.isNetworkConnected()) {
            if (activity.settings.getDisplayAdType().equals("0")) {
                activity.showFacebookInterstitial();
            } else if (activity.settings.getDisplayAdType().equals("1")) {
                activity.showAdmobInterstitial();
            }
        } else {
            Toast.makeText(activity.context, "Network is not available..!", Toast.LENGTH_LONG).show();
        }
    }
}
