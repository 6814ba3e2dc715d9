/*
 * Click handler that finishes the Setting activity it was built with, which removes that screen
 * from the back stack.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.view.View;

class FinishSettingListener implements View.OnClickListener {
    final Setting settingActivity;

    FinishSettingListener(Setting setting) {
        settingActivity = setting;
    }

    @Override
    public void onClick(View v) {
        settingActivity.finish();
    }
}
