/*
 * Backs the wallpaper grid: rows are inflated from custom_wallpaper, and each KeyValue's value is
 * handed to Picasso as the image location for that row's thumbnail. The list is held by reference,
 * not copied, so the caller's list and this adapter see the same items.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.KeyValue;

import birds.sounds.puzzle.wallpaper.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    Context context;
    private ArrayList<KeyValue> wallpapers;

    public WallpaperAdapter(Context context, ArrayList<KeyValue> wallpapers) {
        this.wallpapers = wallpapers;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // Counts the list currently held, so the count changes as soon as the shared list or a
        // replacement does.
        return wallpapers.size();
    }

    /**
     * Swaps in the new list and context without notifying RecyclerView, so the caller must call a
     * notify method afterwards for the grid to redraw.
     */
    public void updateWallpapers(Context context, ArrayList<KeyValue> wallpapers) {
        this.wallpapers = wallpapers;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        // Only the value of each KeyValue is used and the key is ignored. Loading into a recycled
        // ImageView makes Picasso cancel that view's earlier request, so a reused row does not
        // show the thumbnail of a previous position.
        Picasso.get().load(wallpapers.get(position).getValue())
                .into(holder.thumbnail);
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Passing the parent with attachToRoot false gives the row the grid's layout params
        // without adding it to the parent twice.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_wallpaper, viewGroup, false);

        return new WallpaperViewHolder(itemView);
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public WallpaperViewHolder(View view) {
            super(view);
            // framelist is the ImageView inside custom_wallpaper that receives the thumbnail.
            thumbnail = view.findViewById(R.id.framelist);
        }
    }


}
