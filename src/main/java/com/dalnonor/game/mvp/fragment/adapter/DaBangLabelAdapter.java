/*
 * Shows each tag string in the label text view of the given item layout; the adapter reads the
 * list it was given, so callers refill that list and notify.
 */
package com.dalnonor.game.mvp.fragment.adapter;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;

import java.util.List;

public class DaBangLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DaBangLabelAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.fragment_dabang_item_tv_label, item);
    }
}
