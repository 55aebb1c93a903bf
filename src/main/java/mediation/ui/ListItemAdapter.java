/*
 * RecyclerView adapter that shows a filterable list of view models in four row layouts: header, ad
 * unit, detail and ad load rows. allItems is the fixed source and visibleItems is what is
 * displayed; ItemFilter replaces visibleItems and calls notifyDataSetChanged, and every
 * position-based method reads only visibleItems. The row type comes from each model's view type,
 * and binding casts the model to the class used for that type, so a model whose view type
 * disagrees with its class fails with a ClassCastException. Detail rows report row clicks to
 * itemClickListener and checkbox clicks to selectionListener.
 */
package mediation.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.blockpuzzle.champions.R;
import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.Caption;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel.ViewType;
import com.google.android.ads.mediationtestsuite.viewmodels.a_2;
import com.google.android.ads.mediationtestsuite.viewmodels.b_2;
import com.google.android.ads.mediationtestsuite.viewmodels.c_2;
import com.google.android.ads.mediationtestsuite.viewmodels.d_2;

import viewholders.AdLoadViewHolder;
import viewholders.AdUnitViewHolder;
import viewholders.CaptionView;
import viewholders.DetailViewHolder;
import viewholders.HeaderViewHolder;
import widget.ImageTint;

import java.util.List;

