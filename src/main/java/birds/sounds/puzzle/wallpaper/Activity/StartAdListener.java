/*
 * AdMob listener for StartActivity that opens MainActivity once the interstitial is closed. Other
 * callbacks keep the base behaviour.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class StartAdListener extends com.google.android.gms.ads.AdListener {
    final StartActivity activity;

    public void onAdClosed() {
        super.onAdClosed();
        activity.openMainActivity();
    }


    StartAdListener(StartActivity activity) {
        this.activity = activity;
    }
}
