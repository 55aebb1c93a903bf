/*
 * Exercises the mediation list UI under Robolectric. ListItemAdapter picks a holder kind for each
 * item, binds its views, filters by text on a worker thread, and reports checkbox changes to a
 * selection listener, here AdUnitDetailActivity.
 */
package mediation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blockpuzzle.champions.R;
import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.Caption;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;
import com.google.android.ads.mediationtestsuite.viewmodels.a_2;
import com.google.android.ads.mediationtestsuite.viewmodels.b_2;
import com.google.android.ads.mediationtestsuite.viewmodels.c_2;
import com.google.android.ads.mediationtestsuite.viewmodels.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewholders.AdLoadViewHolder;
import viewholders.AdUnitViewHolder;
import viewholders.DetailViewHolder;
import viewholders.HeaderViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MediationUiTest {

    /**
     * A caption that tints an ad unit's icon red and appears as caption text under a detail row.
     */
    static final Caption MISSING = new Caption(android.R.drawable.ic_dialog_alert, "SDK missing", android.R.color.holo_red_dark);

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Parent passed to onCreateViewHolder; the rows are never added to it.
     */
    final FrameLayout parent = new FrameLayout(context);

    /**
     * Does what RecyclerView does for a new row: it creates a holder for the position's view type
     * and then binds that position.
     */
    RecyclerView.ViewHolder bind(ListItemAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsOfEachKindBindTheirViews() {
        NetworkConfig config = new NetworkConfig("AdMob", "com.ads.AdMobAdapter", Collections.emptyList());
        // This config is checked and has no caption, so its detail row should show a checked,
        // enabled box. The broken config has a caption and should not.
        config.setChecked(true);
        NetworkConfig broken = new NetworkConfig("Vungle", "com.ads.VungleAdapter", Arrays.asList(MISSING));
        List<ListItemViewModel> items = Arrays.asList(
                new c_2(android.R.drawable.ic_dialog_info, "Failing"), new c_2(-1, "Working"),
                new d_2("Banner", "ca-app-pub-1/2", MISSING), new d_2("Interstitial", "ca-app-pub-1/3", null),
                config, broken, new a_2(config));
        ListItemAdapter adapter = new ListItemAdapter(items, null);

        // Positions 0 and 1 share a header holder. A real icon id shows the icon, while an id of
        // -1 makes it INVISIBLE, so it keeps its space.
        HeaderViewHolder header = (HeaderViewHolder) bind(adapter, 0);
        assertEquals("Failing", header.titleView.getText().toString());
        assertEquals(View.VISIBLE, header.iconView.getVisibility());
        adapter.onBindViewHolder(header, 1);
        assertEquals("Working", header.titleView.getText().toString());
        assertEquals(View.INVISIBLE, header.iconView.getVisibility());

        // An ad unit with a caption shows its icon tinted in the caption colour. Rebinding the
        // holder to one with no caption sets the icon GONE.
        AdUnitViewHolder adUnit = (AdUnitViewHolder) bind(adapter, 2);
        assertEquals("Banner", adUnit.titleView.getText().toString());
        assertEquals("ca-app-pub-1/2", adUnit.detailView.getText().toString());
        assertEquals(View.VISIBLE, adUnit.iconView.getVisibility());
        assertEquals(context.getColor(android.R.color.holo_red_dark), adUnit.iconView.getImageTintList().getDefaultColor());
        adapter.onBindViewHolder(adUnit, 3);
        assertEquals(View.GONE, adUnit.iconView.getVisibility());

        // A config with a caption binds as unchecked and disabled, with the caption text as a
        // child view. Rebinding the same holder to the checked config re-enables the box and
        // empties the captions layout, so nothing carries over between binds.
        DetailViewHolder detail = (DetailViewHolder) bind(adapter, 5);
        assertEquals("Vungle", detail.titleView.getText().toString());
        assertEquals("com.ads.VungleAdapter", detail.detailView.getText().toString());
        assertFalse(detail.checkBox.isChecked());
        assertFalse(detail.checkBox.isEnabled());
        assertEquals("SDK missing", ((TextView) detail.captionsLayout.getChildAt(0)).getText().toString());
        adapter.onBindViewHolder(detail, 4);
        assertTrue(detail.checkBox.isChecked());
        assertTrue(detail.checkBox.isEnabled());
        assertEquals(View.VISIBLE, detail.checkBox.getVisibility());
        assertEquals(0, detail.captionsLayout.getChildCount());

        // The wrapped config's title is shown, and the button is enabled with the Load ad text
        // because a new holder is not loading.
        AdLoadViewHolder adLoad = (AdLoadViewHolder) bind(adapter, 6);
        assertEquals("AdMob", ((TextView) adLoad.itemView.findViewById(R.id.gmts_title)).getText().toString());
        Button button = adLoad.itemView.findViewById(R.id.gmts_load_button);
        assertTrue(button.isEnabled());
        assertEquals("Load ad", button.getText().toString());
    }

    @Test
    public void filterKeepsMatchingAndUnmatchableRowsAndEmptyTextShowsAll() throws Exception {
        NetworkConfig admob = new NetworkConfig("AdMob", "a", Collections.emptyList());
        NetworkConfig vungle = new NetworkConfig("Vungle", "v", Collections.emptyList());
        c_2 header = new c_2(-1, "Working");
        b_2 plain = new b_2("Plain", "p", false, Collections.emptyList());
        // The items are a header, two configs and a plain item, in that order.
        ListItemAdapter adapter = new ListItemAdapter(Arrays.asList(header, admob, vungle, plain), null);

        // "ADM" matches AdMob regardless of case. Vungle is dropped, while the header and the
        // plain item stay even though their titles do not match.
        filter(adapter, "ADM");
        assertEquals(Arrays.asList(header, admob, plain), adapter.visibleItems);
        assertEquals(3, adapter.getItemCount());
        // Empty text restores every item.
        filter(adapter, "");
        assertEquals(4, adapter.getItemCount());
    }

    /**
     * Filtering runs off the main thread and publishes through the main looper. This helper
     * therefore idles the looper in 10 ms steps, for up to about 5 s, until the completion
     * listener fires.
     */
    static void filter(ListItemAdapter adapter, String text) throws InterruptedException {
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(text, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }

    @Test
    public void checkboxMovesNetworkConfigInAndOutOfSelection() {
        AdUnitDetailActivity activity = Robolectric.buildActivity(AdUnitDetailActivity.class).setup().get();
        NetworkConfig admob = new NetworkConfig("AdMob", "a", Collections.emptyList());
        NetworkConfig vungle = new NetworkConfig("Vungle", "v", Collections.emptyList());
        ListItemAdapter adapter = new ListItemAdapter(new ArrayList<>(Arrays.asList(admob, vungle)), null);
        adapter.selectionListener = activity;
        // The listener is set before binding, so the bound checkboxes report to the activity.
        DetailViewHolder first = (DetailViewHolder) bind(adapter, 0);
        DetailViewHolder second = (DetailViewHolder) bind(adapter, 1);

        // With one config checked, g holds only that config, e is visible and f is hidden.
        first.checkBox.performClick();
        assertTrue(admob.isChecked());
        assertEquals(Collections.singleton(admob), activity.g);
        assertEquals(View.VISIBLE, activity.e.getVisibility());
        assertEquals(View.GONE, activity.f.getVisibility());
        // With two checked, e reads "2 selected". Unchecking the second leaves one checked, so e
        // stays visible.
        second.checkBox.performClick();
        assertEquals("2 selected", activity.e.getText().toString());
        second.checkBox.performClick();
        assertEquals(View.VISIBLE, activity.e.getVisibility());

        // With nothing checked, g is empty, e is hidden and f is visible again.
        first.checkBox.performClick();
        assertFalse(admob.isChecked());
        assertTrue(activity.g.isEmpty());
        assertEquals(View.GONE, activity.e.getVisibility());
        assertEquals(View.VISIBLE, activity.f.getVisibility());
    }

    @Test
    public void pagerMakesTwoTabs() {
        // The pager builds its tabs up front: type 1 first, then type 2.
        TabPagerAdapter pager = new TabPagerAdapter(new FragmentManager(), context);
        assertEquals(2, pager.tabs.length);
        assertEquals(1, pager.tabs[0].type);
        assertEquals(2, pager.tabs[1].type);
    }
}
