/*
 * Declares the calls a tracker accepts: screen, event, commerce and session tracking, logging, and
 * configuration switches. Every call returns void, so callers get no result or status back.
 * Amounts, quantities, timestamps and several flags arrive as plain Strings, and maps and lists
 * arrive as raw types, so any parsing and checking is left to implementations.
 * EventTrackerBroadcaster implements it by relaying each call to the trackers in its listener
 * list.
 */
package tracking;

import java.util.List;
import java.util.Map;

import app.resids.BaseTracker;

/**
 * Because the broadcaster is itself an EventTracker, it can be placed in another broadcaster's
 * listener list, and calls are then relayed through both levels.
 */
public interface EventTracker extends BaseTracker {

    void trackScreen(String screenName);

    void trackSocial(String eventRef, String network, String sharer);

    void trackPageView(String path);

    /**
     * The duration is an int, while other time-like values in this interface, such as the
     * timestamps in recordTransaction and trackDeliveryStatus, are Strings.
     */
    void trackTransaction(boolean success, String transactionRef, String category, int duration, String interval, String label);

    void setUserId(String userId, String label);

    void trackConsent(String category, boolean granted, String label, boolean persist);

    void trackItem(String itemRef, String itemName, String category, String brand, String variant);

    void trackEcommerceItem(String itemRef, String itemName, String category, String currency);

    void trackEventFive(String eventRef, String eventName, String category, String status, String environment);

    void setCustomDimension(String name, String value);

    void trackTiming(String timingRef, String timingName, String timingCategory);

    void trackAdImpression(String adRef, String adName, String resource, String channel, int position, boolean popup);

    void trackLevel(String levelRef, String levelName, String module, int status);

    void startSession();

    /**
     * The metadata map is raw, so its key and value types are not checked when it is passed in.
     */
    void trackEventMap(String eventRef, String eventName, String category, Map metadata);

    void trackAppError(String appName, String errorName, String errorMessage, String appVersion, String environment);

    void setAppVersion(String version);

    void setAppName(String name);

    void endSession();

    void trackPurchase(String transactionRef, String category, String amount, String currency, String label);

    void trackLink(String url, String direction, boolean internal, String action, String category);

    void flush();

    void setOptOut(String category, String action, boolean persist);

    void trackCampaign(String campaignRef, String campaignName, String medium, boolean source);

    void setReferrer(String url, String category);

    void setLanguage(String language);

    void clearUser();

    void setScreenName(String name);

    void enableReporting();

    void disableReporting();

    void addHeader(String name, String value);

    void trackRefund(String transactionRef, String category, String reason, String label);

    void trackLogin(String userId, String method, String category, String label);

    void trackProgress(String progressRef, String progressName, int progressValue, boolean complete);

    void trackEvent(String eventRef, String eventName, String category, String action);

    void setProperty(String property, String value);

    void setCustomMetric(String category, String name, String value);

    void pauseTracking();

    void trackRating(String itemRef, String itemName, String ratingValue, int placement);

    void resumeTracking();

    void trackShare(String contentRef, String platform, String contentType, String action, String label);

    void trackSearch(String query);

    void clearData();

    void logMessage(String level, String message, String tag, String category, boolean stack);

    void setUserProperty(String property, String value);

    void setDebug(String level, String tag, boolean verbose);

    void trackSocialAction(String contentRef, String contentName, String contentType, String action);

    void dispatch();

    void trackNotification(String title, String message, String channel, boolean clicked);

    void trackBreadcrumb(String label, String category, String message, String level);

    /**
     * Here fatal is a String, while logError and ErrorReport.setFatal take a boolean, so callers
     * must convert between the two forms themselves.
     */
    void trackCrash(String reason, String details, String level, String fatal, String code);

    void logError(String tag, String message, String level, String code, boolean fatal);

    /**
     * When EventTrackerBroadcaster calls this, the map is an unmodifiable copy. Writing to it
     * throws UnsupportedOperationException, and all listeners in one broadcast share the same
     * instance.
     */
    void setGlobalContext(Map context);

    void shutdown();

    void trackWarning(String message, String code, String source);

    void setTag(String key, String value);

    void trackNavigation(String route);

    /**
     * EventTrackerBroadcaster calls setGlobalContext with an empty map on a listener just before
     * it calls that listener's reset.
     */
    void reset();

    void setCollectionEnabled(boolean enabled);

    /**
     * The parameter type is nested in one implementation, EventTrackerBroadcaster, so this
     * interface depends on that class.
     */
    void reportError(EventTrackerBroadcaster.ErrorReport error);

    void setAttribute(String key, String value);

    void logState(boolean flag, String level);

    void setAnalyticsEnabled(boolean enabled);

    void logInfo(String message);

    void trackSession(String sessionId, String source, String destinationUrl, String hostname, String path, String userAgent);

    void logDebug(String message);

    void trackEventWithFlag(String eventRef, String eventName, boolean required, String category, String param);

    void onStart();

    void onStop();

    void recordTransaction(String transactionRef, String orderId, String netAmount, String memo, String sessionId, String currency, String timestamp, boolean added);

    void setUserGroup(String group);

    void setSessionFlag(boolean trackOnly, String trackFieldVisits, String captureBehavior, String maxRecordSize, String randomBatchSize);

    void onPause();

    void setSampling(boolean enabled);

    void trackVariant(String assetRef, String assetType, String assetKey);

    void trackExperiment(String experimentRef, String experimentName, String metadata);

    void trackDeliveryStatus(boolean success, String deliveryRef, String deliveryToken, int duration, String currency, String timestamp);

    void trackAddToCart(String itemRef, String itemName, String currency, String quantity, String variantId, String sku);

    void setEventFlag(String eventKey, String eventValue, boolean autoFlush);

    void logWithFlag(String key, boolean flag, String value);

    /**
     * The context map is passed through unchanged by the broadcaster. Unlike setGlobalContext, it
     * is not copied, so every listener receives the caller's own instance.
     */
    void trackEventWithContext(String eventRef, Map context);

    void setCacheEnabled(String key, boolean enabled);

    void trackMeasurement(String measurementRef, String measurementName, String unit);

    /**
     * Both lists are raw types, and the broadcaster forwards these nine arguments by position even
     * though its parameter names differ from these.
     */
    void trackFullEvent(String recordRef, String reference, String messageID, String ref, boolean matched, int primaryCount, boolean secondaryMatched, List firstFields, List variations);

    void trackView(String accountId, String pageId, String partnerId, String schemaId);

    void setUserOptIn(String userId, String consentJson, boolean enabled);

    void setFlag(String key, boolean enabled);

    void setStorageEnabled(String accountId, String storageOption, boolean enabled);

    void setLabel(String label, String category);

    void logWarn(String message);

    void setKey(String key);

    /**
     * The level is an int here but a String in logMessage, logError, setDebug and logState.
     */
    void logLevel(int level, String message, boolean showTimestamp);

    void setEnvironment(String environment);

    void trackEventSimple(String eventRef, String eventName, String category, String message);

    void setOption(String option, boolean finalFlag, boolean enabled);
}
