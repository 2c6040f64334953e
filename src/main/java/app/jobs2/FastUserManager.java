/*
 * Stores and queries locally saved fast-login account records through the greenDAO DAO from the
 * DaoSession passed to the constructor. Every lookup builds a fresh query on that DAO, usually
 * filtered by the UserId, UserEmail or AuthenticationType property, and then reads or writes
 * fields of the returned AccountRecord. Methods that update a record load it first, and they only
 * log when it is missing. The only in-memory state is the user limit, which isUserLimitReached
 * compares with the current row count. AuthType values are stored and matched by their integer
 * codes.
 */
package app.jobs2;

import app.director.database.DaoSession;

import app.util2.StringUtils;

import com.wi.director.DirectorApp;
import com.wi.director.dao.generated.AccountRecord;
import com.wi.director.dao.generated.InternalFastUserDao;

import org.apache.thrift.TEnum;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import logger.SdkLogger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class FastUserManager {
    private SdkLogger log = new SdkLogger("FastUserManager");

    /**
     * Queries on the AuthenticationType column use the integer from getValue (see
     * getEarliestExpiration and getOidcUserIds), so renumbering a constant would stop existing
     * rows from matching.
     */
    public enum AuthType implements TEnum {
        PASSWORD(0), SSO(1), OIDC(2);

        int value;
        AuthType(int value) { this.value = value; }
        @Override public int getValue() { return value; }
    }

    /**
     * Defaults to 1, so isUserLimitReached is true as soon as one record is stored, unless
     * setUserLimit changes it.
     */
    private int userLimit = 1;
    private DaoSession database;

    public FastUserManager(DaoSession dbSession) {
        database = dbSession;
    }

    /**
     * Returns whatever the application object's getStatsStore() supplies; this method never
     * constructs an instance itself.
     */
    public static FastUserManager getInstance() {
        return DirectorApp.getInstance2().getStatsStore();
    }

    /**
     * Deletes matching rows directly in SQL, and entities already loaded into the DAO's identity
     * scope stay attached, so a cached AccountRecord object can outlive its row.
     */
    public void removeUser(String userId) {
        database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public boolean hasUser(String userId) {
        return database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.UserId.eq(userId)).unique() != null;
    }

    /**
     * Collects getHost() of every record, in the DAO's list order, and keeps duplicates, unlike
     * getOtherUserIds.
     */
    public List getUserIds() {
        return ((List<AccountRecord>) getAllUsers())
            .stream()
            .map(AccountRecord::getHost)
            .collect(Collectors.toList());
    }

    public List getAllUsers() {
        return database.fastUserDao().queryBuilder().list();
    }

    /**
     * Returns whole AccountRecord objects, not strings, sorted ascending by the DisplayName
     * property.
     */
    public List getDisplayNames() {
        return database.fastUserDao().queryBuilder().orderAsc(InternalFastUserDao.Properties.DisplayName).build().list();
    }

    /**
     * Returns the record's username, or "" when no row has this user ID, so a missing user looks
     * the same as an empty name.
     */
    public String getDisplayName(String userId) {
        QueryBuilder queryBuilder = database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.UserId.eq(userId));
        AccountRecord record = (AccountRecord) queryBuilder.build().unique();
        if (record == null) {
            return "";
        }
        return record.getUsername();
    }


    /**
     * Uses the same host values as getUserIds, but as a set that leaves out the excluded value;
     * for example, hosts a, b, a with b excluded give {a}.
     */
    public Set getOtherUserIds(String excludedUserId) {
        Set ids = new HashSet();
        for (AccountRecord record : (List<AccountRecord>) getAllUsers()) {
            if (!record.getHost().equals(excludedUserId)) {
                ids.add(record.getHost());
            }
        }
        return ids;
    }

    /**
     * Scans only OIDC records and returns the smallest lastUsed value, which setOidcInfo fills
     * from its third argument; with no OIDC records the result is 0.
     */
    public long getEarliestExpiration() {
        QueryBuilder queryBuilder = database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.AuthenticationType.eq(AuthType.OIDC.getValue()));
        List users = queryBuilder.build().list();
        long earliest = 0L;
        for (int i = 0; i < users.size(); i++) {
            AccountRecord record = (AccountRecord) users.get(i);
            long expiration = record.getLastUsed();
            // The i == 0 test seeds the minimum with the first value, because the starting 0 would
            // otherwise win every comparison; values 500, 300, 900 yield 300.
            if (i == 0 || earliest > expiration) {
                earliest = expiration;
            }
        }
        return earliest;
    }

    public Set getOidcUserIds() {
        QueryBuilder queryBuilder = database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.AuthenticationType.eq(AuthType.OIDC.getValue()));
        List users = queryBuilder.build().list();
        Set ids = new HashSet();
        for (AccountRecord u : (List<AccountRecord>) users) {
            ids.add(u.getHost());
        }
        return ids;
    }

    /**
     * Returns the alias field, which setPinHashByEmail and setPinHashById write, or null when no
     * record has this e-mail.
     */
    public String getPinHashByEmail(String email) {
        AccountRecord user = (AccountRecord) database.fastUserDao()
            .queryBuilder()
            .where(InternalFastUserDao.Properties.UserEmail.eq(email))
            .unique();
        if (user != null) {
            return user.getAlias();
        }
        log.logVerbose("Getting pin hash: missing records of fast user");
        return null;
    }

    /**
     * Loads the full record list only to pass it to StringUtils.isNullOrEmpty; compare
     * hasSingleUser, which is also true for one record.
     */
    public boolean isEmpty() {
        return StringUtils.isNullOrEmpty(getAllUsers());
    }

    /**
     * A missing record or an expiresAt of 0 counts as expired; otherwise the token is expired when
     * 60000 ms or less remain.
     */
    public boolean isTokenExpired(String userId) {
        QueryBuilder queryBuilder = database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.UserId.eq(userId));
        AccountRecord record = (AccountRecord) queryBuilder.build().unique();
        if (record != null) {
            long createdAt = record.getExpiresAt();
            if (createdAt == 0) {
                return true;
            }
            // Epoch milliseconds do not depend on the calendar's time zone. For example, expiresAt
            // = now + 90000 gives a diff of 90000 and false, while now + 30000, or any past time,
            // gives true.
            long diff = createdAt - Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
            return diff <= 60000;
        }
        return true;
    }

    /**
     * True for zero records as well as for one.
     */
    public boolean hasSingleUser() {
        return getAllUsers().size() <= 1;
    }

    // True when no PIN hash is stored for the given e-mail.
    public boolean hasPinHash(String email) {
        return StringUtils.isEmpty(getPinHashByEmail(email));
    }

    /**
     * SSO and OIDC both count as SSO here, and a missing record yields false.
     */
    public boolean usesSsoById(String userId) {
        QueryBuilder queryBuilder = database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.UserId.eq(userId));
        AccountRecord record = (AccountRecord) queryBuilder.unique();
        if (record == null) {
            log.logVerbose("Using SSO by ID: missing records of fast user: " + userId);
            return false;
        }
        AuthType authType = record.getAuthType();
        return authType == AuthType.SSO || authType == AuthType.OIDC;
    }

    /**
     * With the default limit of 1, one stored record already makes this true; a limit of 0 or less
     * makes it always true.
     */
    public boolean isUserLimitReached() {
        return getAllUsers().size() >= userLimit;
    }

    /**
     * Throws a plain Throwable when userId, displayName, userEmail, host or refreshToken is empty,
     * but pinHash may be empty or null.
     */
    public void addUser(String userId, String displayName, String userEmail, String pinHash, long createdAt, AuthType authType, String host, String refreshToken) throws Throwable {
        if (StringUtils.isEmpty(userId)
            || StringUtils.isEmpty(displayName)
            || StringUtils.isEmpty(userEmail)
            || StringUtils.isEmpty(host)
            || StringUtils.isEmpty(refreshToken)) {
            log.logVerbose("Missing parameters for fast user: " + userId);
            throw new Throwable("Missing parameters for fast user. Cannot proceed with login");
        }
        // The arguments are positional, so their order must match the constructor; the three
        // trailing ones start as null, 0L and 0L.
        AccountRecord user = new AccountRecord(
            userId,
            displayName,
            userEmail,
            pinHash,
            createdAt,
            authType,
            host,
            refreshToken,
            null,
            0L,
            0L
        );
        // insertOrReplace overwrites any existing row with the same key, so adding a user again
        // replaces every stored field.
        database.fastUserDao().insertOrReplace(user);
    }

    /**
     * Only affects later isUserLimitReached calls; lowering the limit removes no stored records.
     */
    public void setUserLimit(int limit) {
        userLimit = limit;
    }

    /**
     * Writes the hash into the record's alias field; when no record has this e-mail, nothing is
     * created and only a verbose log is written.
     */
    public void setPinHashByEmail(String email, String pinHash) {
        AccountRecord user = (AccountRecord) database.fastUserDao()
            .queryBuilder()
            .where(InternalFastUserDao.Properties.UserEmail.eq(email))
            .unique();
        if (user != null) {
            user.setAlias(pinHash);
            database.fastUserDao().save(user);
        } else {
            log.logVerbose("Setting PIN hash: missing records of fast user");
        }
    }

    public void setPinHashById(String userId, String pinHash) {
        AccountRecord user = (AccountRecord) database.fastUserDao()
            .queryBuilder()
            .where(InternalFastUserDao.Properties.UserId.eq(userId))
            .unique();
        if (user != null) {
            user.setAlias(pinHash);
            database.fastUserDao().save(user);
        } else {
            log.logVerbose("Setting PIN hash by ID: missing records of fast user: " + userId);
        }
    }

    /**
     * Stores createdAt as the record's expiresAt, which isTokenExpired subtracts the current epoch
     * milliseconds from, so the value is treated as an absolute expiry time.
     */
    public void setAuthTokenExpiration(String userId, long createdAt) {
        AbstractDao internalUserDao = database.fastUserDao();
        try {
            QueryBuilder queryBuilder = internalUserDao.queryBuilder().where(InternalFastUserDao.Properties.UserId.eq(userId));
            AccountRecord record = (AccountRecord) queryBuilder.build().unique();
            if (record != null) {
                record.setExpiresAt(createdAt);
                database.fastUserDao().update(record);
            } else {
                log.logVerbose("Trying to updated authToken expiration for null fast user: " + userId);
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from building the query or from the update is only
            // logged and is not passed to the caller.
            log.logVerbose("Error: " + e.getMessage());
        }
    }

    /**
     * Stores exp as the label, stores capability as lastUsed and switches the auth type to OIDC,
     * which makes the record visible to getOidcUserIds and getEarliestExpiration.
     */
    public void setOidcInfo(String userId, String exp, long capability) {
        QueryBuilder queryBuilder = database.fastUserDao().queryBuilder().where(InternalFastUserDao.Properties.UserId.eq(userId));
        AccountRecord record = (AccountRecord) queryBuilder.build().unique();
        if (record != null) {
            record.setLabel(exp);
            record.setLastUsed(capability);
            record.setAuthType(AuthType.OIDC);
            database.fastUserDao().update(record);
        } else {
            log.logVerbose("Trying to updated oidc info for null fast user: " + userId);
        }
    }

    /**
     * False when either argument is empty; when no record exists, the stored value is null and
     * equals returns false.
     */
    public boolean matchesPinHash(String pinHash, String email) {
        return StringUtils.isNotEmpty(pinHash) && StringUtils.isNotEmpty(email) && pinHash.equals(getPinHashByEmail(email));
    }
}
