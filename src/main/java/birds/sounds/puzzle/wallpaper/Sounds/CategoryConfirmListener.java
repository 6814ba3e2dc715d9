package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class CategoryConfirmListener implements View.OnClickListener
{
    final SoundCategory category;
    final Dialog dialog;
    CategoryConfirmListener(SoundCategory a,Dialog b)
    {
        category=a;
        dialog=b;
    }
    @Override
    public void onClick(View v) {
        category.requestStoragePermission();
        dialog.dismiss();
    }
}
