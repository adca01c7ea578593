/*
 * Holds one question of a task step: ids, title, option strings, picture, reward amounts, position
 * counters and upload hints. It extends TaskAnswerPutEntity, so each question also carries the
 * answer result fields and the steps list.
 */
package com.belnelin.cdy.entity.task;

public class TaskAnswerEntity extends TaskAnswerPutEntity {
    public int adId;
    public int orderId;
    public String qTitle;
    public String qOption;
    public String qPic;
    public int status;
    public float reward;
    public float vipReward;
    public int stepDetailId;
    public int stepId;
    public int sumNO;
    public int thisNo;
    public String tips;
    public int requrieType;
    public String copyContent;
    public String dome;
    /**
     * Array form of the options, kept separately from the single qOption string. Nothing here
     * keeps the two in step.
     */
    public String[] qOptions;
    public int demoWidth;
    public int demoLength;
    public int questionId;
    public boolean isError;
    public float newReward;
    public String friendlyTips;
    public String isClickName;
}
