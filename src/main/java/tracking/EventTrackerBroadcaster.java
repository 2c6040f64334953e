/*
 * Relays tracker calls to a list of EventTracker listeners, so one call site reaches several
 * trackers. Almost all methods loop over the listeners in list order and forward the same
 * arguments unchanged. The exceptions are trackEventMap, which afterwards pushes a read-only copy
 * of the stored context to each listener, reset, which swaps in an empty context and sends it
 * before each listener's own reset, and setGlobalContext. ErrorReport is a chained-setter holder
 * that reportError hands on as a single shared instance.
 */
package tracking;

import app.jobs.JobType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls run on the caller's thread with no try/catch, so an exception from one listener stops the
 * loop and the later listeners are not called.
 */
public class EventTrackerBroadcaster implements EventTracker {

    /**
     * Fields are filled through setters that return this, so a report can be built in one
     * expression, e.g. new ErrorReport(ex).setCode(code).setFatal(true).
     */
    public static class ErrorReport {

        /**
         * Starts with this fixed value, and no setter in this class changes it.
         */
        private String kind = "App_server_error";
        /**
         * Set only by the constructor. There is no setter, so the cause cannot be replaced after
         * construction.
         */
        private Throwable cause;
        private String title;
        private String message;
        private String details;
        private JobType errorContext;
        private boolean fatal;
        private String code;
        private String source;

        /**
         * A null Throwable is stored as is, because the constructor does not check its argument.
         */
        public ErrorReport(Throwable ex)
        {
            cause = ex;
        }

        /**
         * Each setter overwrites its field and returns the same report. Calling one twice keeps
         * the last value.
         */
        public ErrorReport setFatal(boolean fatal)
        {
            this.fatal = fatal;

            return this;
        }

        public ErrorReport setDetails(String details)
        {
            this.details = details;

            return this;
        }

        public ErrorReport setCode(String code)
        {
            this.code = code;

            return this;
        }

        public ErrorReport setSource(String source)
        {
            this.source = source;

            return this;
        }

        public ErrorReport setMessage(String message)
        {
            this.message = message;

            return this;
        }

        public ErrorReport setTitle(String title)
        {
            this.title = title;

            return this;
        }

        public ErrorReport setErrorContext(JobType errorContext)
        {
            this.errorContext = errorContext;

            return this;
        }

    }

    /**
     * Raw list of EventTracker instances. It is cast to List<EventTracker> in each loop, so a
     * non-tracker element would only fail with ClassCastException when a broadcast reaches it.
     * Listeners are called in list order.
     */
    private List listeners;
    /**
     * Holds the context that broadcastContext copies out. reset replaces it with a new empty map
     * rather than clearing it.
     */
    private Map context;

    /**
     * Both collections start empty. Until listeners are added, each forwarding call loops zero
     * times and has no effect.
     */
    public EventTrackerBroadcaster()
    {
        listeners = new ArrayList();
        context = new HashMap();
    }

