/*
 * Handles the tap that sets the chosen sound as the alarm tone. On Android 6.0 and later it first
 * needs storage permission and then the write-system-settings grant. When either is missing, it
 * asks for it and ends the tap, so the user must tap again once it is granted.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

class AlarmSoundClickListener implements View.OnClickListener
{
    final Setting setting;
    AlarmSoundClickListener(Setting setting)
    {
        this.setting=setting;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!setting.hasStoragePermission()) {
                setting.showPermissionDialog(false, "Allow Storage for Ringtone?");
                return;
            }
            if (!android.provider.Settings.System.canWrite(setting.getApplicationContext())) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + setting.getPackageName()));
                setting.startActivity(intent);
                return;
            }
        }
        // Older versions reach this line directly, with no runtime checks.
        setting.downloadAndSetRingtone("Alarm Sound", RingtoneManager.TYPE_ALARM);
    }
}
