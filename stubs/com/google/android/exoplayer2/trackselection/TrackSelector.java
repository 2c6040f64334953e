// Stand-in for ExoPlayer's TrackSelector (ExoPlayer is not served by a Maven registry).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
