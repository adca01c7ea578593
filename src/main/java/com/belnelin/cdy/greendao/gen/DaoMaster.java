/*
 * Sets up the greenDAO schema, which holds the single table TASK_DOWN_APK. The static helpers
 * create or drop that table through TaskDownApkDao. The open helpers run them when the database
 * file is first created or its version rises. A DaoMaster instance registers the DAO class and
 * hands out DaoSession objects built on its database and DAO config map. Open the database through
 * an OpenHelper subclass, wrap it in a DaoMaster, then call newSession.
 */
package com.belnelin.cdy.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /** Default database version. */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TaskDownApkDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        TaskDownApkDao.dropTable(db, ifExists);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     *
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SCHEMA_VERSION becomes the database version, so raising it makes the helper call
            // onUpgrade on existing databases.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Passing false means CREATE TABLE fails if the table already exists; onCreate only
            // runs for a database that has just been created.
            createAllTables(db, false);
        }

    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping and then recreating discards every stored row on any version change;
            // ifExists true keeps the drop from failing when the table is absent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw SQLiteDatabase so both constructors share the greenDAO Database path below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts the DAO's config into daoConfigMap; DaoSession looks it up there and
        // would fail on a null entry without this call.
        registerDaoClass(TaskDownApkDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Sessions created without an explicit type use the Session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
