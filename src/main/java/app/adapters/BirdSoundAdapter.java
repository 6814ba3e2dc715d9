/*
 * Turns a list of BirdSound objects into RecyclerView rows. onCreateViewHolder inflates
 * item_bird_sound into a BirdViewHolder, which finds its image and name views once.
 * onBindViewHolder then fills a holder for one position with the bird's name and a Picasso image
 * load. The adapter keeps the caller's list itself, not a copy, so the row count and the row
 * contents follow that list.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.BirdSound;

import birds.sounds.puzzle.wallpaper.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each bird's name and image; taps are handled by the screen.
 */
public class BirdSoundAdapter extends RecyclerView.Adapter<BirdSoundAdapter.BirdViewHolder> {

    Context context;
    private List<BirdSound> birds;

    public BirdSoundAdapter(Context context, List<BirdSound> birds) {
        this.birds = birds;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return birds.size();
    }

    @Override
    public void onBindViewHolder(BirdViewHolder holder, int position) {
        BirdSound bird = birds.get(position);
        holder.name.setText(bird.getName());
        // Picasso loads the image off the main thread and drops any earlier request on the same
        // view when a holder is reused.
        Picasso.get().load(bird.getImageUrl())
                .into(holder.image);
    }

    @Override
    public BirdViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still gives the row its layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bird_sound, viewGroup, false);
        return new BirdViewHolder(itemView);
    }

    public class BirdViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;

        public BirdViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.bird_image);
            name = view.findViewById(R.id.bird_name);
        }
    }
}
