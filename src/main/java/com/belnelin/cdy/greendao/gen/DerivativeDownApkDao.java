/*
 * Maps DerivativeDownApk objects to the DERIVATIVE_DOWN_APK table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an object's fields into a prepared statement by
 * column position, and the two readEntity methods build or refill objects from a cursor at a given
 * offset. The Long key lives in the id field. After an insert, greenDAO calls updateKeyAfterInsert
 * so the object carries its new row id, and hasKey tells whether an object has been stored yet.
 */
package com.belnelin.cdy.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belnelin.cdy.db.DerivativeDownApk;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DerivativeDownApkDao extends AbstractDao<DerivativeDownApk, Long> {

    public static final String TABLENAME = "DERIVATIVE_DOWN_APK";

    /**
     * Properties of entity DerivativeDownApk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 equal the cursor offsets used below and the statement positions minus
         * one, so a new column must be added in all three places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdId = new Property(1, int.class, "adId", false, "AD_ID");
        public final static Property ContentLength = new Property(2, long.class, "contentLength", false, "CONTENT_LENGTH");
        public final static Property Status = new Property(3, boolean.class, "status", false, "STATUS");
        public final static Property Progress = new Property(4, long.class, "progress", false, "PROGRESS");
        public final static Property AdName = new Property(5, String.class, "adName", false, "AD_NAME");
        public final static Property CurTime = new Property(6, long.class, "curTime", false, "CUR_TIME");


    }


    public DerivativeDownApkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept as is, so new columns are not added to
        // it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AD_ID is UNIQUE, so inserting a second record with the same adId fails with a constraint
        // error; AD_NAME is the only nullable column besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"DERIVATIVE_DOWN_APK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AD_ID\" INTEGER NOT NULL UNIQUE ," + // 1: adId
                "\"CONTENT_LENGTH\" INTEGER NOT NULL ," + // 2: contentLength
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 4: progress
                "\"AD_NAME\" TEXT," + // 5: adName
                "\"CUR_TIME\" INTEGER NOT NULL );"); // 6: curTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DERIVATIVE_DOWN_APK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DerivativeDownApk entity) {
        // Clearing is required because a null id or adName leaves its slot unbound, so it binds
        // NULL rather than a value left from the previous entity; a NULL _id lets SQLite assign
        // the next row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getContentLength());
        // Booleans become 1 or 0 and are read back with getShort != 0.
        stmt.bindLong(4, entity.getStatus() ? 1l : 0l);
        stmt.bindLong(5, entity.getProgress());

        String dbName = entity.getAdName();
        if (dbName != null) {
            stmt.bindString(6, dbName);
        }

        stmt.bindLong(7, entity.getCurTime());

    }

    /**
     * Same binding for the raw Android statement type; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DerivativeDownApk entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getContentLength());
        stmt.bindLong(4, entity.getStatus() ? 1l : 0l);
        stmt.bindLong(5, entity.getProgress());

        String dbName = entity.getAdName();
        if (dbName != null) {
            stmt.bindString(6, dbName);
        }

        stmt.bindLong(7, entity.getCurTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column is returned as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DerivativeDownApk readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; column i is read at
        // offset + i.
        DerivativeDownApk entity = new DerivativeDownApk(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // adId
                cursor.getLong(offset + 2), // contentLength
                cursor.getShort(offset + 3) != 0, // status
                cursor.getLong(offset + 4), // progress
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // adName
                cursor.getLong(offset + 6) // curTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DerivativeDownApk entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdId(cursor.getInt(offset + 1));
        entity.setContentLength(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getShort(offset + 3) != 0);
        entity.setProgress(cursor.getLong(offset + 4));
        entity.setAdName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurTime(cursor.getLong(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(DerivativeDownApk entity, long rowId) {
        // Writes the new SQLite row id into the entity so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DerivativeDownApk entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DerivativeDownApk entity) {
        // A null id means the entity was never inserted; unlike getKey, a null entity here throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
