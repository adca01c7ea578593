/*
 * Runs the onboarding screen where the user picks a sex, an age range and a job, then posts the
 * three choices and moves on to the tabs. Options come from the key_data extra when present,
 * otherwise from ApiRequests.loadSex. The preloaded list is used once and dropped, so
 * pull-to-refresh fetches fresh options. Each choice starts at -1 and is set by taps or adapter
 * callbacks. Whatever the post returns, the tabs open; only a successful result stores the flag
 * that makes login skip this screen.
 */
package com.belnelin.cdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.adapter.SexSelectAdapter;
import com.belnelin.cdy.activity.callback.SexSelectCallback;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.SexListEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetSexPostRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.util.HttpHelper;

public class SexActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout leftLayout, rightLayout;
    private ImageView leftImage, rightImage;
    private RecyclerView ageRecycler, jobRecycler;
    private ImageView goButton, bgImage;

    private SexSelectAdapter ageAdapter, jobAdapter;

    /**
     * -1 means not chosen. Sex is 1 for the left option and 0 for the right, while age and job
     * hold the position tapped in their adapter.
     */
    private int sexChoice = -1, ageChoice = -1, jobChoice = -1;

    public SexListEntity sexList;
    public String viewKey;

    public boolean isNewUser;

    public boolean isTtqwCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acticity_sex);
        // Both flags default to false when the extras are missing and are only passed on to the
        // tabs.
        isNewUser = getIntent().getBooleanExtra("com.belnelin.cdy.key_login_is_new", false);
        Logger.error("是不是新人sexActivity", "---"+isNewUser);
        isTtqwCode = getIntent().getBooleanExtra("com.belnelin.cdy.key_ttqw_code", false);

        // Null when the launcher sent no options; onRefresh then loads them from the server.
        sexList = (SexListEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        viewKey = getIntent().getStringExtra("com.belnelin.cdy.key_view");

        onSetupData();
        // Fills the option grids for the first time, through the same path a pull-to-refresh uses.
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        bgImage = (ImageView) findViewById(R.id.img_bg);
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // The background keeps a 375:825 ratio. For example, a 1080px-wide screen gives a height
        // of 1080*825/375 = 2376.
        DisplayUtil.setViewSize(activity, bgImage, screenWidth, screenWidth * 825 / 375);
        leftLayout = (RelativeLayout) findViewById(R.id.re_left);
        leftLayout.setOnClickListener(this);
        rightLayout = (RelativeLayout) findViewById(R.id.re_right);
        rightLayout.setOnClickListener(this);
        leftImage = (ImageView) findViewById(R.id.img_left);
        rightImage = (ImageView) findViewById(R.id.img_right);
        ageRecycler = (RecyclerView) findViewById(R.id.rv_age);
        jobRecycler = (RecyclerView) findViewById(R.id.rv_work);

        // This activity is the refresh listener, so a pull calls onRefresh.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        goButton = (ImageView) findViewById(R.id.img_go);
        goButton.setOnClickListener(this);

        ageAdapter = new SexSelectAdapter(activity, new SexSelectAdapter.SexSelectListener() {
            @Override
            public void onSexSelected(int position) {
                ageChoice = position;
            }
        });

        // Three-column grid with scrolling turned off in both directions, so every option shows
        // inside the outer layout.
        ageRecycler.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ageRecycler.setHasFixedSize(true);
        ageRecycler.setAdapter(ageAdapter);

        jobAdapter = new SexSelectAdapter(activity, new SexSelectAdapter.SexSelectListener() {
            @Override
            public void onSexSelected(int position) {
                jobChoice = position;
            }
        });
        jobRecycler.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        jobRecycler.setHasFixedSize(true);
        jobRecycler.setAdapter(jobAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_go:
                // Checks run in the order sex, age, job, and only the first missing choice is
                // reported.
                if (sexChoice == -1) {
                    ToastUtil.showToast(activity, "请选择性别");
                } else if (ageChoice == -1) {
                    ToastUtil.showToast(activity, "请选择年龄");
                } else if (jobChoice == -1) {
                    ToastUtil.showToast(activity, "请选择职业");
                } else {
                    submitSelection();
                }
                break;
            case R.id.re_left:
                // The left option stores 1 and shows only its own check image. The right option
                // does the reverse and stores 0.
                sexChoice = 1;
                leftImage.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.GONE);
                break;
            case R.id.re_right:
                sexChoice = 0;
                leftImage.setVisibility(View.GONE);
                rightImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Age and job are reset because their lists may be replaced; sexChoice survives a refresh.
        ageChoice = -1;
        jobChoice = -1;
        pendingRequests = 1;
        if (sexList != null) {
            showSexOptions(sexList);
            endRefreshLoad();
            // Dropped after the first use so any later refresh goes to the server.
            sexList = null;
        } else {
            loadSexOptions();
        }
    }

    private void loadSexOptions() {
        // A failure shows nothing to the user, and the end hook stops the refresh indicator in
        // either case.
        ApiRequests.loadSex(activity, new SexSelectCallback() {
            @Override
            public void onSexLoadStart() {

            }

            @Override
            public void onSexLoadFailed() {

            }

            @Override
            public void onSexListLoaded(SexListEntity data) {
                showSexOptions(data);
            }

            @Override
            public void onSexLoadEnd() {
                endRefreshLoad();
            }
        });
    }

    private void showSexOptions(SexListEntity data) {
        // A null or empty list leaves that adapter's current items in place.
        if (data.age != null && data.age.size() > 0) {
            ageAdapter.setItems(data.age);
        }

        if (data.job != null && data.job.size() > 0) {
            jobAdapter.setItems(data.job);
        }
    }

    private void submitSelection() {
        JsonResponseHandler handler = new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
                // Runs after every response, successful or not, so the user always reaches the
                // tabs; no jump target is passed.
                jumpToMain(null);
            }

            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                if (result != null) {
                    // Only a successful post stores the flag that LoginActivity checks to skip
                    // this screen next time.
                    if (result.success) {
                        YdApplication.getInstance().putBoolean2("sp_key_sex_activity", true);
                    }
                }
            }
        };
        // Sends sexChoice, ageChoice and jobChoice as validated in onClick, each at least 0.
        RGetSexPostRequest request = new RGetSexPostRequest(sexChoice, ageChoice, jobChoice);
        HttpHelper.sendRequest(request, handler);
    }

    private void jumpToMain(JumpEntity jumpTo) {
        Logger.error("是不是新人sexActivity1111", "---" + isNewUser);
        Intent intent = new Intent(context, TabsActivity.class);
        // Null here, so the tabs receive no jump target.
        intent.putExtra("com.belnelin.cdy.key_data", jumpTo);
        intent.putExtra("com.belnelin.cdy.key_ttqw_code", isTtqwCode);
        intent.putExtra("com.belnelin.cdy.key_login_is_new", isNewUser);
        startActivity(intent);
        finish();
    }

    /**
     * Back is ignored, so the only way out is submitting through the go button.
     */
    @Override
    public void onBackPressed() {

    }
}
