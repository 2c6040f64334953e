package event.bus;

/**
 * Another way to reach the app's one EventBus.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static EventBus getInstance() {
        return EventBus.getInstance();
    }
}
