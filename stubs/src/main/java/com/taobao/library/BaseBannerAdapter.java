// Replaces VerticalBannerView's BaseBannerAdapter (com.taobao.library, not served): the items of a
// VerticalBannerView and the view that shows one.
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {
    private List<T> data;
    VerticalBannerView banner;

    public BaseBannerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** New items; the banner starts again from the first. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (banner != null) {
            banner.showItems();
        }
    }

    /** A new, empty item view. */
    public abstract View getView(VerticalBannerView parent);

    /** Shows the item in a view from getView. */
    public abstract void setItem(View view, T item);

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }
}
