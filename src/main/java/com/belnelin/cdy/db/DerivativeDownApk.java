/*
 * Record of one row in the DERIVATIVE_DOWN_APK table, read and written by DerivativeDownApkDao
 * through its getters, setters and full constructor.
 */
package com.belnelin.cdy.db;

import com.belnelin.cdy.entity.BaseEntity;

public class DerivativeDownApk extends BaseEntity {

    /**
     * Null until the row is inserted; the DAO then sets it from the new row id.
     */
    public Long id;

    /**
     * Stored in a UNIQUE column, so two records cannot share one adId.
     */
    public int adId;

    /**
     * 文件长度
     */
    public long contentLength;

    /**
     * Persisted as 1 for true and 0 for false.
     */
    public boolean status;

    public long progress;

    public String adName;

    public long curTime;

    /**
     * Parameter order matches the column order the DAO reads by cursor offset.
     */
    public DerivativeDownApk(Long id, int adId, long contentLength, boolean status, long progress, String adName, long curTime) {
        this.id = id;
        this.adId = adId;
        this.contentLength = contentLength;
        this.status = status;
        this.progress = progress;
        this.adName = adName;
        this.curTime = curTime;
    }

    public DerivativeDownApk() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public long getProgress() {
        return this.progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getAdName() {
        return this.adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public long getCurTime() {
        return this.curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }
}
