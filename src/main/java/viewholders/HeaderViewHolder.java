/*
 * Holds a section header's title and icon, found by id when the holder is created, so that binding
 * can set the text and the icon's visibility.
 */
package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blockpuzzle.champions.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView iconView;

    public HeaderViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.gmts_title);
        this.iconView = view.findViewById(R.id.gmts_icon);
    }
}
