/*
 * Picks the next pushed task to show by rotating through a window of at most circleCount tasks
 * taken from the server list. It skips tasks that are hidden for now or that have been shown as
 * many times as their weight allows. Per-task show counts, hide-until times and the last shown
 * adId live in hideRecords. They are written as JSON to the "account_push_hides" preference after
 * every change, so the rotation carries over to later loads. loadTasks must finish with
 * listener.onLoaded before nextTask is called, because nextTask reads the lists and the records
 * that the load fills. Each nextTask call tops up the window, prunes it at the start of a cycle,
 * returns the task at circleIndex and advances that index.
 */
package com.belnelin.cdy.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.entity.task.TaskPushEntity;
import com.belnelin.cdy.entity.task.TaskPushHideEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetPushTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskPushHideResult;
import com.belnelin.cdy.http.result.task.TaskPushListResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushTaskScheduler
{
    private Activity activity;
    private PushTaskListener listener;

    /**
     * Rotation window, capped at circleCount entries and filled from allTasks in list order.
     */
    private List<TaskPushEntity> pendingTasks;
    /**
     * Full server list, replaced as a whole by each successful load.
     */
    private List<TaskPushEntity> allTasks;
    /**
     * Position in allTasks of the next candidate for the window. It only grows until loadTasks
     * resets it to 0.
     */
    private int scanIndex;
    /**
     * Index into pendingTasks of the task the next call returns. It wraps to 0 past the last
     * entry.
     */
    private int circleIndex;

    /**
     * Persisted state, null until a load succeeds.
     */
    private TaskPushHideResult hideRecords;
    /**
     * Defaults to 7 and can be overridden by the config key "pushTaskCircleCount".
     */
    private int circleCount = 7;
    /**
     * How long a used-up task stays hidden. The default is 300,000 ms; config "pushTaskHideMinute"
     * gives minutes, so "10" becomes 600,000.
     */
    private int hideIntervalMs = 5 * 60 * 1000;

    /**
     * True after each load, so the first nextTask call resumes after the persisted lastAdId; that
     * call then clears it.
     */
    private boolean resumeFromLast = true;//是否从上次最后一个开始

    public PushTaskScheduler(Activity activity, PushTaskListener listener)
    {
        this.activity = activity;
        this.listener = listener;

        String value = AppHelper.getInstance().getConfigValue("pushTaskCircleCount");
        if (!TextUtils.isEmpty(value))
        {
            try
            {
                // A non-numeric value throws NumberFormatException, which is swallowed, so the
                // default stays.
                circleCount = Integer.valueOf(value);
            }
            catch (Exception e)
            {
            }
        }
        value = AppHelper.getInstance().getConfigValue("pushTaskHideMinute");
        if (!TextUtils.isEmpty(value))
        {
            try
            {
                hideIntervalMs = Integer.valueOf(value) * 60 * 1000;
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Resets all rotation state before the request is sent, then passes adIds to the request
     * unchanged.
     */
    public void loadTasks(int adIds)
    {
        scanIndex = 0;
        circleIndex = 0;
        allTasks = new ArrayList<>();
        pendingTasks = new ArrayList<>();
        resumeFromLast = true;
        Logger.error("打印当前时间请求推荐数据开始",System.currentTimeMillis()+"");
        HttpHelper.sendRequest(new RGetPushTaskRequest(adIds), new JsonResponseHandler(activity, TaskPushListResult.class)
        {
            @Override
            public void handleResult(BaseResult result)
            {
                TaskPushListResult object = (TaskPushListResult) result;
                if (object != null)
                {
                    if (object.isSuccess())
                    {
                        // A missing or empty list falls through to the same failure toast and
                        // onFailed as an unsuccessful result.
                        if (object.data != null && object.data.size() > 0)
                        {
                            allTasks = object.data;

                            // Hide records are reused across loads; with no stored JSON they start
                            // as an empty list.
                            String hidesJson = YdApplication.getInstance().getPrefString("account_push_hides");
                            if (TextUtils.isEmpty(hidesJson))
                            {
                                hideRecords = new TaskPushHideResult();
                                hideRecords.data = new ArrayList<>();
                            }
                            else
                            {
                                hideRecords = JSON.parseObject(hidesJson, TaskPushHideResult.class);
                            }
                            // 去掉已不在任务列表中的隐藏记录
                            Iterator<TaskPushHideEntity> iterator = hideRecords.data.iterator();
                            while (iterator.hasNext())
                            {
                                TaskPushHideEntity record = iterator.next();
                                // findTask searches allTasks, so this pruning must run after
                                // allTasks has been assigned above.
                                if (findTask(record.adId) == null)
                                {
                                    iterator.remove();
                                }
                            }

                            listener.onLoaded();
                            return;
                        }
                    }
                }

                ToastUtil.showToast(activity,"操作失败..");
                listener.onFailed();
            }

            @Override
            public void onFailed()
            {
                ToastUtil.showToast(activity,"操作失败...");
                listener.onFailed();
            }

            @Override
            public void onComplete()
            {
                Logger.error("打印当前时间请求推荐数据开始",System.currentTimeMillis()+"");
            }
        });
    }

    /**
     * Hides the task for 24 h (86,400,000 ms) when hideDay is true, otherwise for hideIntervalMs.
     * It resets the stored show count to 0 so the task gets a fresh quota when it reappears,
     * creates a record if none exists, then persists.
     */
    public void hideTask(int adId, boolean hideDay)
    {
        long duration = hideDay ? 24 * 60 * 60 * 1000 : hideIntervalMs;

        TaskPushHideEntity record = null;
        for (TaskPushHideEntity item : hideRecords.data)
        {
            if (adId == item.adId)
            {
                item.disposeAt = System.currentTimeMillis() + duration;
                item.weightUsed = 0;
                record = item;
                break;
            }
        }
        if (record == null)
        {
            record = new TaskPushHideEntity();
            record.adId = adId;
            record.disposeAt = System.currentTimeMillis() + duration;
            record.weightUsed = 0;
            hideRecords.data.add(record);
        }

        String hidesJson = JSON.toJSONString(hideRecords);
        YdApplication.getInstance().putString2("account_push_hides", hidesJson);
    }

    /**
     * Stores the show count for adId; a record created here sets only adId and weightUsed.
     * Persists afterwards.
     */
    private void updateWeightUsed(int adId, int weightUsed)
    {
        TaskPushHideEntity record = null;
        for (TaskPushHideEntity item : hideRecords.data)
        {
            if (adId == item.adId)
            {
                item.weightUsed = weightUsed;
                record = item;
                break;
            }
        }
        if (record == null)
        {
            record = new TaskPushHideEntity();
            record.adId = adId;
            record.weightUsed = weightUsed;
            hideRecords.data.add(record);
        }

        String hidesJson = JSON.toJSONString(hideRecords);
        YdApplication.getInstance().putString2("account_push_hides", hidesJson);
    }

    /**
     * Linear scan that returns the first task with this adId, or null.
     */
    private TaskPushEntity findTask(int adId)
    {
        for (int i = 0; i < allTasks.size(); i++)
        {
            if (adId == allTasks.get(i).adId)
            {
                return allTasks.get(i);
            }
        }
        return null;
    }

    private TaskPushHideEntity findHideRecord(int adId)
    {
        if (hideRecords == null || hideRecords.data == null)
        {
            return null;
        }
        for (int i = 0; i < hideRecords.data.size(); i++)
        {
            if (adId == hideRecords.data.get(i).adId)
            {
                return hideRecords.data.get(i);
            }
        }
        return null;
    }

    /**
     * A record hides its task only while disposeAt is in the future. Expired records stay in the
     * list but no longer hide anything.
     */
    private boolean isHidden(int adId)
    {
        boolean hidden = false;
        if (hideRecords != null && hideRecords.data != null)
        {
            for (TaskPushHideEntity item : hideRecords.data)
            {
                if (item.adId == adId && item.disposeAt > System.currentTimeMillis())
                {
                    hidden = true;
                    break;
                }
            }
        }
        return hidden;
    }



    /**
     * Returns null when the window is empty after topping up and pruning.
     */
    public TaskPushEntity nextTask()
    {
        // scanIndex advances past skipped tasks as well, so a skipped task is not reconsidered
        // until the next loadTasks.
        while (pendingTasks.size() < circleCount && scanIndex < allTasks.size())
        {
            TaskPushEntity item = allTasks.get(scanIndex);

            if (!isHidden(item.adId))
            {
                if (item.weightUsed < item.weight)
                {
                    pendingTasks.add(item);
                }
            }
            scanIndex++;
        }

        // Only at the start of a cycle: entries that became hidden are dropped, and persisted
        // counts are copied into the entities. Any entry whose quota is used is hidden and
        // dropped; for example, weight 3 with a stored count of 3 goes to hideTask and its stored
        // count becomes 0.
        if (circleIndex == 0)
        {
            Iterator<TaskPushEntity> iterator = pendingTasks.iterator();
            while (iterator.hasNext())
            {
                TaskPushEntity item = iterator.next();
                Logger.error("jjj111",item.adId+" "+item.weightUsed+" "+item.weight+" "+isHidden(item.adId));
                if (isHidden(item.adId))
                {
                    Logger.error("jjj222",item.adId+"");
                    iterator.remove();
                    continue;
                }
                TaskPushHideEntity record = findHideRecord(item.adId);
                if (record != null)
                {
                    item.weightUsed = record.weightUsed;
                }
                Logger.error("jjjvvvv",item.adId+" "+item.weightUsed+" "+item.weight);
                if(item.weightUsed>=item.weight)
                {
                    hideTask(item.adId, false);
                    iterator.remove();
                }
            }
        }

        // Refills the window with candidates beyond scanIndex after pruning may have removed
        // entries.
        while (pendingTasks.size() < circleCount && scanIndex < allTasks.size())
        {
            TaskPushEntity item = allTasks.get(scanIndex);

            if (!isHidden(item.adId))
            {
                if (item.weightUsed < item.weight)
                {
                    pendingTasks.add(item);
                }
            }
            scanIndex++;
        }

        Logger.error("jjjwithLastAdId",resumeFromLast+"");
        Logger.error("jjjcircleIndex_l", hideRecords.lastAdId+"");
        //查找出lastAdID位置
        if (resumeFromLast && hideRecords != null && hideRecords.lastAdId > 0)
        {
            // Example: window [11,12,13] with lastAdId 13 gives i=2, then circleIndex 3, which
            // wraps to 0. If lastAdId is not in the window, circleIndex is left unchanged.
            for (int i = 0; i < pendingTasks.size(); i++)
            {
                if (pendingTasks.get(i).adId == hideRecords.lastAdId)
                {
                    circleIndex = i + 1;
                    if (circleIndex > pendingTasks.size() - 1)
                    {
                        circleIndex = 0;
                    }
                    break;
                }
            }

            resumeFromLast = false;
        }
        Logger.error("jjjcircleIndex位置", circleIndex +"");
        TaskPushEntity select = null;
        //取当前轮播位置的任务
        if (circleIndex < pendingTasks.size())
        {
            select = pendingTasks.get(circleIndex);

            // When a record exists, the persisted count plus one wins over the in-memory count;
            // otherwise the entity's own count is incremented.
            TaskPushHideEntity record = findHideRecord(select.adId);
            if (record == null)
            {
                select.weightUsed++;
            }
            else
            {
                select.weightUsed = record.weightUsed + 1;
            }
            updateWeightUsed(select.adId, select.weightUsed);

            // hideTask runs after updateWeightUsed, so a task that reaches its weight ends with a
            // stored count of 0 and a fresh hide time.
            if (select.weightUsed >= select.weight)
            {
                hideTask(select.adId, false);
            }

            // Builds a comma-separated adId list for the debug summary stored in select.aaa.
            Iterator<TaskPushEntity> iterator = pendingTasks.iterator();
            String aaa = "";
            while (iterator.hasNext())
            {
                TaskPushEntity item = iterator.next();
                aaa += "," + item.adId;
            }

            select.aaa = pendingTasks.size() + " adId" + select.adId + " 已出现" + select.weightUsed + " 可出现次数" + select.weight + " pushIndex" + scanIndex + " circleIndex" + circleIndex + " aaaa" + aaa;
            Logger.error("jjjbbb",""+select.aaa);

            // Example: with 3 entries and circleIndex 2, the next value is 3, which wraps to 0.
            circleIndex++;
            //到末尾后回到第一个
            if (circleIndex > pendingTasks.size() - 1)
            {
                circleIndex = 0;
            }
        }

        if (select != null)
        {
            // Persisting lastAdId lets the first nextTask after a later load resume right after
            // this task.
            hideRecords.lastAdId = select.adId;
            String hidesJson = JSON.toJSONString(hideRecords);
            YdApplication.getInstance().putString2("account_push_hides", hidesJson);
        }
        return select;
    }

    /**
     * onLoaded fires once tasks and hide records are ready; onFailed fires on an unusable result
     * or a failed request.
     */
    public interface PushTaskListener
    {
        void onLoaded();

        void onFailed();
    }
}
