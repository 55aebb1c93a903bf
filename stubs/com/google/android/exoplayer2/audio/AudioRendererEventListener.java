// Stand-in for ExoPlayer's AudioRendererEventListener.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
    void onAudioDecoderReleased(String decoderName);

    void onAudioSinkError(Exception audioSinkError);

    class EventDispatcher {
        public final AudioRendererEventListener listener;

        /**
         * Takes no Handler, unlike ExoPlayer's dispatcher, which posts each event to one.
         */
        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }

        public static void d(EventDispatcher dispatcher, Exception audioSinkError) {
            dispatcher.listener.onAudioSinkError(audioSinkError);
        }

        public static void g(EventDispatcher dispatcher, String decoderName) {
            dispatcher.listener.onAudioDecoderReleased(decoderName);
        }
    }
}
