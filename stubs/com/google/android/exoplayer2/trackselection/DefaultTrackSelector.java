// Stand-in for ExoPlayer's DefaultTrackSelector (ExoPlayer is not served by a Maven registry): it
// only holds its parameters, since there are no tracks to choose from.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector extends TrackSelector {
    private Parameters parameters = new Parameters();

    public DefaultTrackSelector(Context context) {
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        this.parameters = parametersBuilder.build();
    }

    public static class Parameters {
        public ParametersBuilder buildUpon() {
            return new ParametersBuilder();
        }
    }

    public static class ParametersBuilder {
        public Parameters build() {
            return new Parameters();
        }
    }
}
