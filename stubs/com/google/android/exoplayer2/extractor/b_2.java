// Stand-in for ExoPlayer's shrunk ExtractorsFactory helpers: a is the Uri form that ignores the Uri, b the empty factory.
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public final class b_2 {
    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }

    public static Extractor[] b() {
        return new Extractor[0];
    }
}
