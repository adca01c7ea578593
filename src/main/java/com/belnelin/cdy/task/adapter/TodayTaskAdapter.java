/*
 * Drives the today-task list, which mixes four row kinds chosen by view type. Types 0 and 16 are
 * task rows with different layouts, 17 is a show-more toggle and 18 is a header with a completion
 * count. Each holder receives items.get(position) through its bind method and handles its own
 * taps. Task rows route a tap by status and aimType, either to ActivityLauncher or to the
 * TaskProgressCallback. The toggle flips the shared moreExpanded flag and reports the new value
 * through the same callback. setExpanded lets the owner set that flag directly, and neither method
 * refreshes rows itself.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.TaskProgressCallback;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.widget.MyProgressView;
import com.belnelin.cdy.widget.recyclerpager.BasePagerViewHolder;

/**
 * 今日任务
 * 
 */
public class TodayTaskAdapter extends BaseEntityAdapter<TaskEntity> {
	/**
	 * Shared with MoreViewHolder, which uses it to pick its label and icon state, and read only at
	 * bind time.
	 */
	private boolean moreExpanded;
	/**
	 * Optional. Task taps that need progress tracking, and toggle taps, are reported only while it
	 * is non-null.
	 */
	private TaskProgressCallback listener;

	public TodayTaskAdapter(Activity context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 0) {
			View view = inflater.inflate(R.layout.item_today_task, parent, false);
			TaskViewHolder taskViewHolder = new TaskViewHolder(view);
			return taskViewHolder;
		} else if (viewType == 17) {
			View view = inflater.inflate(R.layout.item_today_more, parent, false);
			MoreViewHolder moreViewHolder = new MoreViewHolder(view);
			return moreViewHolder;
		} else if (viewType == 16) {
			View view = inflater.inflate(R.layout.item_today_des, parent, false);
			TaskViewHolder taskViewHolder = new TaskViewHolder(view);
			return taskViewHolder;
		} else if (viewType == 18) {
			View view = inflater.inflate(R.layout.today_task_top, parent, false);
			TopViewHolder topViewHolder = new TopViewHolder(view);
			return topViewHolder;
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Dispatch is by holder class. Every holder receives the item at this position, including
		// the toggle row, which ignores it.
		if (holder instanceof TaskViewHolder) {
			((TaskViewHolder) holder).bind(items.get(position), position);
		} else if (holder instanceof MoreViewHolder) {
			((MoreViewHolder) holder).bind(items.get(position), position);
		} else if (holder instanceof TopViewHolder) {
			((TopViewHolder) holder).bind(items.get(position), position);
		} else {
			super.onBindViewHolder(holder, position);
		}
	}

	public void setListener(TaskProgressCallback listener) {
		this.listener = listener;
	}

	public class TaskViewHolder extends BasePagerViewHolder {
		private LinearLayout rootLayout;
		private SimpleDraweeView faceImage;
		private TextView desText, titleText, priceText, rightPriceText;
		private LinearLayout prizeLayout;
		private MyProgressView progressView;
		private ImageView rightIcon;
		private TaskEntity task;
		/**
		 * Position cached at bind time and passed to the callback when the row is tapped.
		 */
		private int position;

		public TaskViewHolder(View itemView) {
			super(itemView);
			rootLayout = (LinearLayout) itemView.findViewById(R.id.v_root);
			rootLayout.setOnClickListener(this);
			faceImage = (SimpleDraweeView) itemView.findViewById(R.id.img_face);
			desText = (TextView) itemView.findViewById(R.id.tv_des);
			titleText = (TextView) itemView.findViewById(R.id.tv_title);
			priceText = (TextView) itemView.findViewById(R.id.tv_price);
			rightPriceText = (TextView) itemView.findViewById(R.id.tv_right_price);
			prizeLayout = (LinearLayout) itemView.findViewById(R.id.ll_prize);
			progressView = (MyProgressView) itemView.findViewById(R.id.progressView);
			rightIcon = (ImageView) itemView.findViewById(R.id.img_right);
		}

