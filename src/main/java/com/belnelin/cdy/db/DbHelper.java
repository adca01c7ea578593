/*
 * Opens the database under a caller-chosen name; on upgrade it runs the parent helper's upgrade
 * first, then logs both versions.
 */
package com.belnelin.cdy.db;

import android.content.Context;
import android.util.Log;

import com.belnelin.cdy.greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbHelper extends DaoMaster.DevOpenHelper {
    /**
     * Static, so it holds the name given to the most recently constructed helper.
     */
    public static String dbName;
    public DbHelper(Context context, String name) {
        super(context, name, null);
        dbName = name;
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", oldVersion+"---先前和更新之后的版本---"+newVersion);
        if (oldVersion < newVersion) {
            Log.i("version", oldVersion+"---先前和更新之后的版本---"+newVersion);
        }
    }
}
