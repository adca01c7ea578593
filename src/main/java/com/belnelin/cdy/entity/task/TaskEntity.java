/*
 * Holds one task as shown in lists and details: ids, titles, URLs, money amounts, counters, flags,
 * labels, channel strings, an optional CoralAD and nested step lists. The several constructors
 * build list rows that fill only a few fields. Those constructors set viewType, which is inherited
 * from BaseEntity because it is not declared here. getRemainNum is the only method, and it formats
 * remainderNum for display.
 */
package com.belnelin.cdy.entity.task;

import com.tz.sdk.coral.ad.CoralAD;
import com.belnelin.cdy.entity.BaseEntity;
import com.belnelin.cdy.entity.TaskNotDoneEntity;

import java.util.List;

public class TaskEntity extends BaseEntity {
    public boolean isZhankai;
    public String typeName;
    public String downUrl;
    public String packageId;
    public String title;
    public CoralAD coralAD;
    public String logo;
    public String icon;
    public String apiChannel;
    public int remainderNum;
    public int aimType;
    public int adId;
    public String phone;
    public String subTitle;
    public String tips;
    public String importantTip;
    public float reward;
    public int status;
    public long expireTime;
    public String guidedStep;
    public int remainDay;
    public int showStatus;
    public float nextStepMoney;
    public float stepOne;
    public float totalEarnMoney;
    public float adNewAdd;
    public float adVipAdd;
    public int alreadyExperienceNum;
    public String copyContent;
    public String addFeildName;
    public String addFeildTips;
    /**
     * labels holds parsed label objects, while labelJson keeps a separate string form. Nothing
     * here converts one into the other.
     */
    public List<TaskLableEntity> labels;
    public String labelJson;
    public String channel;
    public String channelClassName;
    public String channelKey;
    public int stepId;
    public int stepNum;
    public int taskType;
    public int type;
    public int canInAnyWay;
    public List<TaskNotDoneEntity> taskNotDoneEntityList;

    /**
     * Steps and step details are separate lists with no link kept between them here. Both are null
     * until assigned.
     */
    public List<TaskUploadStepEntity> adSteps;
    public List<TaskCpaDetailsEntity> adStepDetails;
    public int accountType;
    public float cardMoney;
    public String describle;
    public boolean stepDone;
    public int todayTimes;
    public float incomeAll;
    public int issueNO;
    public int dialogType;
    public boolean isOtherchannel;
    public boolean istaskMyData;
    public int typeId;
    public boolean toCpaDetailAfter;
    public boolean isTodayStatus;
    public String showTab;
    public String todayTaskPrize;
    public String marketDownUrl;
    public String marketName;
    public String marketPackageId;
    public float size;
    public int todaySize;
    public int remainTime;
    public int todayFinishNum;
    public int sourceType;
    public int dataType;
    public int orderIndex;
    public String description;

    public TaskEntity() {
    }

    /**
     * Sets only the isZhankai flag and leaves every other field at its default.
     */
    public TaskEntity(boolean isZhankai) {
        this.isZhankai = isZhankai;
    }

    /**
     * Builds a row from a view type, a title and subtitle, a finish count, a today flag and a task
     * type. All remaining fields stay at 0, null or false.
     */
    public TaskEntity(int viewType, String title, String subTitle, int todayFinishNum, boolean isTodayStatus, int taskType) {
        this.viewType = viewType;
        this.title = title;
        this.subTitle = subTitle;
        this.todayFinishNum = todayFinishNum;
        this.isTodayStatus = isTodayStatus;
        this.taskType = taskType;

    }

    public TaskEntity(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Sets a type name together with the inherited view type, leaving all task data empty.
     */
    public TaskEntity(String typeName, int viewType) {
        this.typeName = typeName;
        this.viewType = viewType;
    }

    /**
     * Returns the count as text below 100 and the fixed string 99+ otherwise. For example, 42
     * gives "42", 100 gives "99+", and a negative value such as -3 gives "-3".
     */
    public String getRemainNum() {
        return remainderNum < 100 ? remainderNum + "" : "99+";
    }
}
