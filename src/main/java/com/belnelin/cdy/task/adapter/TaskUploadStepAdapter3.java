/*
 * Renders a vertical list of task steps, one card per TaskUploadStepEntity, and reports taps back
 * through a listener. Holders are built only for view type 0. Any other type, and binding of any
 * other holder, is delegated to BaseEntityAdapter. Binding picks one of three looks from
 * showStatus and the row position: completed, available or locked, with an optional reward-card
 * banner. A tap on the whole row forwards the bound position to OnStepClickListener, while a tap
 * on the top strip can only show a toast.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.adapter.BaseEntityAdapter;

/**
 * 任务提交--多步骤
 * 
 */
public class TaskUploadStepAdapter3 extends BaseEntityAdapter<TaskUploadStepEntity> {
	/**
	 * Receiver for row taps. It stays null until setOnStepClickListener is called, and taps are
	 * ignored while it is null.
	 */
	private OnStepClickListener listener;
	/**
	 * Used for resources, for the Din typeface on the price and as the context for toasts.
	 */
	private Activity activity;

	public TaskUploadStepAdapter3(Activity context) {
		super(context);
		this.activity = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case 0:
			// All child views are looked up once here and cached on the holder, so binding never
			// calls findViewById.
			View step = inflater.inflate(R.layout.item_task_many_steps, parent, false);
			StepViewHolder viewHolder = new StepViewHolder(step);
			viewHolder.rootView = step.findViewById(R.id.v_root);
			viewHolder.topLayout = (LinearLayout) step.findViewById(R.id.ll_top);
			viewHolder.leftView = step.findViewById(R.id.view_left);
			viewHolder.dateText = (TextView) step.findViewById(R.id.tv_date);
			viewHolder.desText = (TextView) step.findViewById(R.id.tv_des);
			viewHolder.priceText = (TextView) step.findViewById(R.id.tv_price);
			// The typeface is applied at creation only, so it carries over to every recycled use
			// of this holder.
			AppHelper.getInstance().setDinTypeface(activity, viewHolder.priceText);
			viewHolder.statusText = (TextView) step.findViewById(R.id.tv_status);
			viewHolder.tagText = (TextView) step.findViewById(R.id.tv_tag);
			viewHolder.cardLayout = (LinearLayout) step.findViewById(R.id.layout_card);
			viewHolder.cardText = (TextView) step.findViewById(R.id.tv_card);
			return viewHolder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof StepViewHolder) {
			StepViewHolder viewHolder = (StepViewHolder) holder;
			final TaskUploadStepEntity entity = items.get(position);
			// The first row hides leftView and every other row shows it, which also resets
			// whatever state a recycled holder carried.
			if (position == 0) {
				viewHolder.leftView.setVisibility(View.GONE);
			} else {
				viewHolder.leftView.setVisibility(View.VISIBLE);
			}
			viewHolder.dateText.setText(entity.tabName);
			// The default price is the bare reward. The branches below may overwrite it with
			// reward plus card money.
			viewHolder.priceText.setText("+" + entity.reward);
			// stepType 0, 1 and 2 map to the gold, silver and bronze tag labels.
			switch (entity.stepType) {
			case 0:
				viewHolder.tagText.setText("金牌");
				break;
			case 1:
				viewHolder.tagText.setText("银牌");
				break;
			case 2:
				viewHolder.tagText.setText("铜牌");
				break;
			}
			// Status 2 or 3 is drawn as finished: gray tag, the completed label, an unselected top
			// strip and no card banner.
			if (entity.showStatus == 2 || entity.showStatus == 3) {
				viewHolder.desText.setText(entity.describle);
				viewHolder.statusText.setSelected(false);
				viewHolder.statusText.setText("已完成");
				viewHolder.cardLayout.setVisibility(View.INVISIBLE);
				viewHolder.dateText.setSelected(false);
				viewHolder.topLayout.setSelected(false);
				viewHolder.tagText.setBackgroundResource(R.drawable.shape_task_tag_999999);
				viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.commen_999999));
			} else {
				// Status -2 unlocks only the first row. Every later row is shown locked, with its
				// description replaced by a placeholder asking to unlock first.
				if (entity.showStatus == -2) {
					if (position == 0) {
						// With card money present, the banner shows it and the price shows the
						// sum. For example, cardMoney 1.5 and reward 2 put the formatted 3.5 in
						// the price.
						if (entity.cardMoney > 0.0f) {
							viewHolder.cardLayout.setVisibility(View.VISIBLE);
							viewHolder.cardText.setText("奖励卡已+" + StringUtil.formatFloat(entity.cardMoney, 1));
							viewHolder.priceText.setText("+" + StringUtil.formatFloat(entity.cardMoney + entity.reward, 2));
							// Zeroing cardMoney on the entity means the banner appears only on the
							// first bind. Any later rebind of this row takes the else branch and
							// keeps the plain reward set above.
							entity.cardMoney = 0.0f;
						} else {
							viewHolder.cardLayout.setVisibility(View.INVISIBLE);
						}
						viewHolder.tagText.setBackgroundResource(R.drawable.shape_task_tag_white);
						viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.white));
						viewHolder.desText.setText(entity.describle);
						viewHolder.statusText.setSelected(true);
						viewHolder.statusText.setText("可进行");
						viewHolder.dateText.setSelected(true);
						viewHolder.topLayout.setSelected(true);
					} else {
						viewHolder.cardLayout.setVisibility(View.INVISIBLE);
						viewHolder.tagText.setBackgroundResource(R.drawable.shape_task_tag_999999);
						viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.commen_999999));
						viewHolder.desText.setText("解锁后查看");
						viewHolder.statusText.setSelected(false);
						viewHolder.statusText.setText("未解锁");
						viewHolder.dateText.setSelected(false);
						viewHolder.topLayout.setSelected(false);
					}
				} else {
					// Any other status is drawn as available. Here cardMoney is not cleared, so
					// the banner and combined price survive rebinds.
					if (entity.cardMoney > 0.0f) {
						viewHolder.cardLayout.setVisibility(View.VISIBLE);
						viewHolder.cardText.setText("奖励卡已+" + StringUtil.formatFloat(entity.cardMoney, 1));
						viewHolder.priceText.setText("+" + StringUtil.formatFloat(entity.cardMoney + entity.reward, 2));
					} else {
						viewHolder.cardLayout.setVisibility(View.INVISIBLE);
					}
					viewHolder.tagText.setBackgroundResource(R.drawable.shape_task_tag_white);
					viewHolder.tagText.setTextColor(activity.getResources().getColor(R.color.white));
					viewHolder.desText.setText(entity.describle);
					viewHolder.statusText.setSelected(true);
					viewHolder.statusText.setText("可进行");
					viewHolder.dateText.setSelected(true);
					viewHolder.topLayout.setSelected(true);
				}
			}

			// Both listeners are reattached on every bind so they close over the entity and
			// position of the current bind.
			viewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ((entity.showStatus != -2 || entity.showStatus != 2 || entity.showStatus != 3)
							&& entity.tabName.contains("铜牌")) {
						ToastUtil.showToast(activity, "当天为铜牌任务，无法用于签到和一元提现，请知悉～");
					}
				}
			});

			// The position passed on is the one captured at bind time, not re-read from the holder
			// when the tap happens.
			viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onStepClick(position);
					}
				}
			});

		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	public void setOnStepClickListener(OnStepClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Implemented by the hosting screen to react to a step tap, identified by its adapter
	 * position.
	 */
	public interface OnStepClickListener {
		void onStepClick(int position);
	}

	/**
	 * Plain holder whose fields are filled in by onCreateViewHolder rather than by its own
	 * constructor.
	 */
	public class StepViewHolder extends RecyclerView.ViewHolder {
		private View rootView;
		private View leftView;
		private LinearLayout topLayout;
		private TextView dateText;
		private TextView desText;
		private TextView priceText;
		private TextView statusText;
		private TextView tagText;
		private LinearLayout cardLayout;
		private TextView cardText;

		public StepViewHolder(View itemView) {
			super(itemView);
		}
	}

}
