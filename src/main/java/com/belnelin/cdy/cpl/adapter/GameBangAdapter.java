/*
 * Shows a ranking list with three row kinds: ranking rows (type 0), a highlighted user row (type
 * 40) and an empty state (type 41). Each ranking row owns a nested BottomItemAdapter. Tapping a
 * row flips the entity's isZhankai flag and re-binds the row, and bind then shows or hides the
 * nested list from that flag. When the tapped row has no sub-items, the ItemClickCallback runs 200
 * ms later through a WeakHandler, receiving the entity and its position. The arrow on the user row
 * sends a broadcast to the main screen.
 */
package com.belnelin.cdy.cpl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.CplGameBangItemBinding;
import com.belnelin.cdy.binding.CplGameBangNoThingBinding;
import com.belnelin.cdy.binding.CplGameUserBinding;
import com.belnelin.cdy.cpl.bean.CplGameBangItemEntity;
import com.belnelin.cdy.cpl.bean.CplGameBottomItemDataEntity;
import com.belnelin.cdy.widget.recyclerpager.BaseItemHolder;

public class GameBangAdapter extends BaseEntityAdapter<CplGameBangItemEntity> implements WeakHandler.MessageCallback {

    private ItemClickCallback callback;
    /**
     * Used only to post the delayed callback; onMessage is empty because nothing here sends it
     * messages.
     */
    private WeakHandler handler;

    public GameBangAdapter(Activity activity, ItemClickCallback callback) {
        super(activity);
        this.callback = callback;
        handler = new WeakHandler(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            CplGameBangItemBinding view = CplGameBangItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BangItemViewHolder(view);
        } else if (viewType == 40) {
            CplGameUserBinding view = CplGameUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BannerViewHolder(view);
        } else if (viewType == 41) {
            CplGameBangNoThingBinding view = CplGameBangNoThingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyViewHolder is never bound, since its layout shows no data.
        if (holder instanceof BangItemViewHolder) {
            ((BangItemViewHolder)holder).bind(items.get(position), position);
        } else if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder)holder).bind(items.get(position), position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever rows are inserted or removed above it.
        return position;
    }


    @Override
    public void onMessage(Message msg) {
        
    }

    public class BannerViewHolder extends BaseItemHolder {
        CplGameUserBinding binding;
        CplGameBangItemEntity item;
        int position;

        public BannerViewHolder(CplGameUserBinding itemView) {
            super(itemView.getRootView());
            this.binding = itemView;
            // Only the arrow image is clickable; the holder's own onClick is empty.
            itemView.imgGo.setOnClickListener(v -> openMain(v));
        }

        private void openMain(View v) {
            // Sends the to_main action with key_data set to 1, and the receiver interprets that
            // value.
            activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_main").putExtra("com.belnelin.cdy.key_data", 1));
        }

        @Override
        public void onClick(View v) {
            
        }

        @Override
        public void bind(final Object val, final int pos) {
            if (val != null) {
                item = (CplGameBangItemEntity) val;
                position = pos;

                // Unlike ranking rows, this row takes its rank text from the entity's sort field
                // instead of the adapter position.
                binding.tvPos.setText(item.sort);
                binding.imgGuang.setVisibility(View.INVISIBLE);
                if (StringUtil.isNotEmpty(item.icon)) {
                    ImageLoader.loadImage(binding.imgIcon, Uri.parse(item.icon));
                } else {
                    // A missing icon falls back to the cdy_logo mipmap resource instead of
                    // clearing the image.
                    ImageLoader.loadImage(binding.imgIcon, DisplayUtil.getResourceUri(activity, R.mipmap.cdy_logo));
                }

                binding.tvReward.setText(String.format("+%s", StringUtil.formatWan(item.reward)));
                binding.tvPrize.setText(String.format("%s", StringUtil.formatFloat(item.cplReward, 2)));
            }
        }
    }

    public class BangItemViewHolder extends BaseItemHolder {
        CplGameBangItemBinding binding;
        CplGameBangItemEntity item;
        /**
         * Each holder has its own nested adapter, attached to rvZhedie in the constructor and
         * refilled on each bind while the row is expanded.
         */
        BottomItemAdapter bottomAdapter;
        int position;

