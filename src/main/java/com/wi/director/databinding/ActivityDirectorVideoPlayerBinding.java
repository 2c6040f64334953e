/*
 * Inflates the activity_director_video_player layout and keeps typed references to its root
 * FrameLayout and its PlayerView, so callers reach the player without looking it up by id. Both
 * inflate overloads end in bind, which does that lookup once and fails at once when the view is
 * missing.
 */
package com.wi.director.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.wi.director.R;

/**
 * View binding for layout activity_director_video_player: the root frame and its player view.
 */
public final class ActivityDirectorVideoPlayerBinding {
    private final FrameLayout rootView;
    public final PlayerView playerView;

    private ActivityDirectorVideoPlayerBinding(FrameLayout rootView, PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityDirectorVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDirectorVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params; the view
        // is added by hand below when asked, and bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.activity_director_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout or the cast below throws ClassCastException, and a missing
     * player_view throws NullPointerException naming the resource rather than yielding a binding
     * with a null field.
     */
    public static ActivityDirectorVideoPlayerBinding bind(View rootView) {
        PlayerView playerView = rootView.findViewById(R.id.player_view);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.player_view));
        }
        return new ActivityDirectorVideoPlayerBinding((FrameLayout) rootView, playerView);
    }
}
