/*
 * Fragment base whose subclasses read disableBtnBack; the type parameter is bounded by this class
 * itself.
 */
package com.dalnonor.game.sdk.components.base;

import android.support.v4.app.Fragment;

/**
 * 带「返回」按钮的列表 Fragment；disableBtnBack 为 true 时隐藏按钮（嵌在宿主页面里时）。
 */
public class BaseFragmentWithBtnBack<T extends BaseFragmentWithBtnBack> extends Fragment {
    protected boolean disableBtnBack;
}