        BangItemViewHolder(CplGameBangItemBinding itemView) {
            super(itemView.getRootView());
            this.binding = itemView;
            if (bottomAdapter == null) {
                bottomAdapter = new BottomItemAdapter(activity);
            }
            binding.rvZhedie.setAdapter(bottomAdapter);
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.v_root) {
                if (null != item) {
                    // Flipping the flag alone changes nothing on screen. notifyItemChanged makes
                    // the adapter re-bind this position so bind can show or hide the nested list.
                    if (item.isZhankai) {
                        item.isZhankai = false;
                    } else {
                        item.isZhankai = true;
                    }
                    notifyItemChanged(position);
                    //子列表为空时交给回调处理
                    if (item.cplGameZhedieList == null || item.cplGameZhedieList.size() <= 0) {
                        // Runs on expand and on collapse alike, so a row with no sub-items fires
                        // the callback on every tap. A null callback skips it.
                        if (callback != null) {
                            // The Runnable reads the holder's item and position fields when it
                            // runs, 200 ms after the tap, not when it is posted.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callback.itemOnClickCallback(item, position);
                                }
                            }, 200);
                        }
                    }
                }
            }
        }
        
        @Override
        public void bind(final Object val, final int pos) {
            if (val != null) {
                item = (CplGameBangItemEntity) val;
                position = pos;
                // The rank shown is the adapter position itself. Positions 1 to 3 also get the
                // badge background and a numbered medal image below.
                binding.tvPos.setText(String.format("%d", position));

                // Badge views are reset first because holders are recycled. Without this, a row at
                // position 5 could keep the medal from position 2.
                binding.imgGuang.setVisibility(View.INVISIBLE);
                binding.llPosBg.setVisibility(View.GONE);

                if (position == 1) {
                    binding.llPosBg.setVisibility(View.VISIBLE);
                    binding.imgGuang.setVisibility(View.VISIBLE);
                    binding.imgGuang.setBackgroundResource(R.mipmap.ic_fumeng_home_paiming_no1);
                } else if (position == 2) {
                    binding.llPosBg.setVisibility(View.VISIBLE);
                    binding.imgGuang.setVisibility(View.VISIBLE);
                    binding.imgGuang.setBackgroundResource(R.mipmap.ic_fumeng_home_paiming_no2);
                } else if (position == 3) {
                    binding.llPosBg.setVisibility(View.VISIBLE);
                    binding.imgGuang.setVisibility(View.VISIBLE);
                    binding.imgGuang.setBackgroundResource(R.mipmap.ic_fumeng_home_paiming_no3);
                }

                if (StringUtil.isNotEmpty(item.icon)) {
                    ImageLoader.loadImage(binding.imgIcon, Uri.parse(item.icon));
                } else {
                    ImageLoader.loadImage(binding.imgIcon, DisplayUtil.getResourceUri(activity, R.mipmap.cdy_logo));
                }

                //是否展开
                if (item.isZhankai) {
                    binding.rvZhedie.setVisibility(View.VISIBLE);
                    binding.imgSelect.setSelected(true);
                    // An expanded row with no sub-items gets a single placeholder entity, built
                    // with 39 and set on the nested adapter instead of a list.
                    if (item.cplGameZhedieList != null && item.cplGameZhedieList.size() > 0) {
                        bottomAdapter.setItems(item.cplGameZhedieList);
                    } else {
                        CplGameBottomItemDataEntity entity = new CplGameBottomItemDataEntity(39);
                        bottomAdapter.setItem(entity);
                    }
                } else {
                    binding.imgSelect.setSelected(false);
                    binding.rvZhedie.setVisibility(View.GONE);
                }

                // An empty nickname leaves the title from the last bind.
                if (StringUtil.isNotEmpty(item.nickName)) {
                    // Names longer than two characters keep only the first and last character:
                    // "abcde" shows as "a**e", while "ab" is shown unchanged.
                    if (item.nickName.length() > 2) {
                        binding.tvTaskTitle.setText(String.format("%s**%s", item.nickName.substring(0, 1), item.nickName.substring(item.nickName.length() - 1, item.nickName.length())));
                    } else {
                        binding.tvTaskTitle.setText(item.nickName);
                    }
                }
                binding.tvPrize.setText(String.format("%s", StringUtil.formatFloat(item.cplReward, 2)));
                binding.tvReward.setText(String.format("+%s", StringUtil.formatWan(item.reward)));
            }
        }
    }

    /**
     * Placeholder for an empty ranking. It holds no binding and ignores both clicks and binds.
     */
    public class EmptyViewHolder extends BaseItemHolder {

        public EmptyViewHolder(CplGameBangNoThingBinding itemView) {
            super(itemView.getRootView());
        }

        @Override
        public void onClick(View v) {
            
        }

        @Override
        public void bind(final Object val, final int pos) {
        }
    }
}
