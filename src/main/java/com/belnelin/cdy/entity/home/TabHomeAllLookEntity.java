/*
 * Holds one displayed entry that pairs a user's icon and name with a time, a task's icon and name,
 * a reward and jump data, all as strings.
 */
package com.belnelin.cdy.entity.home;

import com.belnelin.cdy.entity.BaseEntity;

public class TabHomeAllLookEntity extends BaseEntity {

    public String userIcon;
    public String userName;
    public String time;
    public String taskIcon;
    public String taskName;
    public String reward;
    public String jumpData;

    /**
     * Lists every field by name with its value in single quotes; because Java string concatenation
     * turns null into "null", an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "TabHomeAllLookEntity{" +
                "userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", time='" + time + '\'' +
                ", taskIcon='" + taskIcon + '\'' +
                ", taskName='" + taskName + '\'' +
                ", reward='" + reward + '\'' +
                ", jumpData='" + jumpData + '\'' +
                '}';
    }
}
