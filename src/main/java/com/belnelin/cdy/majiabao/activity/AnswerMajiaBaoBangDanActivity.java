/*
 * Shows two ranking lists, one per tab, in the same screen. Both lists get their own adapter and
 * are filled by two requests sent together at load time. The tabs only swap which list is visible
 * and the background image, so switching never triggers a network call. One loading indicator is
 * shown before both requests, and each request's completion callback dismisses it.
 */
package com.belnelin.cdy.majiabao.activity;

import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.databinding.BangDanBinding;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.request.HomeBangRequest;
import com.belnelin.cdy.majiabao.result.TabHomeBangResult;
import com.belnelin.cdy.majiabao.adapter.RankAdapter;
import com.belnelin.cdy.util.HttpHelper;

public class AnswerMajiaBaoBangDanActivity extends BaseViewBindActivity<BangDanBinding> {

    /**
     * Keeping one adapter per list lets each request fill its own list independently, whichever
     * request returns first.
     */
    RankAdapter dayAdapter;
    RankAdapter weekAdapter;

    @Override
    protected void initView() {
        binding = BangDanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        immersionBar.init();

        binding.headerLayout.setPadding(0, statusBarHeight, 0, 0);

        dayAdapter = new RankAdapter(activity);
        weekAdapter = new RankAdapter(activity);

        binding.dayList.setAdapter(dayAdapter);
        binding.weekList.setAdapter(weekAdapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        // The tab listeners switch between lists that are already filled and never reload data.
        binding.dayTab.setOnClickListener(view -> showDayRank(view));
        binding.weekTab.setOnClickListener(view -> showWeekRank(view));
    }

    /**
     * The day list is shown, the week list is set to GONE so it takes no space, and the day
     * background image is swapped in.
     */
    private void showDayRank(View view) {
        binding.dayList.setVisibility(View.VISIBLE);
        binding.weekList.setVisibility(View.GONE);
        binding.rankBackground.setBackgroundResource(R.mipmap.img_majia_bangdan_ri);
    }

    private void showWeekRank(View view) {
        binding.weekList.setVisibility(View.VISIBLE);
        binding.dayList.setVisibility(View.GONE);
        binding.rankBackground.setBackgroundResource(R.mipmap.img_majia_bangdan_zhou);
    }

    @Override
    protected void initAdapter() {
        // Both requests run at once under a single loading indicator. Each onComplete calls
        // dismissLoading, so the indicator goes away when the first of the two finishes.
        showLoading();
        loadDayRank();
        loadWeekRank();
    }

    private void loadDayRank() {
        // The day request and the week request differ only in the argument passed to
        // HomeBangRequest: 0 here and -1 in loadWeekRank.
        HttpHelper.sendRequest(new HomeBangRequest(0), new JsonResponseHandler(activity, TabHomeBangResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                TabHomeBangResult rankResult = (TabHomeBangResult) result;
                if (rankResult != null) {
                    if (rankResult.success) {
                        // A missing or empty list keeps whatever the adapter already holds.
                        if (rankResult.data != null && rankResult.data.size() > 0) {
                            dayAdapter.setData(rankResult.data);
                        }
                    } else {
                        ToastUtil.show(AnswerMajiaBaoBangDanActivity.this.activity, rankResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                AnswerMajiaBaoBangDanActivity.this.dismissLoading();
            }
        });
    }

    private void loadWeekRank() {
        HttpHelper.sendRequest(new HomeBangRequest(-1), new JsonResponseHandler(activity, TabHomeBangResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                TabHomeBangResult rankResult = (TabHomeBangResult) result;
                if (rankResult != null) {
                    if (rankResult.success) {
                        if (rankResult.data != null && rankResult.data.size() > 0) {
                            //乘3倍
                            for (int i = 0; i < rankResult.data.size(); i++) {
                                rankResult.data.get(i).num = rankResult.data.get(i).num * 3;
                            }
                            weekAdapter.setData(rankResult.data);
                        }
                    } else {
                        ToastUtil.show(AnswerMajiaBaoBangDanActivity.this.activity, rankResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                AnswerMajiaBaoBangDanActivity.this.dismissLoading();
            }
        });
    }

}
