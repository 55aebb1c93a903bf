/*
 * Text filter for ListItemAdapter. performFiltering builds the matching subset from the adapter's
 * full list, and publishResults puts it into the adapter's visible list and refreshes the view. A
 * null or empty query leaves FilterResults.values unset, and publishResults treats that as showing
 * every item.
 */
package mediation.ui;

import android.widget.Filter;

import com.google.android.ads.mediationtestsuite.dataobjects.Matchable;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.ArrayList;

public final class ItemFilter extends Filter {

    public final ListItemAdapter adapter;

    public ItemFilter(ListItemAdapter listItemAdapter) {
        this.adapter = listItemAdapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        this.adapter.filterText = charSequence;
        FilterResults filterResults = new FilterResults();
        if (charSequence != null && charSequence.length() > 0) {
            ArrayList matchingItems = new ArrayList();
            for (ListItemViewModel listItemViewModel : this.adapter.allItems) {
                // Items that are not Matchable pass every query; only Matchable items are tested
                // against the text.
                if (!(listItemViewModel instanceof Matchable) || ((Matchable) listItemViewModel).matches(charSequence)) {
                    matchingItems.add(listItemViewModel);
                }
            }
            filterResults.values = new FilterResultItems(matchingItems);
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Object obj = filterResults.values;
        // Any other value, including the null left by an empty query, restores the full list.
        if (obj instanceof FilterResultItems) {
            this.adapter.visibleItems = ((FilterResultItems) obj).items;
        } else {
            this.adapter.visibleItems = this.adapter.allItems;
        }
        this.adapter.notifyDataSetChanged();
    }
}
