/*
 * Ends the result screen once the AdMob interstitial closes, by calling its finishActivity after
 * the base listener's handling.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import com.google.android.gms.ads.AdListener;

class AdMobCloseListener extends AdListener {
    final ResultDialogActivity activity;

    AdMobCloseListener(ResultDialogActivity resultDialogActivity) {
        this.activity = resultDialogActivity;
    }

    public void onAdClosed() {
        super.onAdClosed();
        this.activity.finishActivity();
    }
}
