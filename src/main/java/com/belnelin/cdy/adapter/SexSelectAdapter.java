/*
 * Shows a list of sex options as a single-choice picker in a RecyclerView. View type 0 rows are
 * built as SexViewHolder, which binds an entity's desc and selected flag into one text view and is
 * its own click listener; other view types go to the base adapter. A tap reports the entity's code
 * to the SexSelectListener, rewrites the isSelect flag on every item and refreshes the whole list,
 * so the next binds redraw the selection.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.SexEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class SexSelectAdapter extends BaseEntityAdapter<SexEntity> {

    /**
     * Selection is only reported and updated while this is non-null; with null, taps do nothing.
     */
    public SexSelectListener listener;

    public SexSelectAdapter(Activity activity, SexSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                View v = inflater.inflate(R.layout.item_sex_sele, parent, false);
                SexViewHolder vh = new SexViewHolder(v);
                return vh;
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SexViewHolder) {
            SexViewHolder vh = (SexViewHolder) holder;
            SexEntity entity = items.get(position);
            vh.bind(entity, position);
            return;
        }
        super.onBindViewHolder(holder, position);
    }


    public class SexViewHolder extends PagerViewHolder {

        private TextView nameView;
        private SexEntity entity;

        public SexViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            // The holder is its own click listener, and onClick reads the entity stored by the
            // latest bind.
            nameView.setOnClickListener(this);
        }

        @Override
        public void bind(Object data, int position) {
            // Null data leaves the text and the stored entity from the row's previous bind.
            if (data != null) {
                this.entity = (SexEntity) data;
                nameView.setText(entity.desc);
                if (this.entity.isSelect) {
                    nameView.setSelected(true);
                } else {
                    nameView.setSelected(false);
                }
                Logger.error("打印状态==", entity.isSelect+"");
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_name) {
                if (listener != null) {
                    listener.onSexSelected(entity.code);
                    // only the clicked entry stays selected
                    for (SexEntity sexEntity : items
                    ) {
                        // Matches by code, so items sharing the clicked code all end up selected.
                        if (sexEntity.code == entity.code) {
                            sexEntity.isSelect=true;
                        } else {
                            sexEntity.isSelect=false;
                        }
                    }
                    // Rebinds every row, so the old choice loses its selected look as the new one
                    // gains it.
                    notifyDataSetChanged();
                }
            }
        }
    }


    public interface SexSelectListener {
        void onSexSelected(int code);
    }


}
