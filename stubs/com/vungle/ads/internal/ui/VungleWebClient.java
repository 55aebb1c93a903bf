// Stand-in for Vungle's VungleWebClient.
package com.vungle.ads.internal.ui;

import android.webkit.WebView;

public class VungleWebClient {
    public WebView webView;

    public static void b(VungleWebClient client, WebView webView) {
        client.webView = webView;
    }
}
