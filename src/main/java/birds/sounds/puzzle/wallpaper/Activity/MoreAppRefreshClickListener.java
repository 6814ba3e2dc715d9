/*
 * Dialog button handler that asks MoreAppActivity to show its more-apps dialog again and then
 * cancels the dialog it was built with.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.app.Dialog;
import android.view.View;

class MoreAppRefreshClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MoreAppActivity activity;

    MoreAppRefreshClickListener(MoreAppActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.showMoreAppsDialog();
        dialog.cancel();
    }
}
