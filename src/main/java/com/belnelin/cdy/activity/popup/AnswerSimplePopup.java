/*
 * Builds a smaller wrap-content popup from answer_popupwindow1 with three clickable text entries
 * that all report to one caller-supplied listener. Only the strategy section can be hidden, and
 * only at construction. Like AnswerPopup, building it dims the host activity's window to half
 * alpha.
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

public class AnswerSimplePopup extends PopupWindow{
		private Activity activity;

		private boolean hideStrategy;//是否隐藏攻略
		private View.OnClickListener clickListener;
		private LinearLayout strategyLayout;
		private View contentView;

		public AnswerSimplePopup(Activity context, View.OnClickListener clickListener, boolean hideStrategy) {
			super(context);
			//获取LayoutInflater实例
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//调用inflate方法加载布局
			contentView = inflater.inflate(R.layout.answer_popupwindow1, null);
			this.clickListener = clickListener;
			this.activity = context;
			// The flag must be set before initViews, which reads it to choose the strategy
			// section's visibility.
			this.hideStrategy = hideStrategy;
			initViews();
			setupPopup();
		}

		private void initViews() {


			LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.ll_gonglue);
			strategyLayout = layout;
			// When hideStrategy is true the section is set to GONE, so it takes no space in the
			// wrap-content popup.
			if (hideStrategy) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
			}

			TextView textView = (TextView) contentView.findViewById(R.id.tv_kefu);
			TextView textView1 = (TextView) contentView.findViewById(R.id.tv_gonglue);
			TextView textView2 = (TextView) contentView.findViewById(R.id.tv_fangqi);

			// The single listener receives clicks from all three entries, so it has to branch on
			// the clicked view.
			textView.setOnClickListener(clickListener);
			textView1.setOnClickListener(clickListener);
			textView2.setOnClickListener(clickListener);

		}

		private void setupPopup() {
			this.setContentView(contentView);

			this.setWidth(LayoutParams.WRAP_CONTENT);
			this.setHeight(LayoutParams.WRAP_CONTENT);
			//设置弹出窗体可获取焦点
			this.setFocusable(true);
			// Works with the background drawable set below so that a touch outside the popup can
			// dismiss it.
			this.setOutsideTouchable(true); //设置允许在外点击消失
			//实例化一个透明的ColorDrawable
			ColorDrawable dw = new ColorDrawable(0x00ffffff);
			//设置弹出窗体的背景
			this.setBackgroundDrawable(dw);
			// The host window is dimmed as soon as the popup is built.
			setWindowAlpha(activity,0.5f);
		}

		//设置窗口透明度
		public void setWindowAlpha(Activity activity,float alpha){
			// The changed attributes are written back with setAttributes so the alpha and the
			// dim-behind flag apply.
			WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
			lp.alpha=alpha;
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			activity.getWindow().setAttributes(lp);
		}
	}
