/*
 * Holds the title, detail and icon views of an ad unit row, looked up once so that binding code
 * can set them directly. rootView is the row itself.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blockpuzzle.champions.R;

public class AdUnitViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    public final TextView titleView;
    public final TextView detailView;
    public final ImageView iconView;

    public AdUnitViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.titleView = view.findViewById(R.id.gmts_title);
        this.detailView = view.findViewById(R.id.gmts_detail);
        this.iconView = view.findViewById(R.id.gmts_icon);
    }
}
