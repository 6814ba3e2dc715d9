/*
 * Opens the Player screen for one row of SoundCategory's list, passing that row's sound URL, the
 * item's second value, as the sound_url extra.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.content.Intent;
import android.view.View;

class PlayerLaunchListener implements View.OnClickListener
{
    final int position;
    final SoundCategory.SoundCategoryAdapter adapter;
    PlayerLaunchListener(SoundCategory.SoundCategoryAdapter adapter,int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // Failures such as an out-of-range position are caught and their stack trace printed
        // instead of ending the screen.
        try
        {
            Intent i=new Intent(adapter.soundCategory, Player.class);
            i.putExtra("sound_url",adapter.items.get(position).getSecond());
            adapter.soundCategory.startActivity(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
