/*
 * Checks EndlessScrollListener on a two-column staggered grid measured at 200 by 300 pixels with
 * rows 100 pixels high, so three rows fit on screen. The adapter's size comes from count[0], which
 * lets the test grow the list partway through. Each onLoadMore appends its page number to pages,
 * and the asserts after each scroll compare that log.
 */
package birds.sounds.puzzle.wallpaper.Wallpaper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import birds.sounds.puzzle.wallpaper.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

public class EndlessScrollListenerTest extends AppTest {

    /** Two columns: more is asked for once the last row shows, once per load, again after the list grows. */
    @Test
    public void asksAtLastRowOncePerLoad() {
        // A one-element array so the anonymous adapter reads the current size after the test
        // changes it.
        int[] count = {10};
        List<Integer> pages = new ArrayList<>();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                // -1 is MATCH_PARENT width. At 100 pixels high, 10 items in two columns make 5
                // rows, 500 pixels in all.
                item.setLayoutParams(new ViewGroup.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return count[0];
            }
        });
        list.addOnScrollListener(new EndlessScrollListener(manager) {
            protected void onLoadMore(int page, int total, RecyclerView view) {
                pages.add(page);
            }
        });
        // At 300 pixels high, rows 0 to 2 show at the start and the furthest scroll is 500 - 300 =
        // 200.
        list.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(300, EXACTLY));
        list.layout(0, 0, 200, 300);
        // At offset 100, rows 1 to 3 (items 2 to 7) show. The last row, items 8 and 9, is still
        // hidden, so nothing is asked for.
        list.scrollBy(0, 100);
        assertEquals(Arrays.asList(), pages);
        // At offset 200 the last row shows, so page 1 is asked for.
        list.scrollBy(0, 100);
        assertEquals(Arrays.asList(1), pages);
        // Scrolling back and forth with the item count unchanged must not ask for the same page
        // again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals(Arrays.asList(1), pages);
        // Growing to 14 items makes 7 rows, so the furthest scroll becomes 400. The list needs the
        // change notice and a new layout before the next scroll.
        count[0] = 14;
        list.getAdapter().notifyDataSetChanged();
        list.layout(0, 0, 200, 300);
        // From offset 200 to 400, rows 4 to 6 show, including the new last row (items 12 and 13),
        // so page 2 is asked for.
        list.scrollBy(0, 200);
        assertEquals(Arrays.asList(1, 2), pages);
    }
}
