/*
 * Holds the views of a detail row, looked up by id once: the title, the detail text, a checkbox,
 * and a layout that caption views are added to.
 */
package viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blockpuzzle.champions.R;

public class DetailViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    public final TextView titleView;
    public final TextView detailView;
    public final CheckBox checkBox;
    public final ViewGroup captionsLayout;

    public DetailViewHolder(View view) {
        super(view);
        // If an id is missing from the inflated layout, its field stays null, because findViewById
        // returns null rather than failing.
        this.rootView = view;
        this.titleView = view.findViewById(R.id.gmts_title);
        this.detailView = view.findViewById(R.id.gmts_detail);
        this.checkBox = view.findViewById(R.id.gmts_checkbox);
        this.captionsLayout = view.findViewById(R.id.gmts_captions);
    }
}
