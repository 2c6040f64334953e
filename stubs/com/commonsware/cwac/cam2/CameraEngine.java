// Stand-in for cwac-cam2's CameraEngine (cwac-cam2 is not served by a Maven registry): only the
// event that reports a finished recording.
package com.commonsware.cwac.cam2;

public abstract class CameraEngine {

    public static class VideoTakenEvent {
        public final Exception exception;
        private final VideoTransaction xact;

        public VideoTakenEvent(VideoTransaction xact) {
            this.xact = xact;
            this.exception = null;
        }

        public VideoTakenEvent(Exception exception) {
            this.xact = null;
            this.exception = exception;
        }

        public VideoTransaction getVideoTransaction() {
            return xact;
        }
    }
}
