/*
 * Binds one network config row. The constructor looks up the title and the load button once, and
 * then updateViews and updateState refresh them from item and loading.
 */
package viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blockpuzzle.champions.R;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

/**
 * The row for one network config: it shows the config's title, and its load button is disabled
 * and reads "loading" while the loading flag is set.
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

    /**
     * Call this after changing loading. Nothing else reads the flag, so the button keeps its old
     * enabled state and text until then.
     */
    public void updateState() {
        loadButton.setEnabled(!loading);
        loadButton.setText(loading ? R.string.gmts_loading : R.string.gmts_load_ad);
    }

    /**
     * item must be set first, because its title is read without a null check.
     */
    public void updateViews() {
        titleView.setText(item.getTitleText(itemView.getContext()));
    }
}
