/*
 * Grid item handler for StartActivity. It looks up the tapped position in activity.items and opens
 * that item's link with a view intent.
 */
package birds.sounds.puzzle.wallpaper.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;

class StartItemClickListener implements RecyclerItemClickListener.ItemClickCallback {
    final StartActivity activity;

    StartItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position) {
        try {
            // The position comes from the RecyclerItemClickListener touch and must index items,
            // the same list the adapter was built from in initRecyclerView.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.items.get(position).getLink()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for the link, the system chooser says so instead of the app crashing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.items.get(position).getLink()));
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
