// Stand-in for Vungle's TpatSender.
package com.vungle.ads.internal.network;

public class TpatSender {
    public String sentUrl;

    public static void a(TpatSender sender, String url) {
        sender.sentUrl = url;
    }
}
