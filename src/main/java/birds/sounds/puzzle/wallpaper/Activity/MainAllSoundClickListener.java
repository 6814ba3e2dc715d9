/*
 * Click handler that opens the AllSoundCategory screen from MainActivity with an explicit intent.
 * MainActivity is not finished here, so it remains below the new screen.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.Intent;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Sounds.AllSound.AllSoundCategory;

class MainAllSoundClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainAllSoundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, AllSoundCategory.class);
        activity.startActivity(intent);
    }
}
