/*
 * Shows a non-cancelable install-guide dialog whose picture and highlighted tip depend on the
 * device brand reported by Build.BRAND. onCreate sets the layout, stretches the window to full
 * width and then calls initViews, which wires both buttons and picks one brand branch. Both
 * buttons report to the DialogCallback through onDialogShow, and the second one first stores true
 * under "key_phone_dialog" through YdApplication.putBoolean2. Neither click handler calls dismiss.
 * The constructor's context is cast to Activity for every sizing call, so it has to be an
 * Activity.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.DialogCallback;

public class InstallGuideDialog extends Dialog {

	/**
	 * Kept so initViews can read colours from its resources and cast it to Activity for the
	 * DisplayUtil sizing calls.
	 */
	private Context context;
	private TextView tipView;
	private TextView okButton, noShowButton;
	private SimpleDraweeView logoImage;
	private DialogCallback listener;
	/**
	 * Set only in the four named brand branches: screen width minus 180dp, used for both sides so
	 * the picture is square. For example, if getScreenWidth gives 1080 and dipToPx gives 540 for
	 * 180dp, the image is 540 by 540.
	 */
	int imageSize;

	SpannableString tipText;
	/**
	 * Used by the four named brands. Its span indices 5 to 11 are tied to this exact wording, so
	 * editing the text means recounting them.
	 */
	String installTip = "安装时点击【继续安装】才能完成任务，不要选择应用商店安装哦～";
	/**
	 * Used for every other brand. It has one more character before the bracket than installTip,
	 * which is why its span starts at 6.
	 */
	String defaultTip = "安装时请选择【继续安装】，不要选择官方推荐或升级安装，否则无法获得奖励～";

	public InstallGuideDialog(Context context, DialogCallback listener) {
		super(context, R.style.Theme_TransparentDialog);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_dialog);
		// Back presses and outside touches are both disabled, so the buttons and the callback are
		// the only way out of the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// Applied after setContentView, so the dialog window fills the screen width and takes its
		// height from the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		initViews();
	}

	private void initViews() {
		logoImage = (SimpleDraweeView) findViewById(R.id.img);
		tipView = (TextView) findViewById(R.id.tv_des);
		okButton = (TextView) findViewById(R.id.tv_ok);
		noShowButton = (TextView) findViewById(R.id.tv_no_show);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDialogShow();
				}
			}
		});
		noShowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is written before the callback runs, so code reacting to onDialogShow
				// already sees the stored value.
				YdApplication.getInstance().putBoolean2("key_phone_dialog", true);
				if (listener != null) {
					listener.onDialogShow();
				}
			}
		});
		// The match is exact and case-sensitive; only the first brand accepts two spellings. Any
		// other value, including a different casing of a listed brand, falls through to default.
		switch (Build.BRAND) {
		case "Xiaomi":
		case "xiaomi":
			imageSize = DisplayUtil.getScreenWidth((Activity) context) - DisplayUtil.dipToPx((Activity) context, 180);
			DisplayUtil.setViewSize((Activity) context, logoImage, imageSize, imageSize);
			ImageLoader.loadImage(logoImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_xiaomi.png"));

			tipText = new SpannableString(installTip);
			// In installTip the bracket 【 is at index 5 and index 11 is the first character after
			// 】. The end index is exclusive, so the six characters 【继续安装】 are coloured.
			int start = 5;
			int end = 11;
			tipText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commen_FC3C35)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			tipView.setText(tipText);
			break;
		case "vivo":
			imageSize = DisplayUtil.getScreenWidth((Activity) context) - DisplayUtil.dipToPx((Activity) context, 180);
			DisplayUtil.setViewSize((Activity) context, logoImage, imageSize, imageSize);
			ImageLoader.loadImage(logoImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_vivo.png"));
			tipText = new SpannableString(installTip);
			start = 5;
			end = 11;
			tipText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commen_FC3C35)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			tipView.setText(tipText);
			break;
		case "OPPO":
			imageSize = DisplayUtil.getScreenWidth((Activity) context) - DisplayUtil.dipToPx((Activity) context, 180);
			DisplayUtil.setViewSize((Activity) context, logoImage, imageSize, imageSize);
			ImageLoader.loadImage(logoImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_oppo.png"));
			tipText = new SpannableString(installTip);
			start = 5;
			end = 11;
			tipText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commen_FC3C35)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			tipView.setText(tipText);
			break;
		case "HUAWEI":
			imageSize = DisplayUtil.getScreenWidth((Activity) context) - DisplayUtil.dipToPx((Activity) context, 180);
			DisplayUtil.setViewSize((Activity) context, logoImage, imageSize, imageSize);
			ImageLoader.loadImage(logoImage, Uri.parse("http://static.cdn.example/img/system/img_task_popup_huawei.png"));
			tipText = new SpannableString(installTip);
			start = 5;
			end = 11;
			tipText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commen_FC3C35)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			tipView.setText(tipText);
			break;
		default:
			DisplayUtil.setViewSize((Activity) context, logoImage, DisplayUtil.dipToPx((Activity) context, 55), DisplayUtil.dipToPx((Activity) context, 55));
			ImageLoader.loadImage(logoImage, Uri.parse("res://com.belnelin.cdy/2131559203"));
			tipText = new SpannableString(defaultTip);
			// In defaultTip the bracket 【 sits at index 6, so 6 to 12 again covers exactly the six
			// characters 【继续安装】.
			start = 6;
			end = 12;
			tipText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commen_FC3C35)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			tipView.setText(tipText);
			break;
		}
	}

}
