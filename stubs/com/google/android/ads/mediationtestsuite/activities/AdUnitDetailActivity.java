// Stand-in for the Mediation Test Suite's AdUnitDetailActivity, whose list selects network configs.
package com.google.android.ads.mediationtestsuite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

import java.util.HashSet;
import java.util.Set;

import mediation.ui.ListItemAdapter;

public class AdUnitDetailActivity extends Activity implements ListItemAdapter.SelectionListener {

    public final Set<NetworkConfig> g = new HashSet<>();
    public TextView e;
    public View f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two bare text views here; the test suite inflates a layout holding the network list.
        LinearLayout layout = new LinearLayout(this);
        e = new TextView(this);
        e.setVisibility(View.GONE);
        f = new TextView(this);
        layout.addView(e);
        layout.addView(f);
        setContentView(layout);
    }

    public void d() {
        e.setText(g.size() + " selected");
    }

    public static void c(View hide, View show) {
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }
}
