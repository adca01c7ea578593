/*
 * Maps TaskDownApk entities to rows of TASK_DOWN_APK for greenDAO. createTable and dropTable build
 * the DDL that DaoMaster runs. bindValues writes an entity's seven fields into a statement by
 * 1-based parameter index. readKey and readEntity read them back from a cursor starting at a
 * column offset, in the same order as the Properties ordinals 0 to 6. The id is a nullable primary
 * key that is empty until insert, after which updateKeyAfterInsert stores the new row id on the
 * entity.
 */
package com.belnelin.cdy.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belnelin.cdy.db.TaskDownApk;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TaskDownApkDao extends AbstractDao<TaskDownApk, Long> {

    public static final String TABLENAME = "TASK_DOWN_APK";

    /**
     * Properties of entity TaskDownApk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position: bindValues binds ordinal+1 and readEntity reads
         * offset+ordinal, so reordering here means changing both.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * AD_ID is declared UNIQUE, so inserting a second row with the same adId is rejected by
         * SQLite.
         */
        public final static Property AdId = new Property(1, int.class, "adId", false, "AD_ID");
        public final static Property ContentLength = new Property(2, long.class, "contentLength", false, "CONTENT_LENGTH");
        /**
         * The boolean is stored as INTEGER 1 or 0 because SQLite has no boolean column type.
         */
        public final static Property Status = new Property(3, boolean.class, "status", false, "STATUS");
        public final static Property Progress = new Property(4, long.class, "progress", false, "PROGRESS");
        public final static Property AdName = new Property(5, String.class, "adName", false, "AD_NAME");
        public final static Property CurTime = new Property(6, long.class, "curTime", false, "CUR_TIME");
    }


    public TaskDownApkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_DOWN_APK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AD_ID\" INTEGER NOT NULL UNIQUE ," + // 1: adId
                "\"CONTENT_LENGTH\" INTEGER NOT NULL ," + // 2: contentLength
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 4: progress
                "\"AD_NAME\" TEXT," + // 5: adName
                "\"CUR_TIME\" INTEGER NOT NULL );"); // 6: curTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_DOWN_APK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskDownApk entity) {
        // Bindings are cleared first because the statement is reused, and null id or adName values
        // are skipped below; without clearing, a previous entity's values would remain bound in
        // those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert the AUTOINCREMENT key makes SQLite
        // choose the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getContentLength());
        // Maps true to 1 and false to 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(5, entity.getProgress());
 
        String adName = entity.getAdName();
        // A null adName stays unbound, which stores NULL in the nullable AD_NAME column.
        if (adName != null) {
            stmt.bindString(6, adName);
        }
        stmt.bindLong(7, entity.getCurTime());
    }

    /**
     * Same bindings for the plain SQLiteStatement variant; any column change has to be made in
     * both bindValues methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskDownApk entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getContentLength());
        stmt.bindLong(4, entity.getStatus() ? 1L: 0L);
        stmt.bindLong(5, entity.getProgress());
 
        String adName = entity.getAdName();
        if (adName != null) {
            stmt.bindString(6, adName);
        }
        stmt.bindLong(7, entity.getCurTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; returns null when the row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskDownApk readEntity(Cursor cursor, int offset) {
        // The offset lets entity columns start partway through a row, for example offset 3 reads
        // id from column 3 and curTime from column 9.
        TaskDownApk entity = new TaskDownApk( //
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
     
    /**
     * Refills an existing entity in place instead of allocating a new one, using the same column
     * order as the constructor read above.
     */
    @Override
    public void readEntity(Cursor cursor, TaskDownApk entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdId(cursor.getInt(offset + 1));
        entity.setContentLength(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getShort(offset + 3) != 0);
        entity.setProgress(cursor.getLong(offset + 4));
        entity.setAdName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurTime(cursor.getLong(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(TaskDownApk entity, long rowId) {
        // For an INTEGER PRIMARY KEY table SQLite's rowid is the _id value, so the returned row id
        // becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskDownApk entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskDownApk entity) {
        // True once an id is set, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities.
        return true;
    }
    
}
