/*
 * Keeps user profiles in a local greenDAO table and refreshes them from a remote user query
 * service. Remote Author or User objects go through buildUser, which merges them into any stored
 * Profile with the same id before it is inserted or replaced, so blank incoming names never wipe
 * stored ones. One process-wide instance is created lazily, and a ThreadLocal marks which threads
 * have already passed the synchronized creation path. The two prepared queries are built once in
 * the constructor and rebound per thread with forCurrentThread before each use.
 */
package app.jobs2;

import android.text.TextUtils;

import app.director.database.DaoSession;
import app.director.database.Profile;

import app.mapping.RequestFactory;

import app.net.NetworkManager;

import app.util2.StringUtils;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.InternalUserDao;
import com.wi.director.persistence.db.DatabaseManager;

import endpoints.EndpointProvider;

import event.bus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import logger.SdkLogger;

import query.Author;
import query.SelectOpts;
import query.SortField;
import query.UserOrder;
import query.UserQueryClient;
import query.UserQueryResult;
import query.UserRole;
import query.User;
import query.UserWhereOpts;

import org.greenrobot.greendao.query.Query;

import tracking.EventTracker;
import tracking.EventTrackerBroadcaster;

public class UserManager {
    private static final SdkLogger log = new SdkLogger(UserManager.class);
    private final DaoSession database;
    private final NetworkManager settings;
    private final EndpointProvider authProvider;
    private final EventTracker errorReporter;

    /**
     * Prepared once with a "?" placeholder at parameter 0; findUserByEmail binds the e-mail on a
     * per-thread copy.
     */
    private final Query emailQuery;
    private final Query nameEmailQuery;

    private static UserManager instance;
    /**
     * Only marks that the current thread has passed through ensureInstance; the object handed out
     * is always the static instance.
     */
    private static ThreadLocal instanceHolder = new ThreadLocal();
    /**
     * Static and shared by every syncUsers call, as is resultBuffer, which is passed as the order
     * list.
     */
    private static final SelectOpts loadParams = new SelectOpts();
    private static final List resultBuffer = new ArrayList();
    /**
     * The roles syncUsers filters on; Arrays.asList gives a fixed-size list.
     */
    private static final List teamRoles = Arrays.asList(new UserRole[]{UserRole.JOBCREATOR, UserRole.EXECUTOR});

    public UserManager(DaoSession database, NetworkManager settings, EndpointProvider authProvider, EventTracker errorReporter) {
        this.database = database;
        this.settings = settings;
        this.authProvider = authProvider;
        this.errorReporter = errorReporter;

        this.emailQuery = database.userDao().queryBuilder().stringOrderCollation("COLLATE NOCASE").where(InternalUserDao.Properties.Email.eq("?")).build();
        this.nameEmailQuery = database.userDao().queryBuilder().orderDesc(InternalUserDao.Properties.Name, InternalUserDao.Properties.Email).build();
    }

    /**
     * Pulls the session, network manager, endpoint provider and tracker from the application
     * singletons; only ensureInstance uses it.
     */
    private UserManager() {
        this(DatabaseManager.getInstance().getSession(), DirectorApp.getInstance2().getServiceHost(), DirectorApp.getInstance2().getApiConfig(), DirectorApp.getInstance2().getAnalyticsTracker());
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; it then records that
     * instance on the calling thread.
     */
    private static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        instanceHolder.set(instance);
    }

    private UserQueryClient createService() {
        return RequestFactory.newDirectClient(authProvider.getUsersUrl());
    }

    /**
     * The fast path skips synchronization once this thread has a holder value; after
     * clearThreadInstance, the next call goes through ensureInstance again but gets the same
     * object.
     */
    public static UserManager getInstance() {
        if (instanceHolder.get() == null) {
            ensureInstance();
        }
        return instance;
    }

    /**
     * Starts from the stored profile when one exists and does not save. A non-empty nickname or
     * name replaces the stored value, while an empty one keeps it or falls back to "" (stored
     * "Ann" with incoming "" stays "Ann"). updatedAt is replaced only when positive, and
     * attributes only when non-null. Callers pass the e-mail as publicName, so it lands in the
     * nickname.
     */
    private Profile buildUser(String userId, String displayName, String publicName, long updatedAt, Map attributes) {
        Profile user = findUserById(userId);
        if (user == null) {
            user = new Profile();
            user.setId(userId);
        }

        if (!TextUtils.isEmpty(publicName)) {
            user.setNickname(publicName);
        } else if (user.getNickname() == null) {
            user.setNickname("");
        }

        if (!TextUtils.isEmpty(displayName)) {
            user.setName(displayName);
        } else if (user.getName() == null) {
            user.setName("");
        }

        if (updatedAt > 0) {
            user.setUpdatedAt(updatedAt);
        }

        if (attributes != null) {
            user.setAttributes(attributes);
        }

        return user;
    }

    private Profile buildUserFromRecord(Author resource) {
        return buildUser(resource.getId(), resource.getName(), resource.getEmail(), resource.getUpdatedAt(), resource.attributes);
    }

