/*
 * Share button handler for MoreAppActivity. It sends a plain-text message with the app's Play
 * Store link through the system share chooser and cancels the dialog. Two seconds later it reopens
 * the more-apps dialog through MoreAppRefreshRunnable.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MoreAppActivity activity;

    ShareClickListener(MoreAppActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Listen amzing sounds and solve puzzle game using this app to download and share link \nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shareIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(shareIntent, "share"));
        dialog.cancel();
        // A Handler made without a looper uses the calling thread's looper, here the UI thread, so
        // the reopen runs there after 2000 ms.
        new Handler().postDelayed(new MoreAppRefreshRunnable(this), 2000);
    }
}
