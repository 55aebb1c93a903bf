package viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blockpuzzle.champions.R;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

/**
 * The row that loads a test ad for one network config; loading disables its button until the
 * load ends.
 */
public class AdLoadViewHolder extends RecyclerView.ViewHolder {

    public NetworkConfig item;
    public boolean loading;
    private final TextView titleView;
    private final Button loadButton;

    public AdLoadViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.gmts_title);
        this.loadButton = view.findViewById(R.id.gmts_load_button);
    }

    public void updateState() {
        loadButton.setEnabled(!loading);
        loadButton.setText(loading ? R.string.gmts_loading : R.string.gmts_load_ad);
    }

    public void updateViews() {
        titleView.setText(item.getTitleText(itemView.getContext()));
    }
}
