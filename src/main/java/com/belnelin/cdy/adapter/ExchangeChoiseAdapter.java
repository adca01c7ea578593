/*
 * Binds a list of exchange options where each row is either a preset bean-and-cash pair (type 0)
 * or a write-in row that asks the user to type an amount. The adapter keeps one shared selection.
 * Tapping a preset clears every row's flag, marks the tapped row and redraws the list. The
 * write-in row instead opens a number-input dialog and, on a valid entry, rewrites that row's
 * amounts and calls the listener. Callers read the current choice through getSelected and may seed
 * it through setSelected, while rows whose view type is not 0 are created and bound by the
 * inherited adapter.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.InputDialog;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.ExchangeChoiseEntity;

public class ExchangeChoiseAdapter extends BaseEntityAdapter<ExchangeChoiseEntity> {
    /**
     * Called only from the write-in path after a valid amount has been stored; preset taps redraw
     * the list without calling it.
     */
    private OnChoiseChangedListener listener;

    public ExchangeChoiseAdapter(Activity activity, OnChoiseChangedListener listener) {
        super(activity);
        this.activity3 = activity;
        this.listener = listener;
    }

    public interface OnChoiseChangedListener {
        void onChoiseChanged();
    }

    private Activity activity3;
    /**
     * The row the user last picked, null until a row is tapped or setSelected is called. It is
     * taken straight from the list, so changes made through it show on the next redraw of that
     * row.
     */
    private ExchangeChoiseEntity selected;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is this adapter's own row; every other type falls through to the base
        // adapter.
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_exchange_choise, parent, false);
            ExchangeChoiseViewHolder viewHolder = new ExchangeChoiseViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_root);
            viewHolder.moneyText = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.douText = (TextView) view.findViewById(R.id.tv_dou);
            viewHolder.choiseLayout = (LinearLayout) view.findViewById(R.id.ll_choise);
            viewHolder.writeLayout = (LinearLayout) view.findViewById(R.id.ll_write);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ExchangeChoiseViewHolder) {
            ExchangeChoiseViewHolder viewHolder = (ExchangeChoiseViewHolder) holder;
            final ExchangeChoiseEntity item = items.get(position);
            // Type 0 rows show the preset bean count and cash amount; any other type shows only
            // the write-in layout, whose text is not set here.
            if (item.type == 0) {
                viewHolder.choiseLayout.setVisibility(View.VISIBLE);
                viewHolder.writeLayout.setVisibility(View.GONE);
                viewHolder.douText.setText(item.dou + "豆");
                viewHolder.moneyText.setText(item.lingqian + "元");
            } else {
                viewHolder.choiseLayout.setVisibility(View.GONE);
                viewHolder.writeLayout.setVisibility(View.VISIBLE);
            }
            // Both layouts get the flag so that whichever one is visible shows it; a recycled
            // holder would otherwise keep the previous row's selected look.
            viewHolder.choiseLayout.setSelected(item.isSelected());
            viewHolder.writeLayout.setSelected(item.isSelected());
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.type == 0) {
                        // Clears every row before marking one, so at most one preset carries the
                        // flag; notifyDataSetChanged then rebinds all rows so the old highlight
                        // disappears.
                        for (ExchangeChoiseEntity item : items) {
                            item.setSelected(false);
                        }
                        items.get(position).setSelected(true);
                        selected = item;
                        notifyDataSetChanged();
                    } else {
                        InputDialog inputDialog = new InputDialog(activity3);
                        inputDialog
                                .setTitle("请输入需要的葫芦豆(万)")
                                .setNumberInput(true)
                                .setButtons(
                                        new DialogButton("确定", new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                // The custom row becomes the selection even when the
                                                // input is empty. Only a valid whole-number input overwrites
                                                // its amounts and notifies the listener. This path
                                                // leaves the other rows' selected flags as they are.
                                                selected = item;
                                                String str = inputDialog.getInput();
                                                if (!TextUtils.isEmpty(str)) {
                                                    long value = 0L;
                                                    boolean valid = false;
                                                    try {
                                                        value = Long.parseLong(str);
                                                        // The bound keeps the multiplication by 10000 below
                                                        // inside the long range. For example, an input of 5
                                                        // passes, becomes 50000 beans, and 50000 / 100000
                                                        // gives 0.5 for the cash amount. Text that is not a
                                                        // whole number lands in the catch and changes
                                                        // nothing.
                                                        valid = value <= Long.MAX_VALUE / 10000L
                                                                && value >= Long.MIN_VALUE / 10000L;
                                                    } catch (NumberFormatException e) {
                                                        valid = false;
                                                    }
                                                    if (valid) {
                                                        value *= 10000L;
                                                        selected.dou = value;
                                                        selected.lingqian = value * 1.0F / 100000F;
                                                        listener.onChoiseChanged();
                                                    }
                                                }
                                                inputDialog.dismiss();
                                            }
                                        }),
                                        new DialogButton("取消", new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                inputDialog.dismiss();
                                            }
                                        })
                                );
                        // The dialog is shown only while the host activity is not finishing;
                        // otherwise the tap has no visible effect.
                        if (!activity3.isFinishing() && !inputDialog.isShowing()) {
                            inputDialog.show();
                        }
                    }
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class ExchangeChoiseViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView moneyText;
        private TextView douText;
        private LinearLayout choiseLayout;
        private LinearLayout writeLayout;

        public ExchangeChoiseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * May be null, and for the write-in row it may still hold that row's earlier amounts if the
     * user confirmed empty or invalid input.
     */
    public ExchangeChoiseEntity getSelected() {
        return selected;
    }

    /**
     * Replaces the stored choice only; row flags and the display stay as they are until the next
     * bind, and the listener is not called.
     */
    public void setSelected(ExchangeChoiseEntity selected) {
        this.selected = selected;
    }
}
