/*
 * AdMob interstitial listener: after the user closes the ad, the category screen opens the
 * selected sound category.
 */
package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

class AdClosedListener extends com.google.android.gms.ads.AdListener
{
    final AllSoundCategory category;
    AdClosedListener(AllSoundCategory category)
    {
        this.category=category;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        category.openSoundCategory();
    }
}
