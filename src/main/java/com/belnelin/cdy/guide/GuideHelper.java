/*
 * Builds and shows first-run overlay guides with the NewbieGuide library, with one public method
 * per screen, all on a single lazily created instance. Each method chains a label, a change
 * listener whose onRemoved calls the caller's onGuideStart, and one or two pages. Their inflate
 * listeners size an image from a 375-wide design ratio and shift content by a target view's window
 * position. The hongbao guides also share mutable fields: onShowed stores the controller, the list
 * and huanyihuan inflates store view references that bindTask and showNextTask fill in, and
 * releaseGuide clears them when that controller is removed. Taps on highlights or views report
 * step numbers through onGuideStep.
 */
package com.belnelin.cdy.guide;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.entity.task.TaskAnswerEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.everydayhongbao.adapter.EverydayHongBaoHengAdapter;
import com.belnelin.cdy.everydayhongbao.callback.IndexCallback;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoHengEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.widget.MyProgressView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.List;

/**
 * 新手指引帮助类
 */
public class GuideHelper implements BetConstants {

    /**
     * Held volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile GuideHelper instance = null;

    /**
     * Private, so getInstance is the only way to reach the object; the shared guide fields further
     * down rely on every caller seeing the same instance.
     */
    private GuideHelper() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static GuideHelper getInstance() {
        if (instance == null) {
            synchronized (GuideHelper.class) {
                if (instance == null) {
                    instance = new GuideHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 展示签到的引导
     */
    public void showSignGuide(final Activity activity, final float ratio, final RecyclerView recycler, final GuideCallback callback) {
        // The label commen_sign_guide names this guide to the library, and alwaysShow(true) makes
        // it appear on every call instead of only once for that label. The single page reads
        // recycler's window position when it inflates.
        NewbieGuide.with(activity).
                setLabel("commen_sign_guide").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    // Removal of the guide is reported to the caller through onGuideStart; a null
                    // callback is allowed and simply skipped.
                    @Override
                    public void onRemoved(Controller controller) {
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    // Nothing happens on show for this guide; unlike the hongbao guides, it stores
                    // no controller in the shared field.
                    @Override
                    public void onShowed(Controller controller) {

                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.guide_commen_sign)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layout);
                                LinearLayout ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
                                int width = DisplayUtil.getScreenWidth(activity);
                                // Height keeps a 375:129 design ratio. Multiplying before dividing
                                // keeps precision: width 1080 gives 139320 / 375 = 371 after
                                // integer truncation, while computing 129 / 375 first would give
                                // 0.
                                int height = width * 129 / 375;
                                DisplayUtil.setViewSize(activity, ll_layout, width, height);
                                // A ratio below 1 clears the selected state and a ratio of 1 or
                                // more sets it; for example, 0.5 gives false and 1.0 gives true.
                                if (ratio < 1) {
                                    ll_layout.setSelected(false);
                                } else {
                                    ll_layout.setSelected(true);
                                }
                                // Top padding is recycler's window y minus 18dp, so the content
                                // starts 18dp above the list. For example, y 600 with 18dp at 54
                                // px gives 546.
                                frameLayout.setPadding(0, getWindowLocation(recycler)[1] - DisplayUtil.dp2px(activity, 18), 0, 0);
                            }
                        })).show();
    }

