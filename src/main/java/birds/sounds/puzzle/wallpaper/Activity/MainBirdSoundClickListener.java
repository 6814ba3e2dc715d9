/*
 * Click handler that opens BirdSoundActivity from MainActivity with an explicit intent.
 * MainActivity is not finished, so it remains below.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Intent;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Sounds.BirdSoundActivity;

class MainBirdSoundClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBirdSoundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, BirdSoundActivity.class));
    }
}
