package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class SettingConfirmListener implements View.OnClickListener
{
    final Setting setting;
    final Dialog dialog;
    SettingConfirmListener(Setting a,Dialog b)
    {
        setting=a;
        dialog=b;
    }

    @Override
    public void onClick(View v) {
        setting.requestStoragePermission();
        dialog.dismiss();
    }
}
