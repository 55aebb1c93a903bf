/*
 * Wraps one AdMob banner. createAdView builds the AdView with either a fixed or a width-adaptive
 * size, places it in a full-screen container on the activity and binds it as a native view. After
 * that, the engine positions and shows it through setFrame and setVisible. requestAd starts loads,
 * and the listener created alongside the view holds the loading, loaded and load-time flags that
 * requestAd and isCapped both read. createAdView has to run before requestAd, since it creates
 * both adView and listener.
 */
package org.ralnevo.lib.admob;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.ralnevo.lib.core.IRalnevoNativeViewListener;
import org.ralnevo.lib.core.Size;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Banner_Ad_Wrapper implements IRalnevoNativeViewListener {

    public AdView adView;
    public Size bannerSize;
    public String adUnitId;
    public String placementName;
    public boolean adaptiveWidth;
    public int widthPercent = 100;
    /**
     * Stays -1 until createAdView stores the id returned by bindNativeView.
     */
    public int nativeViewId = -1;
    public ralnevo_Admob admob;
    public ralnevo_Admob_Banner_Listener listener = null;

    public ralnevo_Banner_Ad_Wrapper(String adUnitId, String placementName, boolean adaptiveWidth, int widthPercent,
                                         ralnevo_Admob admob) {
        super();
        this.adUnitId = adUnitId;
        this.placementName = placementName;
        this.admob = admob;
        this.adaptiveWidth = adaptiveWidth;
        this.widthPercent = widthPercent;
    }

    public void requestAd() {
        // A load starts only when none is in flight and isCapped allows it. The flags are set
        // before loadAd, so a repeat call while isLoading is still true is ignored.
        boolean admobBannerLoading = listener != null && listener.isLoading;
        if (!admobBannerLoading && !isCapped()) {
            listener.isLoading = true;
            listener.isLoaded = false;
            AdRequest adRequest = admob.buildAdRequest(ralnevo_Admob.AD_TYPE_BANNER).build();
            // The test-device check only decides whether to log; the same request is loaded either
            // way.
            if (adRequest.isTestDevice(ralnevo.getActivity())) {
                Log.d("ralnevo_Admob", "Trying to request TEST Banner ADS");
            }
            adView.loadAd(adRequest);
        }
    }

    public void createAdView() {
        adView = new AdView(ralnevo.getActivity());
        if (adaptiveWidth) {
            Display display = ralnevo.getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Example: widthPercent 80 on a 1080 px wide screen with density 2.75 gives
            // widthCompat 864 px and adWidth (int)(864 / 2.75) = 314 dp, the width handed to the
            // adaptive size.
            float widthCompat = (widthPercent / 100f) * widthPixels;
            int adWidth = (int) (widthCompat / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ralnevo.getActivity(), adWidth);
            int adHeight = adSize.getHeightInPixels(ralnevo.getActivity());
            // The stored width is the requested pixel width, while the height is the one the
            // adaptive size reports for that width.
            bannerSize = new Size(adHeight, widthCompat);
            adView.setAdSize(adSize);
        } else {
            // Without adaptive width the standard banner size is used, and its own pixel
            // dimensions are stored.
            AdSize adSize = AdSize.BANNER;
            adView.setAdSize(adSize);
            int adHeight = adSize.getHeightInPixels(ralnevo.getActivity());
            int adWidth = adSize.getWidthInPixels(ralnevo.getActivity());
            bannerSize = new Size(adHeight, adWidth);
        }
        adView.setAdUnitId(adUnitId);
        adView.setBackgroundColor(Color.TRANSPARENT);
        // The listener is built after the ad unit is set and before any request, and from then on
        // it carries the state that requestAd and isCapped depend on.
        listener = new ralnevo_Admob_Banner_Listener(adUnitId, placementName, this, adView);
        adView.setAdListener(listener);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;
        FrameLayout frameLayout = new FrameLayout(ralnevo.getActivity());
        frameLayout.addView(adView, adParams);
        Activity activity = ralnevo.getActivity();
        // The container fills the activity's content, so setFrame's margins place the banner on
        // screen; until then the banner stays centered.
        activity.addContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        nativeViewId = ralnevo.bindNativeView(adView, placementName, this);
    }

    @Override
    public float getHeight() {
        return bannerSize.height;
    }

    @Override
    public float getWidth() {
        return bannerSize.width;
    }

    @Override
    public void setFrame(float x, float y, float width, float height) {
        // Only x and y are used, as left and top margins from the container's top-left corner;
        // width and height are ignored. Fractions are truncated, so x 12.7 becomes a 12 px margin.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.leftMargin = (int) x;
        adParams.topMargin = (int) y;
        adParams.gravity = Gravity.LEFT | Gravity.TOP;
        adView.setLayoutParams(adParams);
    }

    @Override
    public void update() {
    }

    @Override
    public void setAlpha(float alpha) {
    }

    @Override
    public void setVisible(boolean visible) {
        // Does nothing before createAdView. Hiding uses GONE, so the banner also gives up its
        // layout space.
        if (adView != null) {
            if (visible) {
                adView.setEnabled(true);
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setEnabled(false);
                adView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Before any banner has loaded, this never blocks. After a load, the result is
     * admob.isWithinHours for the last load time, with 1 and "Banner" passed along.
     */
    public boolean isCapped() {
        if (listener != null && listener.isLoaded) {
            return admob.isWithinHours(1L, listener.loadTime, "Banner");
        }
        return false;
    }

}
