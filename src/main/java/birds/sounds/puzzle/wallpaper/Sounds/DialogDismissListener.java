/*
 * Dismiss-only button for a Setting dialog; closing it requests nothing, so the sound buttons
 * prompt again on the next tap.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
    final Setting setting;
    final Dialog dialog;
    DialogDismissListener(Setting setting,Dialog dialog)
    {
        this.setting=setting;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
