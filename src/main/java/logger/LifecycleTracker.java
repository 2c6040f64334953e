package logger;

/**
 * Records the lifecycle steps of a screen, for the crash reports. CrashlyticsHelper implements
 * it.
 */
public interface LifecycleTracker {

    /**
     * The fragment steps; each has a namesake in CrashlyticsHelper.LifecycleEvent.
     */
    enum Event {
        FRAGMENT_ON_ATTACH,
        FRAGMENT_ON_CREATE,
        FRAGMENT_ON_CREATE_VIEW,
        FRAGMENT_ON_ACTIVITY_CREATED,
        FRAGMENT_ON_START,
        FRAGMENT_ON_RESUME,

        FRAGMENT_ON_PAUSE,
        FRAGMENT_ON_STOP,
        FRAGMENT_ON_DESTROY_VIEW,
        FRAGMENT_ON_DESTROY,
        FRAGMENT_ON_DETACH,

        FRAGMENT_ON_SAVE_INSTANCE_STATE,
    }

    void trackEvent(Event event, String screenName);
}
