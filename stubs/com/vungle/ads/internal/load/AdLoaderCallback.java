// Stand-in for Vungle's AdLoaderCallback.
package com.vungle.ads.internal.load;

public interface AdLoaderCallback {
    void onSuccess(Object advertisement);
}
