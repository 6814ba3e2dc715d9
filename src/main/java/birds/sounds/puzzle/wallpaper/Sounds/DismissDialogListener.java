/*
 * Click handler that dismisses the dialog passed to its constructor and leaves the Player activity
 * and its state untouched.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final Player player;
    final Dialog dialog;

    DismissDialogListener(Player player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
