// Stand-in for ExoPlayer's DownloadHelper.
package com.google.android.exoplayer2.offline;

import java.io.IOException;

public class DownloadHelper {
    public Callback callback;

    public interface Callback {
        void onPrepared(DownloadHelper helper);

        void onPrepareError(DownloadHelper helper, IOException e);
    }

    public static void c(DownloadHelper helper, IOException e) {
        helper.callback.onPrepareError(helper, e);
    }

    public static void g(DownloadHelper helper, Callback callback) {
        callback.onPrepared(helper);
    }
}
