/*
 * Confirm button of SoundCategory's permission dialog: requests storage permission, then closes
 * the dialog so the system prompt is the only thing left on screen.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class CategoryConfirmListener implements View.OnClickListener
{
    final SoundCategory category;
    final Dialog dialog;
    CategoryConfirmListener(SoundCategory category,Dialog dialog)
    {
        this.category=category;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        category.requestStoragePermission();
        dialog.dismiss();
    }
}