		@Override
		public void bind(Object data, int position) {
			// Null data leaves the holder untouched. Logo, title and subtitle are set only when
			// non-empty.
			if (null != data) {
				this.position = position;
				task = (TaskEntity) data;
				if (StringUtil.isNotEmpty(task.logo)) {
					ImageLoader.loadImage(faceImage, Uri.parse(task.logo));
				}
				if (StringUtil.isNotEmpty(task.title)) {
					titleText.setText(task.title);
				}
				if (StringUtil.isNotEmpty(task.subTitle)) {
					desText.setText(task.subTitle);
				}
				// dataType 1 and 2 set the button label. Other values keep whatever label the view
				// already had.
				if (task.dataType == 1) {
					progressView.setText("前往");
				} else if (task.dataType == 2) {
					progressView.setText("打开");
				}
				rightPriceText.setText("+" + StringUtil.formatFloat(task.incomeAll, 2) + "元");
				// task的status 0 未完成，1 已完成, -1 已失败
				if (task.status == 1) {
					// Status 1 shows the prize strip with a reminder not to uninstall the app.
					// Status -1 reuses the strip to show a failed label in place of the right
					// price, overwriting the text set just above.
					prizeLayout.setVisibility(View.VISIBLE);
					rightIcon.setVisibility(View.VISIBLE);
					progressView.setVisibility(View.GONE);
					priceText.setText("不要卸载，明天再来拿奖励～");
				} else if (task.status == 0) {
					prizeLayout.setVisibility(View.GONE);
					progressView.setVisibility(View.VISIBLE);
					priceText.setText("奖励+" + StringUtil.formatFloat(task.incomeAll, 2) + "元");
				} else if (task.status == -1) {
					prizeLayout.setVisibility(View.VISIBLE);
					rightIcon.setVisibility(View.GONE);
					rightPriceText.setText("已失败");
					progressView.setVisibility(View.GONE);
					priceText.setText("奖励+" + StringUtil.formatFloat(task.incomeAll, 2) + "元");
				}
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.v_root:
				// Finished tasks only show a toast and open tasks are routed by aimType. Failed
				// tasks and aimTypes not listed below do nothing.
				if (task != null) {
					if (task.status == 1) {
						ToastUtil.showToast(activity, "此任务已经完成了");
					} else if (task.status == 0) {
						// aimType 7, 6 and 1 are opened through ActivityLauncher. 5, 9 and 11 go
						// to the progress callback along with this row's progress view.
						if (task.aimType == 7 || task.aimType == 6 || task.aimType == 1) {
							ActivityLauncher.openTaskByType(activity, task, "");
						} else if (task.aimType == 5 || task.aimType == 9 || task.aimType == 11) {
							if (listener != null) {
								Logger.error("广告数据", task.adId + "+" + task.title);
								listener.onTaskProgress(task, progressView, position);
							}
						} else if (task.aimType == 10 || task.aimType == 13 || task.aimType == 12) {
							// 判断APP对应包名是否已经安装
							if (StringUtil.isNotEmpty(task.packageId) && AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
								// For aimType 10, 12 and 13, the callback is used only when
								// packageId names an installed app. Otherwise the task is opened
								// through ActivityLauncher.
								if (listener != null) {
									Logger.error("广告数据", task.adId + "+" + task.title);
									listener.onTaskProgress(task, progressView, position);
								}
							} else {
								ActivityLauncher.openTaskByType(activity, task,"");
							}
						}
					} else if (task.status == -1) {// 今天任务已失败
					}

				}

				break;

			}
		}

	}

	public class MoreViewHolder extends BasePagerViewHolder {
		private TextView moreText;
		private ImageView moreIcon;
		private LinearLayout moreLayout;
		private View rootView;

		public MoreViewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.v_root);
			moreLayout = (LinearLayout) itemView.findViewById(R.id.ll_more);
			moreText = (TextView) itemView.findViewById(R.id.tv_more);
			moreIcon = (ImageView) itemView.findViewById(R.id.img_more);
			moreLayout.setOnClickListener(this);

		}

		@Override
		public void bind(Object data, int position) {
			// The toggle row appears only when the list holds at least five items, so four items
			// hide it. Data and position are not used.
			if (items.size() >= 5) {
				rootView.setVisibility(View.VISIBLE);
				if (moreExpanded) {
					moreText.setText("收起");
					moreIcon.setSelected(true);
				} else {
					moreText.setText("查看更多");
					moreIcon.setSelected(false);
				}
			} else {
				rootView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_more:
				// Flips the shared flag and reports the new value. This row's label changes only
				// when the row is bound again.
				if (moreExpanded) {
					moreExpanded = false;
					if (listener != null) {
						listener.onTaskProgressToggled(false);
					}
				} else {
					moreExpanded = true;
					if (listener != null) {
						listener.onTaskProgressToggled(true);
					}
				}
				break;
			}
		}

	}

	public class TopViewHolder extends BasePagerViewHolder {
		private TaskEntity task;
		private TextView sequenceText, topDesText, topTipsText, numRightText;
		private LinearLayout jiangFinishLayout;
		public TopViewHolder(View itemView) {
			super(itemView);
			this.sequenceText = itemView.findViewById(R.id.tv_sequence);
			this.topDesText = itemView.findViewById(R.id.tv_top_des);
			this.topTipsText = itemView.findViewById(R.id.tv_top_tips);
			this.numRightText = itemView.findViewById(R.id.tv_num_right);
			this.jiangFinishLayout= itemView.findViewById(R.id.ll_jiang_finish);
			AppHelper.getInstance().setDinTypeface(activity, numRightText);
		}

		@Override
		public void bind(Object data, int position) {
			// The sequence label is fixed. When isTodayStatus is set, the finished layout replaces
			// the count.
			if (data != null) {
				task = (TaskEntity) data;
				this.sequenceText.setText("2");
				if (StringUtil.isNotEmpty(task.title)) {
					this.topDesText.setText(task.title);
				}
				if (StringUtil.isNotEmpty(task.subTitle)) {
					this.topTipsText.setVisibility(View.VISIBLE);
					this.topTipsText.setText("（" + task.subTitle + "）");
				} else {
					this.topTipsText.setVisibility(View.INVISIBLE);
				}
				if (task.isTodayStatus) {
					this.jiangFinishLayout.setVisibility(View.VISIBLE);
					this.numRightText.setVisibility(View.GONE);
				} else {
					this.jiangFinishLayout.setVisibility(View.GONE);
					this.numRightText.setVisibility(View.VISIBLE);
					// When the first item's taskType is 1, the denominator is 3 for five or more
					// items and size minus one otherwise. For example, 3 items and todayFinishNum
					// 1 give "1/2". Any other taskType gives "/1".
					if (items.get(0).taskType == 1) {
						if (items.size() >= 5) {
							this.numRightText.setText(task.todayFinishNum + "/3");
						} else {
							this.numRightText.setText(task.todayFinishNum + "/" + (items.size() - 1));
						}
					} else {
						this.numRightText.setText(task.todayFinishNum + "/1");
					}
				}
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_more:
				if (moreExpanded) {
					moreExpanded = false;

				} else {
					moreExpanded = true;

				}
				break;
			}
		}
	}

	/**
	 * Sets the flag without notifying the adapter, so the toggle row shows the new state only
	 * after it is bound again.
	 */
	public void setExpanded(boolean moreExpanded) {
		this.moreExpanded = moreExpanded;
	}

}
