/*
 * Lets the player pick a puzzle size. onCreate routes the five level buttons and Cancel to the
 * activity's own onClick, which matches the clicked view's id against levelButtonIds and saves the
 * matching index to default SharedPreferences. Every click ends in finish, and a click that never
 * called setResult leaves the default canceled result.
 */
package birds.sounds.puzzle.wallpaper.Puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import birds.sounds.puzzle.wallpaper.R;

/**
 * Level dialog. A level button saves "prefer_level" as "0".."4" (2x2 to 6x6) and returns
 * RESULT_OK with "preferences_level_setting_modified" set to true; Cancel returns 0.
 */
public class LevelDialogActivity extends Activity implements View.OnClickListener {
    /**
     * Array order defines the saved value: btn_level_2 sits at index 2 and saves "2".
     */
    private static final int[] levelButtonIds = {R.id.btn_level_0, R.id.btn_level_1, R.id.btn_level_2,
            R.id.btn_level_3, R.id.btn_level_4};

    @Override
    public void onClick(View v) {
        for (int i = 0; i < levelButtonIds.length; i++) {
            if (v.getId() == levelButtonIds[i]) {
                // apply writes to disk asynchronously, but the in-memory preferences hold the new
                // value at once.
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
                        .putString("prefer_level", String.valueOf(i)).apply();
                setResult(RESULT_OK, new Intent().putExtra("preferences_level_setting_modified", true));
            }
        }
        //--- a level or CANCEL
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialg_level);

        for (int id : levelButtonIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Cancel is not in levelButtonIds, so its click matches no index and only finish runs.
        findViewById(R.id.btn_level_cancel).setOnClickListener(this);
    }
}
