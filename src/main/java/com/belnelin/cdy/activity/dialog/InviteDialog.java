/*
 * Shows a 270dp-wide invite banner built from an InviteEntity whose contentValue holds URL-encoded
 * JSON. initData decodes and parses that JSON into a JumpDataEntity to get the image address and
 * the aspect ratio. Tapping the banner passes the same decoded JSON to ActivityLauncher.jumpByJson
 * and signals onReloadStart. The close icon signals onReloadEnd. Both paths dismiss the dialog.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.InviteHomeDialogBinding;
import com.belnelin.cdy.dialog.BaseDialog;
import com.belnelin.cdy.entity.invite.InviteEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

public class InviteDialog extends BaseDialog<InviteHomeDialogBinding> {
	private InviteEntity invite;

	public InviteDialog(Activity context, InviteEntity invite, ReloadCallback callback) {
		super(context, false, false, callback);
		this.invite = invite;
	}

	@Override
	public void configWindow(WindowManager.LayoutParams layoutParams) {
		// The window width matches the 270dp banner width used in initData, so the image spans the
		// whole dialog.
		layoutParams.width = DisplayUtil.dpToPx(context, 270);
	}

	@Override
	public void initView() {
		binding = InviteHomeDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void initData() {
		try {
			// Any decode or parse failure is caught below and only logged. The banner then keeps
			// its layout image and size.
			JumpDataEntity entity = JSON.parseObject(StringUtil.urlDecode(invite.contentValue), JumpDataEntity.class);
			if (entity != null) {
				if (StringUtil.isNotEmpty(entity.imgSrc)) {
					Logger.error("首页邀请弹框数据图片地址", entity.imgSrc + "");
					ImageLoader.loadImage(binding.imgBanner, Uri.parse(entity.imgSrc));
				}
				// Zero sides are skipped, which avoids a division by zero. For example, if 270dp
				// is 810px and the entity gives 600 by 300, the height is 810 * 300 / 600 = 405.
				// Multiplying before dividing keeps integer precision.
				if (entity.width != 0 && entity.height != 0) {
					int width = DisplayUtil.dpToPx(context, 270);
					int height = width * entity.height / entity.width;
					DisplayUtil.setViewSize((Activity) context, binding.imgBanner, width, height);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("首页邀请弹框数据解析异常", e.toString());
		}
	}

	/**
	 * Left empty because the clicks are routed through the lambdas set in initListener.
	 */
	@Override
	public void onClick(View view) {
	}

	@Override
	public void initListener() {
		binding.imgBanner.setOnClickListener(view -> onConfirmClick(view));
		binding.imgClose.setOnClickListener(view -> onCloseClick(view));
	}

	private void onConfirmClick(View view) {
		ActivityLauncher.jumpByJson((Activity) context, StringUtil.urlDecode(invite.contentValue), "");
		if (callback != null) {
			callback.onReloadStart();
		}
		dismiss();
	}

	private void onCloseClick(View view) {
		if (callback != null) {
			callback.onReloadEnd();
		}
		dismiss();
	}
}
