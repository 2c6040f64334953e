/*
 * Maps rows of the JOB_FILTER_LINK table to and from Account objects for greenDAO's AbstractDao
 * base class. createTable builds four columns and four indexes, the last of them unique over
 * MODULAR_ID, FILTER_ID and USER_ID. The base class calls the Object-typed overrides, which cast
 * to Account and forward to the typed overloads. Every method uses the same column positions: _id
 * at index 0 goes through the balance accessors, and the three text columns go through iban,
 * holder and currency. readEntity(Cursor, int) builds a JobFilterLink from the four columns and
 * returns it as an Account.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.Account;
import app.director.database.DaoSession;
import app.director.database.JobFilterLink;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "JOB_FILTER_LINK".
 */
public class JobFilterLinkDao extends AbstractDao {

    public static final String TABLENAME = "JOB_FILTER_LINK";

    /**
     * Properties of entity Account.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable and the offset+N reads in both
         * readEntity methods. Only Id is flagged as the primary key.
         */
        public final static Property Id       = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModularId = new Property(1, String.class, "modularId", false, "MODULAR_ID");
        public final static Property FilterId  = new Property(2, String.class, "filterId", false, "FILTER_ID");
        public final static Property UserId    = new Property(3, String.class, "userId", false, "USER_ID");
    }

    public JobFilterLinkDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and all four indexes; with false, running this
        // against an existing schema makes SQLite reject the CREATE statements.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL(
                "CREATE TABLE " + constraint + "\"JOB_FILTER_LINK\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"MODULAR_ID\" TEXT," +
                        "\"FILTER_ID\" TEXT," +
                        "\"USER_ID\" TEXT);"
        );
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_FILTER_LINK_MODULAR_ID ON \"JOB_FILTER_LINK\" (\"MODULAR_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_FILTER_LINK_FILTER_ID ON \"JOB_FILTER_LINK\" (\"FILTER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_JOB_FILTER_LINK_USER_ID ON \"JOB_FILTER_LINK\" (\"USER_ID\" ASC);");
        // SQLite treats NULLs as distinct in a unique index, so only rows whose three columns are
        // all non-null and equal collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_JOB_FILTER_LINK_MODULAR_ID_FILTER_ID_USER_ID ON \"JOB_FILTER_LINK\" (\"MODULAR_ID\" ASC,\"FILTER_ID\" ASC,\"USER_ID\" ASC);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // The base class only hands over Object, so a non-Account argument fails here with
        // ClassCastException.
        bindValues(stmt, (Account) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (Account) entity);
    }

    protected final void bindValues(DatabaseStatement stmt, Account account) {
        // Bindings are cleared first so that a field skipped below because it is null is bound as
        // NULL rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();

        // Position 1 is the _id column; leaving it unbound when getBalance is null inserts NULL,
        // which lets AUTOINCREMENT assign the next row id.
        Long id = account.getBalance();
        if (id != null) stmt.bindLong(1, id);

        String v2 = account.getIban();
        if (v2 != null) stmt.bindString(2, v2);

        String v3 = account.getHolder();
        if (v3 != null) stmt.bindString(3, v3);

        String v4 = account.getCurrency();
        if (v4 != null) stmt.bindString(4, v4);
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement type; both must bind
     * the same values at the same positions.
     */
    protected final void bindValues(SQLiteStatement stmt, Account account) {
        stmt.clearBindings();

        Long id = account.getBalance();
        if (id != null) stmt.bindLong(1, id);

        String v2 = account.getIban();
        if (v2 != null) stmt.bindString(2, v2);

        String v3 = account.getHolder();
        if (v3 != null) stmt.bindString(3, v3);

        String v4 = account.getCurrency();
        if (v4 != null) stmt.bindString(4, v4);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 4 the key is
        // read from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so that a NULL becomes a Java null instead of
        // whatever getLong or getString returns for NULL.
        return new JobFilterLink(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (Account) entity, offset);
    }

    /**
     * Refreshes an existing object in place, using the same column order as the constructor call
     * above.
     */
    public void readEntity(Cursor cursor, Account account, int offset) {
        account.setBalance(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        account.setIban(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        account.setHolder(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        account.setCurrency(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return assignKey((Account) entity, rowId);
    }

    /**
     * Stores the row id that SQLite assigned back on the object and returns it, so rowId 42 leaves
     * getBalance() returning 42.
     */
    protected final Long assignKey(Account account, long rowId) {
        account.setBalance(rowId);
        return rowId;
    }

    @Override
    public Object getKey(Object entity) {
        return getKey((Account) entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity counts as keyed only when getBalance is non-null; a null entity also gives
        // false, because getKey maps null to null.
        return getKey(entity) != null;
    }

    public Long getKey(Account account) {
        return account != null ? account.getBalance() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
