/*
 * Binds the more-apps AppItem list to RecyclerView cells. A cell inflated from item_more_app gets
 * an AppViewHolder holding its icon and title views. Binding fills the title with the app's name
 * and loads the icon URL through Picasso. The adapter reads the given list in place, and
 * MoreAppActivity passes it the list it loaded from AppPreferences.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AppItem;

import birds.sounds.puzzle.wallpaper.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each "more apps" entry's icon and name; taps are handled by the screen.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.AppViewHolder> {

    Context context;
    private List<AppItem> apps;

    public MoreAppAdapter(Context context, List<AppItem> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.name.setText(app.getName());
        Picasso.get().load(app.getIcon())
                .into(holder.icon);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_app, viewGroup, false);
        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public AppViewHolder(View view) {
            super(view);
            // The name goes into the view with id app_title, while the holder's field for it is
            // called name.
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_title);
        }
    }
}
