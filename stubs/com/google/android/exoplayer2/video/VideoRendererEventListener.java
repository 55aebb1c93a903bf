// Stand-in for ExoPlayer's VideoRendererEventListener.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    void onVideoEnabled(DecoderCounters counters);

    void onVideoDecoderReleased(String decoderName);

    void onVideoSizeChanged(VideoSize videoSize);

    class EventDispatcher {
        public final VideoRendererEventListener listener;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }

        public static void b(EventDispatcher dispatcher, String decoderName) {
            dispatcher.listener.onVideoDecoderReleased(decoderName);
        }

        public static void d(EventDispatcher dispatcher, DecoderCounters counters) {
            dispatcher.listener.onVideoEnabled(counters);
        }

        public static void h(EventDispatcher dispatcher, VideoSize videoSize) {
            // Like the audio dispatcher, this one calls the listener at once on the caller's
            // thread, while ExoPlayer's posts to a Handler.
            dispatcher.listener.onVideoSizeChanged(videoSize);
        }
    }
}
