/*
 * Cancel button for a SoundCategory dialog; it only dismisses the dialog, so no permission is
 * requested and nothing else changes.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class CategoryDismissListener implements View.OnClickListener
{
    final SoundCategory category;
    final Dialog dialog;
    CategoryDismissListener(SoundCategory category,Dialog dialog)
    {
        this.category=category;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
