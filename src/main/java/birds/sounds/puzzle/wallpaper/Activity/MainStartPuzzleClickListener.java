/*
 * Click handler that opens StartPuzzleActivity from MainActivity with an explicit intent.
 * MainActivity is not finished here, so it remains below the new screen.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Intent;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Puzzle.StartPuzzleActivity;

class MainStartPuzzleClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainStartPuzzleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, StartPuzzleActivity.class);
        activity.startActivity(intent);
    }
}
