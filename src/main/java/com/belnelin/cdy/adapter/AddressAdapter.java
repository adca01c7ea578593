/*
 * Lists delivery addresses with consignee name, phone and address on rows of view type 0, and
 * passes other view types to BaseEntityAdapter. Taps on a row's default area or delete text are
 * forwarded to the AddressActionListener with that row's entity. The adapter changes no data on a
 * tap. setDefaultAddress is the step that marks one address as default (status 1), clears the rest
 * and redraws the list.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.BaseEntity;
import com.belnelin.cdy.entity.my.AddressEntity;

public class AddressAdapter extends BaseEntityAdapter<AddressEntity> {
    /**
     * Called directly from the click handlers without a null check, so it must be non-null
     * whenever a row can be tapped.
     */
    private AddressActionListener listener;

    public AddressAdapter(Activity activity, AddressActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_address, parent, false);
            AddressViewHolder viewHolder = new AddressViewHolder(itemView);
            viewHolder.rootView = itemView.findViewById(R.id.v_root);
            viewHolder.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            viewHolder.phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            viewHolder.addressText = (TextView) itemView.findViewById(R.id.tv_addr);
            viewHolder.defaultLayout = (LinearLayout) itemView.findViewById(R.id.ll_default);
            viewHolder.deleteText = (TextView) itemView.findViewById(R.id.tv_del);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            final AddressViewHolder viewHolder = (AddressViewHolder) holder;
            final AddressEntity entity = items.get(position);
            viewHolder.phoneText.setText(entity.consigneePhone);
            viewHolder.nameText.setText(entity.consigneeName);
            viewHolder.addressText.setText(entity.consigneeAddress);
            // The default area shows as selected only for status 1; any other status value shows
            // it unselected.
            viewHolder.defaultLayout.setSelected(entity.status == 1);
            // Listeners are attached again on every bind so that a recycled row reports the
            // address bound to it now, not the one it showed before.
            viewHolder.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressAdapter.this.listener.onSetDefault(entity);
                }
            });
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressAdapter.this.listener.onDelete(entity);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameText, phoneText, addressText, deleteText;
        private LinearLayout defaultLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Matches addresses by id, not by reference: every item with the same id gets status 1 and all
     * others get 0, and if no id matches, every item ends up at 0. Every element in items is cast
     * to AddressEntity, so the list must hold nothing else.
     */
    public void setDefaultAddress(AddressEntity entity) {
        for (BaseEntity baseEntity : items) {
            AddressEntity addressEntity = (AddressEntity) baseEntity;
            if(addressEntity.id == entity.id){
                addressEntity.status = 1;
            }else{
                addressEntity.status = 0;
            }
        }
        // A full refresh is used because both the old and the new default rows change.
        notifyDataSetChanged();
    }

    /**
     * Callback for the two row actions; the implementer decides what happens, such as calling
     * setDefaultAddress or removing the row.
     */
    public interface AddressActionListener {
        void onSetDefault(AddressEntity entity);

        void onDelete(AddressEntity entity);
    }
}
