/*
 * Holds a contentKey/contentValue pair.
 */
package com.belnelin.cdy.entity;

public class ConfigList extends BaseEntity {
    public String contentKey;
    public String contentValue;

    /**
     * For keys a and b this gives ConfigList{contentKey='a', contentValue='b'}, and a null field
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "ConfigList{" +
                "contentKey='" + contentKey + '\'' +
                ", contentValue='" + contentValue + '\'' +
                '}';
    }
}
