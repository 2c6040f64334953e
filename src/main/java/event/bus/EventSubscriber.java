package event.bus;

/**
 * EventBus calls this from a main-looper Handler and logs anything thrown.
 */
public interface EventSubscriber {
	/**
	 * Handle an event.
	 * This should be called on the main thread.
	 * @param event Event id
	 * @param data Data associated with event
	 */
	void onEvent(int event, Object data);
}
