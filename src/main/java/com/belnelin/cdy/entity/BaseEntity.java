/*
 * Base class of these entities. It holds a page id, a selected flag, a viewType code with one
 * isType predicate per code, and placeholder texts and dp heights for the nothing, loading and
 * first-load states. Each getter and setter reads or writes a plain field with no checks.
 * Subclasses inherit ContentSource and Serializable.
 */
package com.belnelin.cdy.entity;

import com.belnelin.cdy.common.ContentSource;

import java.io.Serializable;

public class BaseEntity implements ContentSource, Serializable {

    private static final long serialVersionUID = 1L;

    private int _idForPage;

    public void setIdForPage(int id) {
        this._idForPage = id;
    }

    public int getIdForPage() {
        return _idForPage;
    }

    private boolean selected;

    /**
     * This is the default returned by getNothingText until setNothingText replaces it, and
     * _loadingText works the same way.
     */
    private String _nothingText = "没有数据";

    public String getNothingText() {
        return _nothingText;
    }

    public void setNothingText(String text) {
        _nothingText = text;
    }

    private String _loadingText = "正在加载";

    public String getLoadingText() {
        return _loadingText;
    }

    public void setLoadingText(String text) {
        _loadingText = text;
    }

    /**
     * 0 normal, 1 nothing, 2 loading more, 4 first load, 5 see more, 6 no more.
     */
    public int viewType = 0;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int type) {
        this.viewType = type;
    }

    /**
     * Each of the three heights defaults to 100 dp independently, so setting one leaves the other
     * two unchanged.
     */
    private int _loadingHeightDp = 100;

    public int getLoadingHeightDp() {
        return _loadingHeightDp;
    }

    public void setLoadingHeightDp(int hDp) {
        this._loadingHeightDp = hDp;
    }

    private int _firstloadHeightDp = 100;

    public int getFirstLoadHeightDp() {
        return _firstloadHeightDp;
    }

    public void setFirstLoadHeightDp(int hDp) {
        this._firstloadHeightDp = hDp;
    }

    private int _nothingHeightDp = 100;

    public int getNothingHeightDp() {
        return _nothingHeightDp;
    }

    public void setNothingHeightDp(int hDp) {
        this._nothingHeightDp = hDp;
    }

    /**
     * Each predicate tests one code. A value outside them, such as 3, makes every isType method
     * return false, because setViewType stores any int.
     */
    public boolean isTypeLoadingMore() {
        return viewType == 2;
    }

    public boolean isTypeNothing() {
        return viewType == 1;
    }

    public boolean isTypeFirstLoad() {
        return viewType == 4;
    }

    public boolean isTypeNormal() {
        return viewType == 0;
    }

    public boolean isTypeSeeMore() {
        return viewType == 5;
    }

    public boolean isTypeNoMore() {
        return viewType == 6;
    }

    /**
     * Subclasses that declare their own jumpData, such as JumpEntity, hide this field, so a read
     * through a BaseEntity reference sees this one.
     */
    public String jumpData;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
