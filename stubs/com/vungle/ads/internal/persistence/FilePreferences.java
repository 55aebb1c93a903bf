// Stand-in for Vungle's FilePreferences.
package com.vungle.ads.internal.persistence;

import java.io.Serializable;

public class FilePreferences {
    public Serializable data;

    public static void a(FilePreferences preferences, Serializable data) {
        preferences.data = data;
    }
}
