/*
 * Hosts a two-page guessing screen: a tab strip and a ViewPager switch between two G28Fragment
 * instances created with type 2 and type 1, and each tab index equals a pager position. A
 * broadcast receiver registered in onCreate only raises flags. onResume consumes those flags and
 * asks ready fragments to reload their auto status or account. onPause and onResume together reset
 * and restart each fragment's ticker. A first-visit overlay is shown until tapped, and a remote
 * config request decides whether a draggable floating image is shown, where it sits and what it
 * opens.
 */
package com.belnelin.cdy.activity.g28;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.MyPageAdapter;
import com.belnelin.cdy.entity.ConfigItemEntity;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RGetConfigRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.TabView;

import java.util.ArrayList;

public class G28Activity extends BaseActivity {
    private SimpleDraweeView tipsImage;

    private TitleView titleView;
    private MyDragView dragView;
    private TabView tabView;
    private ViewPager viewPager;
    private MyPageAdapter pageAdapter;

    private G28Fragment typeOneFragment;
    private G28Fragment typeTwoFragment;

    /**
     * Set by changeReceiver and cleared in onResume, so several broadcasts received while the
     * screen is in the background collapse into a single reload.
     */
    private boolean g28AutoChanged;
    private boolean financeChanged;

    /**
     * Only records which change happened; the fragments are refreshed later in onResume rather
     * than from the broadcast, so a change that arrives while paused is handled once the screen is
     * visible again.
     */
    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_finance_changed")) {
                financeChanged = true;
            }

            if (intent.getAction().equals("com.belnelin.cdy.action_g28_auto_changed")) {
                g28AutoChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.cdy.action_finance_changed");
        intentFilter.addAction("com.belnelin.cdy.action_g28_auto_changed");
        // Registered before the layout exists and unregistered in onDestroy, so the flags keep
        // being set for the whole lifetime of the activity, including time spent paused.
        registerReceiver(changeReceiver, intentFilter);

        setContentView(R.layout.activity_g28);
        // onSetupData must run before updateTabs and loadConfig because it assigns tabView,
        // dragView and tipsImage, which both of them dereference.
        onSetupData();
        // Highlights the first tab to match the pager's starting position 0, which holds the
        // type-2 fragment.
        updateTabs(0);//初始化

        initFirstDialog();//第一次进入提示

        // The floating view's visibility is decided only when this request answers, and onFailed
        // hides it.
        loadConfig();
    }

    /*初始化控件*/
    @Override
    protected void onSetupData() {
        super.onSetupData();

        tipsImage = findViewById(R.id.img_tips);

        // title
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("益智竞猜");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                G28Activity.this.onBackPressed();
            }
        });

        // Opens DialogG28ButieActivity as a separate activity, with no extras in the intent.
        titleView.setRight("领取补助", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DialogG28ButieActivity.class);
                startActivity(intent);
            }
        });
        titleView.setRightTextColor(getResources().getColor(R.color.soft));

        // tab
        tabView = findViewById(R.id.view_tabs);
        // Tab taps drive the pager, and the page listener below drives the tab highlight back, so
        // the two stay in sync in both directions.
        tabView.setListener(new TabView.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                viewPager.setCurrentItem(index);
            }
        });

        // Both pages use the same fragment class and differ only by the type value they receive
        // under key_type.
        typeOneFragment = new G28Fragment();
        Bundle b = new Bundle();
        b.putInt("com.belnelin.cdy.key_type", 1);
        typeOneFragment.setArguments(b);

        typeTwoFragment = new G28Fragment();
        Bundle c = new Bundle();
        c.putInt("com.belnelin.cdy.key_type", 2);
        typeTwoFragment.setArguments(c);

        fragments = new ArrayList<>();
        // Order matters: type 2 is page 0 and type 1 is page 1, so tab index 0 selects
        // typeTwoFragment.
        fragments.add(typeTwoFragment);
        fragments.add(typeOneFragment);


        viewPager = findViewById(R.id.vp_data);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter receives this same list, so the order in which fragments were added above is
        // the page order.
        pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);

        AppHelper.getInstance().loadRatioImage(this, (SimpleDraweeView) findViewById(R.id.iv_dialog), 260, AppHelper.getInstance().getImgDg28());

        dragView = findViewById(R.id.v_tips);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each flag is cleared before reloading, so one broadcast produces at most one reload; a
        // fragment that is not ready skips the reload, and the flag is still consumed.
        if (g28AutoChanged) {
            g28AutoChanged = false;
            if (typeOneFragment != null && typeOneFragment.isReady()) {
                typeOneFragment.loadAutoStatus();
            }

            if (typeTwoFragment != null && typeTwoFragment.isReady()) {
                typeTwoFragment.loadAutoStatus();
            }
        }

        if (financeChanged) {
            financeChanged = false;
            if (typeOneFragment != null && typeOneFragment.isReady()) {
                typeOneFragment.loadAccount();
            }

            if (typeTwoFragment != null && typeTwoFragment.isReady()) {
                typeTwoFragment.loadAccount();
            }
        }

        // Here loading marks a fragment that was ready when onPause ran. Only those fragments
        // restart their ticker, and the marker is cleared so that a second onResume without a
        // pause does not start it again.
        if (typeOneFragment != null && typeOneFragment.isReady() && typeOneFragment.loading) {
            typeOneFragment.loading = false;
            typeOneFragment.startTicker();
        }

        if (typeTwoFragment != null && typeTwoFragment.isReady() && typeTwoFragment.loading) {
            typeTwoFragment.loading = false;
            typeTwoFragment.startTicker();
        }
    }

    @Override
    protected void onDestroy() {
        // Run flags are reset before the receiver is unregistered and before the base class tears
        // down, while the fragment references are still in place.
        resetFragmentRunFlags();
        unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Sets the marker that onResume checks before restarting the ticker; fragments that are
        // not ready are skipped here and therefore also skipped on resume.
        if (typeOneFragment != null && typeOneFragment.isReady()) {
            typeOneFragment.loading = true;
        }

        if (typeTwoFragment != null && typeTwoFragment.isReady()) {
            typeTwoFragment.loading = true;
        }

        resetFragmentRunFlags();
        super.onPause();
    }

    private void resetFragmentRunFlags() {
        if (typeOneFragment != null && typeOneFragment.isReady()) {
            typeOneFragment.resetRunFlags();
        }

        if (typeTwoFragment != null && typeTwoFragment.isReady()) {
            typeTwoFragment.resetRunFlags();
        }
    }

    /**
     * position is a pager index (0 or 1 here) and is passed unchanged as the tab index.
     */
    private void updateTabs(int position) {
        tabView.setTvStrong(position);
    }

    private void initFirstDialog() {
        final RelativeLayout firstDialogLayout = findViewById(R.id.rl_first_dialog);
        // The stored flag defaults to false, so the overlay shows on the first visit; a tap hides
        // it and stores true, so it stays hidden on later visits.
        boolean firstDialog = app.getBoolean("account_g28_firstdialog_check", false);
        if (!firstDialog) {
            firstDialogLayout.setVisibility(View.VISIBLE);
            firstDialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    firstDialogLayout.setVisibility(View.GONE);
                    app.putBoolean2("account_g28_firstdialog_check", true);
                }
            });
        } else {
            firstDialogLayout.setVisibility(View.GONE);
        }
    }

    private void loadConfig() {
        // The handler walks the config list looking for the 28zhengBaSaiV1 entry. dragView ends up
        // visible only if that entry has a non-empty value with at least four |-separated parts;
        // every other path sets it to GONE.
        HttpHelper.sendRequest(new RGetConfigRequest(),
                new JsonResponseHandler(activity, ConfigResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        ConfigResult result2 = (ConfigResult) result;
                        if (result2 != null && result2.isSuccess() && result2.data != null) {
                            for (ConfigItemEntity entity : result2.data) {
                                if (entity.contentKey.equals("28zhengBaSaiV1")) {
                                    if (StringUtil.isNotEmpty(entity.contentValue)) {
                                        dragView.setVisibility(View.VISIBLE);
                                        final String keyMyDragView = "key_myDragView_g28";
                                        // A saved position is stored as x|y and reapplied as the
                                        // left and top margins, so 40|300 gives margins 40 and
                                        // 300. A malformed string is caught, and the layout's
                                        // default position is kept.
                                        String drag = YdApplication.getInstance().getPrefString(keyMyDragView);
                                        if (StringUtil.isNotEmpty(drag)) {
                                            try {
                                                String[] str = drag.split("\\|");
                                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                params.setMargins(Integer.valueOf(str[0]), Integer.valueOf(str[1]), 0, 0);//设置位置
                                                dragView.setLayoutParams(params);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Each reported position change writes x|y back under the
                                        // same key, so the next load restores it.
                                        dragView.setScreen(new MyDragView.OnPositionChangeListener() {
                                            @Override
                                            public void onPositionChanged(int x, int y) {
                                                String value = x + "|" + y;
                                                YdApplication.getInstance().putString2(keyMyDragView, value);//保存位置
                                            }
                                        }, 10);

                                        // From how the parts are used below, index 0 is parsed as
                                        // an image URI, indexes 1 and 2 are the width and height
                                        // ratio, and index 3 is parsed as a JumpEntity JSON.
                                        final String[] parts = entity.contentValue.split("\\|");
                                        if (parts.length >= 4) {
                                            int width = DisplayUtil.dpToPx(activity, 93);
                                            String height = parts[2];
                                            String widthRatio = parts[1];
                                            // Keeps the image's aspect ratio at a fixed width of
                                            // 93dp. For example, with width 279px (93dp at 3x
                                            // density), widthRatio 93 and height 120, the result
                                            // is 120 * 279 / 93 = 360px; integer division drops
                                            // any fraction.
                                            int imageHeight = Integer.valueOf(height) * width / Integer.valueOf(widthRatio);

                                            DisplayUtil.setImageSize(activity, tipsImage, width, imageHeight);
                                            ImageLoader.loadImage(tipsImage, Uri.parse(parts[0]));
                                            dragView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    try {
                                                        // The JSON is parsed on each click rather than up
                                                        // front, so bad jump data only surfaces as a toast
                                                        // when the view is tapped.
                                                        JumpEntity jumpEntity = JSON.parseObject(parts[3], JumpEntity.class);
                                                        if (jumpEntity != null) {
                                                            ActivityLauncher.openJingcaiWeb(activity, jumpEntity.aim);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ToastUtil.showToast(activity, "数据错误，请联系客服");
                                                    }
                                                }
                                            });
                                            // Returning stops the loop once the matching entry has
                                            // been handled; without it, any later non-matching
                                            // entry would reach the else branch below and hide the
                                            // view again.
                                            return;
                                        } else {
                                            dragView.setVisibility(View.GONE);
                                            return;
                                        }
                                    } else {
                                        dragView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A non-matching entry hides the view; this is undone if a
                                    // later entry matches and sets it to VISIBLE.
                                    dragView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            dragView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed() {
                        dragView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
