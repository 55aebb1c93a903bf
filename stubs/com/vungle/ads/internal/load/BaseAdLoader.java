// Stand-in for Vungle's BaseAdLoader.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public Object advertisement;

    public static void a(BaseAdLoader loader, AdLoaderCallback callback) {
        callback.onSuccess(loader.advertisement);
    }
}
