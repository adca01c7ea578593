/*
 * Reuses HomeBangAdapter's rows unchanged; setData only forwards to setList, replacing the whole
 * list.
 */
package com.belnelin.cdy.majiabao.adapter;

import android.content.Context;

import com.belnelin.cdy.majiabao.entity.HomeBangEntity;

import java.util.List;

/**
 * 日榜/周榜，行与首页榜单相同
 */
public class RankAdapter extends HomeBangAdapter {

    public RankAdapter(Context context) {
        super(context);
    }

    public void setData(List<HomeBangEntity> list) {
        setList(list);
    }
}
