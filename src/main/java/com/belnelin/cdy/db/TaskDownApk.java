package com.belnelin.cdy.db;

import com.belnelin.cdy.entity.BaseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TaskDownApk extends BaseEntity {
    @Id(autoincrement = true)
    public Long id;
    public int adId;                   //广告id
    public long contentLength;         //apk总大小
    public boolean status;             //是否下载完成
    public long progress;              //下载进度
    public String adName;              //apk名称
    public long curTime;               //加入下载的时间

    @Generated(hash = 1445868185)
    public TaskDownApk(Long id, int adId, long contentLength, boolean status, long progress,
                       String adName, long curTime) {
        this.id = id;
        this.adId = adId;
        this.contentLength = contentLength;
        this.status = status;
        this.progress = progress;
        this.adName = adName;
        this.curTime = curTime;
    }

    @Generated(hash = 1202878307)
    public TaskDownApk() {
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
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }
}
