/*
 * Confirm button of Setting's permission dialog: requests storage permission and then closes the
 * dialog, after which the user taps the sound button again.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class SettingConfirmListener implements View.OnClickListener
{
    final Setting setting;
    final Dialog dialog;
    SettingConfirmListener(Setting setting,Dialog dialog)
    {
        this.setting=setting;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        setting.requestStoragePermission();
        dialog.dismiss();
    }
}
