/*
 * Dialog button handler built with MoreAppActivity and one of its dialogs. On a tap it opens the
 * activity's storeUrl and then cancels that dialog.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MoreAppActivity activity;

    OpenUrlClickListener(MoreAppActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Opens activity.storeUrl; with no app for it, the system chooser says so instead.
     */
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.storeUrl));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.storeUrl));
            activity.startActivity(Intent.createChooser(intent, null));
        }
        // This line runs on both paths, so the dialog closes whether the direct intent or the
        // chooser was used.
        dialog.cancel();
    }
}
