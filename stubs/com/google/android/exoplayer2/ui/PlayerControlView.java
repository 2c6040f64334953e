// Stand-in for ExoPlayer's PlayerControlView (ExoPlayer is not served by a Maven registry): only
// the listener told when the controls show or hide.
package com.google.android.exoplayer2.ui;

public class PlayerControlView {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private PlayerControlView() {
    }
}
