package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
    final Setting setting;
    final Dialog dialog;
    DialogDismissListener(Setting a,Dialog b)
    {
        setting=a;
        dialog=b;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
