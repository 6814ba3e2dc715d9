/*
 * AdMob listener for MainActivity whose only override passes load failures straight to the base
 * AdListener.
 */
package birds.sounds.puzzle.wallpaper.Activity;

class MainAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
