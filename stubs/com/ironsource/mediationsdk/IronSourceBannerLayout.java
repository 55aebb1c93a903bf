// Stand-in for IronSource's IronSourceBannerLayout.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    /** A completed load puts the ad's view, sized as asked, in the layout. */
    void onLoaded() {
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        // The added View is blank; the real layout holds the ad network's creative.
        addView(new View(getContext()), new LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }
}
