/*
 * Builds a wrap-content popup menu from answer_popupwindow with three clickable text entries. All
 * three send their clicks to one listener supplied by the caller, so that listener must tell them
 * apart by the clicked view. Three constructor flags decide which sections start hidden, and the
 * public setters can change them later. Building the popup also dims the host activity's window to
 * half alpha.
 */
package com.belnelin.cdy.activity.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelin.cdy.R;

public class AnswerPopup extends PopupWindow{
	private Activity activity;
	private boolean hideKefu;//是否隐藏客服
	private boolean hideStrategy;//是否隐藏攻略
	private boolean hideTask;//是否隐藏任务
	private View.OnClickListener clickListener;

	private TextView kefuText;//客服
	private TextView strategyText;//攻略
	private TextView giveUpText;//放弃
	private LinearLayout kefuLayout;
	private LinearLayout strategyLayout;
	private LinearLayout taskLayout;

	private final View contentView;

	public AnswerPopup(Activity context, View.OnClickListener clickListener, boolean hideKefu, boolean hideStrategy, boolean hideTask) {
		super(context);
		//获取LayoutInflater实例
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//调用inflate方法加载布局
		contentView = inflater.inflate(R.layout.answer_popupwindow, null);
		this.clickListener = clickListener;
		this.activity = context;
		this.hideKefu = hideKefu;
		// The flags must be stored before initViews runs, because initViews reads them to set the
		// starting visibility.
		this.hideTask=hideTask;
		this.hideStrategy = hideStrategy;
		initViews();
		setupPopup();
	}

	private void initViews() {
		kefuText=(TextView) contentView.findViewById(R.id.tv_kefu);
		strategyText=(TextView) contentView.findViewById(R.id.tv_gonglue);
		giveUpText=(TextView) contentView.findViewById(R.id.tv_fangqi);
		kefuLayout =(LinearLayout) contentView.findViewById(R.id.ll_kefu);
		strategyLayout =(LinearLayout) contentView.findViewById(R.id.ll_gonglue);
		taskLayout =(LinearLayout) contentView.findViewById(R.id.ll_task);

		kefuText.setOnClickListener(clickListener);
		strategyText.setOnClickListener(clickListener);
		giveUpText.setOnClickListener(clickListener);

		setKefuVisible(hideKefu);
		setStrategyVisible(hideStrategy);
		setTaskVisible(hideTask);

	}

	/**
	 * Passing true hides the task section and false shows it; the other two setters follow the
	 * same rule.
	 */
	public void setTaskVisible(boolean visible) {
		if (visible) {
			taskLayout.setVisibility(View.GONE);
		} else {
			taskLayout.setVisibility(View.VISIBLE);
		}
	}
	public void setStrategyVisible(boolean visible) {
		if (visible) {
			strategyLayout.setVisibility(View.GONE);
		} else {
			strategyLayout.setVisibility(View.VISIBLE);
		}
	}
	public void setKefuVisible(boolean visible) {
		if (visible) {
			kefuLayout.setVisibility(View.GONE);
		} else {
			kefuLayout.setVisibility(View.VISIBLE);
		}
	}

	private void setupPopup() {
		this.setContentView(contentView);

		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可获取焦点
		this.setFocusable(true);
		// Together with the background drawable set below, this lets a touch outside the popup
		// dismiss it.
		this.setOutsideTouchable(true); //设置允许在外点击消失
		//实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00ffffff);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The dimming runs when the popup is built, not when it is shown.
		setWindowAlpha(activity,0.5f);
	}

	//设置窗口透明度
	public void setWindowAlpha(Activity activity,float alpha){
		// The window attributes are read, changed and written back through setAttributes so the
		// new alpha and the dim-behind flag take effect; alpha runs from 0 (invisible) to 1
		// (opaque).
		WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
		lp.alpha=alpha;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}
}
