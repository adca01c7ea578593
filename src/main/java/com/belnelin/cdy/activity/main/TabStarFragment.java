/*
 * Drives a home tab made of a header with the user's balances, today's system bonus total, up to
 * six tappable bubbles loaded from the server, an invite ranking list and a vertically scrolling
 * banner. onViewCreated binds views, builds the animations and calls onRefresh, which fires the
 * network loads; each load's completion calls stopRefresh to end the pull-to-refresh spinner.
 * Tapping a bubble either opens a description dialog or sends a claim request and, on success,
 * shrinks the bubble away and reloads balances, doing a full refresh once every bubble is hidden.
 * Three decorative bubbles and a figure loop forever through delayed messages on animHandler. Task
 * and explanation panels slide up into a shared bottom container and slide down again before any
 * navigation.
 */
package com.belnelin.cdy.activity.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.account.AccountRecordActivity;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.activity.dialog.TransparentDialog;
import com.belnelin.cdy.star.adapter.InviteRankAdapter;
import com.belnelin.cdy.star.adapter.StarExplanAdapter;
import com.belnelin.cdy.star.adapter.StarNewsAdapter;
import com.belnelin.cdy.star.adapter.StarTaskAdapter;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.entity.star.StarPosEntity;
import com.belnelin.cdy.entity.star.StarPositemEntity;
import com.belnelin.cdy.entity.star.TabStarEntity;
import com.belnelin.cdy.entity.star.TabStarTaskEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetTabStarQiPaoRequest;
import com.belnelin.cdy.http.request.invite.RGetInviteBangRequest;
import com.belnelin.cdy.http.request.star.RGetTabStarBonusRequest;
import com.belnelin.cdy.http.request.star.RGetTabStarExplanRequest;
import com.belnelin.cdy.http.request.star.RGetTabStarMoneyBangRequest;
import com.belnelin.cdy.http.request.star.RGetTabStarRequest;
import com.belnelin.cdy.http.request.star.RGetTabStarTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.EmptyResult;
import com.belnelin.cdy.http.result.invite.InviteBangResult;
import com.belnelin.cdy.http.result.star.TabStarBonusResult;
import com.belnelin.cdy.http.result.star.TabStarExplanResult;
import com.belnelin.cdy.http.result.star.TabStarResult;
import com.belnelin.cdy.http.result.star.TabStarScollListResult;
import com.belnelin.cdy.http.result.star.TabStarTaskResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabStarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Header block; onViewCreated pads its top by the status bar height plus 13dp because the
     * immersion bar makes the page draw under the status bar.
     */
    private RelativeLayout userInfoLayout;

    private ImageView explainView;
    private ImageView taskView;

    /**
     * Header texts; moneyText and hldText also give the on-screen targets a claimed bubble shrinks
     * toward, picked by the bubble's bubbleType.
     */
    private TextView nameText,moneyText,hldText,bonusText,moreText;

    private RecyclerView starList;
    private SimpleDraweeView photoView;

    private VerticalBannerView newsBanner;


    /**
     * Holds the server bubbles; child i is always the bubble for starResult.data index i, which
     * flyBubbleToTarget relies on when it calls getChildAt(position).
     */
    private FrameLayout bubbleContainer;

    private StarNewsAdapter newsAdapter;
    private InviteRankAdapter inviteRankAdapter;

    /**
     * Last bubble response; onBubbleClick and hasUnclaimedBubble read it by the same index the
     * bubble views were tagged with.
     */
    private TabStarResult starResult;
    private RelativeLayout bgLayout;
    /**
     * Shown when logged out or when no bubbles come back; tapping it runs the re_nodata branch of
     * onClick.
     */
    private RelativeLayout noDataLayout;

    private LinearLayout bottomLayout;
    /**
     * Side length in pixels of the square bubble container, three quarters of the screen width;
     * bubble margins are percentages of it.
     */
    private int bubbleSize;
    private LinearLayout userLayout;

    private LinearLayout spacemanLayout;
    private int pendingState=0;
    private UserEntity user;
    /**
     * Set by every onPause and cleared by onResume, so bubbles are reloaded at most once per
     * return to the page.
     */
    private boolean needRefresh;

    /**
     * Decorative bubbles that each cross the screen on a diagonal; they are not the tappable
     * bubbles in bubbleContainer.
     */
    private ImageView starBubble1,starBubble2,starBubble3;
    private TranslateAnimation bubble1Anim,bubble2Anim,bubble3Anim;

    private LinearLayout bgMaskLayout;
    /**
     * Bottom panel shared by the task list and the explanation list; each opening clears it and
     * inflates fresh content.
     */
    private FrameLayout bottomDialogContainer;
    private TranslateAnimation spacemanAnim;

    /**
     * Guards newsBanner.start() so the banner is started only the first time data arrives, not on
     * every refresh.
     */
    private boolean bannerStarted=false;


    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the fragment;
     * each delayed message starts the next animation in a chain, and onDestroy removes all pending
     * messages to end the loops.
     */
    private Handler animHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                // Restarts the figure's sway; the spaceman animation's end schedules this message
                // again after 2000 ms, so it loops until messages are removed.
                case 3004:
                    spacemanLayout.startAnimation(spacemanAnim);
                    break;
                case 3003:  //气泡动画3
                    starBubble3.setVisibility(View.VISIBLE);
                    starBubble3.startAnimation(bubble3Anim);
                    break;
                case 3002:  //气泡动画2
                    starBubble2.setVisibility(View.VISIBLE);
                    starBubble2.startAnimation(bubble2Anim);

                    break;
                case 3001:  //气泡动画1

                    starBubble1.setVisibility(View.VISIBLE);
                    starBubble1.startAnimation(bubble1Anim);
                    break;
            }
        }
    };


    /**
     * Only inflates the layout into rootView; all lookups happen in onViewCreated because the
     * views must exist first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_tab_star, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must run before initAnimations and before the first startAnimation calls,
        // since both read the bound views.
        initViews();
        viewCreated = true;
        initAnimations();
        int height = StatusBarUtil.getStatusBarHeight(activity);
        // For example, with an 80 px status bar and 13dp equal to 39 px, the header gets 119 px of
        // top padding.
        userInfoLayout.setPadding(0,height+ DisplayUtil.dp2px(activity,13),0,0);




        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        // Starting only the first decorative bubble is enough: its start handler schedules the
        // second after 2000 ms, which schedules the third, which schedules the first again.
        starBubble1.startAnimation(bubble1Anim);

        spacemanLayout.startAnimation(spacemanAnim);
        // Called last so every view and animation is in place before the loads it starts write
        // into them.
        onRefresh();

    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Makes the status bar transparent and full screen with light icons, which is why the
        // header needs the extra top padding set in onViewCreated.
        ImmersionBar.with(activity).reset().statusBarDarkFont(false, 0.5f).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();

    }

    @Override
    protected void initViews() {
        super.initViews();
        bgMaskLayout = (LinearLayout) rootView.findViewById(R.id.ll_bg);
        bottomDialogContainer = (FrameLayout) rootView.findViewById(R.id.fra_bottom_view);
        // Sizes the panel to a fixed 1125:1128 width-to-height ratio; with a 1080 px screen that
        // is 1080 by 1080*1128/1125 = 1082 px after integer division.
        DisplayUtil.setViewSize(activity,bottomDialogContainer,DisplayUtil.getScreenWidth(activity),DisplayUtil.getScreenWidth(activity)*1128/1125);
        spacemanLayout = (LinearLayout) rootView.findViewById(R.id.ll_spaceman);
        userLayout = (LinearLayout) rootView.findViewById(R.id.ll_user);
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.re_bg);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.re_nodata);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);

        // Background keeps a 1125:1904 ratio; a 1080 px wide screen gives a height of
        // 1080*1904/1125 = 1827 px.
        DisplayUtil.setViewSize(activity,bgLayout, DisplayUtil.getScreenWidth(activity),DisplayUtil.getScreenWidth(activity)*1904/1125);
        bubbleContainer = (FrameLayout) rootView.findViewById(R.id.fra_view);
        // A 1080 px screen gives 810 px, so a bubble with x = 20 sits 20*810/100 = 162 px from the
        // container's left edge.
        bubbleSize = DisplayUtil.getScreenWidth(activity)*3/4;
        DisplayUtil.setViewSize(activity,bubbleContainer,bubbleSize,bubbleSize);

        newsBanner = (VerticalBannerView) rootView.findViewById(R.id.v_news);

        taskView = (ImageView) rootView.findViewById(R.id.img_task);
        explainView = (ImageView) rootView.findViewById(R.id.img_explain);
        starList = (RecyclerView) rootView.findViewById(R.id.rv_star);
        userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.re_user);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        moneyText = (TextView) rootView.findViewById(R.id.tv_money);
        hldText = (TextView) rootView.findViewById(R.id.tv_hld);
        bonusText = (TextView) rootView.findViewById(R.id.tv_bonus);
        photoView = (SimpleDraweeView) rootView.findViewById(R.id.img_photo);
        starBubble1 = (ImageView) rootView.findViewById(R.id.img_view1);

        starBubble2 = (ImageView) rootView.findViewById(R.id.img_view2);
        starBubble3 = (ImageView) rootView.findViewById(R.id.img_view3);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);

        // Nested scrolling is turned off so the list scrolls with the page's outer scroll and
        // refresh layout instead of on its own.
        starList.setNestedScrollingEnabled(false);
        starList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
        starList.setLayoutManager(layoutManager);
        inviteRankAdapter = new InviteRankAdapter(activity);
        starList.setAdapter(inviteRankAdapter);

        // All these views route through this fragment's onClick, which switches on the view id;
        // the mask and the bottom panel are registered too so their taps land here.
        taskView.setOnClickListener(this);
        explainView.setOnClickListener(this);
        moreText.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        hldText.setOnClickListener(this);
        noDataLayout.setOnClickListener(this);
        bgMaskLayout.setOnClickListener(this);
        bottomDialogContainer.setOnClickListener(this);
    }



    @Override
    public void onRefresh() {
        boolean isLogin = ApiRequests.isLoggedIn();
        if (isLogin) {
            selectedBubble = -1;
            noDataLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            pendingState = 4;
            // Reads the cached user from the application rather than the network, so the name and
            // photo show before any request returns.
            user = YdApplication.getInstance().getUserEntity();
            nameText.setText("HI~"+user.nickName);
            ImageLoader.loadImage(photoView, Uri.parse(user.faceUrl));
            loadAccountInfo(true);
            loadBonus();
            loadBubbles(true);
            loadInviteRank();
            loadMoneyScroll();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);



            // The no-data view floats on the same infinite up-and-down animator used for bubbles,
            // keyed by the view so a repeat refresh replaces rather than stacks it.
            startFloatAnimation(noDataLayout);
            bottomLayout.setVisibility(View.GONE);
            photoView.setImageResource(R.mipmap.star_img_people);
            nameText.setText("请登录");
            moneyText.setText("零钱-");
            hldText.setText("葫芦豆-");
            bonusText.setText("今日系统分红总额-");
            pendingState = 1;
            loadMoneyScroll();
        }


    }

    /**
     * Fetches balances and writes the money amount with two decimals and the bean count as an
     * integer; refresh decides whether finishing also stops the spinner, so the reload after a
     * bubble claim leaves the spinner alone.
     */
    private void loadAccountInfo(boolean refresh){
        ApiRequests.loadAccount(activity, new ApiRequests.AccountCallback() {
            @Override
            public void onSuccess(AccountEntity entity) {
                moneyText.setText("零钱"+StringUtil.formatFloat(entity.hulubi,2)+"元");
                hldText.setText("葫芦豆"+ StringUtil.formatInt(entity.huludou)+"个");
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onFinish() {
                if (refresh) {

                    stopRefresh();
                }
            }
        });
    }

    /**
     * Fetches today's system bonus total and shows it with thousands grouping; the text is left
     * unchanged if the response fails or has no data.
     */
    private void loadBonus(){
        HttpHelper.sendRequest(new RGetTabStarBonusRequest(), new JsonResponseHandler(activity, TabStarBonusResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TabStarBonusResult result1 = (TabStarBonusResult) result;
                if (result1!=null&&result1.isSuccess()&&result1.data!=null){
                    bonusText.setText("今日系统分红总额"+StringUtil.formatThousands(result1.data.systemTotalPrize)+"元");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                stopRefresh();
            }
        });
    }


    /**
     * Index of the bubble whose tap is being handled, or -1 for none; a tap on the same index is
     * ignored until this is reset.
     */
    private int selectedBubble= -1;


    /**
     * Clears the old bubbles, requests the list and lays out at most six bubbles at config-defined
     * positions; the result is kept in starResult for tap handling.
     */
    private void loadBubbles(final boolean refresh){
        clearBubbles();
        selectedBubble = -1;
        HttpHelper.sendRequest(new RGetTabStarRequest(0), new JsonResponseHandler(activity, TabStarResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                starResult = (TabStarResult) result;
                if (starResult!=null&&starResult.isSuccess()&&starResult.data!=null&&starResult.data.size()>0){
                    noDataLayout.setVisibility(View.GONE);
                    // Cleared again on success so a response never stacks on views added by an
                    // earlier overlapping request.
                    clearBubbles();
                    // Picks the layout set for the bubble count capped at six; 3 bubbles use entry
                    // index 2 and 9 bubbles use entry index 5, the six-bubble layout.
                    int type = starResult.data.size()>6?6:starResult.data.size();
                    // Positions come from the "bubblePos" config value as a JSON array, one entry
                    // per bubble count, each holding x and y percentages for that count's bubbles.
                    List<StarPosEntity> items = JSONObject.parseArray(AppHelper.getInstance().getConfigValue("bubblePos"), StarPosEntity.class);
                    List<StarPositemEntity> children = items.get(type-1).item;
                    for (int i = 0; i < starResult.data.size(); i++) {


                        // Bubbles after the sixth are dropped because the position sets hold at
                        // most six slots.
                        if (i < 6) {
                            View item = LayoutInflater.from(activity).inflate(R.layout.item_star_qipao_view, null);
                            // These locals shadow the header fields of the same names and refer to
                            // this bubble's own views.
                            final TextView nameText = (TextView) item.findViewById(R.id.tv_qipao_name);
                            nameText.setSelected(true);
                            TextView moneyText = (TextView) item.findViewById(R.id.tv_qipao_money);
                            TextView timeText = (TextView) item.findViewById(R.id.tv_qipao_time);
                            final ImageView imgBubble = (ImageView) item.findViewById(R.id.img_qipao);
                            // The tag carries the data index so the shared click handler can find
                            // the entity and the view to animate.
                            imgBubble.setTag(Integer.valueOf(i));
                            if (StringUtil.isNotEmpty(starResult.data.get(i).bubbleName)) {
                                nameText.setText(starResult.data.get(i).bubbleName);
                            }
                            // Resource types 1 and 2 show an end time built from expireTime; 3 to
                            // 7 hide it; any other value leaves the time view as the layout set
                            // it.
                            switch (starResult.data.get(i).resourceType) {
                                case 1:
                                case 2:
                                    timeText.setVisibility(View.VISIBLE);
                                    timeText.setText(DateUtil.formatHourMinute(starResult.data.get(i).expireTime) + "结束");
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    timeText.setVisibility(View.GONE);
                                    break;
                            }
                            moneyText.setVisibility(View.VISIBLE);
                            // bubbleType 1 is shown as a money amount with the yuan suffix; every
                            // other type uses the count suffix, matching the header text it later
                            // flies to.
                            if (starResult.data.get(i).bubbleType == 1) {
                                moneyText.setText("+" + starResult.data.get(i).bubbleNum + "元");
                            } else {
                                moneyText.setText("+" + starResult.data.get(i).bubbleNum + "个");
                            }
                            imgBubble.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBubbleClick(imgBubble);
                                }
                            });
                            // Added at index i so the view's position in the container matches its
                            // data index.
                            bubbleContainer.addView(item, i);
                            View fruit = bubbleContainer.getChildAt(i);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fruit.getLayoutParams();
                            // Margins are percentages of bubbleSize; with bubbleSize 810 and a
                            // slot at (40, 10), the bubble sits at 324 px left and 81 px top.
                            params.setMargins(children.get(i).x * bubbleSize / 100, children.get(i).y * bubbleSize / 100, 0, 0);
                            fruit.setLayoutParams(params);
                            startFloatAnimation(item);
                        }
                    }
                }else {
                    // When the is_cpl flag is 1 the no-data view stays hidden even with no
                    // bubbles; otherwise it is shown.
                    if ( YdApplication.getInstance().getInt("is_cpl", 0)==1){
                        noDataLayout.setVisibility(View.GONE);
                    }else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();

                if ( YdApplication.getInstance().getInt("is_cpl", 0)==1){
                    noDataLayout.setVisibility(View.GONE);
                }else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a user-driven refresh stops the spinner; the onResume reload passes false.
                if (refresh){
                    stopRefresh();
                }
            }
        });
    }

    /**
     * Routes a tap by the bubble's realBubble value: 0 opens a description dialog, anything else
     * sends a claim request with the bubbleId. Repeated taps on the same index are ignored while
     * selectedBubble holds it; after a successful claim the index stays selected, so that bubble
     * cannot be claimed twice before the next reload. Any exception, such as a missing starResult,
     * is caught and printed.
     */
    private void onBubbleClick(final ImageView imgBubble) {
        try {
            int tagPosition = (int) imgBubble.getTag();
            if (tagPosition != selectedBubble) {
                selectedBubble = tagPosition;
            } else {
                return;
            }
            if (starResult.data.get(tagPosition).realBubble==0){
                // Reset before opening the dialog so the same bubble can open it again later.
                selectedBubble = -1;
                showBubbleDialog(starResult.data.get(tagPosition));
            }else {
                HttpHelper.sendRequest(new RGetTabStarQiPaoRequest(starResult.data.get(tagPosition).bubbleId), new JsonResponseHandler(getContext(), EmptyResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        if (result!=null){
                            // An error code adds a toast and a log entry and leaves the bubble
                            // in place so it can be tapped again; only success flies it away.
                            if (result.code == 110001 || !result.isSuccess()) {
                                Toast.makeText(activity,result.msg, Toast.LENGTH_SHORT).show();
                                Logger.error("气泡点击异常",result.code+result.msg);
                                selectedBubble = -1;
                                return;
                            }
                            // Money bubbles fly to the money text and all other types to the bean
                            // text; the target is read at tap time so it matches the current
                            // scroll position.
                            if (starResult.data.get(tagPosition).bubbleType == 1) {
                                int[] target = new int[2];
                                moneyText.getLocationOnScreen(target);
                                flyBubbleToTarget(target, tagPosition);
                            } else {
                                int[] target = new int[2];
                                hldText.getLocationOnScreen(target);
                                flyBubbleToTarget(target, tagPosition);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {


                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void clearBubbles() {
        if (bubbleContainer.getChildCount() > 0) {
            for (int i = 0; i < bubbleContainer.getChildCount(); i++) {
                bubbleContainer.getChildAt(i).clearAnimation();
                ObjectAnimator floatAnim = floatAnimators.remove(bubbleContainer.getChildAt(i));
                if (floatAnim != null) {
                    floatAnim.cancel();
                }
            }
            bubbleContainer.removeAllViews();
        }
    }


    /**
     * Shrinks the bubble at child index position to nothing over 500 ms; fillAfter keeps it shrunk
     * until the end handler hides it. The end handler refreshes balances without touching the
     * spinner and, when the container still has children but none is visible, runs a full
     * onRefresh to fetch a new set.
     */
    private void flyBubbleToTarget(final int[] target, final int position) {
        try {
        final int[] src = new int[2];
        bubbleContainer.getChildAt(position).getLocationOnScreen(src);
        final ScaleAnimation scaleAnim = new ScaleAnimation(1, 0, 1, 0, target[0], -(src[0] - target[0]),
                src[0], -(src[1] - target[1]));
        scaleAnim.setDuration(500);
        scaleAnim.setRepeatCount(0);
        scaleAnim.setFillAfter(true);
        bubbleContainer.getChildAt(position).startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Null-checked because a refresh can clear the container while the 500 ms
                // animation is still running.
                if (bubbleContainer.getChildAt(position)!=null){
                    bubbleContainer.getChildAt(position).clearAnimation();
                    bubbleContainer.getChildAt(position).setVisibility(View.GONE);
                }
                loadAccountInfo(false);
                if (bubbleContainer != null && bubbleContainer.getChildCount() > 0 && allBubblesHidden()) {
                    onRefresh();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }catch (Exception e){
        e.printStackTrace();
    }
    }


    /**
     * Builds a 275dp wide centred dialog from the bubble's fields, keeping the layout's default
     * text wherever a field is empty; its button dismisses and navigates using the entity, and
     * both outside taps and the close area dismiss.
     */
    private void showBubbleDialog(final TabStarEntity entity){
        final TransparentDialog dialog = new TransparentDialog(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.star_qipao_dialog, null);
        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView desText = (TextView) dialogView.findViewById(R.id.tv_des);
        TextView btnText = (TextView) dialogView.findViewById(R.id.tv_btn);
        RelativeLayout closeLayout = (RelativeLayout) dialogView.findViewById(R.id.re_close);
        dialog.setContentView(dialogView);
        if (StringUtil.isNotEmpty(entity.bubbleName)){
            titleText.setText(entity.bubbleName);
        }
        if (StringUtil.isNotEmpty(entity.subTitle)){
            desText.setText(entity.subTitle);
        }
        if (StringUtil.isNotEmpty(entity.btnContent)){
            btnText.setText(entity.btnContent);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityLauncher.jumpByEntity(activity,entity,"");
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Skipped when the activity is finishing, since showing a dialog then is not allowed, and
        // when the dialog is already up.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = DisplayUtil.dp2px(activity,275);
            window.setAttributes(lp);
            dialog.show();
        }
    }


    /**
     * Fills the rank list; on failure or an empty list the adapter keeps its previous items.
     */
    private void loadInviteRank(){
        HttpHelper.sendRequest(new RGetInviteBangRequest(1,10), new JsonResponseHandler(getContext(), InviteBangResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                InviteBangResult result1 = (InviteBangResult) result;
                if (result1!=null&&result1.isSuccess()&&result1.data!=null&&result1.data.size()>0){
                    inviteRankAdapter.setItems(result1.data);
                }
            }



            @Override
            public void onComplete() {
                stopRefresh();
            }
        });
    }

    /**
     * Feeds the vertical banner; the adapter is created and attached once, later responses replace
     * its data, and an empty response leaves the current entries scrolling.
     */
    private void loadMoneyScroll(){
        HttpHelper.sendRequest(new RGetTabStarMoneyBangRequest(), new JsonResponseHandler(activity, TabStarScollListResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabStarScollListResult result1 = (TabStarScollListResult) result;

                if (result1!=null&&result1.isSuccess()&&result1.data!=null&&result1.data.size()>0){
                    if (newsAdapter==null){
                        newsAdapter = new StarNewsAdapter(activity,result1.data);
                        newsBanner.setAdapter(newsAdapter);
                    }else {
                        newsAdapter.setData(result1.data);
                    }
                    if (!bannerStarted){
                        bannerStarted=true;
                        newsBanner.start();
                    }
                }
            }

            @Override
            public void onComplete() {
                stopRefresh();
            }
        });
    }

    /**
     * Each protected action goes through requireLogin, whose callback runs only for a logged-in
     * user; the third argument carries a tag string for the two balance texts and is empty
     * otherwise.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_explain:
                showExplanDialog();
                break;

            case R.id.img_task:
                ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        showTaskDialog();
                    }
                },"");

                break;

            case R.id.ll_bg:
                // A tap on the dim mask slides the panel down with no entity, so nothing is opened
                // afterwards.
                hideTaskPanel(null);
                break;
            case R.id.ll_user:
                // The callback is empty, so for a logged-in user this tap does nothing beyond what
                // requireLogin itself does.
                ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                    }
                },"");
                break;

            case R.id.re_nodata:
                ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {

                        // The broadcast is sent only when the is_cpl flag is not 1.
                        if (YdApplication.getInstance().getInt("is_cpl", 0)!=1){
                            activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                        }
                    }
                },"");
                break;

            case R.id.tv_hld:
                v.setTag("star_tv_hld");
                ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        // Both balance texts open the same record screen; index 1 is passed here
                        // and 0 for the money text.
                        activity.startActivity(new Intent(activity, AccountRecordActivity.class).putExtra("com.belnelin.cdy.key_index",1));
                    }
                },v.getTag().toString());
                break;

            case R.id.tv_money:
                v.setTag("star_tv_money");
                ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        activity.startActivity(new Intent(activity, AccountRecordActivity.class).putExtra("com.belnelin.cdy.key_index",0));
                    }
                },v.getTag().toString());
                break;
        }
    }


    /**
     * Shows a loading state, fetches the explanation list and, only if it is non-empty, dims the
     * page, swaps the panel's content for a fresh list and slides it up; the loading state ends in
     * onComplete whatever the outcome.
     */
    private void showExplanDialog(){
        showLoading(activity);
        HttpHelper.sendRequest(new RGetTabStarExplanRequest(), new JsonResponseHandler(activity,TabStarExplanResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabStarExplanResult result1 = (TabStarExplanResult) result;
                if (result1!=null&&result1.isSuccess()&&result1.data!=null&&result1.data.size()>0){
                    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_star_explan,null);
                    bgMaskLayout.setVisibility(View.VISIBLE);
                    bottomDialogContainer.setVisibility(View.VISIBLE);
                    // Old content and any half-run slide are cleared first, so a panel opened
                    // while another is closing starts clean.
                    bottomDialogContainer.removeAllViews();
                    bottomDialogContainer.clearAnimation();
                    bottomDialogContainer.addView(v);

                    RecyclerView taskList = (RecyclerView) v.findViewById(R.id.rv_dialog_task);

                    LinearLayout closeLayout = (LinearLayout) v.findViewById(R.id.ll_close);
                    closeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideTaskPanel(null);
                        }
                    });
                    taskList.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
                    taskList.setLayoutManager(layoutManager);
                    StarExplanAdapter adapter = new StarExplanAdapter(activity);
                    taskList.setAdapter(adapter);

                    adapter.setItems(result1.data);
                    slideUpLayout(bottomDialogContainer);
                }
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Same flow as the explanation panel but with the task list; tapping a task slides the panel
     * down and navigates to that task only after the slide ends.
     */
    private void showTaskDialog() {
        showLoading(activity);
        HttpHelper.sendRequest(new RGetTabStarTaskRequest(), new JsonResponseHandler(activity, TabStarTaskResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabStarTaskResult result1 = (TabStarTaskResult) result;
                if (result1!=null&&result1.isSuccess()&&result1.data!=null&&result1.data.size()>0){
                    View v = LayoutInflater.from(activity).inflate(R.layout.dialog_star_task,null);
                    bgMaskLayout.setVisibility(View.VISIBLE);
                    bottomDialogContainer.setVisibility(View.VISIBLE);
                    bottomDialogContainer.removeAllViews();
                    bottomDialogContainer.clearAnimation();
                    bottomDialogContainer.addView(v);

                    RecyclerView taskList = (RecyclerView) v.findViewById(R.id.rv_dialog_task);

                    LinearLayout closeLayout = (LinearLayout) v.findViewById(R.id.ll_close);
                    closeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideTaskPanel(null);
                        }
                    });
                    taskList.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
                    taskList.setLayoutManager(layoutManager);
                    StarTaskAdapter adapter = new StarTaskAdapter(activity, new ItemClickCallback() {
                        @Override
                        public void itemOnClickCallback(Object object, int position) {
                          final TabStarTaskEntity entity = (TabStarTaskEntity) object;
                          hideTaskPanel(entity);
                        }
                    });
                    taskList.setAdapter(adapter);

                    adapter.setItems(result1.data);
                    slideUpLayout(bottomDialogContainer);
                }
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Slides the view up from one full own height below its place to its resting position over 400
     * ms.
     */
    private void slideUpLayout(FrameLayout layout){
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        layout.startAnimation(animation);
    }

    /**
     * Slides the panel down by its own height over 200 ms, then hides the mask and panel; a
     * non-null entity is opened only after the slide, so navigation never starts mid-animation.
     */
    private void hideTaskPanel(final TabStarTaskEntity entity) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(200);
        bottomDialogContainer.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bgMaskLayout.setVisibility(View.GONE);
                bottomDialogContainer.setVisibility(View.GONE);
                if (entity != null) {
                    ActivityLauncher.jumpByEntity(activity,entity,"");
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logged-in users reload; the check on needRefresh makes the reload happen once after
        // each pause.
        if (ApiRequests.isLoggedIn()){

            if (needRefresh){
                needRefresh=false;
                // Skipped while any loaded bubble has realBubble 0, so those bubbles are kept as
                // they are.
                if (!hasUnclaimedBubble()){
                    loadBubbles(false);

                }
            }
        }
    }

    /**
     * Removing every pending message breaks the decorative animation chains, and the infinite
     * float animators are cancelled since they would otherwise keep running on detached views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        animHandler.removeCallbacksAndMessages(null);
        for (ObjectAnimator floatAnim : floatAnimators.values()) {
            floatAnim.cancel();
        }
        floatAnimators.clear();
    }

    /**
     * One infinite float animator per view, so restarting a view's float cancels the old one and
     * clearing bubbles can stop theirs.
     */
    private final Map<View, ObjectAnimator> floatAnimators = new HashMap<>();

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the page was left, letting onResume reload bubbles once.
        needRefresh=true;
    }

    /**
     * Cancels any earlier float for this view, then moves it between 0 and 12dp up over 1000 ms,
     * reversing forever; with density 3 that is a 36 px bob.
     */
    private void startFloatAnimation(final View v) {
        ObjectAnimator previous = floatAnimators.remove(v);
        if (previous != null) {
            previous.cancel();
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", new float[]{0.0f, -(float) DisplayUtil.dp2px(activity, 12)});
        floatAnimators.put(v, anim);
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    private void initAnimations(){
         // Pixel deltas: with density 3 and a 1080 px screen, bubble 1 moves from (225, -135) to
         // (-1305, 783), a change of -1530 by 918, keeping the 75:45 slope so it crosses on a
         // straight diagonal.
         bubble1Anim = new TranslateAnimation(DisplayUtil.getDensity(activity)*75,-(DisplayUtil.getScreenWidth(activity)+DisplayUtil.getDensity(activity)*75),-(DisplayUtil.getDensity(activity)*45),DisplayUtil.getScreenWidth(activity)*45/75+DisplayUtil.getDensity(activity)*45);
        bubble1Anim.setDuration(4000);
        bubble1Anim.setRepeatCount(0);
        bubble1Anim.setFillAfter(false);
        bubble1Anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Starting bubble 2 two seconds into bubble 1's four-second flight means two
                // decorative bubbles are on screen at once for part of each cycle.
                animHandler.sendEmptyMessageDelayed(3002,2000);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden at the end because fillAfter is false and the view would otherwise snap
                // back to its laid-out spot.
                starBubble1.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

         // Uses a 59:35 slope; with density 3 the start is (177, -105).
         bubble2Anim = new TranslateAnimation(DisplayUtil.getDensity(activity)*59,-(DisplayUtil.getScreenWidth(activity)+177),-(DisplayUtil.getDensity(activity)*35),DisplayUtil.getScreenWidth(activity)*35/59+DisplayUtil.getDensity(activity)*35);
        bubble2Anim.setDuration(4000);
        bubble2Anim.setRepeatCount(0);
        bubble2Anim.setFillAfter(false);
        bubble2Anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animHandler.sendEmptyMessageDelayed(3003,2000);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                starBubble2.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


         // Bubble 3 uses a 92:55 slope, and its start schedules bubble 1 after 2000 ms, closing
         // the three-bubble loop.
         bubble3Anim = new TranslateAnimation(DisplayUtil.getDensity(activity)*92,-(DisplayUtil.getScreenWidth(activity)+DisplayUtil.getDensity(activity)*92),-(DisplayUtil.getDensity(activity)*55),DisplayUtil.getScreenWidth(activity)*55/92+DisplayUtil.getDensity(activity)*55);
        bubble3Anim.setDuration(4000);
        bubble3Anim.setRepeatCount(0);
        bubble3Anim.setFillAfter(false);

        bubble3Anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    animHandler.sendEmptyMessageDelayed(3001,2000);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    starBubble3.setVisibility(View.GONE);

                }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Moves the figure 10dp right and 4dp down over 1000 ms, then back once through REVERSE,
        // so one pass takes 2000 ms before the 2000 ms pause.
        spacemanAnim = new TranslateAnimation(0,DisplayUtil.dp2px(activity,10),0,DisplayUtil.dp2px(activity,4));
        spacemanAnim.setDuration(1000);
        spacemanAnim.setRepeatCount(1);
        spacemanAnim.setFillAfter(true);
        spacemanAnim.setRepeatMode(Animation.REVERSE);
        spacemanAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Re-arms the loop through animHandler instead of an infinite repeat, giving a
                // two-second rest between sways.
                animHandler.sendEmptyMessageDelayed(3004,2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }



    /**
     * Returns false as soon as any child is visible; an empty container returns true, which is why
     * the caller also checks the child count.
     */
    public boolean allBubblesHidden(){
        for (int i=0;i<bubbleContainer.getChildCount();i++){
            if (bubbleContainer.getChildAt(i).getVisibility()==View.VISIBLE){
                return false;
            }
        }
        return true;

    }


    /**
     * Returns a new two-element array with the view's x and y on screen.
     */
    @Override
    public int[] getLocationOnScreen2(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * True when the last response holds at least one entry with realBubble 0; false when there is
     * no response or its list is empty.
     */
    public boolean hasUnclaimedBubble(){
        if (starResult!=null&&starResult.data!=null&&starResult.data.size()>0){
            for (int i=0;i<starResult.data.size();i++){
                if (starResult.data.get(i).realBubble==0){
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