    /**
     * The basic pattern used throughout: walk the listener list in order and call the same method
     * with the same arguments. If a listener changes the list during the loop, the ArrayList
     * iterator throws ConcurrentModificationException.
     */
    public void trackScreen(String screenName) {
        // An unchecked cast of the raw list. It compiles with a warning and is checked element by
        // element as the loop runs.
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackScreen(screenName);
        }
    }

    public void trackSocial(String eventRef, String network, String sharer) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackSocial(eventRef, network, sharer);
        }
    }

    public void trackPageView(String path) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackPageView(path);
        }
    }

    /**
     * The six arguments keep their positions, so a listener sees exactly what the caller passed,
     * including an unparsed interval String.
     */
    public void trackTransaction(boolean success, String transactionRef, String category, int duration, String interval, String label) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackTransaction(success, transactionRef, category, duration, interval, label);
        }
    }

    public void setUserId(String userId, String label) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setUserId(userId, label);
        }
    }

    public void trackConsent(String category, boolean granted, String label, boolean persist) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackConsent(category, granted, label, persist);
        }
    }

    public void trackItem(String itemRef, String itemName, String category, String brand, String variant) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackItem(itemRef, itemName, category, brand, variant);
        }
    }

    public void trackEcommerceItem(String itemRef, String itemName, String category, String currency) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackEcommerceItem(itemRef, itemName, category, currency);
        }
    }

    public void trackEventFive(String eventRef, String eventName, String category, String status, String environment) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackEventFive(eventRef, eventName, category, status, environment);
        }
    }

    public void setCustomDimension(String name, String value) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setCustomDimension(name, value);
        }
    }

    public void trackTiming(String timingRef, String timingName, String timingCategory) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackTiming(timingRef, timingName, timingCategory);
        }
    }

    public void trackAdImpression(String adRef, String adName, String resource, String channel, int position, boolean popup) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackAdImpression(adRef, adName, resource, channel, position, popup);
        }
    }

    public void trackLevel(String levelRef, String levelName, String module, int status) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackLevel(levelRef, levelName, module, status);
        }
    }

    /**
     * Listeners start their sessions one after another in list order. If one throws, the later
     * ones are not started.
     */
    public void startSession() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.startSession();
        }
    }

    /**
     * All listeners receive the event before any of them receives the context. The context goes
     * out in a second, separate pass.
     */
    public void trackEventMap(String eventRef, String eventName, String category, Map metadata) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackEventMap(eventRef, eventName, category, metadata);
        }
        // Runs only after the event loop finishes normally. If a listener throws during
        // trackEventMap, the context broadcast is skipped.
        broadcastContext();
    }

    public void trackAppError(String appName, String errorName, String errorMessage, String appVersion, String environment) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackAppError(appName, errorName, errorMessage, appVersion, environment);
        }
    }

    public void setAppVersion(String version) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setAppVersion(version);
        }
    }

    public void setAppName(String name) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setAppName(name);
        }
    }

    public void endSession() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.endSession();
        }
    }

    public void trackPurchase(String transactionRef, String category, String amount, String currency, String label) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackPurchase(transactionRef, category, amount, currency, label);
        }
    }

    public void trackLink(String url, String direction, boolean internal, String action, String category) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackLink(url, direction, internal, action, category);
        }
    }

    /**
     * Forwards the flush to each listener in turn. This class keeps no buffer of its own, so there
     * is nothing to flush here.
     */
    public void flush() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.flush();
        }
    }

    public void setOptOut(String category, String action, boolean persist) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setOptOut(category, action, persist);
        }
    }

    public void trackCampaign(String campaignRef, String campaignName, String medium, boolean source) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackCampaign(campaignRef, campaignName, medium, source);
        }
    }

    public void setReferrer(String url, String category) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setReferrer(url, category);
        }
    }

    public void setLanguage(String language) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setLanguage(language);
        }
    }

    public void clearUser() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.clearUser();
        }
    }

    public void setScreenName(String name) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setScreenName(name);
        }
    }

    public void enableReporting() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.enableReporting();
        }
    }

    public void disableReporting() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.disableReporting();
        }
    }

    public void addHeader(String name, String value) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.addHeader(name, value);
        }
    }

    public void trackRefund(String transactionRef, String category, String reason, String label) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackRefund(transactionRef, category, reason, label);
        }
    }

    public void trackLogin(String userId, String method, String category, String label) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackLogin(userId, method, category, label);
        }
    }

    public void trackProgress(String progressRef, String progressName, int progressValue, boolean complete) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackProgress(progressRef, progressName, progressValue, complete);
        }
    }

    public void trackEvent(String eventRef, String eventName, String category, String action) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackEvent(eventRef, eventName, category, action);
        }
    }

    public void setProperty(String property, String value) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setProperty(property, value);
        }
    }

    public void setCustomMetric(String category, String name, String value) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setCustomMetric(category, name, value);
        }
    }

    public void pauseTracking() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.pauseTracking();
        }
    }

    public void trackRating(String itemRef, String itemName, String ratingValue, int placement) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackRating(itemRef, itemName, ratingValue, placement);
        }
    }

    public void resumeTracking() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.resumeTracking();
        }
    }

    public void trackShare(String contentRef, String platform, String contentType, String action, String label) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackShare(contentRef, platform, contentType, action, label);
        }
    }

    public void trackSearch(String query) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackSearch(query);
        }
    }

    public void clearData() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.clearData();
        }
    }

    public void logMessage(String level, String message, String tag, String category, boolean stack) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logMessage(level, message, tag, category, stack);
        }
    }

    public void setUserProperty(String name, String value) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setUserProperty(name, value);
        }
    }

    public void setDebug(String level, String tag, boolean verbose) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setDebug(level, tag, verbose);
        }
    }

    public void trackSocialAction(String contentRef, String contentName, String contentType, String action) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackSocialAction(contentRef, contentName, contentType, action);
        }
    }

    public void dispatch() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.dispatch();
        }
    }

    public void trackNotification(String title, String message, String channel, boolean clicked) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackNotification(title, message, channel, clicked);
        }
    }

    public void trackBreadcrumb(String label, String category, String message, String level) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackBreadcrumb(label, category, message, level);
        }
    }

    public void trackCrash(String reason, String details, String level, String fatal, String code) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackCrash(reason, details, level, fatal, code);
        }
    }

    /**
     * The boolean fatal is passed straight through, unlike trackCrash, whose fatal argument is a
     * String.
     */
    public void logError(String tag, String message, String level, String code, boolean fatal) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logError(tag, message, level, code, fatal);
        }
    }

    /**
     * Builds one read-only snapshot and gives that same instance to each listener. Listeners
     * cannot change the broadcaster's context through it, and later changes to context do not show
     * up in snapshots already sent.
     */
    private void broadcastContext() {
        // Copying before wrapping matters: a bare unmodifiableMap would be a live view of context,
        // so listeners holding it would see later changes. With an empty context, listeners
        // receive an empty read-only map.
        Map tmp = Collections.unmodifiableMap(new HashMap(context));

        // The snapshot is created once, before the loop, so every listener in this pass sees
        // identical contents.
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setGlobalContext(tmp);
        }
    }

    public void setGlobalContext(Map context) {
    }

    /**
     * Forwards the shutdown to each listener. The broadcaster keeps its listener list and context,
     * so later calls still reach the listeners.
     */
    public void shutdown() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.shutdown();
        }
    }

    public void trackWarning(String message, String code, String source) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackWarning(message, code, source);
        }
    }

    public void setTag(String tagKey, String tagValue) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setTag(tagKey, tagValue);
        }
    }

    public void trackNavigation(String target) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackNavigation(target);
        }
    }

    /**
     * Works per listener: each one receives the empty context and then its own reset before the
     * next listener is touched. It is not done as two separate passes.
     */
    public void reset() {
        // A new map is assigned instead of clearing the old one. Snapshots sent earlier are copies
        // anyway, so they are unaffected either way.
        context = new HashMap();

        // One empty read-only map is shared by all listeners in this reset. It is built directly
        // rather than through broadcastContext.
        Map tmp = Collections.unmodifiableMap(new HashMap());

        for (EventTracker tracker : (List<EventTracker>) listeners) {
            // Sent before reset so the listener already holds the empty context when its own reset
            // runs.
            tracker.setGlobalContext(tmp);

            tracker.reset();
        }
    }

    public void setCollectionEnabled(boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setCollectionEnabled(enabled);
        }
    }

    /**
     * The same ErrorReport object goes to each listener. Its setters mutate it in place, so a
     * listener that changes it alters what later listeners receive.
     */
    public void reportError(ErrorReport report) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.reportError(report);
        }
    }

    public void setAttribute(String attributeKey, String attributeValue) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setAttribute(attributeKey, attributeValue);
        }
    }

    public void logState(boolean state, String level) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logState(state, level);
        }
    }

    public void setAnalyticsEnabled(boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setAnalyticsEnabled(enabled);
        }
    }

    /**
     * The parameter is named tag here but fills the interface's message slot. Only the value's
     * position counts.
     */
    public void logInfo(String tag) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logInfo(tag);
        }
    }

    public void trackSession(String sessionId, String source, String destinationUrl, String hostname, String path, String userAgent) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackSession(sessionId, source, destinationUrl, hostname, path, userAgent);
        }
    }

    public void logDebug(String tag) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logDebug(tag);
        }
    }

    public void trackEventWithFlag(String eventRef, String eventName, boolean required, String category, String param) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackEventWithFlag(eventRef, eventName, required, category, param);
        }
    }

    public void onStart() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.onStart();
        }
    }

    public void onStop() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.onStop();
        }
    }

    /**
     * The eight values, including amount, currency and timestamp as Strings, are forwarded
     * unparsed in their original order.
     */
    public void recordTransaction(String transactionRef, String orderId, String netAmount, String memo, String sessionId, String currency, String timestamp, boolean added) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.recordTransaction(transactionRef, orderId, netAmount, memo, sessionId, currency, timestamp, added);
        }
    }

    public void setUserGroup(String group) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setUserGroup(group);
        }
    }

    public void setSessionFlag(boolean trackOnly, String trackFieldVisits, String captureBehavior, String maxRecordSize, String randomBatchSize) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setSessionFlag(trackOnly, trackFieldVisits, captureBehavior, maxRecordSize, randomBatchSize);
        }
    }

    public void onPause() {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.onPause();
        }
    }

    public void setSampling(boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setSampling(enabled);
        }
    }

    /**
     * These parameter names differ from the interface's assetRef, assetType and assetKey. The
     * values still map by position, so variantKey arrives as assetRef.
     */
    public void trackVariant(String variantKey, String variantName, String context) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackVariant(variantKey, variantName, context);
        }
    }

    public void trackExperiment(String experimentRef, String experimentName, String metadata) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackExperiment(experimentRef, experimentName, metadata);
        }
    }

    public void trackDeliveryStatus(boolean success, String deliveryRef, String deliveryToken, int duration, String currency, String timestamp) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackDeliveryStatus(success, deliveryRef, deliveryToken, duration, currency, timestamp);
        }
    }

    public void trackAddToCart(String itemRef, String itemName, String currency, String quantity, String variantId, String sku) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackAddToCart(itemRef, itemName, currency, quantity, variantId, sku);
        }
    }

    public void setEventFlag(String eventKey, String eventValue, boolean autoFlush) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setEventFlag(eventKey, eventValue, autoFlush);
        }
    }

    public void logWithFlag(String key, boolean flag, String value) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logWithFlag(key, flag, value);
        }
    }

    /**
     * Unlike broadcastContext, this does not copy or wrap the map. Every listener gets the
     * caller's own instance and can see or make changes to it.
     */
    public void trackEventWithContext(String eventRef, Map context) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackEventWithContext(eventRef, context);
        }
    }

    public void setCacheEnabled(String key, boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setCacheEnabled(key, enabled);
        }
    }

    public void trackMeasurement(String measurementRef, String measurementName, String unit) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackMeasurement(measurementRef, measurementName, unit);
        }
    }

    /**
     * The names here differ from the interface's recordRef, reference, messageID, ref, matched,
     * primaryCount, secondaryMatched, firstFields and variations. Arguments are forwarded in that
     * positional order, and both raw lists are passed through as the same instances.
     */
    public void trackFullEvent(String eventRef, String eventName, String category, String channel, boolean success, int value, boolean sampled, List filters, List bookmarks) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackFullEvent(eventRef, eventName, category, channel, success, value, sampled, filters, bookmarks);
        }
    }

    /**
     * The names differ from the interface's accountId, pageId, partnerId and schemaId. The four
     * values are forwarded by position.
     */
    public void trackView(String viewRef, String viewName, String category, String channel) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackView(viewRef, viewName, category, channel);
        }
    }

    public void setUserOptIn(String userId, String consentJson, boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setUserOptIn(userId, consentJson, enabled);
        }
    }

    public void setFlag(String key, boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setFlag(key, enabled);
        }
    }

    public void setStorageEnabled(String accountId, String storageOption, boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setStorageEnabled(accountId, storageOption, enabled);
        }
    }

    public void setLabel(String label, String category) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setLabel(label, category);
        }
    }

    public void logWarn(String tag) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logWarn(tag);
        }
    }

    /**
     * The value is forwarded as a single String to each listener. Any interpretation is up to the
     * listener.
     */
    public void setKey(String keyOrFlag) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setKey(keyOrFlag);
        }
    }

    /**
     * The int level and the timestamp flag pass through unchanged, and no range check is made
     * here.
     */
    public void logLevel(int level, String message, boolean showTimestamp) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.logLevel(level, message, showTimestamp);
        }
    }

    public void setEnvironment(String env) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setEnvironment(env);
        }
    }

    public void trackEventSimple(String eventRef, String eventName, String category, String message) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.trackEventSimple(eventRef, eventName, category, message);
        }
    }

    /**
     * The two booleans keep their order, finalFlag then enabled, when forwarded, so swapping them
     * at a call site is not caught.
     */
    public void setOption(String option, boolean finalFlag, boolean enabled) {
        for (EventTracker tracker : (List<EventTracker>) listeners) {
            tracker.setOption(option, finalFlag, enabled);
        }
    }

}
