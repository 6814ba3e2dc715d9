package birds.sounds.puzzle.wallpaper.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;

import app.adapters.MoreAppAdapter;
import app.model.AppItem;
import birds.sounds.puzzle.wallpaper.Common.AppPreferences;
import birds.sounds.puzzle.wallpaper.Common.RecyclerItemClickListener;
import birds.sounds.puzzle.wallpaper.R;

import java.util.ArrayList;

/**
 * Exit screen: shows the more-apps dialog with exit, rate, share and refresh buttons.
 */
public class MoreAppActivity extends AppCompatActivity {

    Context context;
    AppPreferences settings;

    ArrayList<AppItem> appList;
    // The link of the app last tapped in the grid.
    String selectedLink;
    // This app's store page, the same link ShareClickListener shares.
    String storeUrl;

    /**
     * Each call builds and shows a new dialog; the buttons cancel the one they belong to.
     */
    public void showMoreAppsDialog() {
        Dialog dialog = new Dialog(this);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_app);

        RecyclerView recyclerView = dialog.findViewById(R.id.moreAppRecyclerView);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // appList is read once in onCreate and shared with the adapter; a refresh shows new
        // entries only if this list or adapter changes.
        recyclerView.setAdapter(new MoreAppAdapter(context, appList));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new MoreAppItemClickListener(this)));

        dialog.findViewById(R.id.btn_exit).setOnClickListener(new ExitClickListener(this, dialog));
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new OpenUrlClickListener(this, dialog));
        dialog.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this, dialog));
        dialog.findViewById(R.id.btn_refresh).setOnClickListener(new MoreAppRefreshClickListener(this, dialog));
        dialog.show();
        // Full width and content height, set after show() so it applies to the window as shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        settings = new AppPreferences(context);
        storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();

        // Must be set before showMoreAppsDialog, which hands this list to the adapter.
        appList = settings.getAdList();
        showMoreAppsDialog();
    }
}
