/*
 * Shows one opened envelope. It reads the entity passed as the "payRedEnvelopeEntity" extra, fills
 * in the avatar, title and amount, and then shows who received it. The receiver list comes from a
 * cache keyed by the envelope index when one exists. Otherwise it comes from the open request,
 * whose result is then stored under that index, so reopening the same index skips the request. A
 * banner ad loads after the view is set up.
 */
package com.belnelin.cdy.payredenvelope;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.databinding.ActivityRedEnvelopeOpenBinding;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.ad.AdManager;
import com.belnelin.cdy.util.HttpHelper;

public class PayRedEnvelopeOpenActivity extends BaseActivity {

    private ActivityRedEnvelopeOpenBinding binding;
    private PayRedEnvelopeEntity envelopeEntity; // 红包数据
    /**
     * Cache key for the receiver list; it stays 0 when no entity is passed.
     */
    private int envelopeIndex; // 红包顺序
    /**
     * Stays 0 when no entity is passed, so the text then shows "0.0".
     */
    private float envelopeMoney; // 红包金额
    private PayRedEnvelopeReceiverAdapter receiverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedEnvelopeOpenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        loadAd();
    }

    @Override
    protected void initData() {
        super.initData();
        receiverAdapter = new PayRedEnvelopeReceiverAdapter(activity);
        binding.receiverList.setAdapter(receiverAdapter);

        // Banner height is width × 112 / 375 in integer math (BaseActivity keeps the screen width in
        // screenHeight). A 1080 px width gives 322 px.
        ScreenUtil.setViewSize(activity, binding.topBanner, screenHeight, screenHeight * 112 / 375);

        binding.titleBar.setListener(PayRedEnvelopeOpenActivity.this::finish);
        binding.titleBar.setDrakNoRight(0, true);
        binding.titleBar.setTransStyle();

        // May be null; the screen then keeps default texts and uses cache key 0.
        envelopeEntity = (PayRedEnvelopeEntity) getIntent().getSerializableExtra("payRedEnvelopeEntity");
        if (envelopeEntity != null) {
            envelopeMoney = envelopeEntity.price;
            envelopeIndex = envelopeEntity.index;
            if (StringUtil.isNotEmpty(envelopeEntity.faceUrl)) {
                ImageLoader.loadImage(binding.avatar, Uri.parse(envelopeEntity.faceUrl));
            }
            if (StringUtil.isNotEmpty(envelopeEntity.nickName)) {
                binding.nameText.setText(envelopeEntity.nickName + "的支付宝红包");
            }
        }
        binding.moneyText.setText("" + envelopeMoney);

        binding.closeButton.setOnClickListener(this::onCloseClick);

        // 有缓存时直接展示缓存的领取列表
        String json = YdApplication.getInstance().getPayRedOpenCache(envelopeIndex);
        // A cached string skips the network, so a fresh request is made only when the cache for
        // this index is empty.
        if (StringUtil.isNotEmpty(json)) {
            PayRedEnvelopeOpenListEntity entity = new Gson().fromJson(json, PayRedEnvelopeOpenListEntity.class);
            showOpenList(entity, true);
        } else {
            requestOpenEnvelope();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void requestOpenEnvelope() {
        showLoadingDialog(activity);
        // The request carries no envelope index; the result is tied to the index only through the
        // cache write in showOpenList.
        HttpHelper.sendRequest(new PayRedEnvelopeOpenRequest(), new JsonResponseHandler(activity, PayRedOpenResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                PayRedOpenResult openResult = (PayRedOpenResult) result;
                if (openResult != null) {
                    if (openResult.isSuccess()) {
                        showOpenList(openResult.data, false);
                    } else {
                        ToastUtil.show(activity, result.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }

    private void showOpenList(PayRedEnvelopeOpenListEntity entity, boolean fromCache) {
        if (entity != null) {
            // For example, num 3 and totalNum 10 display as "3/10个红包".
            binding.countText.setText(entity.num + "/" + entity.totalNum + "个红包");
            if (!fromCache) {
                // Only fresh server data is written to the cache, so cached data is never
                // rewritten.
                YdApplication.getInstance().putPayRedOpenCache(envelopeIndex, new Gson().toJson(entity));
            }
            // A null or empty receiver list leaves the adapter unchanged.
            if (entity.receiveDetailList != null && entity.receiveDetailList.size() > 0) {
                receiverAdapter.setData(entity.receiveDetailList);
            }
        }
    }

    // 加载广告
    private void loadAd() {
        AdManager.getInstance().loadBanner(activity, binding.adLayout, "YOUR_AD_CODE_ID", ScreenUtil.getScreenWidth(activity), 0);
    }

}
