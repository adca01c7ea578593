/*
 * Groups SexEntity option lists under gender, age and job.
 */
package com.belnelin.cdy.entity;

import java.util.List;

public class SexListEntity extends BaseEntity {
    public List<SexEntity> gender;
    public List<SexEntity> age;
    public List<SexEntity> job;
}
