/*
 * Binds invite-feed entries from the base adapter's items list into HomeInvitePollItemBinding
 * rows. Each row shows the entry's comment text beside the app logo. A tap on a row's root layout
 * goes through InvitePollHolder.onClick, which opens the invite screen via ActivityLauncher using
 * the adapter's activity.
 */
package com.belnelin.cdy.activity.main;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.HomeInvitePollItemBinding;
import com.belnelin.cdy.entity.invite.InvitePollEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

/**
 * 首页-邀请滚动
 */

public class InvitePollAdapter extends BaseEntityAdapter<InvitePollEntity> {



    public InvitePollAdapter(Activity activity){
        super(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeInvitePollItemBinding binding = HomeInvitePollItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InvitePollHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class's binding runs first. The row is then bound straight from items at the
        // raw position, with no wrapping, so position must lie within items.
        super.onBindViewHolder(holder, position);

        if(holder instanceof InvitePollHolder){
            InvitePollEntity item = items.get(position);
            ((InvitePollHolder) holder).bind(item, position);
        }
    }


    public class InvitePollHolder extends PagerViewHolder{

        InvitePollEntity entity;

        HomeInvitePollItemBinding binding;

        InvitePollHolder(HomeInvitePollItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            // The holder itself is the click listener, so taps on the root layout reach onClick
            // below.
            binding.rootLayout.setOnClickListener(this);
        }


        @Override
        public void bind(Object data, int position) {
            if(data == null){
                return;
            }
            entity = (InvitePollEntity) data;

            // If commentNoTime is empty, the text view is cleared.
            if (StringUtil.isNotEmpty(entity.commentNoTime)) {
                binding.text.setText(entity.commentNoTime);
            } else {
                binding.text.setText("");
            }

            // The face is always the bundled logo. It is turned into a Uri so that the same
            // ImageLoader call used for remote images can load it.
            ImageLoader.loadImage(binding.face, DisplayUtil.resourceToUri(activity, R.mipmap.cdy_logo));
        }

        @Override
        public void onClick(View v) {
            // Only a view whose id is v_root opens the invite page; any other id is ignored.
            switch (v.getId()){
                case R.id.v_root:
                    ActivityLauncher.openInvite(activity);
                    break;
            }
        }
    }


}
