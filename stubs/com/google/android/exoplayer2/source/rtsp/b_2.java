// Stands in for the ExoPlayer internal whose nested a_2 delivers one event to a listener.
package com.google.android.exoplayer2.source.rtsp;

public final class b_2 {
    public interface a_2 {
        void dispatchEvent(Object listener);
    }
}
