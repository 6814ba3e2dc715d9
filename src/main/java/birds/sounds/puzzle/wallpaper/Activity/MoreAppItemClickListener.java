package birds.sounds.puzzle.wallpaper.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;

class MoreAppItemClickListener implements RecyclerItemClickListener.ItemClickCallback {
    final MoreAppActivity activity;

    MoreAppItemClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    /**
     * The tapped link is stored in activity.selectedLink before the view intent is started.
     */
    public void onItemClick(View view, int position) {
        activity.selectedLink = activity.appList.get(position).getLink();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.selectedLink));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the link, the system chooser says so instead of the app crashing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.selectedLink));
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
