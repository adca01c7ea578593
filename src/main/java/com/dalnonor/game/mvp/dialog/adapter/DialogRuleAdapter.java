/*
 * Shows each rule string as a numbered row, with the holder's position plus one and a period as
 * the number, and the text indented by two tab characters.
 */
package com.dalnonor.game.mvp.dialog.adapter;

import com.dalnonor.base.core.chad.base.BaseQuickAdapter;
import com.dalnonor.base.core.chad.base.BaseViewHolder;
import com.dalnonor.game.R;

import java.util.List;

public class DialogRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DialogRuleAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // getAdapterPosition is read at bind time, so position 0 renders "1.".
        int pos = helper.getAdapterPosition();
        helper.setText(R.id.rule_tv_number, (pos + 1) + ".");
        helper.setText(R.id.rule_tv_msg, "\t\t" + item);
    }


}
