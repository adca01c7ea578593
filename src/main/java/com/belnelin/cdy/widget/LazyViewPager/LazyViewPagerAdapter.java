/*
 * Base for adapters whose page object is the page View itself: objects are matched by identity,
 * and destroying a page removes that View from the container.
 */
package com.belnelin.cdy.widget.LazyViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * LazyViewPager 的适配器：instantiateItem 只需返回页面 View，由 LazyViewPager 负责挂到容器上
 */
public abstract class LazyViewPagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
