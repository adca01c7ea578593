/*
 * Holds one feed record that pairs a user (icon, name, time) with a task (icon, name, reward) and
 * a jumpData string, all kept as text.
 */
package com.belnelin.cdy.majiabao.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TabHomeAllLookEntity extends BaseEntity {
    public String userIcon;
    public String userName;
    public String time;
    public String taskIcon;
    public String taskName;
    public String reward;

    @Override
    public String toString() {
        // Lists every field of this class, jumpData included, even though jumpData is declared
        // below this method.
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

    public String jumpData;
}
