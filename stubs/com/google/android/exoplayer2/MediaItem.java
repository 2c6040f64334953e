// Stand-in for ExoPlayer's MediaItem (ExoPlayer is not served by a Maven registry): what to play.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    /**
     * Kept on MediaItem itself; ExoPlayer keeps the uri and MIME type in a nested properties
     * object.
     */
    public final Uri uri;
    public final String mimeType;

    private MediaItem(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public static final class Builder {
        private Uri uri;
        private String mimeType;

        public Builder setUri(String uri) {
            this.uri = uri == null ? null : Uri.parse(uri);
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri, mimeType);
        }
    }
}
