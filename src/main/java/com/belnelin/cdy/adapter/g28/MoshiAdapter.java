/*
 * Lists betting modes, one row per mode. Each row shows the mode's name and the names of the modes
 * it switches to after a win and after a loss. Those names are found at bind time by matching the
 * row's winTo and lossTo ids against a separate list given through setMoshiList, so that list must
 * be set before any row is bound. Tapping either target opens DialogMoshiActivity for a result,
 * passing the row entity and a direction flag. updateItem puts an edited entity back in place by
 * id and redraws only that row.
 */
package com.belnelin.cdy.adapter.g28;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.g28.DialogMoshiActivity;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;

import java.util.List;

public class MoshiAdapter extends BaseEntityAdapter<G28MoshiEntity> {

    private MoshiListener listener;

    /**
     * Forwarded as the key_type extra to DialogMoshiActivity.
     */
    private int pageType;
    /**
     * Searched on every bind to turn winTo and lossTo ids into names. It is separate from the
     * adapter's items list.
     */
    private List<G28MoshiEntity> moshiList;

    public MoshiAdapter(Activity activity, MoshiListener listener, int pageType) {
        super(activity);
        this.listener = listener;
        this.pageType = pageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a mode row; other types go to the base adapter.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.listitem_g28_auto_moshi, parent, false);
            MoshiViewHolder viewHolder = new MoshiViewHolder(view);
            viewHolder.nameText = view.findViewById(R.id.tv_name);
            viewHolder.winToText = view.findViewById(R.id.tv_winto);
            viewHolder.lossToText = view.findViewById(R.id.tv_lossto);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoshiViewHolder) {
            MoshiViewHolder viewHolder = (MoshiViewHolder) holder;
            G28MoshiEntity item = items.get(position);
            // 设置名字
            viewHolder.nameText.setText(item.modelName);
            // 赢、输后转到的摸式
            String winTargetName = null;
            String lossTargetName = null;
            // Scans the whole list for each bound row without breaking early, so if two entries
            // share an id, the later entry's name is used.
            for (G28MoshiEntity entity : moshiList) {
                if(entity.id == item.winTo){
                    winTargetName = entity.modelName;
                }
                if(entity.id == item.lossTo){
                    lossTargetName = entity.modelName;
                }
            }
            // If an id has no match, or the match has an empty name, the row's own name is shown
            // instead. For example, a winTo that matches no listed mode shows the row's modelName
            // in the win column.
            String winto = TextUtils.isEmpty(winTargetName) ? item.modelName : winTargetName;
            String lossto = TextUtils.isEmpty(lossTargetName) ? item.modelName : lossTargetName;
            viewHolder.winToText.setText(winto);
            viewHolder.lossToText.setText(lossto);

            viewHolder.winToText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity,DialogMoshiActivity.class);
                    // The two click handlers send the same extras except key_direction, which is 1
                    // for the win target and 0 for the loss target; key_data is the constant 1.
                    intent.putExtra("com.belnelin.cdy.key_data",1);
                    intent.putExtra("com.belnelin.cdy.key_type", pageType);
                    intent.putExtra("com.belnelin.cdy.key_data2", item);
                    intent.putExtra("com.belnelin.cdy.key_direction", 1);
                    // The chosen result comes back to the hosting activity's onActivityResult with
                    // this request code, so the code there must match.
                    activity.startActivityForResult(intent,16448);
                }
            });
            viewHolder.lossToText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity,DialogMoshiActivity.class);
                    intent.putExtra("com.belnelin.cdy.key_data",1);
                    intent.putExtra("com.belnelin.cdy.key_type", pageType);
                    intent.putExtra("com.belnelin.cdy.key_data2", item);
                    intent.putExtra("com.belnelin.cdy.key_direction", 0);
                    activity.startActivityForResult(intent,16448);
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Only the reference is stored; bound rows pick up a new list on their next bind.
     */
    public void setMoshiList(List<G28MoshiEntity> moshiList) {
        this.moshiList = moshiList;
    }

    /**
     * Replaces the first item with the same id in place and notifies only that index; if no item
     * matches, nothing changes. Other rows that show this mode's name as a target are not redrawn.
     */
    public void updateItem(G28MoshiEntity entity) {
        for(int i=0;i<items.size();i++){
            if(items.get(i).id == entity.id){
                items.remove(i);
                items.add(i,entity);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class MoshiViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;// 摸式名字
        private TextView winToText;// 赢时
        private TextView lossToText;// 输时

        public MoshiViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface MoshiListener {

    }

}
