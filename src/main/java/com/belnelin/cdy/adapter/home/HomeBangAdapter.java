/*
 * Builds a ranking list of HomeBangEntity rows, each of which can expand a nested list through its
 * own ZhedieAdapter. Positions 0 to 2 get medal artwork and a colored avatar border; later
 * positions show their rank number instead. Tapping a row flips the entity's isZhankai flag and
 * rebinds that position. When the entity has no nested entries, the ItemClickCallback is called
 * after a 200 ms delay posted on a WeakHandler, so the caller can supply them. The expanded state
 * lives on the entity rather than the holder, so it carries over when holders are recycled.
 */
package com.belnelin.cdy.adapter.home;

import android.app.Activity;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.HomeTodayItemBinding;
import com.belnelin.cdy.entity.home.HomeBangEntity;
import com.belnelin.cdy.entity.home.HomeZhedieEntity;
import com.belnelin.cdy.util.CircleBorderTransformation;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

public class HomeBangAdapter extends BaseEntityAdapter<HomeBangEntity> implements WeakHandler.MessageCallback {

    /**
     * Receives taps on rows whose nested list is empty. If it is null, no load is requested.
     */
    private ItemClickCallback callback;
    /**
     * Handler created with this adapter as its MessageCallback. Here it is used only to post the
     * delayed callback.
     */
    private WeakHandler presenter;

