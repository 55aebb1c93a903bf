// Stand-in for ExoPlayer's DrmSessionEventListener and its EventDispatcher.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    void onDrmSessionReleased(int windowIndex);

    class EventDispatcher {
        public int windowIndex;

        public static void c(EventDispatcher dispatcher, DrmSessionEventListener listener) {
            listener.onDrmSessionReleased(dispatcher.windowIndex);
        }

        /**
         * Notifies no listener, unlike ExoPlayer's, which posts the event to each.
         */
        public void drmKeysLoaded() {
        }

        public void drmKeysRemoved() {
        }

        public void drmKeysRestored() {
        }
    }
}
