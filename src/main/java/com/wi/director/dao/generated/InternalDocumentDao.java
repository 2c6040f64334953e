/*
 * Persists FileEntry objects as rows of the INTERNAL_DOCUMENT table through the greenDAO
 * AbstractDao base class, keyed by a text primary key rather than an SQLite row id. createTable
 * builds the table and its six indexes. The two bind methods copy eighteen entity values into
 * statement parameters for writing, and the two readEntity methods copy the same eighteen columns
 * back, either into a new FileEntry or onto an existing one. The Object-typed overrides at the end
 * only cast and forward to the typed methods, so all column knowledge sits in the typed ones. The
 * key comes from getTitle in binding, extractKey and keyAfterInsert alike.
 */
package com.wi.director.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.director.database.DaoSession;
import app.director.database.FileEntry;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps FileEntry to the INTERNAL_DOCUMENT table. Column order must match in createTable,
 * Properties, both bind methods, both readEntity methods. Adding or moving a column means changing all of
 * them together, or values land in the wrong column.
 */
public class InternalDocumentDao extends AbstractDao {

    /**
     * Table name as created by createTable; the SQL there spells the name out literally rather
     * than using this constant, so a rename has to change both.
     */
    public static final String TABLENAME = "INTERNAL_DOCUMENT";

    /**
     * Properties of entity FileEntry.<br/>
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching the createTable order and the cursor
         * offsets read in readEntity. Only LocalId passes true, and it is the only PRIMARY KEY column.
         */
        public final static Property LocalId = new Property(0, String.class, "localId", true, "LOCAL_ID");
        public final static Property ServerId = new Property(1, String.class, "serverId", false, "SERVER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property TeamId = new Property(3, String.class, "teamId", false, "TEAM_ID");
        public final static Property JobId = new Property(4, String.class, "jobId", false, "JOB_ID");
        /**
         * Primitive long and boolean properties correspond to NOT NULL INTEGER columns in
         * createTable, while String properties correspond to nullable TEXT columns, except
         * LOCAL_ID.
         */
        public final static Property Size = new Property(5, long.class, "size", false, "SIZE");
        public final static Property MimeType = new Property(6, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property LocalPath = new Property(7, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Checksum = new Property(8, String.class, "checksum", false, "CHECKSUM");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any nonzero
         * value.
         */
        public final static Property IsPending = new Property(9, boolean.class, "isPending", false, "IS_PENDING");
        public final static Property IsJobDocument = new Property(10, boolean.class, "isJobDocument", false, "IS_JOB_DOCUMENT");
        public final static Property IsFromTemplate = new Property(11, boolean.class, "isFromTemplate", false, "IS_FROM_TEMPLATE");
        public final static Property Caption = new Property(12, String.class, "caption", false, "CAPTION");
        public final static Property ThumbnailId = new Property(13, String.class, "thumbnailId", false, "THUMBNAIL_ID");
        public final static Property IsLocal = new Property(14, boolean.class, "isLocal", false, "IS_LOCAL");
        public final static Property Dirty = new Property(15, boolean.class, "dirty", false, "DIRTY");
        public final static Property CreatorId = new Property(16, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property CreatedAt = new Property(17, long.class, "createdAt", false, "CREATED_AT");
    }

    /**
     * Config and session are handed straight to AbstractDao; this class keeps no state of its own.
     */
    public InternalDocumentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix goes on the table and on every index, so calling
        // createTable again on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key and the numeric columns carry NOT NULL; every TEXT column other than
        // LOCAL_ID accepts NULL, which is how the bind methods store a null string field.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_DOCUMENT\" (" + //
                "\"LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: localId
                "\"SERVER_ID\" TEXT," + // 1: serverId
                "\"NAME\" TEXT," + // 2: name
                "\"TEAM_ID\" TEXT," + // 3: teamId
                "\"JOB_ID\" TEXT," + // 4: jobId
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"MIME_TYPE\" TEXT," + // 6: mimeType
                "\"LOCAL_PATH\" TEXT," + // 7: localPath
                "\"CHECKSUM\" TEXT," + // 8: checksum
                "\"IS_PENDING\" INTEGER NOT NULL ," + // 9: isPending
                "\"IS_JOB_DOCUMENT\" INTEGER NOT NULL ," + // 10: isJobDocument
                "\"IS_FROM_TEMPLATE\" INTEGER NOT NULL ," + // 11: isFromTemplate
                "\"CAPTION\" TEXT," + // 12: caption
                "\"THUMBNAIL_ID\" TEXT," + // 13: thumbnailId
                "\"IS_LOCAL\" INTEGER NOT NULL ," + // 14: isLocal
                "\"DIRTY\" INTEGER NOT NULL ," + // 15: dirty
                "\"CREATOR_ID\" TEXT," + // 16: creatorId
                "\"CREATED_AT\" INTEGER NOT NULL );"); // 17: createdAt
        // Each index covers a single column in ascending order; LOCAL_ID gets one here in addition
        // to its PRIMARY KEY constraint.
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_DOCUMENT_LOCAL_ID ON \"INTERNAL_DOCUMENT\"" +
                " (\"LOCAL_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_DOCUMENT_SERVER_ID ON \"INTERNAL_DOCUMENT\"" +
                " (\"SERVER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_DOCUMENT_TEAM_ID ON \"INTERNAL_DOCUMENT\"" +
                " (\"TEAM_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_DOCUMENT_JOB_ID ON \"INTERNAL_DOCUMENT\"" +
                " (\"JOB_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_DOCUMENT_IS_LOCAL ON \"INTERNAL_DOCUMENT\"" +
                " (\"IS_LOCAL\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_INTERNAL_DOCUMENT_DIRTY ON \"INTERNAL_DOCUMENT\"" +
                " (\"DIRTY\" ASC);");
    }

