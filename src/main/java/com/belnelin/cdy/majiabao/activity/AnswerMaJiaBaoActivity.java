/*
 * Shows an answer screen: a full-width banner, a header padded below the status bar, and a list of
 * answer types. The base activity's hooks run the setup here: inflating the binding, sizing views
 * and attaching the adapter, wiring the back button, and finally fetching the types once. A
 * successful response with a non-empty list fills the adapter; otherwise the server message is
 * shown as a toast.
 */
package com.belnelin.cdy.majiabao.activity;

import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.util.ViewUtil;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.databinding.MaJiaBaoAnswerBinding;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.request.RGetTabAnswerRequest;
import com.belnelin.cdy.majiabao.result.TabAnswerResult;
import com.belnelin.cdy.majiabao.adapter.TabAnswerAdapter;
import com.belnelin.cdy.util.HttpHelper;

public class AnswerMaJiaBaoActivity extends BaseViewBindActivity<MaJiaBaoAnswerBinding> {

    private TabAnswerAdapter adapter;

    @Override
    protected void initView() {
        binding = MaJiaBaoAnswerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        immersionBar.init();

        // Banner height follows a 375:900 width-to-height ratio
        ViewUtil.setViewSize(activity, binding.bannerView, screenWidth, screenWidth * 900 / 375);

        // Top padding equal to the status bar height keeps the header content below the status bar
        // that the immersion bar lets the layout draw under.
        binding.headerLayout.setPadding(0, statusBarHeight, 0, 0);

        adapter = new TabAnswerAdapter(activity);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        binding.backButton.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    protected void initAdapter() {
        // The adapter is already attached by initData, so the response only has to hand data to
        // it.
        HttpHelper.sendRequest(new RGetTabAnswerRequest(), new JsonResponseHandler(activity, TabAnswerResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TabAnswerResult tabAnswerResult = (TabAnswerResult) result;
                if (tabAnswerResult != null) {
                    if (tabAnswerResult.success && tabAnswerResult.data != null) {
                        // An empty list leaves the adapter as it is rather than clearing it.
                        if (tabAnswerResult.data.types.size() > 0) {
                            adapter.setData(tabAnswerResult.data.types);
                        }
                    } else {
                        // This branch covers both a failed response and a successful one that has
                        // no data, showing whatever message the server sent.
                        ToastUtil.show(AnswerMaJiaBaoActivity.this.activity, tabAnswerResult.msg);
                    }
                }
            }
        });
    }

}