    public HomeBangAdapter(Activity activity, ItemClickCallback callback) {
        super(activity);
        this.callback = callback;
        presenter = new WeakHandler(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            HomeTodayItemBinding binding = HomeTodayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HomeBangViewHolder(binding);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows built by this class are bound, and the base binding is not called.
        if (holder instanceof HomeBangViewHolder) {
            ((HomeBangViewHolder) holder).bindData(items.get(position), position);
        }
    }

    /**
     * Ids equal positions, so an entry's id changes whenever entries shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class HomeBangViewHolder extends PagerViewHolder {

        HomeTodayItemBinding binding;
        HomeBangEntity item;
        /**
         * Adapter position from the last bind. onClick uses it both to refresh the row and as the
         * callback argument.
         */
        int position;
        /**
         * Each holder owns one nested adapter, created with the holder and reused for every entity
         * the holder later shows.
         */
        ZhedieAdapter adapter;

        HomeBangViewHolder(HomeTodayItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            if (adapter == null) {
                adapter = new ZhedieAdapter(activity);
            }
            binding.zhedieList.setAdapter(adapter);
            binding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void bindData(Object data, int position) {
            if (data == null) return;
            item = (HomeBangEntity) data;
            this.position = position;

            // The displayed rank is one-based: position 0 is rank 1.
            int pos = position + 1;

            // Ranks above 3 hide both medal images and show the number as text with a default
            // circular border; for example, position 4 shows "5".
            if (pos > 3) {
                binding.bottom.setVisibility(View.GONE);
                binding.pos.setVisibility(View.GONE);
                binding.posLayout.setVisibility(View.VISIBLE);

                binding.posText.setText(String.valueOf(pos));

                if (StringUtil.isNotEmpty(item.userIcon)) {
                    Glide.with(activity).load(item.userIcon).transform(new CircleBorderTransformation(activity)).into(binding.userLogo);
                } else {
                    Glide.with(activity).load("").transform(new CircleBorderTransformation(activity)).into(binding.userLogo);
                }
            } else {
                binding.bottom.setVisibility(View.VISIBLE);
                binding.posLayout.setVisibility(View.GONE);
                binding.pos.setVisibility(View.VISIBLE);

                // Ranks 1 to 3 get a border of width 2 in their own color resource: commen_FFB363
                // for position 0, commen_4BAAED for 1 and commen_63C75E for 2. Within each rank,
                // the two branches use the same transform and differ only in the image source.
                if (position == 0) {
                    if (StringUtil.isNotEmpty(item.userIcon)) {
                        Glide.with(activity).load(item.userIcon).transform(new CircleBorderTransformation(activity, 2, ContextCompat.getColor(binding.getRoot().getContext(),
                                R.color.commen_FFB363))).into(binding.userLogo);
                    } else {
                        Glide.with(activity).load("").transform(new CircleBorderTransformation(activity, 2, ContextCompat.getColor(binding.getRoot().getContext(),
                                R.color.commen_FFB363))).into(binding.userLogo);
                    }
                } else if (position == 1) {
                    if (StringUtil.isNotEmpty(item.userIcon)) {
                        Glide.with(activity).load(item.userIcon).transform(new CircleBorderTransformation(activity, 2, ContextCompat.getColor(binding.getRoot().getContext(),
                                R.color.commen_4BAAED))).into(binding.userLogo);
                    } else {
                        Glide.with(activity).load("").transform(new CircleBorderTransformation(activity, 2, ContextCompat.getColor(binding.getRoot().getContext(),
                                R.color.commen_4BAAED))).into(binding.userLogo);
                    }
                } else {
                    if (StringUtil.isNotEmpty(item.userIcon)) {
                        Glide.with(activity).load(item.userIcon).transform(new CircleBorderTransformation(activity, 2, ContextCompat.getColor(binding.getRoot()
                                .getContext(), R.color.commen_63C75E))).into(binding.userLogo);
                    } else {
                        Glide.with(activity).load("").transform(new CircleBorderTransformation(activity, 2, ContextCompat.getColor(binding.getRoot().getContext()
                                , R.color.commen_63C75E))).into(binding.userLogo);
                    }
                }
                // Drawable names are built from the rank, so position 0 looks up
                // ic_home_bangdan_guan1 and ic_home_bangdan1. This relies on drawables with these
                // names existing for ranks 1 to 3.
                binding.pos.setImageResource(DisplayUtil.getResourceId(activity, "ic_home_bangdan_guan" + pos));
                binding.bottom.setImageResource(DisplayUtil.getResourceId(activity, "ic_home_bangdan" + pos));
            }

            // The expanded state is read from the entity, so a recycled holder rebinding this
            // entry restores it.
            if (item.isZhankai) {
                binding.zhedieList.setVisibility(View.VISIBLE);
                binding.select.setSelected(true);
                // With no nested entries, the inner list gets a single HomeZhedieEntity built with
                // 39. ZhedieAdapter's onCreateViewHolder maps that same value to its no-data row.
                if (item.list == null || item.list.size() <= 0) {
                    adapter.setItem(new HomeZhedieEntity(39));
                } else {
                    adapter.setItems(item.list);
                }
            } else {
                binding.select.setSelected(false);
                binding.zhedieList.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(item.userName)) {
                binding.taskTitle.setText(item.userName);
            }

            // formatFloat rounds both totals to two decimals; the %s wrapper adds nothing to its
            // result.
            binding.leiji.setText(String.format("%s", StringUtil.formatFloat(item.totalNum, 2)));
            binding.today.setText(String.format("%s", StringUtil.formatFloat(item.num, 2)));
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.v_root:
                    if (item != null) {
                        // Toggling changes the entity itself, so notifyItemChanged rebinds this
                        // position with the new state.
                        if (item.isZhankai) {
                            item.isZhankai = false;
                        } else {
                            item.isZhankai = true;
                        }
                        notifyItemChanged(position);
                        if (item.list == null || item.list.size() <= 0) {
                            // the folded list has no data yet, let the callback load it
                            if (callback != null) {
                                Logger.error("时间", "-------" + System.currentTimeMillis());
                                // The callback runs 200 ms after the tap through the handler.
                                // Because the empty-list check ignores isZhankai, it fires on both
                                // expanding and collapsing taps while the list is empty.
                                presenter.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.error("时间222", "-------" + System.currentTimeMillis());
                                        callback.itemOnClickCallback(item, position);
                                    }
                                }, 200);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * No messages are handled; the handler is used here only to post a Runnable.
     */
    @Override
    public void onMessage(Message message) {

    }
}
