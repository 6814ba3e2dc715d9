/*
 * Feeds CategoryItem objects to a RecyclerView. Each row is inflated from item_category into a
 * CategoryViewHolder, which finds its image and title views once when it is created. Binding a
 * position puts the category's name in the title and has Picasso load its image URL into the image
 * view. The list passed in is used directly, so getItemCount reports its current size.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.CategoryItem;

import birds.sounds.puzzle.wallpaper.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each sound category's image with its name as the title; taps are handled by the screen.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    Context context;
    private List<CategoryItem> categories;

    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItem category = categories.get(position);
        holder.title.setText(category.getName());
        // A recycled holder gets a new Picasso request, which replaces any request still pending
        // for the same image view.
        Picasso.get().load(category.getImageUrl())
                .into(holder.image);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent supplies the row's layout params, and attachToRoot is false because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new CategoryViewHolder(itemView);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.category_image);
            title = view.findViewById(R.id.category_title);
        }
    }
}
