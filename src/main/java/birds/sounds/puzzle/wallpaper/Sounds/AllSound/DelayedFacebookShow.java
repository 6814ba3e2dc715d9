package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

class DelayedFacebookShow implements Runnable
{
    final AllSoundCategory category;
    DelayedFacebookShow(AllSoundCategory a)
    {
        category=a;
    }
    @Override
    public void run() {
        category.progress.dismiss();
        category.facebookInterstitial.show();
    }
}