    /**
     * Binding indices are 1-based while cursor offsets are 0-based, so parameter n fills column n
     * - 1. For example, parameter 6 from getSize goes to SIZE, which readEntity reads at offset
     * + 5.
     */
    protected final void bindValues(SQLiteStatement stmt, FileEntry entity) {
        // Resets every parameter to NULL first, so an optional field skipped below ends up NULL
        // rather than keeping a value from an earlier bind on the same statement.
        stmt.clearBindings();
 
        // Parameter 1 is the primary key LOCAL_ID and is bound without a null check; Android's
        // SQLiteStatement.bindString rejects null, so getTitle must return a value before an
        // entity is written.
        stmt.bindString(1, entity.getTitle());
 
        String primaryName = entity.getPrimaryName();
        // Nullable strings follow one pattern: bind the value when present, otherwise leave the
        // parameter cleared so the column is stored as NULL.
        if (primaryName != null) {
            stmt.bindString(2, primaryName);
        }
 
        String storagePath = entity.getStoragePath();
        if (storagePath != null) {
            stmt.bindString(3, storagePath);
        }
 
        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(4, thumbnailPath);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }
        // getSize is bound unconditionally, matching the NOT NULL SIZE column; a primitive long
        // needs no null check.
        stmt.bindLong(6, entity.getSize());
 
