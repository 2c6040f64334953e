/*
 * Builds ExoPlayer listeners that log each playback-state change at debug level through the video
 * player activity's logger. getStateListener returns a new listener on every call, so each player
 * it is given to gets its own instance. The switch turns the integer state into a label, and any
 * value outside 1 to 4 is logged as UNKNOWN_STATE.
 */
package com.wi.director.ui.common;

import com.google.android.exoplayer2.Player;

public abstract class PlayerStateLogger {
    private static final Player.Listener createStateListener() {
        return new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                String stateString;

                switch (playbackState) {
                    case 4:
                        stateString = "ExoPlayer.STATE_ENDED";
                        break;
                    case 3:
                        stateString = "ExoPlayer.STATE_READY";
                        break;
                    case 2:
                        stateString = "ExoPlayer.STATE_BUFFERING";
                        break;
                    case 1:
                        stateString = "ExoPlayer.STATE_IDLE";
                        break;
                    default:
                        stateString = "UNKNOWN_STATE";
                }

                DirectorVideoPlayerActivity.Companion.getLOGGER().debug("Changed state to " + stateString);
            }
        };
    }

   public static final Player.Listener getStateListener() {
        return createStateListener();
   }
}
