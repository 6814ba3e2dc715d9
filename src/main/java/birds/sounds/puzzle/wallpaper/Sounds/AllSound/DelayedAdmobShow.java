/*
 * Runs after the two-second delay: closes the loading dialog, then shows the already-loaded AdMob
 * interstitial.
 */
package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

class DelayedAdmobShow implements Runnable
{
    final AllSoundCategory category;
    DelayedAdmobShow(AllSoundCategory category)
    {
        this.category=category;
    }
    @Override
    public void run() {
        category.progress.dismiss();
        category.admobInterstitial.show();
    }
}
