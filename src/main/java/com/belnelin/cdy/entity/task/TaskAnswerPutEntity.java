package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

/**
 * Holds the result of putting an answer: a result string, int right and tomorrow values, a
 * stepDone flag and a list of AnswerDialogEntity steps. TaskAnswerEntity extends it.
 */
public class TaskAnswerPutEntity extends BaseEntity {


    public String result;
    public int right;
    public int tomorrow;
    public boolean stepDone;
    public List<AnswerDialogEntity> steps;
}
