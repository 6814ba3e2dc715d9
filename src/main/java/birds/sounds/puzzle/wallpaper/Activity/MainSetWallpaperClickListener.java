/*
 * Click handler that opens SetWallpaperActivity from MainActivity with an explicit intent.
 * MainActivity is not finished here, so it remains below the new screen.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Intent;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Wallpaper.SetWallpaperActivity;

class MainSetWallpaperClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSetWallpaperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, SetWallpaperActivity.class);
        activity.startActivity(intent);
    }
}