    /**
     * Returns a subList view of the original list when maxSize is positive and smaller than its
     * size (5 of 12 rows gives the first 5); otherwise it returns the list itself, so 0 means no
     * limit.
     */
    private List limitList(List list, int maxSize) {
        if (maxSize > 0 && maxSize < list.size()) {
            List sublist = list.subList(0, maxSize);
            StringUtils.checkNotNull(list);
            return sublist;
        }
        return list;
    }

    public static void clearThreadInstance() {
        instanceHolder.remove();
    }

    /**
     * Sends the argument as the team id filter and orders results by name, descending. Failures
     * are logged, reported with source "err_user_query" and swallowed, so callers always get a
     * list, which is empty on error.
     */
    public List searchUsersByName(String prefix) {
        List users = null;
        UserQueryClient service = null;
        try {
            service = createService();
            UserWhereOpts where = new UserWhereOpts();
            UserOrder[] orders = new UserOrder[1];
            UserOrder order = new UserOrder();
            orders[0] = order;
            order.setField(SortField.NAME);
            order.setAsc(false);
            where.setTeamId(prefix);
            users = service.query(new SelectOpts(), where, StringUtils.listOf(orders)).getUsers();
        } catch (Throwable e) {
            log.logError(e);
            errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_user_query"));
        } finally {
            RequestFactory.closeQuietly(service);
        }
        return users == null ? new ArrayList() : users;
    }

    public List getUsers(int maxSize) {
        // forCurrentThread gives this thread its own copy of the shared query, because greenDAO
        // queries are tied to the thread that created them; rows are ordered by name, then e-mail,
        // descending.
        return limitList(nameEmailQuery.forCurrentThread().listLazy(), maxSize);
    }

    public Profile findUserById(String id) {
        return (Profile) database.userDao().load(id);
    }

    /**
     * Returns the first matching row or null; the query has no ordering, so with duplicate e-mails
     * the database decides which row comes first.
     */
    protected Profile findUserByEmail(String email) {
        Query q = emailQuery.forCurrentThread();
        q.setParameter(0, email);
        List records = q.list();
        if (!records.isEmpty()) {
            return (Profile) records.get(0);
        }
        return null;
    }

    /**
     * Falls back to the e-mail only when the name is null or empty; a null user gives "".
     */
    public String getDisplayName(Profile user) {
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return user.getEmail();
    }

    /**
     * A null id gives null, while an unknown id gives "" through getDisplayName.
     */
    public String getDisplayNameById(String id) {
        return id == null ? null : getDisplayName(findUserById(id));
    }

    /**
     * Returns an empty list without touching the database when offline. Otherwise it fetches team
     * members that have the job creator or executor role and are not removed, merges each through
     * buildUserFromRecord and writes them all in one transaction. Unlike searchUsersByName, it
     * reports errors and then rethrows them.
     */
    protected List syncUsers(String teamId) {
        if (!settings.isConnected()) {
            return Collections.emptyList();
        }
        UserQueryClient service = null;
        try {
            service = createService();
            UserQueryResult result = service.query(loadParams,
                new UserWhereOpts().setTeamId(teamId).setTeamRoles(teamRoles).setIsRemoved(false),
                resultBuffer
            );
            if (result == null || result.getUsers() == null) {
                return Collections.emptyList();
            }
            List results = result.getUsers();
            List profiles = new ArrayList(results.size());
            for (Author res : (List<Author>) results) {
                profiles.add(buildUserFromRecord(res));
            }
            database.userDao().insertOrReplaceInTx(profiles);
            return profiles;
        } catch (Throwable e) {
            log.logError(e);
            errorReporter.reportError(new EventTrackerBroadcaster.ErrorReport(e).setSource("err_user_query"));
            throw e;
        } finally {
            RequestFactory.closeQuietly(service);
        }
    }

    public Profile saveRecord(Author record) {
        return saveUser(
            record.getId(),
            record.getName(),
            record.getEmail(),
            record.getUpdatedAt(),
            record.attributes
        );
    }

    /**
     * Uses the validation time as updatedAt and passes null attributes, so stored attributes stay
     * unchanged.
     */
    public void saveUserRecord(User record) {
        saveUser(
            record.getId(),
            record.getName(),
            record.getEmail(),
            record.getValidatedAt(),
            null
        );
    }

    /**
     * Builds the merged profile and writes it with insertOrReplace, replacing any row with the
     * same key.
     */
    protected Profile saveUser(String id, String name, String email, long validatedAt, Map extras) {
        Profile profile = buildUser(
            id,
            name,
            email,
            validatedAt,
            extras
        );

        database.insertOrReplace(profile);
        return profile;
    }

    /**
     * Posts the event with code 201 and the team id only after syncUsers returns, including the
     * empty result when offline; if syncing throws, no event is posted.
     */
    public void refreshUsers(String teamId) {
        syncUsers(teamId);
        EventBus.getInstance().post(201, teamId);
    }

}
