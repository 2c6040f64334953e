package app.jobs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.CollectionUtils;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalNotificationDao;
import com.wi.director.dao.generated.PendingNotificationMarkDao;

import config.ClusterSettings;

import app.director.database.DaoSession;
import app.director.database.KeyTimestamp;
import app.director.database.NotificationItem;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import logger.SdkLogger;

import app.mapping.RecordJsonSerializer;
import app.mapping.RequestFactory;

import app.message.StructuredBody;

import app.net.NetworkErrors;
import app.net.NetworkManager;

import app.notification.InboxClient;
import app.notification.Notification2;
import app.notification.NotificationResponse;
import app.notification.NotificationSetting;
import app.notification.NotificationType;
import app.notification.NotificationTypes;

import org.greenrobot.greendao.query.CloseableListIterator;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import app.task.TaskExecutor;

import thrift.TException;

import tracking.EventTracker;
import tracking.TrackingEvent;

import app.util2.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class NotificationsManager {
    protected SdkLogger log = new SdkLogger("NotificationsManager");

    private final Object queryLock = new Object();

    private final AtomicBoolean registered = new AtomicBoolean(false);
    private final AtomicBoolean pendingMarkRead = new AtomicBoolean(false);
    private final AtomicBoolean pendingMarkUnread = new AtomicBoolean(false);
    final AtomicBoolean pendingSync = new AtomicBoolean(true);

    private final Object syncLock = new Object();
    private final Object readLock = new Object();
    private final Object unreadLock = new Object();

    private final DaoSession database;
    private final ClusterSettings config;
    private final TeamInfoManager settings;
    private final TaskExecutor taskScheduler;
    private final AccountManager accountManager;
    private final NetworkManager connectivity;
    private final EventTracker errorReporter;
    private final String clientName;
    private final NotificationDisplayHelper notificationDisplayer;

    private Context context;
    private ExecutorService executor;

    final List unreadListeners;
    final List settingsListeners;

    private long unreadCount;
    private long lastEventTime;

    private Query latestQuery;
    private LazyList readCache;
    private LazyList unreadCache;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        private LazyList sessionFor(boolean read) {
            if (read) {
                return userQuery.forCurrentThread().setParameter(0, accountManager.getActiveUserId()).listLazy();
            }
            return unreadQuery.forCurrentThread().setParameter(0, accountManager.getActiveUserId()).listLazy();
        }

        private void replaceSession(LazyList session, boolean read) {
            if (read) {
                synchronized (readLock) {
                    if (unreadCache != null && !unreadCache.isClosed()) {
                        unreadCache.close();
                    }
                    unreadCache = session;
                }
                return;
            }

            synchronized (unreadLock) {
                if (readCache != null && !readCache.isClosed()) {
                    readCache.close();
                }
                readCache = session;
            }
        }

        private void swapSessions(LazyList read, LazyList unread) {
            replaceSession(read, true);
            replaceSession(unread, false);

            synchronized (settingsListeners) {
                Iterator iterator = settingsListeners.iterator();
                while (iterator.hasNext()) {
                    if (((Expirable) iterator.next()).isExpired()) {
                        iterator.remove();
                    }
                }
            }
            postUnreadChanged();
        }

        private void reloadSessions() {
            LazyList read = sessionFor(true);
            LazyList unread = sessionFor(false);
            handler.post(() -> swapSessions(read, unread));
        }

        @Override
        public void handleMessage(Message message) {
            int eventType = message.arg1;
            if (1 == eventType) {
                synchronized (unreadListeners) {
                    for (WeakReference reference : (List<WeakReference>) unreadListeners) {
                        UnreadListener listener = (UnreadListener) reference.get();
                        if (listener != null) {
                            listener.onNotificationUnreadChanged(message.arg2);
                        }
                    }
                }
                return;
            }
            if (2 == eventType) {
                taskScheduler.submitWithPriority(() -> reloadSessions(),
                        TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
            }
        }
    };

    private AtomicInteger readPage = new AtomicInteger(0);
    private AtomicInteger unreadPage = new AtomicInteger(0);

    private EventSubscriber eventListener = new EventSubscriber() {
        private void onRefresh() {
            unregisterListeners();
            scheduleSyncIfConnected();
            if (pendingMarkRead.getAndSet(false)) {
                scheduleRefresh(false, true);
            }
            if (pendingMarkUnread.getAndSet(false)) {
                scheduleRefresh(false, false);
            }
        }

        private void unregisterListeners() {
            if (registered.getAndSet(false)) {
                EventBus eventBus = EventBus.getInstance();
                eventBus.unsubscribe(3, eventListener);
                eventBus.unsubscribe(6, eventListener);
            }
        }

        @Override
        public void onEvent(int eventType, Object result) {
            if ((eventType == 3 || eventType == 6) && NetworkErrors.isRetryableResult(result)) {
                onRefresh();
            }
        }
    };

    private final Query userQuery;
    private final Query unreadQuery;
    private final Query pagedQuery;
    private final Query byIdQuery;
    private final Query pendingMarksQuery;
    private final DeleteQuery pendingMarkByIdQuery;
    private final DeleteQuery pendingMarkAllQuery;
    private final DeleteQuery unreadCountQuery;

    protected NotificationsManager(String clientName,
            Context context,
            DaoSession database,
            TaskExecutor taskScheduler,
            ExecutorService executor,
            ClusterSettings config,
            TeamInfoManager settings,
            AccountManager accountManager,
            NetworkManager connectivity,
            NotificationDisplayHelper notificationDisplayer,
            EventTracker errorReporter) {
        unreadCount = 0;

        this.clientName = clientName;
        this.context = context.getApplicationContext();
        this.database = database;
        this.taskScheduler = taskScheduler;
        this.executor = executor;
        this.config = config;
        this.settings = settings;
        this.accountManager = accountManager;
        this.connectivity = connectivity;
        this.notificationDisplayer = notificationDisplayer;
        this.errorReporter = errorReporter;

        unreadListeners = new ArrayList();
        settingsListeners = new ArrayList();

        lastEventTime = Math.max(config.getRefreshIntervalMs() / 1000L, loadLastNotifiedEvent());
        if (lastEventTime == 0L) {
            lastEventTime = StringUtils.defaultEventTime();
        }

        AbstractDao notificationDao = database.notificationDao();
        QueryBuilder userBuilder = notificationDao.queryBuilder();
        Property userIdProperty = InternalNotificationDao.Properties.UserId;
        QueryBuilder withUser = userBuilder.where(userIdProperty.eq("?"));
        Property[] userOrder = new Property[1];
        Property[] unreadOrder = new Property[1];
        Property[] pagedOrder = new Property[1];
        Property createdAtProperty = InternalNotificationDao.Properties.CreatedAt;
        userOrder[0] = createdAtProperty;
        unreadOrder[0] = createdAtProperty;
        userQuery = withUser.where(InternalNotificationDao.Properties.ReadAt.gt(0)).orderDesc(userOrder).build();
        QueryBuilder unreadBuilder = notificationDao.queryBuilder().where(userIdProperty.eq("?"));
        Property readAtProperty = InternalNotificationDao.Properties.ReadAt;
        unreadBuilder = unreadBuilder.where(readAtProperty.eq(0));
        pagedOrder[0] = createdAtProperty;
        unreadQuery = unreadBuilder.orderDesc(unreadOrder).build();
        pagedQuery = notificationDao.queryBuilder()
                .where(createdAtProperty.gt("?"))
                .where(createdAtProperty.le("?"))
                .where(readAtProperty.eq(0))
                .orderAsc(pagedOrder)
                .build();
        byIdQuery = notificationDao.queryBuilder()
                .where(InternalNotificationDao.Properties.Id.eq("?"))
                .where(userIdProperty.eq("?"))
                .build();

        String clientUser = accountManager.getActiveUserId();
        if (StringUtils.isNotEmpty(clientUser)) {
            buildDefaultQuery(clientUser);
        }

        AbstractDao pendingDao = database.pendingNotificationMarkDao();
        pendingMarksQuery = pendingDao.queryBuilder().build();
        pendingMarkByIdQuery = pendingDao.queryBuilder()
                .where(PendingNotificationMarkDao.Properties.Id.eq("?"))
                .buildDelete();
        pendingMarkAllQuery = pendingDao.queryBuilder().buildDelete();
        unreadCountQuery = notificationDao.queryBuilder()
                .where(createdAtProperty.le("?"))
                .buildDelete();

        scheduleRefresh(true, true);
        scheduleSyncIfConnected();
    }

    public NotificationsManager(String clientName,
            Context context,
            DaoSession database,
            TaskExecutor taskScheduler,
            ClusterSettings config,
            TeamInfoManager settings,
            AccountManager accountManager,
            NetworkManager connectivity,
            NotificationDisplayHelper notificationDisplayer,
            EventTracker errorReporter) {
        this(clientName,
                context,
                database,
                taskScheduler,
                new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue()),
                config,
                settings,
                accountManager,
                connectivity,
                notificationDisplayer,
                errorReporter);
    }

    private long loadLastNotifiedEvent() {
        return context.getSharedPreferences("NotificationsManager.PREFERENCE_FILE_KEY", 0)
                .getLong("last_notified_event", 0L);
    }

    private LazyList getCachedNotifications(boolean read) {
        if (read) {
            synchronized (readLock) {
                return unreadCache;
            }
        }

        synchronized (unreadLock) {
            return readCache;
        }
    }

    private void fetchNotificationsNow(boolean showAlerts) {
        fetchNotifications(showAlerts);
    }

    private void applyReadState(String notificationId, boolean read) {
        setReadState(notificationId, read);
    }

    private static int compareNotifications(Notification2 left, Notification2 right) {
        long createdAt = left.createdAt;
        long otherCreatedAt = right.createdAt;
        if (createdAt == otherCreatedAt) {
            return 0;
        }
        return createdAt < otherCreatedAt ? -1 : 1;
    }

    private void syncNotificationsNow(boolean read) {
        syncNotifications(read);
    }

    private void fetchNotifications(boolean showAlerts) {
        synchronized (pagedQuery) {
            InboxClient client = getClient();
            if (client == null) {
                return;
            }

            try {
                long newestTimestamp = storeNotifications(client.index(0, false), false);
                if (newestTimestamp > 0L) {
                    postRefresh();
                    if (showAlerts) {
                        if (!settings.isPinLockEnabled()) {
                            Query query = pagedQuery.forCurrentThread()
                                    .setParameter(0, lastEventTime)
                                    .setParameter(1, newestTimestamp);
                            List notifications = query.list();
                            Iterator iterator = notifications.iterator();
                            while (iterator.hasNext()) {
                                showNotification((NotificationItem) iterator.next());
                            }
                        }

                        updateLastNotifiedEvent(newestTimestamp);
                    }
                }
            } catch (TException exception) {
                log.errorWithCauseMessage("Failed to sync notifications, giving up for now", exception);
                errorReporter.reportError(
                        new TrackingEvent.ErrorReport(exception).setSource("err_notification_index"));
            } finally {
                RequestFactory.closeQuietly(client);
            }
        }
    }

    private void syncNotifications(boolean read) {
        if (!isConnected()) {
            queuePendingSync(read);
            return;
        }

        synchronized (syncLock) {
            InboxClient client = getClient();
            if (client == null) {
                queuePendingSync(read);
                return;
            }

            try {
                flushPendingMarks(client);
                if (syncPage(client, read) > 0L) {
                    postRefresh();
                }
            } catch (TException exception) {
                if (!isConnected()) {
                    queuePendingSync(read);
                }
                log.errorWithCauseMessage("Failed to sync notifications, giving up for now", exception);
            } finally {
                RequestFactory.closeQuietly(client);
            }
        }
    }

    private void markAllLocalRead() {
        AbstractDao notificationDao = database.notificationDao();
        DatabaseStatement statement = null;
        try {
            Database database = notificationDao.getDatabase();
            String tableName = notificationDao.getTablename();
            Property readAtProperty = InternalNotificationDao.Properties.ReadAt;
            String sql = "UPDATE " +
                    tableName +
                    " SET " +
                    readAtProperty.columnName +
                    " = ? WHERE " +
                    readAtProperty.columnName +
                    " = 0";
            statement = database.compileStatement(sql);
            statement.bindLong(1, System.currentTimeMillis());
            statement.execute();
        } catch (Exception exception) {
            log.logError(exception);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
        this.database.resetAll();
    }

    private void markAllRead() {
        InboxClient client = getClient();
        if (client == null) {
            return;
        }

        try {
            client.markAllRead();
        } catch (TException exception) {
            log.logVerbose("Failed to mark all as read");
            errorReporter.reportError(
                    new TrackingEvent.ErrorReport(exception).setSource("err_notification_markallread"));
        } finally {
            RequestFactory.closeQuietly(client);
        }
    }

    private void setReadState(String notificationId, boolean read) {
        long timestamp = read ? System.currentTimeMillis() : 0L;
        NotificationItem item = (NotificationItem) byIdQuery.forCurrentThread()
                .setParameter(0, notificationId)
                .setParameter(1, accountManager.getActiveUserId())
                .unique();
        if (item != null) {
            long previousUpdatedAt = item.getUpdatedAt();
            item.setUpdatedAt(timestamp);
            database.save((Object) item);
            if (timestamp != 0L && previousUpdatedAt == 0L) {
                decrementUnreadCount(true);
            } else if (timestamp == 0L && previousUpdatedAt != 0L) {
                incrementUnreadCount(true);
            }
            postRefresh();
        }

        if (!isConnected()) {
            addPendingMark(notificationId, timestamp);
            return;
        }

        InboxClient client = getClient();
        if (client == null) {
            addPendingMark(notificationId, timestamp);
            return;
        }

        String source = null;
        try {
            if (read) {
                source = "err_notification_markread";
                client.markRead(notificationId);
            } else {
                source = "err_notification_markunread";
                client.markUnread(notificationId);
            }
        } catch (TException exception) {
            if (!isConnected()) {
                addPendingMark(notificationId, timestamp);
            }
            log.errorWithCauseMessage("Failed to sync notifications, giving up for now", exception);
            errorReporter.reportError(new TrackingEvent.ErrorReport(exception).setSource(source));
        } finally {
            RequestFactory.closeQuietly(client);
        }
    }

    private void markReadBefore(long timestamp) {
        AbstractDao notificationDao = database.notificationDao();
        DatabaseStatement statement = null;
        try {
            Database database = notificationDao.getDatabase();
            String tableName = notificationDao.getTablename();
            Property readAtProperty = InternalNotificationDao.Properties.ReadAt;
            Property createdAtProperty = InternalNotificationDao.Properties.CreatedAt;
            String sql = "UPDATE " +
                    tableName +
                    " SET " +
                    readAtProperty.columnName +
                    " = ? WHERE " +
                    readAtProperty.columnName +
                    " = 0  AND " +
                    createdAtProperty.columnName +
                    " < " +
                    timestamp;
            statement = database.compileStatement(sql);
            statement.bindLong(1, System.currentTimeMillis());
            statement.execute();
        } catch (Exception exception) {
            log.logError(exception);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
        database.resetAll();
    }

    private void saveNotification(Notification2 notification) {
        NotificationItem item = new NotificationItem();
        item.setNotificationId(notification.getId());
        item.setTypeCode(notification.getEvent().getValue());
        item.setTimestamp(notification.getCreatedAt());
        item.setUpdatedAt(notification.getReadAt());
        item.setCreatedAt(notification.getSequenceId());
        item.setSender(accountManager.getActiveUserId());
        item.setDataJson(new JSONObject(notification.getMetadata()).toString());
        StructuredBody body = notification.getStructuredBody();
        if (body != null) {
            item.setMessageTemplate(body.getText());
            item.setReferenceId(RecordJsonSerializer.toJsonString(body.getLinks()));
        }
        database.save((Object) item);
    }

    private void markPendingItem(KeyTimestamp item, InboxClient client) throws TException {
        try {
            if (item.getTimestamp() > 0L) {
                client.markRead(item.getKey());
            } else {
                client.markUnread(item.getKey());
            }
        } catch (TException exception) {
            errorReporter.reportError(new TrackingEvent.ErrorReport(exception).setSource(
                    item.getTimestamp() > 0L ? "err_notification_markread" : "err_notification_markunread"));
            if (exception.getMessage().contains("is already marked")) {
                return;
            }
            throw exception;
        }
    }

    private void scheduleSyncIfConnected() {
        if (isConnected() && pendingSync.get()) {
            taskScheduler.submitWithPriority(() -> syncPendingRead(),
                    TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
        }
    }

    private void queuePendingSync(boolean read) {
        if (read) {
            pendingMarkRead.set(true);
        } else {
            pendingMarkUnread.set(true);
        }
    }

    private void applySetting(NotificationType type, boolean enabled) {
        InboxClient client = getClient();
        if (client == null) {
            return;
        }

        try {
            NotificationTypes types = new NotificationTypes()
                    .setRegular(enabled)
                    .setEmail(enabled)
                    .setPush(enabled);
            client.toggle(type, types);
        } catch (TException exception) {
            log.logVerbose("Failed set Settings Notifications");
            errorReporter.reportError(
                    new TrackingEvent.ErrorReport(exception).setSource("err_notification_toggle"));
        } finally {
            RequestFactory.closeQuietly(client);
        }
    }

    private void sortNotifications(List notifications) {
        Collections.sort(notifications,
                (left, right) -> compareNotifications((Notification2) left, (Notification2) right));
    }

    private void scheduleRefresh(boolean showAlerts, boolean read) {
        if (showAlerts) {
            resetPage(read);
        }

        if (!isConnected()) {
            queuePendingSync(read);
            return;
        }

        executor.submit(() -> syncNotificationsNow(read));
    }

    private long syncPage(InboxClient client, boolean read) throws TException {
        long newestTimestamp;
        int page = (read ? readPage : unreadPage).get();

        try {
            newestTimestamp = storeNotifications(client.index(page, read), read);
        } catch (TException exception) {
            errorReporter.reportError(
                    new TrackingEvent.ErrorReport(exception).setSource("err_notification_index"));
            throw exception;
        }

        if (read && newestTimestamp > 0L) {
            readPage.incrementAndGet();
        } else if (newestTimestamp > 0L) {
            unreadPage.incrementAndGet();
        }

        return newestTimestamp;
    }

    private void addPendingMark(String notificationId, long timestamp) {
        synchronized (pendingSync) {
            DeleteQuery query = pendingMarkByIdQuery.forCurrentThread();
            query.setParameter(0, notificationId);
            query.executeDeleteWithoutDetachingEntities();
            KeyTimestamp mark = new KeyTimestamp(notificationId, timestamp);
            database.save(mark);
            pendingSync.set(true);
        }
    }

    private void notifySettings(SettingsCallback callback, Map source) {
        if (StringUtils.isEmpty(source)) {
            return;
        }

        Iterator entries = source.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            NotificationType type = (NotificationType) entry.getKey();
            NotificationSetting setting = (NotificationSetting) entry.getValue();
            callback.setSetting(type, setting.getTypes().regular);
            if (setting.getSubCategoriesSize() > 0) {
                Iterator subCategories = setting.getSubCategories().entrySet().iterator();
                while (subCategories.hasNext()) {
                    Map.Entry subEntry = (Map.Entry) subCategories.next();
                    callback.setSetting((NotificationType) subEntry.getKey(),
                            ((NotificationTypes) subEntry.getValue()).regular);
                }
            }
        }
    }

    protected InboxClient getClient() {
        try {
            return RequestFactory.newQueueClient(clientName, accountManager.getAuthToken());
        } catch (Exception e) {
            if (connectivity.isSlow()) {
                log.errorWithCauseMessage("NotificationService get client failed", e);
            }
            return null;
        }
    }

    public void buildLatestQuery(String clientUser, int offset) {
        synchronized (queryLock) {
            // Single entry at the given offset from the newest one; older entries get pruned.
            latestQuery = database.notificationDao()
                    .queryBuilder()
                    .where(InternalNotificationDao.Properties.UserId.eq(clientUser))
                    .orderDesc(InternalNotificationDao.Properties.CreatedAt)
                    .offset(offset)
                    .limit(1)
                    .build();
        }
    }

    public NotificationItem getNotificationAt(int position, boolean read) {
        synchronized (readLock) {
            if (read && unreadCache != null && position < unreadCache.size()) {
                return (NotificationItem) unreadCache.get(position);
            }
        }

        synchronized (unreadLock) {
            if (!read && readCache != null && position < readCache.size()) {
                return (NotificationItem) readCache.get(position);
            }
        }

        return null;
    }

    public void loadSettingsAsync(SettingsCallback callback) {
        taskScheduler.executeTask(new TaskExecutor.Task() {
            Map loaded;

            @Override
            protected void runInBackground() {
                loaded = fetchSettingsMap();
            }

            @Override
            protected void onPostExecute2() {
                notifySettings(callback, loaded);
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    protected Map fetchSettingsMap() {
        InboxClient client = getClient();
        if (client == null) {
            return null;
        }

        try {
            return client.getSettings();
        } catch (TException e) {
            log.logVerbose("Failed update all notification settings");
            errorReporter.reportError(
                    new TrackingEvent.ErrorReport(e).setSource("err_notification_get_settings"));
        } finally {
            RequestFactory.closeQuietly(client);
        }

        return null;
    }

    public synchronized int getCachedCount(boolean read) {
        LazyList session = getCachedNotifications(read);
        return session == null ? 0 : session.size();
    }

    public synchronized long getUnreadCount() {
        return unreadCount;
    }

    protected boolean isConnected() {
        if (!connectivity.isSlow()) {
            registerListeners();
            return false;
        }
        return true;
    }

    protected synchronized void incrementUnreadCount(boolean notifyListeners) {
        unreadCount++;
        if (notifyListeners) {
            postUnreadChanged();
        }
    }

    protected void resetPage(boolean read) {
        if (read) {
            readPage.set(0);
            return;
        }
        unreadPage.set(0);
    }

    public void loadMoreIfNeeded(int position, boolean read) {
        int pageSize = settings.getNotificationsPagination(accountManager.getFirstTeamId());
        if (read) {
            if (position > (readPage.get() - 1) * pageSize) {
                scheduleRefresh(false, true);
            }
            return;
        }

        int count = getCachedCount(false);
        if (position == count - pageSize) {
            unreadPage.set(count / pageSize);
            scheduleRefresh(false, false);
        }
    }

    public void fetchNowAsync(boolean showAlerts) {
        executor.submit(() -> fetchNotificationsNow(showAlerts));
    }

    public void scheduleReset() {
        if (!connectivity.isSlow()) {
            return;
        }

        taskScheduler.submitWithPriority(() -> resetState(),
                TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    protected void resetState() {
        markAllLocalRead();
        setUnreadCount(0L);
        postRefresh();
        markAllRead();
    }

    public void markRead(String notificationId, boolean read) {
        notificationDisplayer.cancelNotification(context, notificationId);
        taskScheduler.submitWithPriority(() -> applyReadState(notificationId, read),
                TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    public void checkLatestNotification() {
        synchronized (queryLock) {
            if (latestQuery == null && StringUtils.isNotEmpty(accountManager.getActiveUserId())) {
                buildDefaultQuery(accountManager.getActiveUserId());
            }
            if (latestQuery != null) {
                NotificationItem item = (NotificationItem) latestQuery.forCurrentThread().unique();
                if (item != null) {
                    if (item.timestamp > lastEventTime) {
                        log.logVerbose("internalNotification.createdAt=" + item.timestamp);
                        return;
                    }

                    DeleteQuery query = unreadCountQuery.forCurrentThread();
                    query.setParameter(0, item.timestamp);
                    query.executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    protected void postRefresh() {
        Message message = handler.obtainMessage();
        message.arg1 = 2;
        handler.sendMessage(message);
    }

    protected void postUnreadChanged() {
        Message message = handler.obtainMessage();
        message.arg1 = 1;
        message.arg2 = (int) getUnreadCount();
        handler.sendMessage(message);
    }

    protected void showNotification(NotificationItem item) {
        notificationDisplayer.showTypedNotification(context,
                item.getTimestamp() * 1000L,
                item.getNotificationId(),
                item.createPendingIntent(context),
                item.getNotificationText(context),
                item.getFormattedMessageText(),
                item.getType());
    }

    protected void registerListeners() {
        if (registered.getAndSet(true)) {
            return;
        }

        EventBus eventBus = EventBus.getInstance();
        eventBus.subscribe(3, eventListener);
        eventBus.subscribe(6, eventListener);
    }

    public void addUnreadListener(WeakReference listener) {
        synchronized (unreadListeners) {
            if (!unreadListeners.contains(listener)) {
                unreadListeners.add(listener);
                taskScheduler.submitWithPriority(() -> postRefresh(),
                        TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.LOW);
            }
        }
    }

    public void addSettingsListener(Expirable expirable) {
        synchronized (settingsListeners) {
            if (!settingsListeners.contains(expirable)) {
                settingsListeners.add(expirable);
            }
        }
    }

    public void refreshNow(boolean read) {
        scheduleRefresh(true, read);
    }

    public synchronized void resetUnreadCount() {
        unreadCount = 0L;
    }

    protected void syncPendingRead() {
        if (!isConnected()) {
            return;
        }

        InboxClient client = getClient();
        if (client == null) {
            isConnected();
            return;
        }

        try {
            flushPendingMarks(client);
            postRefresh();
        } catch (TException exception) {
            isConnected();
            log.errorWithCauseMessage("Failed to sync notifications, giving up for now", exception);
        } finally {
            RequestFactory.closeQuietly(client);
        }
    }

    protected void flushPendingMarks(InboxClient client) {
        synchronized (pendingSync) {
            try (CloseableListIterator iterator = pendingMarksQuery.forCurrentThread().listIterator()) {
                while (iterator.hasNext()) {
                    markPendingItem((KeyTimestamp) iterator.next(), client);
                }
                pendingMarkAllQuery.forCurrentThread().executeDeleteWithoutDetachingEntities();
                pendingSync.set(false);
            } catch (Exception exception) {
                log.logError(exception);
            }
        }
    }

    protected void saveLastNotifiedEvent(long timestamp) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "NotificationsManager.PREFERENCE_FILE_KEY", 0).edit();
        editor.putLong("last_notified_event", timestamp);
        editor.commit();
    }

    public void updateLastNotifiedEvent(long timestamp) {
        if (timestamp > lastEventTime) {
            lastEventTime = timestamp;
            saveLastNotifiedEvent(timestamp);
        }
    }

    synchronized void setUnreadCount(long unreadCount) {
        if (this.unreadCount != unreadCount) {
            this.unreadCount = unreadCount;
            postUnreadChanged();
        }
    }

    public void updateSetting(NotificationType type, boolean enabled, SettingsCallback callback) {
        taskScheduler.executeTask(new TaskExecutor.Task() {
            Map loaded;

            @Override
            protected void runInBackground() {
                applySetting(type, enabled);
                loaded = fetchSettingsMap();
            }

            @Override
            protected void onPostExecute2() {
                if (StringUtils.isEmpty(loaded)) {
                    callback.clearSetting(type);
                } else {
                    notifySettings(callback, loaded);
                }
            }
        }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.HIGH);
    }

    public void removeUnreadListener(WeakReference listener) {
        synchronized (unreadListeners) {
            if (unreadListeners.contains(listener)) {
                unreadListeners.remove(listener);
            }
        }
    }

    public void removeSettingsListener(Expirable expirable) {
        synchronized (settingsListeners) {
            if (settingsListeners.contains(expirable)) {
                settingsListeners.remove(expirable);
            }
        }
    }

    protected synchronized void decrementUnreadCount(boolean notifyListeners) {
        if (unreadCount > 0L) {
            unreadCount--;
            if (notifyListeners) {
                postUnreadChanged();
            }
        }
    }

    protected long storeNotifications(NotificationResponse response, boolean read) {
        if (!response.isSetNotifications()) {
            return 0L;
        }

        List notifications = response.getNotifications();
        if (CollectionUtils.isNullOrEmpty(notifications)) {
            return 0L;
        }

        sortNotifications(notifications);
        setUnreadCount(response.getUnreadNotifications());
        if (unreadCount == 0L) {
            markAllLocalRead();
        } else if (!read) {
            markReadBefore(((Notification2) notifications.get(0)).createdAt);
        }

        long newestTimestamp = ((Notification2) notifications.get(notifications.size() - 1)).createdAt;
        Iterator iterator = notifications.iterator();
        while (iterator.hasNext()) {
            saveNotification((Notification2) iterator.next());
        }

        return newestTimestamp;
    }

    public void buildDefaultQuery(String clientUser) {
        buildLatestQuery(clientUser, 2500);
    }

    /**
     * Forgets the unread count and the pages loaded so far, as after a change of user or team.
     */
    public void clear() {
        resetUnreadCount();
        resetPage(true);
        resetPage(false);
        postUnreadChanged();
    }

    /**
     * Deletes the notifications stored for the user and points the latest-notification query at
     * the user.
     */
    public void clearForUser(String userId) {
        database.notificationDao().queryBuilder()
                .where(InternalNotificationDao.Properties.UserId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        buildDefaultQuery(userId);
        postRefresh();
    }

    /**
     * Whether the local notifications are up to date with the server. When they are not, the
     * pending sync runs on the next connection.
     */
    public void setUpdated(boolean updated) {
        pendingSync.set(!updated);
        scheduleSyncIfConnected();
    }

    public interface SettingsCallback {
        void clearSetting(NotificationType toggleType);

        void setSetting(NotificationType toggleType, boolean enabled);
    }

    public interface Expirable {
        boolean isExpired();
    }

    public interface UnreadListener {
        void onNotificationUnreadChanged(int unreadCount);
    }
}
