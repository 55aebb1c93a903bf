// Stand-in for Google Mobile Ads' BaseAdView: a banner view whose load completes on the main looper;
// paidValueMicros, unset by default, makes each loaded banner earn that value in paidCurrencyCode.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    public static Long paidValueMicros = null;
    public static String paidCurrencyCode = "USD";
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        // No check that size and ad unit ID are set, where the SDK throws IllegalStateException.
        Log.d("Ads", "load banner " + adUnitId + " " + adSize + " " + request);
        new Handler(Looper.getMainLooper()).post(() -> {
            // Without a listener nothing is recorded, not even responseInfo, whereas the SDK still
            // loads the ad.
            if (adListener == null) {
                return;
            }
            if (AdRequest.noFill) {
                adListener.onAdFailedToLoad(AdRequest.noFillError());
            } else {
                responseInfo = new ResponseInfo();
                // A filled banner earns its value as the load succeeds, before the listener hears
                // of the load. Precision 3 is a precise value.
                if (paidValueMicros != null && onPaidEventListener != null) {
                    onPaidEventListener.onPaidEvent(new AdValue(3, paidCurrencyCode, paidValueMicros));
                }
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
        // Only logs; the SDK pauses the ad view's extra processing.
        Log.d("Ads", "pause banner " + adUnitId);
    }

    public void resume() {
        Log.d("Ads", "resume banner " + adUnitId);
    }

    /** A destroyed banner reports no more loads. */
    public void destroy() {
        Log.d("Ads", "destroy banner " + adUnitId);
        adListener = null;
    }
}
