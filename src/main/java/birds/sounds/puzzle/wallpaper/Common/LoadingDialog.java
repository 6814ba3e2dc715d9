/*
 * Shows a loading layout in a transparent, untitled, back-cancelable dialog and hides it again.
 */
package birds.sounds.puzzle.wallpaper.Common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Implements functions related to loading screen.
 */
public class LoadingDialog {

    public Context context;
    public Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * Call only after show(), because the dialog field is null until then.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        // Each call creates a new Dialog, so dismiss() acts only on the most recently shown one.
        dialog = new Dialog(context, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_loading);
        dialog.setCancelable(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
