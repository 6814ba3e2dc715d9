/*
 * Click handler that cancels the dialog it was built with and then finishes its MoreAppActivity,
 * so one tap closes both.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.app.Dialog;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MoreAppActivity activity;

    ExitClickListener(MoreAppActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
        activity.finish();
    }
}
