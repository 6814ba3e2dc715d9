package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

class DelayedAdmobShow implements Runnable
{
    final AllSoundCategory category;
    DelayedAdmobShow(AllSoundCategory a)
    {
        category=a;
    }
    @Override
    public void run() {
        category.progress.dismiss();
        category.admobInterstitial.show();
    }
}
