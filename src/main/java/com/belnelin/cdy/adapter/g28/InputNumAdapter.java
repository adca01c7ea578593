/*
 * Shows a grid of number buttons, each labelled with the num of a G28InputNumEntity, and reports
 * taps through InputNumListener. The adapter keeps no selection or input state; the listener
 * receives the tapped entity and decides what the number does.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28InputNumEntity;

public class InputNumAdapter extends BaseEntityAdapter<G28InputNumEntity> {

    /**
     * Called on every tap without a null check, so it must be supplied.
     */
    private InputNumListener listener;

    public InputNumAdapter(Activity activity, InputNumListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a number button; other types go to the base adapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.griditem_g28_input_num, parent, false);
            InputNumViewHolder viewHolder = new InputNumViewHolder(view);
            viewHolder.rootView = view.findViewById(R.id.v_item);
            viewHolder.btnText = view.findViewById(R.id.tv_btn);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InputNumViewHolder) {
            InputNumViewHolder viewHolder = (InputNumViewHolder) holder;
            G28InputNumEntity item = items.get(position);
            viewHolder.btnText.setText("" + item.num);
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entity captured at bind time rather than a position, so the
                    // listener never has to look the item up.
                    listener.onNumClick(item);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    public class InputNumViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView btnText;// 按钮

        public InputNumViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * One call per tap, carrying the tapped button's entity.
     */
    public interface InputNumListener {
        void onNumClick(G28InputNumEntity item);
    }

}
