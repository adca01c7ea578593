/*
 * Shows who won in one lottery period, as a paged list under a header that describes the period.
 * Each refresh resets paging to page 1 with 15 rows and sends two requests: one for the winner
 * page and one for the period details. Scrolling to the bottom asks for the next page. Each page
 * request remembers its page number, and a reply is dropped if pageNumber has moved on since. A
 * failed later page rolls pageNumber back so the next scroll retries that page.
 */
package com.belnelin.cdy.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.g28.G28QiWinnerAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.entity.g28.G28QiInfoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28QiInfoRequest;
import com.belnelin.cdy.http.request.g28.RGetG28WinnerRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28QiInfoResult;
import com.belnelin.cdy.http.result.g28.G28WinnerResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class G28QiWinnerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;

    private RecyclerView recyclerView;

    private G28QiWinnerAdapter winnerAdapter;
    private ListInitView initView;

    private int qiNumber;//期号
    private int lotteryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when no period is passed. Both requests send this value as the period
        // key.
        qiNumber = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        lotteryType = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
        setContentView(R.layout.activity_winner_list);
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setListener(new TitleView.BackClickListener() {

            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        winnerAdapter = new G28QiWinnerAdapter(this);
        recyclerView.setAdapter(winnerAdapter);
        // Next page only when the adapter still expects more and no page request is running.
        // pageNumber is raised before loadWinnerPage so the request and its captured requestPage
        // both use the new number.
        recyclerView.setOnScrollListener(new ScrollAnimationListener(swipeRefresh) {

            @Override
            public void onReachBottom() {
                if (!winnerAdapter.isNoMore() && !isRefreshing) {
                    // start loading more
                    pageNumber++;
                    loadWinnerPage();
                }
            }
        });

        initView = (ListInitView) findViewById(R.id.v_init);
        initView.setNothingText("还没有人中奖");
        initView.setErrClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The overlay covers the list until page 1 answers with rows, no rows or an error.
        initView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    public void onRefresh() {
        // Two requests start, and each one's onComplete calls endRefreshLoad once.
        pendingRequests = 2;
        // Setting the page back to 1 also makes any later page still in flight fail the
        // requestPage check, so its reply is ignored.
        pageNumber = 1;
        pageSize = 15;
        loadWinnerPage();
        loadQiDetail();
    }

    private void loadWinnerPage() {
        isRefreshing = true;
        // Captures the page this call asks for, so its callbacks can compare it against the live
        // pageNumber.
        final int requestPage = pageNumber;
        HttpHelper.sendRequest(new RGetG28WinnerRequest(qiNumber, pageNumber, pageSize, lotteryType), new JsonResponseHandler(context, G28WinnerResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                G28WinnerResult rst = (G28WinnerResult) result;
                // Drops replies that are out of date. If a refresh starts while page 3 loads,
                // pageNumber becomes 1, and when page 3 replies, 3 != 1 so the reply is discarded.
                if (requestPage != pageNumber) {
                    return;
                }
                if (rst == null || !rst.isSuccess()) {
                    onPageFailed(requestPage);
                } else {
                    // Page 1 replaces the list or shows the no-winners text. The winner count
                    // label is set from rst.count in both cases.
                    if (requestPage == 1) {
                        if (rst.data == null || rst.data.size() == 0) {
                            initView.showState(ListInitView.TYPE_NOTHING);
                        } else {
                            initView.hide();
                            winnerAdapter.setItemsWithLimit(rst.data, pageSize);
                        }
                        TextView textWCount = (TextView) findViewById(R.id.tv_w_count);
                        textWCount.setText(rst.count + "人");
                    } else {
                        // Later pages are appended to the rows already shown, and pageSize goes
                        // along as the limit.
                        winnerAdapter.appendItemsWithLimit(rst.data, pageSize);
                    }
                }
            }

            @Override
            public void onFailed() {
                // A failure counts only if it belongs to the page still being asked for.
                if (requestPage == pageNumber) {
                    onPageFailed(requestPage);
                }
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
                // A stale request's completion still settles its pending count, but it must not
                // clear the busy flag of a newer request.
                if (requestPage == pageNumber) {
                    isRefreshing = false;
                }
            }
        });

    }

    private void onPageFailed(int requestPage) {
        if (requestPage == 1) {
            // Page 1 has nothing to fall back on, so the whole list shows the error view with
            // retry.
            initView.showState(ListInitView.TYPE_ERR);
        } else {
            // Rolls back one page: if page 3 fails, pageNumber goes back to 2, and the next bottom
            // reach raises it to 3 again and retries.
            pageNumber = requestPage - 1;
            // onComplete no longer matches this page, so the flag is cleared here.
            isRefreshing = false;
        }
    }

    private void loadQiDetail() {
        // Not tied to the page guard or to isRefreshing, so only its pending count is affected by
        // refreshes.
        HttpHelper.sendRequest(new RGetG28QiInfoRequest(qiNumber, lotteryType), new JsonResponseHandler(context, G28QiInfoResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                G28QiInfoResult rst = (G28QiInfoResult) result;
                if (rst == null || !rst.isSuccess() || rst.data == null) {
                } else {
                    G28QiInfoEntity rt = rst.data.bettingRate;
                    // The title, the period label, the draw time and the bet total all come from
                    // the same bettingRate entity.
                    titleView.setTitle(rt.qi+"期中奖名单");
                    TextView textWandan = (TextView) findViewById(R.id.tv_wandan_total);
                    textWandan.setText(StringUtil.formatLong(rt.betTotal));
                    TextView textQi = (TextView) findViewById(R.id.tv_qi);
                    textQi.setText(rt.qi + "");
                    textQi = (TextView) findViewById(R.id.tv_qi_time);
                    textQi.setText(rt.kTime);
                    TextView textResult = (TextView) findViewById(R.id.tv_qi_result);
                    // Shows the three drawn numbers as a sum expression, for example "3+5+9=", and
                    // the sum value goes in its own view next to it.
                    textResult.setText(rt.num1 + "+" + rt.num2 + "+" + rt.num3 + "=");
                    TextView textSumn = (TextView) findViewById(R.id.tv_sumn);
                    textSumn.setText(rt.sumn + "");
                    ImageView imageResult = (ImageView) findViewById(R.id.iv_sumn);
                    // The result icon depends only on the lottery type, not on the drawn numbers.
                    AppHelper.getInstance().setGameIcon(activity, imageResult, lotteryType);
                }
            }

            @Override
            public void onComplete() {
                // Settles the second of the two pending requests set in onRefresh, whether or not
                // the header was filled.
                endRefreshLoad();
            }
        });
    }
}
