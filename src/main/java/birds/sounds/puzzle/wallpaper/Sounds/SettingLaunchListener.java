/*
 * Row button in SoundCategory's list: opens the Setting screen with that row's sound URL when
 * storage permission is held, and otherwise shows the permission dialog instead.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.content.Intent;
import android.view.View;

class SettingLaunchListener implements View.OnClickListener
{
    final SoundCategory.SoundCategoryAdapter adapter;
    final int position;
    SettingLaunchListener(SoundCategory.SoundCategoryAdapter adapter,int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // Recorded even when permission is missing, so SoundCategory keeps the tapped row while
        // the dialog is up.
        adapter.soundCategory.selectedPosition=position;
        if (adapter.soundCategory.hasStoragePermission()) {
            Intent i=new Intent(adapter.soundCategory, Setting.class);
            i.putExtra("sound_url",adapter.items.get(position).getSecond());
            adapter.soundCategory.startActivity(i);
        } else {
            adapter.soundCategory.showPermissionDialog(false, "Allow Storage for Ringtone?");
        }
    }
}