    /**
     * 详细答题引导
     */
    public void showDetailAnswerGuide(final Activity activity, final MyProgressView progressView, final boolean hasPre, final GuideCallback callback) {
        // The label is detail_answer_one_guide, with one page whose button text depends on hasPre
        // and on progressView.
        NewbieGuide.with(activity).
                setLabel("detail_answer_one_guide").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.view_guide5).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                ImageView guide5Img = (ImageView) view.findViewById(R.id.img);
                                TextView btn = (TextView) view.findViewById(R.id.tv_upload);
                                // The image is the full display width and 176/375 of it tall,
                                // written as 88 * 2; width 1080 gives 190080 / 375 = 506 px.
                                DisplayUtil.setViewLayoutSize(activity, guide5Img, DisplayUtil.getDisplayWidth(activity), DisplayUtil.getDisplayWidth(activity) * (88 * 2) / 375);
                                // The button takes progressView.getPreStr() only when hasPre is
                                // true and that string is non-empty. In every other case it gets
                                // the fixed start text, so progressView is read only when hasPre
                                // is true.
                                if (hasPre) {
                                    if (StringUtil.isNotEmpty(progressView.getPreStr())) {
                                        btn.setText(progressView.getPreStr());
                                    } else {
                                        btn.setText("开始答题");
                                    }
                                } else {
                                    btn.setText("开始答题");
                                }
                            }
                        })).show();
    }


    /**
     * 任务列表引导页
     */
    public void showTaskGuide(final Activity activity, String guideName, final RecyclerView recycler, final TaskEntity entity, final TaskAnswerEntity taskAnswerEntity, final GuideCallback callback, int position) {
        // guideName is used as the label, so each caller chooses its own key. The first page
        // describes entity.adSteps at position along with the answer title. The second page,
        // view_guide7, follows it with only a sized image.
        NewbieGuide.with(activity).
                setLabel(guideName).
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {
                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.view_guide8).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout);
                                ImageView guide5Img = (ImageView) view.findViewById(R.id.img);
                                TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
                                TextView tv_prize = (TextView) view.findViewById(R.id.tv_prize);
                                TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                                TextView tv_status = (TextView) view.findViewById(R.id.tv_finish_status);
                                // The step fields are read only when entity and adSteps are
                                // non-null and adSteps is non-empty; otherwise the layout's
                                // default texts stay. In that case position must be a valid index
                                // into adSteps, since get is called with it directly.
                                if (null != entity && null != entity.adSteps && entity.adSteps.size() > 0) {
                                    // stepType 2, 1 and 0 each set a fixed tag text; any other
                                    // value leaves the tag text from the layout.
                                    switch (entity.adSteps.get(position).stepType) {
                                        case 2:
                                            tv_tag.setText("铜牌");
                                            break;
                                        case 1:
                                            tv_tag.setText("银牌");
                                            break;
                                        case 0:
                                            tv_tag.setText("金牌");
                                            break;
                                    }
                                    tvDate.setText(entity.adSteps.get(position).stepTime);
                                    // Concatenating with an empty string turns the reward into
                                    // text, so setText receives a CharSequence rather than a
                                    // numeric argument that could be read as a resource id.
                                    tv_prize.setText(entity.adSteps.get(position).reward + "");
                                    // status picks the tag style and the suffix. The values -2,
                                    // -1, 1 and 3 give the black tag and black text, while 0 and 2
                                    // give the 999999 tag and colour; for example, status 2 is
                                    // grey with its own suffix. An unknown status keeps the
                                    // layout's style and suffix.
                                    switch (entity.adSteps.get(position).status) {
                                        case -2:
                                            tv_tag.setBackgroundResource(R.drawable.shape_task_tag_black);
                                            tv_tag.setTextColor(activity.getResources().getColor(R.color.black));
                                            tv_status.setText(" (未通过)");
                                            break;
                                        case -1:
                                            tv_tag.setBackgroundResource(R.drawable.shape_task_tag_black);
                                            tv_tag.setTextColor(activity.getResources().getColor(R.color.black));
                                            tv_status.setText(" (已失败)");
                                            break;
                                        case 0:
                                            tv_status.setText(" (已失效)");
                                            tv_tag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                                            tv_tag.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                                            break;
                                        case 1:
                                            tv_tag.setBackgroundResource(R.drawable.shape_task_tag_black);
                                            tv_tag.setTextColor(activity.getResources().getColor(R.color.black));
                                            tv_status.setText(" (已完成)");
                                            break;
                                        case 2:
                                            tv_tag.setBackgroundResource(R.drawable.shape_task_tag_999999);
                                            tv_tag.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                                            tv_status.setText(" (待完成)");
                                            break;
                                        case 3:
                                            tv_tag.setBackgroundResource(R.drawable.shape_task_tag_black);
                                            tv_tag.setTextColor(activity.getResources().getColor(R.color.black));
                                            tv_status.setText(" (今日任务)");
                                            break;
                                    }
                                }
                                TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
                                // tv_des keeps its layout text when taskAnswerEntity is null.
                                if (null != taskAnswerEntity) {
                                    tv_des.setText(taskAnswerEntity.qTitle);
                                }
                                int guide8Height = DisplayUtil.getScreenWidth(activity) * 129 / 375;
                                DisplayUtil.setViewSize(activity, guide5Img, DisplayUtil.getScreenWidth(activity), guide8Height);
                                // Aligns the top of the content with recycler's top edge in window
                                // coordinates.
                                ll.setPadding(0, getWindowLocation(recycler)[1], 0, 0);
                            }
                        })).addGuidePage(GuidePage.newInstance().
                setLayoutRes(R.layout.view_guide7).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    // The second page only resizes its image to the same full-width 375:129 box;
                    // it binds no data.
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        ImageView guide5Img = (ImageView) view.findViewById(R.id.img);
                        DisplayUtil.setViewSize(activity, guide5Img, DisplayUtil.getScreenWidth(activity), DisplayUtil.getScreenWidth(activity) * 129 / 375);
                    }
                })).show();
    }


    /**
     * 忘记密码引导
     */
    public void showForgetGuide(final Activity activity, final GuideCallback callback) {
        // The label is guide_forget, with one view_guide_answer page that has no target view and
        // is positioned from screen width alone.
        NewbieGuide.with(activity).
                setLabel("guide_forget").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        // Writes account_guide_forget = true through YdApplication on removal,
                        // before the callback runs, so the flag is set even when callback is null.
                        YdApplication.getInstance().putBoolean2("account_guide_forget", true);
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.view_guide_answer).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout_top);
                                // Top padding equals the display width in pixels, so this block
                                // starts that far down; on a 1080-wide screen it starts 1080 px
                                // from the top.
                                ll.setPadding(0, DisplayUtil.getDisplayWidth(activity), 0, 0);
                                LinearLayout guideTop = (LinearLayout) view.findViewById(R.id.layout);
                                // Forces this group visible for this guide, whatever its state in
                                // the layout resource.
                                guideTop.setVisibility(View.VISIBLE);
                                ImageView guide5Img = (ImageView) view.findViewById(R.id.img);
                                DisplayUtil.setViewSize(activity, guide5Img, DisplayUtil.getScreenWidth(activity), DisplayUtil.getScreenWidth(activity) * 129 / 375);
                            }
                        })).show();
    }


    /**
     * 任务策略引导显示
     */
    public void showTaskStrategyGuide(final Activity activity, final GuideCallback callback, final View targetView) {
        // The label is guide_task_cpl_gonglue. Besides being removed, this guide reports step 1
        // when re_gonglue is tapped.
        NewbieGuide.with(activity).
                setLabel("guide_task_cpl_gonglue").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.view_guide_cpl_gonglue).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout_top);
                                ImageView guide5Img = (ImageView) view.findViewById(R.id.img);
                                RelativeLayout reGonglue = (RelativeLayout) view.findViewById(R.id.re_gonglue);

                                int width = DisplayUtil.getScreenWidth(activity);
                                int height = width * 129 / 375;
                                DisplayUtil.setViewSize(activity, guide5Img, width, height);
                                // Padding is targetView's window y minus the image height, so a
                                // block that tall ends at the target's top; for example, y 900 and
                                // height 371 give 529. If the target sits closer to the window top
                                // than height, the padding is negative.
                                ll.setPadding(0, getWindowLocation(targetView)[1] - height, 0, 0);
                                // The click reports step 1 first and then removes the guide
                                // through the controller passed to this inflate, not through the
                                // shared field.
                                reGonglue.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (callback != null) {
                                            callback.onGuideStep(1);
                                        }
                                        controller.remove();
                                    }
                                });
                            }
                        })).show();
    }


    /**
     * Returns a new two-element array {x, y} filled by getLocationInWindow, so the coordinates are
     * relative to the window rather than the screen. Callers use index 1, the top edge, to set
     * padding, and targetView must not be null.
     */
    public int[] getWindowLocation(final View targetView) {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        return location;
    }


    /* 答题列表页面展示引导页 */
    public void showAnswerGuide(final Activity activity, String guideName, final RecyclerView recycler, final TaskAnswerEntity entity, final GuideCallback callback, int position) {
        // Has the same two-page shape as showTaskGuide, with view_guide10 showing the answer title
        // and a question counter instead of step details.
        NewbieGuide.with(activity).
                setLabel(guideName).
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {

                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {
                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.view_guide10).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                LinearLayout ll = (LinearLayout) view.findViewById(R.id.layout);
                                ImageView guide5Img = (ImageView) view.findViewById(R.id.img);
                                TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
                                if (null != entity) {
                                    // With sumNO at 1 or less, the plain title is shown. Otherwise
                                    // a counter prefix is added; for example, thisNo 2 and sumNO 5
                                    // give (2/5), which has length 5.
                                    if (entity.sumNO <= 1) {
                                        tv_des.setText(entity.qTitle);
                                    } else {
                                        String noTitle = "(" + entity.thisNo + "/" + entity.sumNO + ")";
                                        String quTitle = noTitle + entity.qTitle;
                                        SpannableStringBuilder style = new SpannableStringBuilder(quTitle);
                                        // The span from 0 to noTitle.length() draws the counter at
                                        // 11dp, and the rest up to quTitle.length() at 15dp. The
                                        // true argument means the sizes are in dip, and
                                        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                                        // outside each span.
                                        style.setSpan(new AbsoluteSizeSpan(11, true), 0, noTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        style.setSpan(new AbsoluteSizeSpan(15, true), noTitle.length(), quTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tv_des.setText(style);
                                        // Makes link spans in this text respond to taps; the spans
                                        // set above are size spans only.
                                        tv_des.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }
                                int guide8Height = DisplayUtil.getScreenWidth(activity) * 129 / 375;
                                DisplayUtil.setViewSize(activity, guide5Img, DisplayUtil.getScreenWidth(activity), guide8Height);
                                ll.setPadding(0, getWindowLocation(recycler)[1], 0, 0);
                            }
                        })).addGuidePage(GuidePage.newInstance().
                setLayoutRes(R.layout.view_guide7).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        ImageView guide5Img = (ImageView) view.findViewById(R.id.img);
                        DisplayUtil.setViewSize(activity, guide5Img, DisplayUtil.getScreenWidth(activity), DisplayUtil.getScreenWidth(activity) * 129 / 375);
                    }
                })).show();
    }


    /**
     * 每日红包看视频引导
     */
    public void showHongBaoVideoGuide(final Activity activity, final EveryDayHongBaoEntity data, final View vGuave, final View vRoot, final View vAnchor, final GuideCallback callback) {
        // In the video guide, one page highlights vGuave, vAnchor and vRoot, and a tap on vGuave
        // removes the guide and reports step 1. setEverywhereCancelable(false) stops a tap on the
        // dimmed area from dismissing it.
        NewbieGuide.with(activity).
                setLabel("showEveryDayHongbaoVideo").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        // releaseGuide clears the shared fields only if this controller is still
                        // the stored one. Removing an older guide after a newer one was shown
                        // therefore leaves the newer guide's references intact.
                        releaseGuide(controller);
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {
                        // Stored in the shared field because the highlight click listeners receive
                        // only a View and need the controller to remove the guide. The same
                        // controller is also passed on to the caller.
                        guideController = controller;
                        if (callback != null) {
                            callback.onGuideShown(controller);
                        }
                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        addHighLightWithOptions(vGuave, new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // guideController is null before onShowed and after releaseGuide,
                                // hence the check. Step 1 is reported whether or not there was a
                                // guide to remove.
                                if (guideController != null) {
                                    guideController.remove();
                                }

                                if (callback != null) {
                                    callback.onGuideStep(1);
                                }

                            }
                        }).build()).
                        addHighLight(vAnchor).
                        setLayoutRes(R.layout.guide_everyday_hongbao_video).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                // This is the window position of the vAnchor parameter, and the
                                // content is placed relative to its top edge.
                                int[] iconLoc = getWindowLocation(vAnchor);
                                ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
                                // The close icon removes the guide through the controller given to
                                // this inflate, which then runs the onRemoved handler above.
                                img_close.setOnClickListener(v -> closeGuide(controller, v));
                                // This local vRoot comes from the inflated layout and hides the
                                // vRoot parameter inside this method. The parameter is the view
                                // highlighted after this listener.
                                View vRoot = view.findViewById(R.id.v_root);
                                TextView tv_prize = (TextView) view.findViewById(R.id.tv_prize);
                                TextView tv_count = (TextView) view.findViewById(R.id.tv_count);

                                // currentReceiveMoney is shown with 2 decimals, and
                                // watchVideoCount is turned into plain text by concatenation.
                                tv_prize.setText(StringUtil.formatFloat(data.currentReceiveMoney, 2));
                                tv_count.setText(data.watchVideoCount + "");
                                // Content starts 328dp above vAnchor's top; for example, y 1400
                                // with 328dp at 984 px gives 416.
                                vRoot.setPadding(0, iconLoc[1] - DisplayUtil.dp2px(activity, 328), 0, 0);

                                TextView tv_new_des = (TextView) view.findViewById(R.id.tv_new_des);
                                TextView tv_new_des1 = (TextView) view.findViewById(R.id.tv_new_des1);
                                // newUser chooses between two fixed pairs of texts for the two
                                // description labels.
                                if (data.newUser) {
                                    tv_new_des.setText("可直接");
                                    tv_new_des1.setText("领取");
                                } else {
                                    tv_new_des.setText("就能");
                                    tv_new_des1.setText("解锁");
                                }
                            }

                            private void closeGuide(final Controller controller, View v) {
                                controller.remove();
                            }
                        }).
                        addHighLight(vRoot).setEverywhereCancelable(false)
        ).show();
    }

    /**
     * 任务广告
     */
    public void showHongBaoTaskGuide(final Activity activity, final float prize, final View vGuave, final View vRoot, final View vAnchor, final View vGuiHuoBao, final GuideCallback callback) {
        // The task guide highlights vAnchor, vGuiHuoBao, vRoot and vGuave on one page. A tap on
        // vAnchor reports step 2 and keeps the guide open; a tap on vGuiHuoBao removes it and
        // reports step 3.
        NewbieGuide.with(activity).
                setLabel("showEveryDayHongbaoTask").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        releaseGuide(controller);
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {
                        guideController = controller;
                        if (callback != null) {
                            callback.onGuideShown(controller);
                        }
                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        addHighLightWithOptions(vAnchor, new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (callback != null) {
                                    callback.onGuideStep(2);
                                }
                            }
                        }).build()).
                        addHighLightWithOptions(vGuiHuoBao, new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (guideController != null) {
                                    guideController.remove();
                                }

                                if (callback != null) {
                                    callback.onGuideStep(3);
                                }

                            }
                        }).build()).
                        addHighLight(vRoot).
                        setLayoutRes(R.layout.guide_everyday_hongbao_task_ad).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                // Here vRoot is still the parameter, because the local vRoot is
                                // declared three lines later; the content is placed 328dp above
                                // its window top.
                                int[] iconLoc = getWindowLocation(vRoot);
                                ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
                                img_close.setOnClickListener(v -> closeGuide(controller, v));
                                View vRoot = view.findViewById(R.id.v_root);
                                TextView tv_prize = (TextView) view.findViewById(R.id.tv_prize);

                                // prize is shown with 2 decimals; this page binds no other data.
                                tv_prize.setText(StringUtil.formatFloat(prize, 2));

                                vRoot.setPadding(0, iconLoc[1] - DisplayUtil.dp2px(activity, 328), 0, 0);

                            }

                            private void closeGuide(final Controller controller, View v) {
                                controller.remove();
                            }
                        }).
                        addHighLight(vGuave).setEverywhereCancelable(false)
        ).show();
    }

    /**
     * 互换奖励
     */
    public void showHongBaoListGuide(final Activity activity, final EveryDayHongBaoEntity data, final View vGuave, final View vRoot, final int index, final List<TaskTuiListEntity> taskTuiList, final List<EveryDayHongBaoHengEntity> huanList, final GuideCallback callback) {
        // The task list and start index go into shared fields before show, because the inflate
        // listener and showNextTask read them from there rather than from the parameters.
        this.taskList = taskTuiList;
        taskIndex = index;
        NewbieGuide.with(activity).
                setLabel("showEveryDayHongbaoHongBaoTask").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        // As in the other hongbao guides, removal clears the shared references
                        // before the caller is told through onGuideStart.
                        releaseGuide(controller);
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {
                        guideController = controller;
                        if (callback != null) {
                            callback.onGuideShown(controller);
                        }
                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.guide_everyday_hongbao_task).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                // getInstance() returns this same object, so these calls are the
                                // same as calling getWindowLocation directly.
                                int[] iconLoc = GuideHelper.getInstance().getWindowLocation(vGuave);
                                int[] rootLoc = GuideHelper.getInstance().getWindowLocation(vRoot);
                                // These assignments overwrite the shared fields, so from here on
                                // bindTask writes into this page's views.
                                rootView = view.findViewById(R.id.v_root);
                                prizeText = (TextView) view.findViewById(R.id.tv_prize);
                                recyclerView = (CustomRecyclerView) view.findViewById(R.id.rv_hongbao);
                                upMoneyText = view.findViewById(R.id.tv_task_tisheng);
                                // upMoneyText keeps its layout text when upTaskEx is null.
                                if (data.upTaskEx != null) {
                                    upMoneyText.setText(StringUtil.formatFloat(data.upTaskEx.upMoney, 1));
                                }
                                // Shows canReceiveStandardMoney with one decimal, after a ≥ sign.
                                prizeText.setText(String.format("≥%s", StringUtil.formatFloat(data.canReceiveStandardMoney, 1)));

                                iconView = view.findViewById(R.id.img_task_icon1);
                                titleText = (TextView) view.findViewById(R.id.tv_task_title1);
                                taskPrizeText = (TextView) view.findViewById(R.id.tv_task_prize1);
                                cardView = view.findViewById(R.id.ll_card1);
                                cardPrizeText = (TextView) view.findViewById(R.id.tv_card_prize1);
                                goText = (TextView) view.findViewById(R.id.tv_go1);
                                taskView = view.findViewById(R.id.ll_task1);
                                exchangeImage = (ImageView) view.findViewById(R.id.img_huanyihuan1);
                                desText = (TextView) view.findViewById(R.id.tv_task_des1);
                                hongBaoLayout = (LinearLayout) view.findViewById(R.id.ll_xiaohongbao);

                                // There are three tap targets. The task row removes the guide and
                                // reports step 3. The exchange icon reports step 2 and moves to
                                // the next task while the guide stays open. The small hongbao
                                // layout removes the guide and reports step 4.
                                taskView.setOnClickListener(view12 -> onTaskViewClick(callback, view12));
                                exchangeImage.setOnClickListener(view1 -> onExchangeClick(callback, view1));
                                hongBaoLayout.setOnClickListener(view13 -> onHongBaoClick(callback, view13));
                                // Content starts 138dp above vGuave's window top.
                                rootView.setPadding(0, iconLoc[1] - DisplayUtil.dp2px(activity, 138), 0, 0);
                                // The adapter is built afresh on each inflate, with the activity,
                                // huanList and callback passed on this call.
                                hongBaoAdapter = null;
                                if (hongBaoAdapter == null) {
                                    // Choosing an item in the horizontal list removes the guide
                                    // through the shared controller and then reports step 4.
                                    hongBaoAdapter = new EverydayHongBaoHengAdapter(activity, huanList, new IndexCallback() {
                                        @Override
                                        public void onIndexSelected(Object o, int index) {
                                            guideController.remove();
                                            if (callback != null) {
                                                callback.onGuideStep(4);
                                            }
                                        }
                                    });
                                }
                                recyclerView.setAdapter(hongBaoAdapter);
                                // Binds the task at the passed index, the same value stored in
                                // taskIndex, so the first exchange tap moves to index + 1. index
                                // must lie inside taskList. With a null or empty list, no task is
                                // bound and the row keeps its layout text.
                                if (taskList != null && taskList.size() > 0) {
                                    bindTask(taskList.get(index));
                                }
                            }

                            // Uses the shared guideController rather than this inflate's
                            // controller; it is the one set by onShowed of the hongbao guide shown
                            // last.
                            private void onTaskViewClick(final GuideCallback callback, View v) {
                                guideController.remove();
                                if (callback != null) {
                                    callback.onGuideStep(3);
                                }
                            }

                            // Reports step 2 before cycling, so the caller sees the step while the
                            // previous task is still bound.
                            private void onExchangeClick(final GuideCallback callback, View v) {
                                if (callback != null) {
                                    callback.onGuideStep(2);
                                }
                                showNextTask();
                            }

                            private void onHongBaoClick(final GuideCallback callback, View v) {
                                guideController.remove();
                                if (callback != null) {
                                    callback.onGuideStep(4);
                                }
                            }
                        }).setEverywhereCancelable(false)
        ).show();
    }

    /**
     * Advances taskIndex and wraps to 0 past the end, then binds that task. For example, with 3
     * tasks and taskIndex 2, the increment gives 3, which is greater than 2, so index 0 is bound.
     * It does nothing for a null or empty list, and the view fields must already be set because
     * bindTask writes into them.
     */
    public void showNextTask() {
        if (taskList != null && taskList.size() > 0) {
            if (++taskIndex > taskList.size() - 1) {
                taskIndex = 0;
            }
            bindTask(taskList.get(taskIndex));
        }
    }

    /**
     * Clears the shared controller and view references only when controller is the stored one.
     * taskList, taskIndex and currentTask are left as they are.
     */
    private void releaseGuide(Controller controller) {
        if (guideController != controller) {
            return;
        }
        guideController = null;
        rootView = null;
        prizeText = null;
        recyclerView = null;
        goText = null;
        cardView = null;
        taskView = null;
        cardPrizeText = null;
        taskPrizeText = null;
        upMoneyText = null;
        iconView = null;
        titleText = null;
        desText = null;
        hongBaoAdapter = null;
        exchangeImage = null;
        hongBaoLayout = null;
    }

    /**
     * Shared state of the singleton. The onShowed of each hongbao guide overwrites
     * guideController, and each list or huanyihuan inflate overwrites the view fields. These
     * fields therefore always refer to the guide shown or inflated last, and are cleared when
     * that guide is removed.
     */
    public Controller guideController;
    public View rootView;

    public TextView prizeText;

    public CustomRecyclerView recyclerView;
    /**
     * Set by showHongBaoListGuide and showHuanyihuanGuide. taskIndex is the position of the task
     * currently bound and is cycled by showNextTask.
     */
    public List<TaskTuiListEntity> taskList;
    public int taskIndex;

    public TextView goText;

    public View cardView;
    public View taskView;
    public TextView cardPrizeText;
    public TextView taskPrizeText;
    public TextView upMoneyText;

    public SimpleDraweeView iconView;
    public TextView titleText;
    public TextView desText;
    public EverydayHongBaoHengAdapter hongBaoAdapter;
    /**
     * The last task passed to bindTask; releaseGuide leaves it in place.
     */
    public TaskTuiListEntity currentTask;

    public ImageView exchangeImage;
    public LinearLayout hongBaoLayout;

    /**
     * Fills the shared task-row views from entity. It needs a prior list or huanyihuan inflate to
     * have set those fields, and entity.step must be non-null.
     */
    public void bindTask(TaskTuiListEntity entity) {
        currentTask = entity;
        // With a positive addition, the card row shows it and the prize is addition plus reward
        // with 2 decimals, for example 0.5 + 1.2 = 1.7. Otherwise the card is hidden and the
        // reward is printed through %s without formatFloat.
        if (entity.step.addition > 0) {
            cardView.setVisibility(View.VISIBLE);
            cardPrizeText.setText(String.format("奖励卡已加%s", StringUtil.formatFloat(entity.step.addition, 1)));
            taskPrizeText.setText(String.format("任务奖励%s元", StringUtil.formatFloat(entity.step.addition + entity.step.reward, 2)));
        } else {
            cardView.setVisibility(View.GONE);
            taskPrizeText.setText(String.format("任务奖励%s元", entity.step.reward));
        }

        // Logo, title and comment are each applied only when non-empty, so an empty value leaves
        // whatever the previously bound task put there.
        if (StringUtil.isNotEmpty(entity.logo)) {
            ImageLoader.loadImage(iconView, Uri.parse(entity.logo));
        }

        if (StringUtil.isNotEmpty(entity.title)) {
            titleText.setText(entity.title);
        }


        if (StringUtil.isNotEmpty(entity.step.comment)) {
            desText.setText(entity.step.comment);
        }
    }

    /**
     * 开启次日红包引导
     */
    public void showHongBaoOpenGuide(final Activity activity, final View vGuave, final View vRoot, final View vAnchor, final View vGuiHuo, final View vTask, final GuideCallback callback) {
        // This guide's page highlights vGuiHuo, which reports step 2 and stays open. It also
        // highlights vTask, which removes the guide and reports step 3, and vAnchor, which removes
        // it and reports step 4. vGuave gets a RelativeGuide that places
        // guide_everyday_hongbao_open_torrow above it with an offset of 20, and vRoot is
        // highlighted last.
        NewbieGuide.with(activity).
                setLabel("showEveryDayHongbaoTorrowOpen").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        // Shared references are released only if this guide's controller is the
                        // stored one, and then the caller is told through onGuideStart.
                        releaseGuide(controller);
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {
                        guideController = controller;
                        if (callback != null) {
                            callback.onGuideShown(controller);
                        }
                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        addHighLightWithOptions(vGuiHuo, new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (callback != null) {
                                    callback.onGuideStep(2);
                                }
                            }
                        }).build()).
                        addHighLightWithOptions(vTask, new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (guideController != null) {
                                    guideController.remove();
                                }

                                if (callback != null) {
                                    callback.onGuideStep(3);
                                }

                            }
                        }).build()).
                        addHighLightWithOptions(vAnchor, new HighlightOptions.Builder().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (guideController != null) {
                                    guideController.remove();
                                }

                                if (callback != null) {
                                    callback.onGuideStep(4);
                                }

                            }
                        }).build()).
                        addHighLight(vGuave, new RelativeGuide(R.layout.guide_everyday_hongbao_open_torrow, Gravity.TOP, 20)).
                        setLayoutRes(R.layout.guide_open_torrow).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                View vRoot1 = view.findViewById(R.id.v_root);
                                // diff is the screen height minus 240dp and is applied as negative
                                // top padding, pulling v_root upward. For example, a height of
                                // 1920 with 240dp at 720 px gives a diff of 1200 and a padding of
                                // -1200.
                                int diff = DisplayUtil.getScreenHeight(activity) - DisplayUtil.dp2px(activity, 240);
                                vRoot1.setPadding(0, -diff, 0, 0);
                            }
                        }).
                        addHighLight(vRoot).setEverywhereCancelable(false)
        ).show();
    }


    /**
     * Stores the task list and index the same way showHongBaoListGuide does. It then shows one
     * page whose img_close id is passed to setLayoutRes, so the library removes the guide when
     * that view is tapped.
     */
    public void showHuanyihuanGuide(final Activity activity, final EveryDayHongBaoEntity data, final View vRoot, final int index, final List<TaskTuiListEntity> taskTuiList, final GuideCallback callback) {
        taskList = taskTuiList;
        taskIndex = index;
        NewbieGuide.with(activity).
                setLabel("showEveryDayHongbaoHuanyihuanTask").
                setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onRemoved(Controller controller) {
                        releaseGuide(controller);
                        if (callback != null) {
                            callback.onGuideStart();
                        }
                    }

                    @Override
                    public void onShowed(Controller controller) {
                        guideController = controller;
                        if (callback != null) {
                            callback.onGuideShown(controller);
                        }
                    }
                }).
                setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {

                    }
                }).
                alwaysShow(true).
                addGuidePage(GuidePage.newInstance().
                        setLayoutRes(R.layout.guide_everyday_hongbao_huanyihuan_task, new int[]{R.id.img_close}).
                        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {

                                TextView tv_tisheng_prize = (TextView) view.findViewById(R.id.tv_tisheng_prize);
                                TextView tv_yuan_prize = (TextView) view.findViewById(R.id.tv_yuan_prize);
                                // AppHelper applies a strike-through to the original-price text.
                                AppHelper.getInstance().applyStrikeThrough(tv_yuan_prize);

                                TextView tv_yue_prize = (TextView) view.findViewById(R.id.tv_yue_prize);

                                // The raised amount shows currentReceiveMoney with 1 decimal and
                                // the original shows currrentInitialMoney with 2; the total is
                                // their sum with 2 decimals, for example 0.8 + 1.2 = 2.0.
                                tv_tisheng_prize.setText(StringUtil.formatFloat(data.currentReceiveMoney, 1));
                                tv_yuan_prize.setText(String.format("原%s元", StringUtil.formatFloat(data.currrentInitialMoney, 2)));

                                tv_yue_prize.setText(StringUtil.formatFloat(data.currentReceiveMoney + data.currrentInitialMoney, 2));


                                // Overwrites the same shared fields as the list guide. taskView
                                // and hongBaoLayout are not reassigned here and keep their earlier
                                // values or null.
                                rootView = view.findViewById(R.id.v_root);
                                prizeText = (TextView) view.findViewById(R.id.tv_prize);
                                recyclerView = (CustomRecyclerView) view.findViewById(R.id.rv_hongbao);
                                upMoneyText = view.findViewById(R.id.tv_task_tisheng);
                                iconView = view.findViewById(R.id.img_task_icon1);
                                titleText = (TextView) view.findViewById(R.id.tv_task_title1);
                                taskPrizeText = (TextView) view.findViewById(R.id.tv_task_prize1);
                                cardView = view.findViewById(R.id.ll_card1);
                                cardPrizeText = (TextView) view.findViewById(R.id.tv_card_prize1);
                                goText = (TextView) view.findViewById(R.id.tv_go1);
                                exchangeImage = (ImageView) view.findViewById(R.id.img_huanyihuan1);
                                desText = (TextView) view.findViewById(R.id.tv_task_des1);


                                // Tapping goText removes the guide and reports step 3. Tapping
                                // exchangeImage reports step 2 and binds the next task, keeping
                                // the guide open.
                                goText.setOnClickListener(view1 -> onExchangeClick(callback, view1));
                                exchangeImage.setOnClickListener(view12 -> onHongBaoClick(callback, view12));

                                int[] huanLoc = getWindowLocation(vRoot);
                                // Content starts 254dp above the vRoot parameter's window top.
                                rootView.setPadding(0, huanLoc[1] - DisplayUtil.dp2px(activity, 254), 0, 0);
                                if (taskList != null && taskList.size() > 0) {
                                    // Binds the task at index, which taskIndex also holds, so the
                                    // first "next" press moves on to index + 1.
                                    bindTask(taskList.get(index));
                                }
                                if (data.upTaskEx != null) {
                                    upMoneyText.setText(StringUtil.formatFloat(data.upTaskEx.upMoney, 1));
                                }
                            }

                            private void onExchangeClick(final GuideCallback callback, View v) {
                                // Removes through the shared controller, which onShowed set to
                                // this guide's controller unless another hongbao guide was shown
                                // later.
                                guideController.remove();

                                if (callback != null) {
                                    callback.onGuideStep(3);
                                }
                            }

                            private void onHongBaoClick(final GuideCallback callback, View v) {

                                if (callback != null) {
                                    callback.onGuideStep(2);
                                }

                                showNextTask();
                            }
                        }).setEverywhereCancelable(false)
        ).show();
    }
}
