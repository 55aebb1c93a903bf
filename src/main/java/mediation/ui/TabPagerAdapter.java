/*
 * Holds two TabPage instances, created in the constructor by TabPage.create(1) and
 * TabPage.create(2), plus the supplied context.
 */
package mediation.ui;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.c0_2;

import tabs.TabPage;

public class TabPagerAdapter extends c0_2 {

    public final Context context;
    public final TabPage[] tabs = new TabPage[2];

    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        tabs[0] = TabPage.create(1);
        tabs[1] = TabPage.create(2);
    }
}
