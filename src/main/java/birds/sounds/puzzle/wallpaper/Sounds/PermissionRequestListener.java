/*
 * Click handler that asks the Player activity to request storage permission and then dismisses the
 * dialog that holds the button.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.app.Dialog;
import android.view.View;

class PermissionRequestListener implements View.OnClickListener {
    final Player player;
    final Dialog dialog;

    PermissionRequestListener(Player player, Dialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        player.requestStoragePermission();
        dialog.dismiss();
    }
}
