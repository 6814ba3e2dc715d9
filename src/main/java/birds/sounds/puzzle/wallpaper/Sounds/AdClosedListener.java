/*
 * Reacts to an AdMob interstitial being closed by calling openPlayer on the activity it was built
 * with.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

class AdClosedListener extends com.google.android.gms.ads.AdListener {
    final BirdSoundActivity activity;

    AdClosedListener(BirdSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.openPlayer();
    }
}
