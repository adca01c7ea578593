/*
 * One page of a server list; data can be null.
 */
package com.dalnonor.game.sdk;

import java.util.List;

/**
 * 分页数据的一页。
 */
public class PageData<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
