/*
 * Wraps whatever adapter is set in a delegating PagerAdapter that forwards count, view matching,
 * item creation, destruction and position queries. When creating an item, the wrapper also
 * attaches the returned page View to the container if the inner adapter left it detached. Change
 * notifications on the inner adapter are relayed to the wrapper so the pager refreshes.
 */
package com.belnelin.cdy.widget.LazyViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager：页面 View 由适配器生成后在这里挂到容器上，只预先创建左右各一页
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        // A null adapter clears the pager without wrapping.
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return adapter.isViewFromObject(view, object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = adapter.instantiateItem(container, position);
                // The parent check avoids adding a View that already has a parent, which addView
                // rejects with an IllegalStateException.
                if (item instanceof View && ((View) item).getParent() == null) {
                    container.addView((View) item);
                }
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                adapter.destroyItem(container, position, object);
            }

            @Override
            public int getItemPosition(Object object) {
                return adapter.getItemPosition(object);
            }
        };
        // The pager observes only the wrapper, so without this relay the caller's
        // notifyDataSetChanged would never reach it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pages.notifyDataSetChanged();
            }
        });
        super.setAdapter(pages);
    }
}
