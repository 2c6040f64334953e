/*
 * Contract that EventBus implements: observers subscribe per int event id, and post sends data to
 * them.
 */
package event.bus;

public interface EventPublisher {
	void subscribe(int event, EventSubscriber observer);
	void subscribeAll(EventSubscriber observer, int... events);
	void unsubscribeAll(EventSubscriber observer, int... events);
	void unsubscribe(int event, EventSubscriber observer);
	void post(final int event, final Object data);
}
