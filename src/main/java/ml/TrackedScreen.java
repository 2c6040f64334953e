package ml;

/**
 * A document screen's own answers: the message shown when something it needs isn't on the
 * device yet while offline, and whether items can be picked.
 */
public interface TrackedScreen {

    String getOfflineErrorMessage();

    boolean isSelectionEnabled();
}
