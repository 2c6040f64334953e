/*
 * Stores Profile entities in the USER table through greenDAO, with a map of attributes kept as
 * bytes produced by a MapCodec. bindValues writes getHandle, getEmail, getNickname, getJoinedAt
 * and the encoded getAttributes into columns id, NAME, EMAIL, VALIDATED_AT and
 * TEAM_ID_TO_ATTRIBUTES, in that order. The setter form of readEntity reads them back into the
 * same accessors. The key is getHandle in column "id", which readKey, getKey, hasKey and
 * updateKeyAfterInsert all use.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import app.director.database.DaoSession;
import app.director.database.MapCodec;
import app.director.database.Profile;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class InternalUserDao extends AbstractDao<Profile, String> {
    public static final String TABLENAME = "USER";
    /**
     * One codec instance serves both writing and reading, so blobs are decoded by the converter
     * that encoded them.
     */
    private final MapCodec teamIdToAttributesConverter = new MapCodec();

    public static class Properties {
        public static final Property Id = new Property(0, String.class, "id", true, "id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Email = new Property(2, String.class, "email", false, "EMAIL");
        /**
         * This is a long column; bindLong and getLong carry it without conversion.
         */
        public static final Property ValidatedAt = new Property(3, long.class, "validatedAt", false, "VALIDATED_AT");
        public static final Property TeamIdToAttributes = new Property(4, byte[].class, "teamIdToAttributes", false, "TEAM_ID_TO_ATTRIBUTES");
    }


    public InternalUserDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEAM_ID_TO_ATTRIBUTES is the only column that allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"EMAIL\" TEXT NOT NULL ," + // 2: email
                "\"VALIDATED_AT\" INTEGER NOT NULL ," + // 3: validatedAt
                "\"TEAM_ID_TO_ATTRIBUTES\" BLOB);"); // 4: teamIdToAttributes
        // Three indexes are created, on id, NAME and EMAIL, each with the same ifNotExists guard
        // as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_id"
        +" ON \"USER\" (\"id\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_NAME"
                +" ON \"USER\" (\"NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_EMAIL"
                +" ON \"USER\" (\"EMAIL\" ASC);");

    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Profile entity) {
        // Parameter 5 may be skipped below, so clearing stops a reused statement from keeping the
        // previous profile's blob.
        stmt.clearBindings();

        stmt.bindString(1, entity.getHandle());
        // Position 2 is the NAME column and position 3 the EMAIL column, so getEmail and
        // getNickname are written there in that order.
        stmt.bindString(2, entity.getEmail());
        stmt.bindString(3, entity.getNickname());
        stmt.bindLong(4, entity.getJoinedAt());
 
        Map teamIdToAttributes = entity.getAttributes();
        // A null map leaves parameter 5 as NULL; any non-null map, an empty one included, is
        // passed through toBytes.
        if (teamIdToAttributes != null) {
            stmt.bindBlob(5, teamIdToAttributesConverter.toBytes(teamIdToAttributes));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Profile entity) {
        stmt.clearBindings();

        stmt.bindString(1, entity.getHandle());
        stmt.bindString(2, entity.getEmail());
        stmt.bindString(3, entity.getNickname());
        stmt.bindLong(4, entity.getJoinedAt());
 
        Map teamIdToAttributes = entity.getAttributes();
        if (teamIdToAttributes != null) {
            stmt.bindBlob(5, teamIdToAttributesConverter.toBytes(teamIdToAttributes));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The primary key is at column 0 relative to offset.
        return cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Profile readEntity(Cursor cursor, int offset) {
        Profile entity = new Profile(
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // email
            cursor.getLong(offset + 3), // validatedAt
            cursor.isNull(offset + 4) ? null : teamIdToAttributesConverter.fromBytes(cursor.getBlob(offset + 4)) // teamIdToAttributes
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Profile entity, int offset) {
        entity.setHandle(cursor.getString(offset + 0) );
        entity.setEmail(cursor.getString(offset + 1) );
        entity.setNickname(cursor.getString(offset + 2) );
        entity.setJoinedAt(cursor.getLong(offset + 3) );
        entity.setAttributes(cursor.isNull(offset + 4) ? null : teamIdToAttributesConverter.fromBytes(cursor.getBlob(offset + 4)));
    }

    @Override
    protected final String updateKeyAfterInsert(Profile entity, long rowId) {
        // The text key already lives on the entity, so the row id is ignored and getHandle is
        // returned.
        return entity.getHandle();
    }

    @Override
    public String getKey(Profile entity) {
        if (entity != null) {
            return entity.getHandle();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Profile entity) {
        // A null getHandle marks the profile as having no key yet, so greenDAO treats it as new.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
