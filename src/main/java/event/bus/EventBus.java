package event.bus;

import android.os.Handler;
import android.os.Looper;

import logger.SdkLogger;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Thread-safe, Android-oriented event bus with weak, identity-based subscriptions.
 *
 * <p>Features</p>
 * <ul>
 *   <li>Use {@link #getInstance()} to obtain the process' <code>EventBus</code>.</li>
 *   <li>Register with {@link #subscribe(int, EventSubscriber)}; unregister with {@link #unsubscribe(int, EventSubscriber)}.</li>
 *   <li>Publish with {@link #post(int, Object)} (events are always delivered on the main/UI thread).</li>
 *   <li>Listeners are stored as {@link WeakReference} and are matched by identity (<code>System.identityHashCode</code>).</li>
 * </ul>
 *
 * <p><strong>Note:</strong></p>
 * <ul>
 *   <li><code>subscribeAll</code> subscribes for each provided topic.</li>
 *   <li><code>unsubscribeAll</code> unsubscribes for each provided topic.</li>
 * </ul>
 *
 * <p>Memory &amp; lifecycle</p>
 * <ul>
 *   <li>Subscriptions do not hold strong references to listeners; dead entries are pruned during {@link #post(int, Object)}.</li>
 * </ul>
 *
 */
public final class EventBus implements EventPublisher {

	private static final SdkLogger logger = new SdkLogger("EventBus");

	private static class InstanceHolder {
		private static EventBus instance = new EventBus();
	}

	static SdkLogger getLogger() {
		return logger;
	}

	private final Object lock = new Object();

	/**
	 * Bound to the main looper, so every delivery runs on the UI thread, whatever thread calls
	 * post.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Maps topic id to (identity hash to weak subscriber); every access goes through lock.
	 */
	private Map<Integer, Map<Integer, WeakReference<EventSubscriber>>> listeners = new HashMap<>();

	public static EventBus getInstance() {
		return InstanceHolder.instance;
	}

	private EventBus() {
	}

	@Override
	public void subscribe(int event, EventSubscriber observer) {
		if (observer == null) {
			throw new IllegalArgumentException();
		}
		synchronized (lock) {
			Map<Integer, WeakReference<EventSubscriber>> eventSubscriberMap = this.listeners.get(event);
			if (eventSubscriberMap == null) {
				eventSubscriberMap = new HashMap<>();
				this.listeners.put(event, eventSubscriberMap);
			}

			// Keyed by identity hash, so subscribing the same observer twice to a topic keeps one
			// entry.
			eventSubscriberMap.put(System.identityHashCode(observer), new WeakReference<>(observer));

		}

	}
	@Override
	public void subscribeAll(EventSubscriber observer, int... events) {
		for (int event : events) {
			subscribe(event, observer);
		}
	}

	@Override
	public void unsubscribeAll(EventSubscriber observer, int... events) {
		for (int event : events) {
			unsubscribe(event, observer);
		}
	}

	@Override
	public void unsubscribe(int event, EventSubscriber observer) {
		if (observer == null) {
			throw new IllegalArgumentException();
		}

		synchronized (lock) {
			Map<Integer, WeakReference<EventSubscriber>> eventSubscriberMap = this.listeners.get(event);
			if (eventSubscriberMap != null) {
				eventSubscriberMap.remove(System.identityHashCode(observer));
				// Drops the topic once it is empty, so listeners never holds an empty inner map.
				if (eventSubscriberMap.size() == 0)
					listeners.remove(event);
			}
		}

	}

	/**
	 * Another name for post.
	 */
	public void dispatch(int event, Object data) {
		post(event, data);
	}

	@Override
	public void post(final int event, final Object data) {
		synchronized (lock) {
			Map<Integer, WeakReference<EventSubscriber>> eventSubscriberMap = this.listeners
					.get(event);
			if (eventSubscriberMap != null) {
				Collection<WeakReference<EventSubscriber>> coll = eventSubscriberMap.values();
				Iterator<WeakReference<EventSubscriber>> it = coll.iterator();

				// Delivery order follows HashMap iteration and is not defined.
				while (it.hasNext()) {
					final EventSubscriber observer = it.next()
							.get();
					if (observer != null) {
						// Only enqueued here; the Runnable holds the subscriber strongly until it
						// runs, even if it is unsubscribed meanwhile.
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
								try {
									observer.onEvent(event, data);
								} catch (Throwable e) {
									EventBus.getLogger().errorWithCauseMessage("postEvent", e);
								}
							}
						});

					} else {
						// The weak reference was cleared, so the collected subscriber's entry is
						// pruned here.
						it.remove();
					}

				}
				if (eventSubscriberMap.size() == 0)
					listeners.remove(event);
			}

		}
	}
}
