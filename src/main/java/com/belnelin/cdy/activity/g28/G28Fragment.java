/*
 * Shows one game type's results as a paged list with a live countdown on each item, plus an
 * auto-bet status badge and the account balance. onViewCreated reads the type from the arguments,
 * builds the views, creates the ticker lists and calls onRefresh, which resets paging and sends
 * three requests: results, auto status and account. More result pages load when the scroll view
 * reaches its bottom. A non-empty first page starts a background TickThread that posts message 1
 * to tickHandler once a second, and the handler redraws the countdowns. Each thread stops when its
 * RunFlag is cleared by resetRunFlags, which runs on every refresh and in onDestroyView.
 */
package com.belnelin.cdy.activity.g28;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.g28.G28ResultAdapter2;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28MyAutoRequest;
import com.belnelin.cdy.http.request.g28.RGetG28ResultRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28AutoResult;
import com.belnelin.cdy.http.result.g28.G28ResultResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.AccountView;
import com.belnelin.cdy.widget.BottomNestScrollView;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class G28Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private G28ResultAdapter2 adapter;
    private RecyclerView recyclerView;
    private ListInitView initView;
    private BottomNestScrollView scrollView;
    private TextView autoStatusText;
    /**
     * Type code read from the arguments under "com.belnelin.cdy.key_type"; it is passed to the
     * adapter, to every request and to every screen opened from here.
     */
    private int gameType;
    private AccountView accountView;
    public boolean loading = false;
    private int pageStep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_g28_pc28, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must not be null here; if the key is absent, getInt returns 0.
        gameType = getArguments().getInt("com.belnelin.cdy.key_type");
        initViews();
        ready = true;
        // The lists must exist before onRefresh runs, because resetRunFlags iterates runFlags and
        // startTicker adds to both lists.
        tickThreads = new ArrayList<>();
        runFlags = new ArrayList<>();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.rv_data);
        // With nested scrolling off, the outer BottomNestScrollView does the scrolling, so its
        // bottom callback drives paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new G28ResultAdapter2(activity, gameType);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        scrollView = rootView.findViewById(R.id.v_scroll);
        scrollView.setOnSrcollListener(new BottomNestScrollView.ScrollListener() {
            @Override
            public void onBottomReached() {
                // Skip when the adapter reports no more pages or a load is in flight; isLoading is
                // set at the start of each load and cleared in loadResults' onComplete.
                if (adapter.isNoMore() || isLoading)
                    return;
                // The index moves forward before the request; onFailed moves it back so the next
                // bottom reach retries the same page.
                pageIndex++;
                loadResults();
            }

            @Override
            public void onScrollPastThreshold(boolean past) {

            }
        });

        initView = rootView.findViewById(R.id.v_init);
        initView.setNothingText("暂无数据");
        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view shows the spinner and does a full refresh, not just
                // the failed page.
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The loading state stays until loadResults either hides the view or shows the empty or
        // error state.
        initView.showState(ListInitView.TYPE_LOADING);

        // All five rows route to onClick below, where each one except help opens a screen with the
        // same type extra.
        rootView.findViewById(R.id.ll_moshi).setOnClickListener(this);
        rootView.findViewById(R.id.ll_mybet).setOnClickListener(this);
        rootView.findViewById(R.id.ll_auto).setOnClickListener(this);
        rootView.findViewById(R.id.ll_analysis).setOnClickListener(this);
        rootView.findViewById(R.id.ll_help).setOnClickListener(this);

        autoStatusText = rootView.findViewById(R.id.tv_autoing);
        // Hidden until loadAutoStatus reports a status above 0.
        autoStatusText.setVisibility(View.GONE);

        accountView = rootView.findViewById(R.id.v_account);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_moshi:
                Intent intent = new Intent(activity, G28MoshiActivity.class);
                intent.putExtra("com.belnelin.cdy.key_type", gameType);
                startActivity(intent);
                break;
            case R.id.ll_mybet:
                Intent intent2 = new Intent(activity, G28MyListActivity.class);
                intent2.putExtra("com.belnelin.cdy.key_type", gameType);
                startActivity(intent2);
                break;
            case R.id.ll_auto:
                Intent intent3 = new Intent(activity, G28AutoActivity.class);
                intent3.putExtra("com.belnelin.cdy.key_type", gameType);
                startActivity(intent3);
                break;
            case R.id.ll_analysis:
                Intent intent4 = new Intent(activity, G28AnalysisActivity.class);
                intent4.putExtra("com.belnelin.cdy.key_type", gameType);
                startActivity(intent4);
                break;
            case R.id.ll_help:
                //规则
                String Url = AppHelper.getInstance().appendParams(1, AppHelper.getInstance().getConfigValue(AppHelper.getInstance().getGameType(gameType) + "Help"));
                ActivityLauncher.openHelpPage(activity, Url);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Stops every running ticker first, because a successful first page starts a new one and
        // the old ones would otherwise keep posting ticks.
        resetRunFlags();
        // Page 1 makes handleResult replace the list rather than append to it.
        pageIndex = 1;
        pageSize = 15;
        pageStep = 2;
        loadResults();
        loadAutoStatus();
        loadAccount();

    }


    @Override
    public void onDestroyView() {
        resetRunFlags();
        // Drops a queued tick so refreshCountdown is not called after the view is gone.
        tickHandler.removeMessages(1);
        super.onDestroyView();
    }

    /**
     * This only clears the flags; each thread leaves its loop after its current sleep, at most
     * about one second later.
     */
    public void resetRunFlags() {
        for (RunFlag flag : runFlags) {
            flag.running = false;
        }
    }


    private void loadResults() {
        isLoading = true;
        // Captured so a late response can be recognised: if a refresh resets pageIndex to 1 while
        // page 3 is in flight, the page 3 reply is ignored because 3 != 1.
        final int requestPage = pageIndex;
        HttpHelper.sendRequest(new RGetG28ResultRequest(pageIndex, pageSize, gameType), new JsonResponseHandler(activity, G28ResultResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (requestPage != pageIndex)
                    return;
                G28ResultResult result1 = (G28ResultResult) result;
                if (result1 != null && result1.isSuccess()) {
                    if (result1.data != null) {
                        for (G28ResultEntity entity : result1.data) {
                            // Converts the relative countdown in seconds to an absolute deadline,
                            // e.g. countDown 90 at time T gives T + 90000 ms, so later ticks do
                            // not depend on when the response arrived.
                            entity.endMillis = System.currentTimeMillis() + entity.countDown * 1000;
                        }
                    }
                    // Page 1 replaces the list; any later page is appended, each limited by
                    // pageSize.
                    if (pageIndex == 1) {
                        if (result1.data != null && result1.data.size() != 0) {
                            initView.hide();
                            adapter.clearPending();
                            adapter.setItemsWithLimit(result1.data, pageSize);
                            // One ticker per non-empty first page; any earlier ones were stopped
                            // by onRefresh.
                            startTicker();
                        } else {
                            // An empty first page shows the "nothing" state and starts no ticker.
                            initView.showState(ListInitView.TYPE_NOTHING);
                        }
                    } else {
                        adapter.appendItemsWithLimit(result1.data, pageSize);
                    }
                } else {
                    // An unsuccessful result shows the error view for any page, not only the
                    // first.
                    initView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                // Rolls back only if this request is still the current page and not page 1, so a
                // refresh that happened in between is not undone.
                if (requestPage == pageIndex && pageIndex > 1)
                    pageIndex--;
                initView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                stopRefresh();
                // isLoading is cleared only here, whether the request succeeded or failed.
                isLoading = false;
            }
        });
    }

    public void loadAutoStatus() {
        isLoading = true;
        HttpHelper.sendRequest(new RGetG28MyAutoRequest(gameType), new JsonResponseHandler(activity, G28AutoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                G28AutoResult result1 = (G28AutoResult) result;
                if (result1 != null && result1.isSuccess() && result1.data != null) {
                    int status = result1.data.status;
                    // A status above 0 shows the auto-bet badge; a failed or empty reply leaves
                    // the visibility unchanged.
                    autoStatusText.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void loadAccount() {
        ApiRequests.loadAccount(activity, new ApiRequests.AccountCallback() {
            @Override
            public void onSuccess(AccountEntity result) {
                // The balance shown is the huludou field; onFailure below shows 0 instead.
                accountView.setDou(result.huludou);
            }

            @Override
            public void onFailure() {
                accountView.setDou(0L);
            }

            @Override
            public void onFinish() {
                stopRefresh();
            }
        });
    }

    /**
     * Parallel lists: each started thread and the stop flag it polls.
     */
    private List<TickThread> tickThreads;
    private List<RunFlag> runFlags;

    /**
     * Each thread gets a fresh flag, so a thread started after resetRunFlags keeps running while
     * the earlier flags stay false.
     */
    public void startTicker() {
        RunFlag flag = new RunFlag(true);
        runFlags.add(flag);
        TickThread thread = new TickThread(flag);
        tickThreads.add(thread);
        thread.start();
    }

    private class TickThread extends Thread {
        private RunFlag flag;
        private int ticks;

        public TickThread(RunFlag flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            // The flag is checked once per loop, which is about once a second because of the
            // sleep.
            while (flag.running) {
                try {
                    ticks++;
                    Message msg = new Message();
                    msg.what = 1;
                    // Removing any queued tick before posting keeps at most one tick pending; the
                    // handler then runs refreshCountdown on its own thread, not this one.
                    tickHandler.removeMessages(1);
                    tickHandler.sendEmptyMessageDelayed(1, 1);
                    Logger.error("aaa", ticks + "");
                    // Any exception, including an interrupt, is swallowed, and the loop goes on
                    // while the flag stays true.
                    sleep(1000);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Created without a Looper argument, so it uses the looper of the thread that constructs the
     * fragment, and refreshCountdown runs on that thread.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.refreshCountdown();
            }
        }
    };

    /**
     * Holder for one thread's stop flag; the fragment writes it and that thread reads it.
     */
    private class RunFlag {
        public boolean running = false;

        public RunFlag(boolean running) {
            this.running = running;
        }
    }

}
