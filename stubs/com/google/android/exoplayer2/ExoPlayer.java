// Stand-in for ExoPlayer (not served by a Maven registry). There is no decoder or renderer behind
// it: the player keeps the media item, position and play flag, goes to STATE_READY when prepared
// with a media item and back to STATE_IDLE when released, and tells its listeners of each change.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;
        private TrackSelector trackSelector;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrackSelector(TrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public ExoPlayer build() {
            // The context and track selector are ignored here, while ExoPlayer's builder uses them
            // to build a player that really renders.
            return new PlainPlayer();
        }
    }

    final class PlainPlayer implements ExoPlayer {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();
        private MediaItem mediaItem;
        private int playbackState = STATE_IDLE;
        private boolean playWhenReady;
        private int windowIndex;
        private long positionMs;
        private boolean released;

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public void setMediaItem(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
            this.windowIndex = 0;
            this.positionMs = 0;
        }

        @Override
        public void prepare() {
            if (!released && mediaItem != null) {
                // Goes straight to STATE_READY; ExoPlayer passes through STATE_BUFFERING while it
                // loads.
                setPlaybackState(STATE_READY);
            }
        }

        @Override
        public void release() {
            released = true;
            setPlaybackState(STATE_IDLE);
            listeners.clear();
        }

        @Override
        public int getPlaybackState() {
            return playbackState;
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
        }

        @Override
        public void seekTo(int windowIndex, long positionMs) {
            this.windowIndex = windowIndex;
            this.positionMs = positionMs;
        }

        /**
         * Stays at the last seek position because no playback clock runs; ExoPlayer advances it
         * while playing.
         */
        @Override
        public long getCurrentPosition() {
            return positionMs;
        }

        @Override
        public int getCurrentWindowIndex() {
            return windowIndex;
        }

        private void setPlaybackState(int state) {
            if (playbackState != state) {
                playbackState = state;
                for (Listener listener : listeners) {
                    listener.onPlaybackStateChanged(state);
                }
            }
        }
    }
}
