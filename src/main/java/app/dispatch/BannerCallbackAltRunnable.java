/*
 * Defers one of two banner callback deliveries: the constructor stores a callback, a banner and a
 * selector, and run passes the callback and banner to n1_2.b when the selector is 0 and to n1_2.e
 * for any other value.
 */
package app.dispatch;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.n1_2;

public final class BannerCallbackAltRunnable implements Runnable {
    public final int caseId;
    public final BannerCallback callback;
    public final Banner banner;

    public BannerCallbackAltRunnable(BannerCallback callback, Banner banner, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0:
                n1_2.b(callback, banner);
                return;
            default:
                n1_2.e(callback, banner);
        }
    }
}
