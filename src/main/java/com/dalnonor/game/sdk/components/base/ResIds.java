/*
 * Adds the view-all button id and two optional attribute indices to ViewConfigBuilder. The indices
 * are Integer, so null means unset. Its setters return ResIds, but inherited setters return the
 * base type.
 */
package com.dalnonor.game.sdk.components.base;

/**
 * 带「查看全部」按钮的列表组件配置：按钮 id，以及控制它可见性和监听器的属性下标（可为 null）。
 */
public class ResIds extends ViewConfigBuilder {
    private Integer btnViewAllVisibleAttr;
    private Integer btnViewAllListenerAttr;
    private int btnViewAllId;

    public ResIds setBtnViewAllAttr(int attr) {
        btnViewAllVisibleAttr = attr;
        return this;
    }

    public ResIds setBtnViewAllListenerAttr(int attr) {
        btnViewAllListenerAttr = attr;
        return this;
    }

    public ResIds setBtnViewAllId(int id) {
        btnViewAllId = id;
        return this;
    }

    public Integer getBtnViewAllVisibleAttr() {
        return btnViewAllVisibleAttr;
    }

    public Integer getBtnViewAllListenerAttr() {
        return btnViewAllListenerAttr;
    }

    public int getBtnViewAllId() {
        return btnViewAllId;
    }
}
