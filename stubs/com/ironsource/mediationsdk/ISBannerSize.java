// Stand-in for IronSource's ISBannerSize.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    final int width;
    final int height;

    /** Width and height in dp. */
    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
