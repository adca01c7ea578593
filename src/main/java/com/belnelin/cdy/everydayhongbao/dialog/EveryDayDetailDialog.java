/*
 * Shows the accumulated red-packet total and day count, a per-day detail list from an
 * EveryDayDetailEntity, and the current user's avatar as a banner. The constructor only stores the
 * entity. initData reads it to fill the labels, attach an EverydayDetailAdapter and choose between
 * the list and an empty placeholder. The only control, imgClose, dismisses without touching the
 * callback.
 */
package com.belnelin.cdy.everydayhongbao.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.HongbaoDetailDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.everydayhongbao.adapter.EverydayDetailAdapter;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayDetailEntity;

/**
 * 红包累计金额与明细
 */
public class EveryDayDetailDialog extends BaseDialog<HongbaoDetailDialogBinding> {
    private EverydayDetailAdapter adapter;
    private EveryDayDetailEntity detail;

    public EveryDayDetailDialog(Activity context, EveryDayDetailEntity detail, ReloadCallback callback) {
        super(context, callback);
        this.detail = detail;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams p) {
        p.dimAmount = 0.6f;
        p.width = DisplayUtil.dpToPx(context, 294);
    }

    @Override
    public void initView() {
        binding2 = HongbaoDetailDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initListener() {
        binding2.imgClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {

        // detail must be non-null here. The total is redSumMoney passed to formatFloat with 2,
        // followed by 元. The day label is redCount followed by 天, so 7 shows as 7天.
        binding2.tvPrize.setText(StringUtil.formatFloat(detail.redSumMoney, 2) + "元");
        binding2.tvDay.setText("" + detail.redCount + "天");

        adapter = new EverydayDetailAdapter((Activity) context);
        binding2.recyclerView.setAdapter(adapter);

        // A null or empty list hides the RecyclerView and shows layoutEmpty instead. The adapter
        // is attached either way and only receives items when there are some.
        if (detail.list != null && detail.list.size() > 0) {
            binding2.recyclerView.setVisibility(View.VISIBLE);
            binding2.layoutEmpty.setVisibility(View.GONE);
            adapter.setItems(detail.list);
        } else {
            binding2.recyclerView.setVisibility(View.GONE);
            binding2.layoutEmpty.setVisibility(View.VISIBLE);
        }


        // The banner is loaded only when the application holds a user whose faceUrl is non-empty.
        // Otherwise imgBanner keeps whatever the layout gives it.
        UserEntity user = YdApplication.getInstance().getUserEntity();
        if (user != null) {
            if (StringUtil.isNotEmpty(user.faceUrl)) {
                ImageLoader.loadImage(binding2.imgBanner, Uri.parse(user.faceUrl));
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