public class ListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The unfiltered list. The constructor makes visibleItems the same list object, so until a
     * filter publishes results both fields refer to one list.
     */
    public final List<ListItemViewModel> allItems;
    /**
     * The last query text, written by ItemFilter on each filtering pass.
     */
    public CharSequence filterText;
    public ItemClickListener itemClickListener;
    /**
     * When set, this must be an AdUnitDetailActivity, because the checkbox handler casts it to
     * that class.
     */
    public SelectionListener selectionListener;
    /**
     * What the adapter actually displays; every position in this class indexes into this list, not
     * allItems.
     */
    public List<ListItemViewModel> visibleItems;

    public ListItemAdapter(List<ListItemViewModel> items, ItemClickListener itemClickListener) {
        this.allItems = items;
        this.visibleItems = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // This int is mapped back to a ViewType in onCreateViewHolder and onBindViewHolder, so
        // both mappings must agree for each type.
        return this.visibleItems.get(position).getViewType().a;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Any type other than AD_LOAD, DETAIL_ITEM or HEADER falls through to the ad unit layout.
        ViewType viewType = ViewType.a(itemViewType);
        if (viewType == ViewType.AD_LOAD) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gmts_view_ad_load, viewGroup, false);
            return new AdLoadViewHolder(view);
        } else if (viewType == ViewType.DETAIL_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gmts_list_item_detail, viewGroup, false);
            return new DetailViewHolder(view);
        } else if (viewType == ViewType.HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gmts_view_section_header, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gmts_list_ad_unit_info, viewGroup, false);
            return new AdUnitViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the ordinal, not the constant, so ViewType must be declared in the order
        // header 0, ad unit 1, detail 2, ad load 3 to match the holders that onCreateViewHolder
        // made.
        ViewType viewType = ViewType.a(getItemViewType(position));
        final ListItemViewModel model = this.visibleItems.get(position);
        int ordinal = viewType.ordinal();
        if (ordinal == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            c_2 headerItem = (c_2) model;
            headerViewHolder.titleView.setText(headerItem.c);
            // A negative resource means no icon; INVISIBLE hides it but keeps its space, unlike
            // GONE.
            if (headerItem.a >= 0) {
                headerViewHolder.iconView.setImageResource(headerItem.a);
                headerViewHolder.iconView.setVisibility(View.VISIBLE);
                return;
            }
            headerViewHolder.iconView.setVisibility(View.INVISIBLE);
        } else if (ordinal == 1) {
            AdUnitViewHolder adUnitViewHolder = (AdUnitViewHolder) viewHolder;
            Context context = adUnitViewHolder.rootView.getContext();
            d_2 adUnitItem = (d_2) model;
            adUnitViewHolder.titleView.setText(adUnitItem.a);
            adUnitViewHolder.detailView.setText(adUnitItem.c);
            // A null d hides the icon with GONE, so unlike the header icon it frees its space;
            // otherwise the icon is shown, set and tinted from it.
            if (adUnitItem.d == null) {
                adUnitViewHolder.iconView.setVisibility(View.GONE);
                return;
            }
            adUnitViewHolder.iconView.setVisibility(View.VISIBLE);
            adUnitViewHolder.iconView.setImageResource(adUnitItem.d.a);
            ImageTint.setTintList(adUnitViewHolder.iconView, ColorStateList.valueOf(context.getResources().getColor(adUnitItem.d.d)));
        } else if (ordinal == 3) {
            AdLoadViewHolder adLoadViewHolder = (AdLoadViewHolder) viewHolder;
            // Holders are recycled, so loading is reset to false before the views update and a
            // previous row's loading state cannot carry over.
            adLoadViewHolder.item = ((a_2) this.visibleItems.get(position)).a;
            adLoadViewHolder.loading = false;
            adLoadViewHolder.updateState();
            adLoadViewHolder.updateViews();
        } else if (ordinal == 2) {
            final DetailViewHolder detailViewHolder = (DetailViewHolder) viewHolder;
            final b_2 detailItem = (b_2) model;
            // A recycled holder still has the captions of the item it showed before, so they are
            // cleared before this item's captions are added.
            detailViewHolder.captionsLayout.removeAllViewsInLayout();
            Context context = detailViewHolder.rootView.getContext();
            detailViewHolder.titleView.setText(detailItem.getTitleText(context));
            detailViewHolder.detailView.setText(detailItem.getDetailText(context));
            final CheckBox checkBox = detailViewHolder.checkBox;
            checkBox.setChecked(detailItem.isChecked());
            checkBox.setVisibility(detailItem.shouldShowCheckbox() ? View.VISIBLE : View.GONE);
            checkBox.setEnabled(detailItem.shouldEnableCheckbox());
            // A new listener is set on each bind and captures this row's model, so a recycled
            // checkbox never acts on an item it showed earlier.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // While selectionListener is null, a click toggles only the checkbox and
                    // leaves the model's checked state unchanged.
                    if (ListItemAdapter.this.selectionListener != null) {
                        detailItem.setChecked(checkBox.isChecked());
                        AdUnitDetailActivity activity = (AdUnitDetailActivity) ListItemAdapter.this.selectionListener;
                        int previousSize = activity.g.size();
                        // Only NetworkConfig items are added to or removed from the activity's g
                        // collection; other detail items change only their own checked state.
                        if (detailItem instanceof NetworkConfig) {
                            if (detailItem.isChecked()) {
                                activity.g.add((NetworkConfig) detailItem);
                            } else {
                                activity.g.remove(detailItem);
                            }
                        }
                        // d runs after every change that leaves the collection non-empty, not only
                        // on the first selection.
                        if (!activity.g.isEmpty()) {
                            activity.d();
                        }
                        // For example, checking the first box goes from 0 to 1 and triggers the
                        // first swap; unchecking the last goes from 1 to 0 and triggers the
                        // reverse swap; going from 1 to 2 swaps nothing.
                        int currentSize = activity.g.size();
                        // Swap the activity's views when the selection becomes non-empty or empty
                        if (previousSize == 0 && currentSize > 0) {
                            AdUnitDetailActivity.c(activity.f, activity.e);
                        } else if (previousSize > 0 && currentSize == 0) {
                            AdUnitDetailActivity.c(activity.e, activity.f);
                        }
                    }
                }
            });
            for (Caption caption : detailItem.getCaptions()) {
                CaptionView captionView = new CaptionView(context, caption);
                detailViewHolder.captionsLayout.addView(captionView);
            }
            // Clicking the row is separate from clicking the checkbox; the row click is ignored
            // when itemClickListener is null.
            detailViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (ListItemAdapter.this.itemClickListener != null) {
                        ListItemAdapter.this.itemClickListener.onItemClicked(detailItem);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts visibleItems, so after filtering the count is the number of matching items.
        return this.visibleItems.size();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new ItemFilter; all its results are written back to this adapter.
        return new ItemFilter(this);
    }

    public interface SelectionListener {
    }

    public interface ItemClickListener {
        void onItemClicked(b_2 detailItem);
    }
}
