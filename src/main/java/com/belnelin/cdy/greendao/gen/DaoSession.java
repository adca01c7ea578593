/*
 * Holds one TaskDownApkDao per session. The constructor copies the DAO config from the map
 * DaoMaster supplies and gives the copy an identity scope of the requested type. It then registers
 * the DAO for the TaskDownApk entity, and callers fetch it with getTaskDownApkDao.
 */
package com.belnelin.cdy.greendao.gen;

import com.belnelin.cdy.db.TaskDownApk;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig taskDownApkDaoConfig;

    private final TaskDownApkDao taskDownApkDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, separate from other sessions built
        // from the same DaoMaster map.
        taskDownApkDaoConfig = daoConfigMap.get(TaskDownApkDao.class).clone();
        taskDownApkDaoConfig.initIdentityScope(type);

        taskDownApkDao = new TaskDownApkDao(taskDownApkDaoConfig, this);

        registerDao(TaskDownApk.class, taskDownApkDao);
    }

    public TaskDownApkDao getTaskDownApkDao() {
        return taskDownApkDao;
    }

}
