package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class CategoryDismissListener implements View.OnClickListener
{
    final SoundCategory category;
    final Dialog dialog;
    CategoryDismissListener(SoundCategory a,Dialog b)
    {
        category=a;
        dialog=b;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
