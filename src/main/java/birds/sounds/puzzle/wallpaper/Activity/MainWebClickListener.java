/*
 * Click handler that opens WebActivity from MainActivity with an explicit intent. MainActivity is
 * not finished here, so it remains below.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Intent;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Sounds.WebActivity;

class MainWebClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainWebClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, WebActivity.class));
    }
}
