/*
 * Loads the next page of wallpapers when the grid's endless-scroll logic asks for more, by
 * starting a new WallpaperLoadTask on the activity. The page number and item count it receives are
 * not used, because the activity's own fields decide whether to load.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.Toast;

class PaginationScrollListener extends EndlessScrollListener {
    final SetWallpaperActivity activity;

    PaginationScrollListener(SetWallpaperActivity setWallpaperActivity,
                             StaggeredGridLayoutManager staggeredGridLayoutManager) {
        super(staggeredGridLayoutManager);
        activity = setWallpaperActivity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
        // No task is started once the activity is finishing.
        if (!activity.isFinishing()) {
            if (activity.connectivity.isNetworkConnected()) {
                // hasMore gates every further request, and firstLoad is cleared before each
                // follow-up task starts.
                if (activity.hasMore) {
                    activity.firstLoad = false;
                    activity.new WallpaperLoadTask()
                            .execute();
                }
            } else {
                // Without a network only a toast is shown and nothing is loaded.
                Toast.makeText(activity.context,
                        "network is not available",
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
