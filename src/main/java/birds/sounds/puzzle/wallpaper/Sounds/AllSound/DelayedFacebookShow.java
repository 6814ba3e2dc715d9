/*
 * Runs after the two-second delay: closes the loading dialog, then shows the already-loaded
 * Facebook interstitial.
 */
package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

class DelayedFacebookShow implements Runnable
{
    final AllSoundCategory category;
    DelayedFacebookShow(AllSoundCategory category)
    {
        this.category=category;
    }
    @Override
    public void run() {
        category.progress.dismiss();
        category.facebookInterstitial.show();
    }
}