        String checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindString(7, checksum);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(8, hash);
        }
 
        String relativePath = entity.getRelativePath();
        if (relativePath != null) {
            stmt.bindString(9, relativePath);
        }
        // Flags are written as 1L or 0L; for example, isDeleted true binds 1 at parameter 10,
        // which readEntity later turns back into true through getShort(offset + 9) != 0.
        stmt.bindLong(10, entity.isDeleted() ? 1L : 0L);
        stmt.bindLong(11, entity.isHidden() ? 1L : 0L);
        stmt.bindLong(12, entity.isReadOnly() ? 1L : 0L);
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(14, owner);
        }
        stmt.bindLong(15, entity.isShared() ? 1L : 0L);
        stmt.bindLong(16, entity.isArchived() ? 1L : 0L);
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(17, extension);
        }
        // The last parameter, 18, fills CREATED_AT at cursor offset 17, the final column.
        stmt.bindLong(18, entity.getUpdatedAt());
    }

    /**
     * Binds the same eighteen parameters in the same order as the SQLiteStatement version, but on
     * greenDAO's DatabaseStatement; both bodies have to stay identical, because the overrides
     * below route each statement type to a different one.
     */
    protected final void bindValuesForInsert(DatabaseStatement stmt, FileEntry entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getTitle());
 
        String primaryName = entity.getPrimaryName();
        if (primaryName != null) {
            stmt.bindString(2, primaryName);
        }
 
        String storagePath = entity.getStoragePath();
        if (storagePath != null) {
            stmt.bindString(3, storagePath);
        }
 
        String thumbnailPath = entity.getThumbnailPath();
        if (thumbnailPath != null) {
            stmt.bindString(4, thumbnailPath);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(5, mimeType);
        }
        stmt.bindLong(6, entity.getSize());
 
        String checksum = entity.getChecksum();
        if (checksum != null) {
            stmt.bindString(7, checksum);
        }
 
        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(8, hash);
        }
 
        String relativePath = entity.getRelativePath();
        if (relativePath != null) {
            stmt.bindString(9, relativePath);
        }
        stmt.bindLong(10, entity.isDeleted() ? 1L : 0L);
        stmt.bindLong(11, entity.isHidden() ? 1L : 0L);
        stmt.bindLong(12, entity.isReadOnly() ? 1L : 0L);
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(13, description);
        }
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(14, owner);
        }
        stmt.bindLong(15, entity.isShared() ? 1L : 0L);
        stmt.bindLong(16, entity.isArchived() ? 1L : 0L);
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(17, extension);
        }
        stmt.bindLong(18, entity.getUpdatedAt());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key without an isNull check, relying on LOCAL_ID being NOT NULL in the schema.
        return cursor.getString(offset + 0);
    }

    @Override
    public FileEntry readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 17, so the FileEntry constructor's
        // parameter order is part of the same column contract as the bind methods.
        FileEntry entity = new FileEntry( //
            cursor.getString(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teamId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jobId
            cursor.getLong(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mimeType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // checksum
            cursor.getShort(offset + 9) != 0, // isPending
            cursor.getShort(offset + 10) != 0, // isJobDocument
            cursor.getShort(offset + 11) != 0, // isFromTemplate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // caption
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thumbnailId
            cursor.getShort(offset + 14) != 0, // isLocal
            cursor.getShort(offset + 15) != 0, // dirty
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // creatorId
            cursor.getLong(offset + 17) // createdAt
        );
        return entity;
    }
     
    /**
     * Same column mapping as the other readEntity, but applied through setters on an existing
     * entity. The setter for offset n must pair with the getter bound at parameter n + 1, or a row read back differs from
     * what was written.
     */
    public void readEntity(Cursor cursor, FileEntry entity, int offset) {
        // Offset 0 is LOCAL_ID, so setTitle receives the primary key, the same value that
        // extractKey and keyAfterInsert return.
        entity.setTitle(cursor.getString(offset + 0));
        entity.setPrimaryName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStoragePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnailPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMimeType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.getLong(offset + 5));
        entity.setChecksum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHash(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRelativePath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getShort(...) != 0 maps any stored nonzero value to true, not only the 1 that the bind
        // methods write.
        entity.setDeleted(cursor.getShort(offset + 9) != 0);
        entity.setHidden(cursor.getShort(offset + 10) != 0);
        entity.setReadOnly(cursor.getShort(offset + 11) != 0);
        entity.setDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOwner(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShared(cursor.getShort(offset + 14) != 0);
        entity.setArchived(cursor.getShort(offset + 15) != 0);
        entity.setExtension(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdatedAt(cursor.getLong(offset + 17));
    }
     
    /**
     * rowId is not used: the key is the text value of LOCAL_ID, already on the entity, so nothing
     * needs to be written back after an insert.
     */
    protected final String keyAfterInsert(FileEntry entity, long rowId) {
        return entity.getTitle();
    }

    public String extractKey(FileEntry entity) {
        // A null entity, or one whose getTitle is null, yields a null key.
        return entity != null ? entity.getTitle() : null;
    }

    @Override
    public Object getKey(Object entity) {
        // The cast throws ClassCastException if anything other than a FileEntry is passed in.
        return extractKey((FileEntry)entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        // An entity counts as having a key exactly when getTitle is non-null.
        return getKey(entity) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Routes the SQLiteStatement form to the typed bindValues.
        bindValues(stmt, (FileEntry) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        // Routes the DatabaseStatement form to bindValuesForInsert, which binds the same values as
        // bindValues.
        bindValuesForInsert(stmt, (FileEntry) entity);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Casts and forwards to the setter-based readEntity, which refills the given entity in
        // place.
        readEntity(cursor, (FileEntry) entity, offset);
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Forwards to keyAfterInsert, which returns the existing text key regardless of rowId.
        return keyAfterInsert((FileEntry) entity, rowId);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, telling the base class that FileEntry rows may be updated and existing
        // objects refilled, which the setter-based readEntity provides.
        return true;
    }

}
