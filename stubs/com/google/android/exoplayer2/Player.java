// Stand-in for ExoPlayer's Player (ExoPlayer is not served by a Maven registry): the playback
// state and the listener told when it changes.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void release();

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(int windowIndex, long positionMs);

    long getCurrentPosition();

    int getCurrentWindowIndex();
}
