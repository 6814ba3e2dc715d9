package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Intent;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Puzzle.StartPuzzleActivity;

/**
 * Opens StartPuzzleActivity from the main screen when its view is tapped.
 */
class MainStartPuzzleClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainStartPuzzleClickListener(MainActivity activity1) {
        activity = activity1;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, StartPuzzleActivity.class);
        activity.startActivity(intent);
    }
}
