// Stand-in for ExoPlayer's DefaultExtractorsFactory: b gives the FLAC extension's constructor.
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DefaultExtractorsFactory {
    public static Constructor b() throws NoSuchMethodException {
        // No availability check here; ExoPlayer gives null without the FLAC library.
        return FlacExtractor.class.getConstructor();
    }

    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor getConstructor() throws InvocationTargetException, IllegalAccessException, NoSuchMethodException, ClassNotFoundException;
        }
    }
}
