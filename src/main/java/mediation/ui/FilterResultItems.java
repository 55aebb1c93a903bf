/*
 * Wraps a filtered item list so the filter can pass it through FilterResults and recognise it
 * later.
 */
package mediation.ui;

import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.List;

public class FilterResultItems {

    public final List<ListItemViewModel> items;

    public FilterResultItems(List<ListItemViewModel> items) {
        this.items = items;
    }
}
