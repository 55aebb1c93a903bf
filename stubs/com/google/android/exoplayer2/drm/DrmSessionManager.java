// Stand-in for ExoPlayer's DrmSessionManager and its DrmSessionReference.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
    interface DrmSessionReference {
        void release();
    }
}
