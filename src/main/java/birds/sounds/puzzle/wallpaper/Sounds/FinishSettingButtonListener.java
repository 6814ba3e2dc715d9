/*
 * Click handler that finishes the Setting activity it was built with, which removes that screen
 * from the back stack.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.view.View;

class FinishSettingButtonListener implements View.OnClickListener {
    final Setting settingActivity;

    FinishSettingButtonListener(Setting setting) {
        settingActivity = setting;
    }

    @Override
    public void onClick(View v) {
        settingActivity.finish();
    }
}
