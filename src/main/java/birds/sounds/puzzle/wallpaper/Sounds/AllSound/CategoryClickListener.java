/*
 * Grid tap handler for AllSoundCategory: records the tapped position, then runs the ad-then-open
 * flow for the configured network, or shows a Toast when offline.
 */
package birds.sounds.puzzle.wallpaper.Sounds.AllSound;

import android.view.View;
import android.widget.Toast;

import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;

class CategoryClickListener implements RecyclerItemClickListener.ItemClickCallback
{
    final AllSoundCategory category;
    CategoryClickListener(AllSoundCategory category)
    {
        this.category=category;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Stored first because the ad listeners open the category later and read selectedIndex
        // then; a display type other than "0" or "1" opens nothing.
        category.selectedIndex = position;
        if (category.networkChecker.isNetworkConnected()) {
            if (category.adConfig.getDisplayAdType().equals("0")) {
                category.showFacebookThenOpen();
            } else if (category.adConfig.getDisplayAdType().equals("1")) {
                category.showAdmobThenOpen();
            }
        } else {
            Toast.makeText(category.context, "Network is not available..!", Toast.LENGTH_LONG).show();
        }
    }


}
