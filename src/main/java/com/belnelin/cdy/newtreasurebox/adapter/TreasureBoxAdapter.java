/*
 * Builds and binds a RecyclerView list of treasure-box reward rows. Each row shows a box image
 * chosen by the entity's sort, its reward text, and a claim button whose label depends on the
 * row's status. For some statuses the label also depends on a per-box video count read from
 * YdApplication under a key for each sort. Each row also shows video and game task progress in one
 * of three layouts, picked from videoNum and gameNum. Taps are forwarded to a TreasureBoxListener,
 * which must be registered through setListener before any row is clicked.
 */
package com.belnelin.cdy.newtreasurebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.binding.NewTreasureBoxBinding;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxEntity;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

/**
 * Inherits the items list and the activity field from BaseEntityAdapter. This class only adds
 * holder creation, binding and click forwarding.
 */
public class TreasureBoxAdapter extends BaseEntityAdapter<NewTreasureBoxEntity> {

    /**
     * Every click handler in the holder calls this without a null check, so a tap before
     * setListener has been called throws a NullPointerException.
     */
    private TreasureBoxListener listener;

    public TreasureBoxAdapter(Activity activity) {
        super(activity);
    }

    public void setListener(TreasureBoxListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's root view to the parent
        // itself. The parent is still passed so the layout params of the root are resolved against
        // it.
        NewTreasureBoxBinding binding = NewTreasureBoxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TreasureBoxViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TreasureBoxViewHolder) holder).bindData(items.get(position), position);
    }

    /**
     * Does the sizing work once per holder in the constructor, then rebuilds every view state and
     * click listener in bindData each time the holder is reused for a position.
     */
    public class TreasureBoxViewHolder extends PagerViewHolder {

        NewTreasureBoxBinding binding;
        /**
         * Set only when bindData gets a non-null object. After a null bind it keeps the previous
         * row's entity, so it is null only until the first non-null bind.
         */
        NewTreasureBoxEntity entity;

        public TreasureBoxViewHolder(NewTreasureBoxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Card width is the screen width minus 28dp. For example, on a 1080px screen at
            // density 3 this is 1080 - 84 = 996px.
            int width = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 28);
            // Top and bottom frames share a 347:100 width-to-height ratio computed with integer
            // division. With a 996px width this gives 99600 / 347 = 287px of height.
            DisplayUtil.setViewSize(activity, binding.flTop, width, width * 100 / 347);
            DisplayUtil.setViewSize(activity, binding.flBottom, width, width * 100 / 347);
        }

        /**
         * Left empty because every tap is handled by the per-view listeners that bindData
         * attaches.
         */
        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindData(Object object, int position) {
            // A null object skips all view updates, so the holder keeps what it showed before. The
            // click listeners further down are still attached.
            if (object != null) {
                entity = (NewTreasureBoxEntity) object;
                // A sort outside 1 to 4 matches no case and leaves whatever image a recycled
                // holder last displayed.
                switch (entity.sort) {
                    case 1:
                        binding.ivBoxPic.setImageResource(R.mipmap.img_new_baoxiang_one);
                        break;
                    case 2:
                        binding.ivBoxPic.setImageResource(R.mipmap.img_new_baoxiang_two);
                        break;
                    case 3:
                        binding.ivBoxPic.setImageResource(R.mipmap.img_new_baoxiang_three);
                        break;
                    case 4:
                        binding.ivBoxPic.setImageResource(R.mipmap.img_new_baoxiang_four);
                        break;
                }
                binding.tvAward.setText(entity.rewardRange);

                // Chooses the claim button from status: -1 locked, 0 unclaimed, 1 claimable once
                // enough videos are watched, 2 already claimed. Any other value leaves the
                // button's text and background as they were before.
                switch (entity.status) {
                    case -1:
                        binding.btnGet.setText("待解锁");
                        binding.btnGet.setBackgroundResource(R.mipmap.btn_new_renwu_wei);
                        binding.btnGet.setTextColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 0:
                        // This analytics event, like the others in this method, is only reported
                        // for the box with sort 1.
                        if (entity.sort == 1)
                            EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_not_get");
                        binding.btnGet.setText("未领取");
                        binding.btnGet.setBackgroundResource(R.mipmap.btn_new_renwu_wei);
                        binding.btnGet.setTextColor(Color.parseColor("#FFFFFF"));
                        break;
                    case 1:
                        // Looks up the watched-video count stored for this box's sort, defaulting
                        // to 0. An unknown sort stays 0, so the button reads claimable only when
                        // videoNum is 0 or less.
                        int videoTimes = 0;
                        switch (entity.sort) {
                            case 1:
                                videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_one", 0);
                                break;
                            case 2:
                                videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_two", 0);
                                break;
                            case 3:
                                videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_three", 0);
                                break;
                            case 4:
                                videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_four", 0);
                                break;
                        }
                        // With videoNum 3, a stored count of 3 gives the claim-now label, while a
                        // stored count of 2 falls back to the unclaimed label.
                        if (videoTimes >= entity.videoNum) {
                            binding.btnGet.setText("立即领取");
                            binding.btnGet.setBackgroundResource(R.mipmap.btn_new_renwu_wei);
                            binding.btnGet.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            if (entity.sort == 1)
                                EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_not_get");
                            binding.btnGet.setText("未领取");
                            binding.btnGet.setBackgroundResource(R.mipmap.btn_new_renwu_wei);
                            binding.btnGet.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        break;
                    case 2:
                        binding.btnGet.setText("已领取");
                        // Claimed rows are the only ones given the different background and the
                        // grey #787782 text. All other statuses use the same background with white
                        // text.
                        binding.btnGet.setBackgroundResource(R.mipmap.btn_new_renwu_yi);
                        binding.btnGet.setTextColor(Color.parseColor("#787782"));
                        if (entity.sort == 1)
                            EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_get");
                        break;
                }

                // Picks the task layout. Video only (videoNum > 0, gameNum 0) and game only
                // (gameNum > 0, videoNum 0) both use the single flOne block. Every other
                // combination, including both counts set or both zero, uses llTwo. For example,
                // videoNum 2 with gameNum 1 goes to the llTwo layout.
                if (entity.videoNum > 0 && entity.gameNum == 0) {

                    // A locked row hides both task blocks and shows ivThree instead. Tapping
                    // ivThree shows a toast rather than starting any task.
                    if (entity.status == -1) {
                        binding.flOne.setVisibility(View.GONE);
                        binding.llTwo.setVisibility(View.GONE);
                        binding.ivThree.setVisibility(View.VISIBLE);
                    } else {
                        binding.flOne.setVisibility(View.VISIBLE);
                        binding.llTwo.setVisibility(View.GONE);
                        binding.ivThree.setVisibility(View.GONE);
                    }

                    // Reads the same per-sort key as the status switch above, so both parts of the
                    // row agree on the watched count.
                    int videoTimes = 0;
                    switch (entity.sort) {
                        case 1:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_one", 0);
                            break;
                        case 2:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_two", 0);
                            break;
                        case 3:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_three", 0);
                            break;
                        case 4:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_four", 0);
                            break;
                    }
                    // Reaching the required count marks the task done. The progress then shows
                    // videoNum/videoNum instead of the stored count, even if more videos were
                    // watched.
                    if (videoTimes >= entity.videoNum) {
                        if (entity.sort == 1)
                            EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_watch_finish");
                        binding.btnDoOne.setText("已完成");
                        binding.btnDoOne.setBackgroundResource(R.mipmap.btn_new_renwu_wancheng);
                        binding.btnDoOne.setTextColor(Color.parseColor("#AF4900"));
                        int totalLength = String.valueOf(entity.videoNum).length();
                        // Both lengths come from videoNum because the done text prints videoNum in
                        // the progress slot as well as the total slot.
                        int doneLength = String.valueOf(entity.videoNum).length();
                        if (doneLength > 0 && totalLength > 0) {
                            // The text is "观看" + N + "个视频 (" + D + "/" + N + ")". Its length is 2t
                            // + d + 9, where t and d are the character lengths of N and D. For N 5
                            // and D 5 this gives "观看5个视频 (5/5)", which is 12 characters.
                            SpannableString stringOne = new SpannableString("观看" + entity.videoNum + "个视频" + " (" + entity.videoNum + "/" + entity.videoNum + ")");
                            // 设置文字大小
                            AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                            // The first t + 5 characters, the title before the space, are drawn at
                            // 14dp. With N 5 this covers indices 0 to 5, "观看5个视频".
                            stringOne.setSpan(spanSize, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                            // This span ends at 2t + d + 9, which is exactly the string length. If
                            // the text format changes, this end must change with it, or setSpan
                            // rejects an end past the text.
                            stringOne.setSpan(spanSizeTwo, totalLength + 5, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // 设置文字粗细
                            StyleSpan span = new StyleSpan(Typeface.BOLD);
                            stringOne.setSpan(span, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                            // Yellow covers [2, t + 3), which is the digits of N plus the
                            // character after them. With N 5 it colours indices 2 and 3, "5个".
                            stringOne.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                            // The leading two characters and everything from t + 3 to the end are
                            // white, so the yellow run is the only differently coloured part.
                            stringOne.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                            stringOne.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            binding.tvTimesOne.setText(stringOne);
                        }
                    } else {
                        // A claimed row shows the completed state even when the stored count is
                        // below videoNum. For example, with a stored count of 1 and videoNum 3 it
                        // still shows 3/3.
                        if (entity.status == 2) {
                            if (entity.sort == 1)
                                EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_watch_finish");
                            binding.btnDoOne.setText("已完成");
                            binding.btnDoOne.setBackgroundResource(R.mipmap.btn_new_renwu_wancheng);
                            binding.btnDoOne.setTextColor(Color.parseColor("#AF4900"));
                            int totalLength = String.valueOf(entity.videoNum).length();
                            int doneLength = String.valueOf(entity.videoNum).length();
                            if (doneLength > 0 && totalLength > 0) {
                                SpannableString stringOne = new SpannableString("观看" + entity.videoNum + "个视频" + " (" + entity.videoNum + "/" + entity.videoNum + ")");
                                // 设置文字大小
                                AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                                stringOne.setSpan(spanSize, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                                stringOne.setSpan(spanSizeTwo, totalLength + 5, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // 设置文字粗细
                                StyleSpan span = new StyleSpan(Typeface.BOLD);
                                stringOne.setSpan(span, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                                stringOne.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                binding.tvTimesOne.setText(stringOne);
                            }
                        } else {
                            // The in-progress case prints the real stored count, so d comes from
                            // videoTimes. For N 10 and D 3 the text "观看10个视频 (3/10)" is 2*2 + 1 +
                            // 9 = 14 characters, and the title span ends at 7.
                            int totalLength = String.valueOf(entity.videoNum).length();
                            int doneLength = String.valueOf(videoTimes).length();
                            if (doneLength > 0 && totalLength > 0) {
                                SpannableString stringOne = new SpannableString("观看" + entity.videoNum + "个视频" + " (" + videoTimes + "/" + entity.videoNum + ")");
                                // 设置文字大小
                                AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                                stringOne.setSpan(spanSize, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                                stringOne.setSpan(spanSizeTwo, totalLength + 5, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // 设置文字粗细
                                StyleSpan span = new StyleSpan(Typeface.BOLD);
                                stringOne.setSpan(span, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                                stringOne.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                binding.tvTimesOne.setText(stringOne);
                            }
                            // Only rows still below the requirement and not claimed get the green
                            // action button.
                            binding.btnDoOne.setText("去观看");
                            binding.btnDoOne.setBackgroundResource(R.mipmap.btn_new_renwu_lv);
                            binding.btnDoOne.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                } else if (entity.gameNum > 0 && entity.videoNum == 0) {
                    if (entity.status == -1) {
                        binding.flOne.setVisibility(View.GONE);
                        binding.llTwo.setVisibility(View.GONE);
                        binding.ivThree.setVisibility(View.VISIBLE);
                    } else {
                        binding.flOne.setVisibility(View.VISIBLE);
                        binding.llTwo.setVisibility(View.GONE);
                        binding.ivThree.setVisibility(View.GONE);
                    }
                    // Game-only rows write their progress to timesOne and use doOne for the
                    // action button.
                    int totalLength = String.valueOf(entity.gameNum).length();
                    // The done value here comes from the entity's gameNumDone, not from stored
                    // preferences, so game progress needs no per-sort lookup.
                    int doneLength = String.valueOf(entity.gameNumDone).length();
                    if (doneLength > 0 && totalLength > 0) {
                        // The text is "领取" + G + "次游戏任务奖励 (" + D + "/" + G + ")", with length 2t +
                        // d + 13. For G 2 and D 1 this gives 16 characters, and the 14dp bold
                        // title covers the first t + 9 = 10 of them.
                        SpannableString stringTwo = new SpannableString("领取" + entity.gameNum + "次游戏任务奖励" + " (" + entity.gameNumDone + "/" + entity.gameNum + ")");
                        // 设置文字大小
                        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                        stringTwo.setSpan(spanSize, 0, totalLength + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                        stringTwo.setSpan(spanSizeTwo, totalLength + 9, totalLength * 2 + 13 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // 设置文字粗细
                        StyleSpan span = new StyleSpan(Typeface.BOLD);
                        stringTwo.setSpan(span, 0, totalLength + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                        // As with the video text, yellow spans [2, t + 3), which is the digits of
                        // G plus the following character. With G 2 it covers "2次".
                        stringTwo.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                        stringTwo.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                        stringTwo.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 13 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        binding.tvTimesOne.setText(stringTwo);
                    }
                    // Game completion depends only on gameNumDone reaching gameNum. Unlike the
                    // video task, a claimed status does not force the completed look.
                    if (entity.gameNumDone >= entity.gameNum) {
                        binding.btnDoOne.setText("已完成");
                        binding.btnDoOne.setBackgroundResource(R.mipmap.btn_new_renwu_wancheng);
                        binding.btnDoOne.setTextColor(Color.parseColor("#AF4900"));
                    } else {
                        binding.btnDoOne.setText("去试玩");
                        binding.btnDoOne.setBackgroundResource(R.mipmap.btn_new_renwu_lv);
                        binding.btnDoOne.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                } else {
                    // This layout shows the video task and the game task together. When videoNum
                    // and gameNum are both 0, a stored count of 0 and a gameNumDone of 0 mark both
                    // tasks done.
                    if (entity.status == -1) {
                        binding.flOne.setVisibility(View.GONE);
                        binding.llTwo.setVisibility(View.GONE);
                        binding.ivThree.setVisibility(View.VISIBLE);
                    } else {
                        binding.flOne.setVisibility(View.GONE);
                        binding.llTwo.setVisibility(View.VISIBLE);
                        binding.ivThree.setVisibility(View.GONE);
                    }

                    int videoTimes = 0;
                    switch (entity.sort) {
                        case 1:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_one", 0);
                            break;
                        case 2:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_two", 0);
                            break;
                        case 3:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_three", 0);
                            break;
                        case 4:
                            videoTimes = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_four", 0);
                            break;
                    }
                    // Same completion rules as the video-only branch, but the results go to the
                    // second text view and the second button.
                    if (videoTimes >= entity.videoNum) {
                        if (entity.sort == 1)
                            EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_watch_finish");
                        binding.btnDoTwo.setText("已完成");
                        binding.btnDoTwo.setBackgroundResource(R.mipmap.btn_new_renwu_wancheng);
                        binding.btnDoTwo.setTextColor(Color.parseColor("#AF4900"));
                        int totalLength = String.valueOf(entity.videoNum).length();
                        int doneLength = String.valueOf(entity.videoNum).length();
                        if (doneLength > 0 && totalLength > 0) {
                            SpannableString stringOne = new SpannableString("观看" + entity.videoNum + "个视频" + " (" + entity.videoNum + "/" + entity.videoNum + ")");
                            // 设置文字大小
                            AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                            stringOne.setSpan(spanSize, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                            stringOne.setSpan(spanSizeTwo, totalLength + 5, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // 设置文字粗细
                            StyleSpan span = new StyleSpan(Typeface.BOLD);
                            stringOne.setSpan(span, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                            stringOne.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                            stringOne.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                            stringOne.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            binding.tvTimesTwo.setText(stringOne);
                        }
                    } else {
                        if (entity.status == 2) {
                            if (entity.sort == 1)
                                EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_watch_finish");
                            binding.btnDoTwo.setText("已完成");
                            binding.btnDoTwo.setBackgroundResource(R.mipmap.btn_new_renwu_wancheng);
                            binding.btnDoTwo.setTextColor(Color.parseColor("#AF4900"));
                            int totalLength = String.valueOf(entity.videoNum).length();
                            int doneLength = String.valueOf(entity.videoNum).length();
                            if (doneLength > 0 && totalLength > 0) {
                                SpannableString stringOne = new SpannableString("观看" + entity.videoNum + "个视频" + " (" + entity.videoNum + "/" + entity.videoNum + ")");
                                // 设置文字大小
                                AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                                stringOne.setSpan(spanSize, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                                stringOne.setSpan(spanSizeTwo, totalLength + 5, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // 设置文字粗细
                                StyleSpan span = new StyleSpan(Typeface.BOLD);
                                stringOne.setSpan(span, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                                stringOne.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                binding.tvTimesTwo.setText(stringOne);
                            }
                        } else {
                            int totalLength = String.valueOf(entity.videoNum).length();
                            int doneLength = String.valueOf(videoTimes).length();
                            if (doneLength > 0 && totalLength > 0) {
                                SpannableString stringOne = new SpannableString("观看" + entity.videoNum + "个视频" + " (" + videoTimes + "/" + entity.videoNum + ")");
                                // 设置文字大小
                                AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                                stringOne.setSpan(spanSize, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                                stringOne.setSpan(spanSizeTwo, totalLength + 5, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // 设置文字粗细
                                StyleSpan span = new StyleSpan(Typeface.BOLD);
                                stringOne.setSpan(span, 0, totalLength + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                                stringOne.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                                stringOne.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 9 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                binding.tvTimesTwo.setText(stringOne);
                            }
                            binding.btnDoTwo.setText("去观看");
                            binding.btnDoTwo.setBackgroundResource(R.mipmap.btn_new_renwu_lv);
                            binding.btnDoTwo.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }

                    // Game progress for this layout goes to the third text view and button, using
                    // the same text and span formula as the game-only branch.
                    int totalLength = String.valueOf(entity.gameNum).length();
                    int doneLength = String.valueOf(entity.gameNumDone).length();
                    if (doneLength > 0 && totalLength > 0) {
                        SpannableString stringTwo = new SpannableString("领取" + entity.gameNum + "次游戏任务奖励" + " (" + entity.gameNumDone + "/" + entity.gameNum + ")");
                        // 设置文字大小
                        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
                        stringTwo.setSpan(spanSize, 0, totalLength + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan spanSizeTwo = new AbsoluteSizeSpan(12, true);
                        stringTwo.setSpan(spanSizeTwo, totalLength + 9, totalLength * 2 + 13 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // 设置文字粗细
                        StyleSpan span = new StyleSpan(Typeface.BOLD);
                        stringTwo.setSpan(span, 0, totalLength + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF854"));
                        stringTwo.setSpan(foregroundColorSpan, 2, totalLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                        stringTwo.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
                        stringTwo.setSpan(foregroundColorSpan2, totalLength + 3, totalLength * 2 + 13 + doneLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        binding.tvTimesThree.setText(stringTwo);
                    }
                    if (entity.gameNumDone >= entity.gameNum) {
                        binding.btnDoThree.setText("已完成");
                        binding.btnDoThree.setBackgroundResource(R.mipmap.btn_new_renwu_wancheng);
                        binding.btnDoThree.setTextColor(Color.parseColor("#AF4900"));
                    } else {
                        binding.btnDoThree.setText("去试玩");
                        binding.btnDoThree.setBackgroundResource(R.mipmap.btn_new_renwu_lv);
                        binding.btnDoThree.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

                // Only the row bound at the current last index gets the bottom image. This is
                // decided from items.size() at bind time, and every other row gets the next-arrow
                // image.
                if (position == items.size() - 1) {
                    binding.ivNext.setImageResource(R.mipmap.img_new_bottom);
                } else {
                    binding.ivNext.setImageResource(R.mipmap.img_new_next);
                }

            }

            // Listeners are replaced on every bind so each lambda captures the position this
            // holder now shows. This also runs when the bound object was null.
            binding.btnGet.setOnClickListener(v -> onReceiveClick(position, v));
            binding.flOne.setOnClickListener(v -> onVideoIconClick(position, v));
            binding.btnDoOne.setOnClickListener(v -> onVideoClick(position, v));
            binding.flDoTwo.setOnClickListener(v -> onGameClick(position, v));
            binding.btnDoTwo.setOnClickListener(v -> onSecondVideoClick(position, v));
            binding.flDoThree.setOnClickListener(v -> onSecondReceiveClick(position, v));
            binding.btnDoThree.setOnClickListener(v -> onBoxClick(position, v));
            // The locked overlay does not call the listener. It only tells the user that the
            // previous reward has to be claimed first.
            binding.ivThree.setOnClickListener(this::showUnopenedToast);

        }

        /**
         * Every forwarding handler skips the call while entity is still null, that is, before the
         * first non-null bind. The handlers pass the captured bind-time position along with the
         * entity.
         */
        private void onReceiveClick(int position, View v) {
            if (entity != null)
                listener.onReceiveClick(entity, position);
        }

        private void onVideoIconClick(int position, View v) {
            if (entity != null)
                listener.onVideoClick(entity, position);
        }

        private void onVideoClick(int position, View v) {
            if (entity != null)
                listener.onVideoClick(entity, position);
        }

        private void onGameClick(int position, View v) {
            if (entity != null)
                listener.onGameClick(entity, position);
        }

        private void onSecondVideoClick(int position, View v) {
            if (entity != null)
                listener.onGameClick(entity, position);

        }

        private void onSecondReceiveClick(int position, View v) {
            if (entity != null)
                listener.onBoxOpenClick(entity, position);
        }

        private void onBoxClick(int position, View v) {
            if (entity != null)
                listener.onBoxOpenClick(entity, position);
        }

        /**
         * Uses the adapter's activity as the toast context. The message is fixed and does not
         * depend on the row.
         */
        private void showUnopenedToast(View v) {
            ToastUtil.showToast(activity, "领取上一个福袋奖励后才可开启哦～");
        }

    }

    /**
     * Implemented by the screen that owns the adapter. Each callback gets the entity last bound to
     * the tapped holder and the position captured when it was bound.
     */
    public interface TreasureBoxListener {
        void onVideoClick(NewTreasureBoxEntity entity, int position);

        void onGameClick(NewTreasureBoxEntity entity, int position);

        void onBoxOpenClick(NewTreasureBoxEntity entity, int position);

        void onReceiveClick(NewTreasureBoxEntity entity, int position);
    }
}
