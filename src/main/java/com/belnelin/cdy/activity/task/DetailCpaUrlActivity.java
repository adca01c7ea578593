/*
 * Shows the detail screen of a trial-play task. It loads the task and its day steps from the
 * server, renders the reward, step and rule views, and drives a four-stage display (start,
 * install, play, done) from the task's showStatus and the download controller's action state.
 * Loading begins only after the phone-state and storage permissions are granted, along the path
 * onRefresh, checkTaskUser, loadTaskDetail, loadTaskChannel, onTaskDetailLoaded. While the task
 * runs, checkPackageStatus takes a package name and asks the server whether enough play time has
 * passed. A completed answer sets needRefreshSteps, so the next onResume recomputes step rewards
 * and opens a reward dialog.
 */
package com.belnelin.cdy.activity.task;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.hubert.guide.core.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.CardListCallback;
import com.belnelin.cdy.activity.callback.CpaFinishCallback;
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.callback.TaskListCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.dialog.TaskCpaDialog;
import com.belnelin.cdy.activity.dialog.TaskForGetDialog;
import com.belnelin.cdy.activity.dialog.TaskMoreCapDialog;
import com.belnelin.cdy.activity.popup.AnswerPopup;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;
import com.belnelin.cdy.widget.TaskUploadItemsView;

import java.util.ArrayList;
import java.util.List;

public class DetailCpaUrlActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * The task as last returned by the detail request; it is null until that request succeeds, and
	 * most handlers return early or skip work while it is null.
	 */
	private TaskEntity task;
	private String TAG = "DetailCpaUrlActivity";
	private AnswerPopup actionPopup;
	private int taskId;
	private int taskType;
	private TextView stepDesView;
	private TextView stepDataView;
	/**
	 * Once true, checkPackageStatus returns at once, so no further time checks are sent after the
	 * server reports completion or code 90001.
	 */
	private boolean taskCompleted;
	/**
	 * Set when the time check answers with anything other than 1; onResume then repeats the time
	 * request for the current step while showStatus is 1.
	 */
	private boolean rewardPending;
	private boolean giveUpPending;
	private TextView tipsView;
	private NestedScrollView scrollView;
	private LinearLayout topLayout;
	/**
	 * Scroll distance over which the title bar fades in; it is set to the status bar height in
	 * onSetupData.
	 */
	private int scrollThreshold;
	/**
	 * Guards the dark-title branch so the title and status bar are restyled only once per crossing
	 * of the threshold, not on every scroll event past it.
	 */
	private boolean titleDark;
	/**
	 * Set when the server reports the task complete; the next onResume consumes it once,
	 * recomputes step rewards and opens the reward dialog.
	 */
	private boolean needRefreshSteps;
	private ImageView bgImage;
	private LinearLayout bottomLayout;
	/**
	 * One-based position of the current day step, copied from task.orderIndex, so every lookup
	 * uses stepIndex - 1; a value of -1 makes loadTaskDetail finish the activity.
	 */
	private int stepIndex;
	private TaskUploadItemsView uploadItemsView;


	/**
	 * Handles a tap on an item of the title-bar popup. The popup is dismissed and its reference
	 * cleared first, so showPopupMenu builds a fresh one on the next tap.
	 */
	private View.OnClickListener popupClickListener = (v) -> {
		actionPopup.setWindowAlpha(activity, 1.0f);
		actionPopup.dismiss();
		actionPopup = null;
		titleView.animateRightArrow(false);
		switch (v.getId()) {
			case R.id.tv_fangqi:
				// The flag is set and cleared within this same branch, so it only blocks a second
				// entry while the dialog is being built.
				if (giveUpPending) return;
				giveUpPending = true;
				TaskForGetDialog mDialog = new TaskForGetDialog(activity, new DialogCallback() {
					@Override
					public void onDialogDismiss() {
						// The step request is sent only when the confirmation dialog is dismissed,
						// not when it is shown.
						ApiRequests.fetchTaskAnswerStep(activity, taskId);
					}

					@Override
					public void onDialogShow() {

					}
				});
				mDialog.show();
				mDialog.showTitle("要狠心放弃吗？");
				mDialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
				giveUpPending = false;
				break;
			case R.id.tv_gonglue:
				// The teach video is looked up by the task's aimType; task must be loaded before
				// this item is tapped.
				ActivityLauncher.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(task.aimType));
				break;
			case R.id.tv_kefu:
				ActivityLauncher.openKefuHelp(activity);
				break;
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.error("TAG+++++++++++", "cpa----url");
		// The ids are read before super.onCreate so they are already set when the base activity's
		// creation code runs.
		taskId = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
		taskType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail_cpa);
		// A non-empty "cpaInteSecond" config value replaces timeoutSeconds, which
		// checkPackageStatus sends with every time check.
		if (StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue("cpaInteSecond"))) {
			timeoutSeconds = Integer.valueOf(AppHelper.getInstance().getConfigValue("cpaInteSecond"));
		}
		onSetupData();
		// The first data load happens only through the permission callback; without both
		// permissions the activity finishes.
		requestPermissions();
	}

	@Override
	protected void onSetupData() {
		super.onSetupData();
		contentLayout = (LinearLayout) findViewById(R.id.layout_card);
		tvTitle = (TextView) findViewById(R.id.tv_card);
		tvHint = (TextView) findViewById(R.id.tv_tag_top);
		stepDesView = (TextView) findViewById(R.id.tv_step_des);
		stepDataView = (TextView) findViewById(R.id.tv_step_data);
		tvNext = (TextView) findViewById(R.id.tv_task_one);
		tvNext.setText("开始任务");
		tvBottom = (TextView) findViewById(R.id.tv_task_two);
		tvBottom.setText("下载安装");
		tvStatus = (TextView) findViewById(R.id.tv_task_three);
		tvStatus.setText("按要求试玩");
		tvExtra = (TextView) findViewById(R.id.tv_task_four);
		tvCenter = (TextView) findViewById(R.id.tv_price);
		tvSubtitle = (TextView) findViewById(R.id.tv_tag);
		tvRight = (TextView) findViewById(R.id.tv_des);
		countdownText = (TextView) findViewById(R.id.tv_task_time);
		tvMore = findViewById(R.id.tv_task_upload);
		tvMore.setOnClickListener(this);
		progressView = (MyProgressView) findViewById(R.id.progressView);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

		titleView = (TitleView) findViewById(R.id.v_title);
		titleView.setRightVisibility(true);
		titleView.setListener(new TitleView.BackClickListener() {
			@Override
			public void onClickBack() {
				onBackPressed();
			}
		});
		titleView.setRight(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				titleView.animateRightArrow(true);
				showPopupMenu(titleView.getRightView());
			}
		});

		titleView.setDrak2(0, true);
		titleView.setTransStyle();

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
		swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
		swipeRefresh.setOnRefreshListener(this);

		tipsView = (TextView) findViewById(R.id.tv_tips);
		topLayout = (LinearLayout) findViewById(R.id.ll_top);
		bgImage = (ImageView) findViewById(R.id.img_bg);
		int width = DisplayUtil.getScreenWidth(activity);
		// Keeps the header image at a 375:135 width-to-height ratio, for example a 1080 px wide
		// screen gives 1080 * 135 / 375 = 388 px after integer division.
		DisplayUtil.setViewSize(activity, bgImage, width, width * 135 / 375);
		// The controller starts with its progress hidden; refreshActionButtons later decides
		// whether it, the countdown or the start button is visible.
		floatController = new TaskDownloadController(this, 0, progressView, null);
		floatController.setProgressVisibility(View.GONE);
		countdownText.setVisibility(View.GONE);
		tvMore.setVisibility(View.GONE);

		scrollThreshold = statusBarHeight;
		int trans = statusBarHeight + DisplayUtil.dp2px(activity, 45);
		// The top padding leaves room for the status bar plus 45 dp, so the content starts below
		// the transparent title bar.
		topLayout.setPadding(0, trans, 0, 0);

		scrollView = (NestedScrollView) findViewById(R.id.v_scroll);
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Below the threshold the title alpha grows with the scroll, for example a 72 px
				// threshold and scrollY 36 gives 36 * 255 / 72 = 127; at or past it the title is
				// drawn fully opaque with dark status bar text.
				if (scrollY < scrollThreshold) {
					int alpha = scrollY * 255 / scrollThreshold;
					titleDark = false;
					titleView.setDrak2(alpha, true);
					ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
				} else {
					if (!titleDark) {
						titleDark = true;
						titleView.setDrak2(255, false);
						ImmersionBar.with(activity).reset() .statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
					}
				}
			}
		});

		uploadItemsView = (TaskUploadItemsView) findViewById(R.id.v_task_items);
		// The first listener follows the upload flow and drives the loading dialog, and the second
		// only reports interruptions.
		uploadItemsView.setFlowListener(uploadListener, uploadErrorListener);

		initViews();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_one) {
			openUsageAccessSettings(activity);
		} else if (id == R.id.tv_two) {
			requestOverlayPermission(activity);
		} else if (id == R.id.tv_task_upload) {
			// Starting the task is allowed only while showStatus is -1 or -2, which the code
			// treats as not yet received.
			if (task != null && (task.showStatus == -1 || task.showStatus == -2)) {
				// The task is blocked only when there is no SIM, no IMEI and the "account_SIM_OUT"
				// override is off; any one of them lets it continue.
				if (!app.hasSim() && !app.hasImei(activity) && !app.getBoolean("account_SIM_OUT", false)) {
					ToastUtil.showToast(context, "请插入SIM卡后再开始任务");
					return;
				}
				// Action state 1 is the state that refreshActionButtons labels as not eligible, so
				// the task is not received in that state.
				if (floatController.getActionState() == 1) {
					ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
				} else {
					receiveTask();
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Marks one outstanding request for the base activity's refresh tracking before the user
		// check and detail load begin.
		pendingRequests = 1;
		AppHelper.getInstance().checkTaskUser(activity, taskId, true, new ActionCallback() {
			@Override
			public void onConfirm() {
				// The detail is loaded only when the user check confirms; the text callback does
				// nothing.
				loadTaskDetail();
			}

			@Override
			public void onConfirmWithText(String text) {

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All three delayed message types are cleared so no countdown or check message fires after
		// the activity is gone.
		messageHandler.removeMessages(MSG_ARRIVE_TOP);
		messageHandler.removeMessages(MSG_CONTINUES_CHECK);
		messageHandler.removeMessages(MSG_COUNTDOWN);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Arms onResume to re-query play time the next time the screen comes back.
		isFetchingTaskTime = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFetchingTaskTime) {
			// The time is re-queried only for a task in progress whose last check was not yet
			// complete; the flag is cleared so one resume sends one request.
			if (task != null && task.showStatus == 1 && rewardPending) {
				isFetchingTaskTime = false;
				try {
					// The try catches the failure of get when orderIndex - 1 is outside adSteps,
					// for example orderIndex 0.
					requestTaskTime(task.adId, task.adSteps.get(task.orderIndex - 1).stepId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Set when the user was sent to a settings screen; on return the permissions are checked
		// again.
		if (usageAccessPending) {
			usageAccessPending = false;
			refreshOverlayPermission();
		}
		if (task != null) {
			refreshActionButtons();
		}
		// Runs once per completion: the flag is cleared before the request, so later resumes do
		// not repeat it.
		if (needRefreshSteps && task != null && uploadSteps != null) {
			showLoadingDialog(activity);
			needRefreshSteps = false;
			AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
				@Override
				public void onCpaStart() {

				}

				@Override
				public void onCpaFinishLoaded(boolean isSuccess, List<TaskCpaFinishEntity> list) {
					// On success only the steps the finish list marks as done today get the flag
					// and the extra today prize; if the lookup fails, every step is marked done
					// and credited.
					if (isSuccess) {
						for (int i = 0; i < uploadSteps.size(); i++) {
							int todayTaskDone = getTodayTaskDone(uploadSteps.get(i).stepId, list);
							if (todayTaskDone == 1) {
								uploadSteps.get(i).todayTaskDone = 1;
								uploadSteps.get(i).reward +=AppHelper.getInstance().getTodayTaskPrize();
							}
						}
					}else {
						for (int i = 0; i < uploadSteps.size(); i++) {
							uploadSteps.get(i).todayTaskDone = 1;
							uploadSteps.get(i).reward +=AppHelper.getInstance().getTodayTaskPrize();
						}
					}


					loadAndShowRewardDialog();
				}
			}, task.adId, task.aimType);
		}
	}

	/**
	 * Chains four server lookups, each one started from the end callback of the one before: tasks
	 * to suggest, today's sign status, today's cards for the current step, then the reward dialog.
	 */
	private void loadAndShowRewardDialog() {
		AppHelper.getInstance().fetchCplTasks(activity, new TaskListCallback() {
			@Override
			public void onTaskLoadStart() {
				currentTask = null;
			}

			@Override
			public void onTaskListLoaded(List<TaskEntity> list) {
				// Picks one of the loaded tasks at random for the dialog; if this callback never
				// runs, currentTask stays null from the start callback.
				currentTask = list.get(StringUtil.randomInt(list.size()));
			}

			@Override
			public void onTaskLoadEnd() {
				AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {
					@Override
					public void onLoadStart() {
						isLoading = false;
					}

					@Override
					public void onLoadResult(boolean isLoad) {
						// isLoading ends up holding the sign-status result and is passed on as the
						// dialog's first argument.
						isLoading = isLoad;
					}

					@Override
					public void onLoadEnd() {
						//查询是否已经获得今日卡
						AppHelper.getInstance().fetchTodayCards(activity, uploadSteps.get(stepIndex - 1).stepId, new CardListCallback() {
							@Override
							public void onCardListResult(boolean hasChou, List<TicketEntity> tickets, boolean hasAll, CardTomorrowEntity data) {
								// The loading dialog opened in onResume is closed here, after the
								// last lookup returns.
								dismissLoadingDialog();
								float tomorrowEstimate = 0;
								if (data != null) tomorrowEstimate = data.num;
								// A task with more than one upload step gets the multi-step dialog
								// with the whole step list; a single step gets the simple dialog.
								if (task.adSteps != null && uploadSteps.size() > 1) {
									showRewardDialog(isLoading, currentTask, tickets, data, uploadSteps, stepIndex - 1, tomorrowEstimate, uploadSteps.get(stepIndex - 1).reward);
								} else {
									showSimpleRewardDialog(isLoading, currentTask, tickets, data, stepIndex - 1, tomorrowEstimate, uploadSteps.get(stepIndex - 1).reward);
								}
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Shows the multi-step reward dialog after querying today's top reward state. isRewardReceived
	 * is true only when that result exists and has type 0 or getReward set; a null result counts
	 * as not received.
	 */
	private void showRewardDialog(boolean anotherTask, TaskEntity jumpTask, List<TicketEntity> tickets, CardTomorrowEntity msgTomorrow, List<TaskUploadStepEntity> uploadSteps, int stepPosition, float tomorrowEstimate, float total) {
		AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
			@Override
			public void callbackData(TaskTopTodayEntity result) {
				if (result != null) {
					if (result.type == 0 || result.getReward) {
						isRewardReceived = true;
					} else {
						isRewardReceived = false;
					}
				} else {
					isRewardReceived = false;
				}
				// An existing dialog is reused as it is, so its arguments are taken only when it
				// is first built after a dismiss.
				if (taskMoreCapDialog == null) {
					taskMoreCapDialog = new TaskMoreCapDialog(activity, Gravity.CENTER, null, anotherTask, jumpTask, tickets, msgTomorrow, isRewardReceived, uploadSteps, stepPosition, tomorrowEstimate, total);
				}
				if (!activity.isFinishing() && !taskMoreCapDialog.isShowing()) {
					taskMoreCapDialog.show();
				}

				// Clearing the field on dismiss lets the next call build a new dialog with fresh
				// data.
				taskMoreCapDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						taskMoreCapDialog = null;
					}
				});
			}
		});
	}

	/**
	 * Same flow as showRewardDialog, but builds the single-step dialog, which takes no step list.
	 */
	private void showSimpleRewardDialog(boolean anotherTask, TaskEntity jumpTask, List<TicketEntity> tickets, CardTomorrowEntity msgTomorrow, int stepPosition, float tomorrowEstimate, float total) {
		AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
			@Override
			public void callbackData(TaskTopTodayEntity result) {
				if (result != null) {
					if (result.type == 0 || result.getReward) {
						isRewardReceived = true;
					} else {
						isRewardReceived = false;
					}
				} else {
					isRewardReceived = false;
				}
				if (taskCpaDialog == null) {
					taskCpaDialog = new TaskCpaDialog(activity, Gravity.CENTER, null, anotherTask, jumpTask, tickets, msgTomorrow, isRewardReceived, stepPosition, tomorrowEstimate, total);
				}
				if (!activity.isFinishing() && !taskCpaDialog.isShowing()) {
					taskCpaDialog.show();
				}

				taskCpaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						taskCpaDialog = null;
					}
				});
			}
		});
	}

	//上传文件的流程回调
	private StatusCallback uploadListener = new StatusCallback() {
		// Called when the upload flow finishes; it only opens the loading dialog.
		@Override
		public void onDone() {
			showLoadingDialog(context);
		}

		@Override
		public void onResult(String itemName, String result) {

		}

		@Override
		public void onFailed(String message) {
			// Failure and cancellation both close the loading dialog so it cannot stay open after
			// the flow stops.
			ToastUtil.showToast(context, message);
			dismissLoadingDialog();
		}

		@Override
		public void onCancelled() {
			dismissLoadingDialog();
		}
	};

	//上传文件的流程回调中断的回调
	private StatusCallback uploadErrorListener = new StatusCallback() {
		@Override
		public void onDone() {

		}

		@Override
		public void onResult(String itemName, String result) {

		}

		@Override
		public void onFailed(String message) {
			// Interruptions only show the message; they do not touch the loading dialog.
			ToastUtil.showToast(context, message);
		}

		@Override
		public void onCancelled() {

		}
	};

	/**
	 * Receives a package name and checks play time against the task's package. Steps whose
	 * stepTime equals "今天" set hasTaskWindow from their status, with the last such step winning;
	 * with that window set, no toast is shown and no time request is sent.
	 */
	public void checkPackageStatus(String pkgName) {
		if (taskCompleted) {
			return;
		}
		if (task != null) {
			if (task.adSteps != null && task.adSteps.size() > 0) {
				for (int w = 0; w < task.adSteps.size(); w++) {
					if (task.adSteps.get(w).stepTime.equals("今天")) {
						if (task.adSteps.get(w).status == 1) {
							hasTaskWindow = true;
						} else {
							hasTaskWindow = false;
						}
					}
				}
			}
			Logger.error("cpaaaaa", hasTaskWindow + "||" + pkgName.equals(task.packageId) + "||");
			// isBackground toggles so each toast appears once per switch: leaving the task app for
			// another app, other than "android" and this app, shows one toast, and coming back
			// shows the other.
			if (!hasTaskWindow) {
				if (!pkgName.equals(task.packageId) && !pkgName.equals("android")) {
					if (!pkgName.equals("com.belnelin.cdy") && isBackground) {
						isBackground = false;
						ToastUtil.showToast(activity, "时间还没到，再试玩一会儿吧~");
					}
				}else {
					if (!isBackground) {
						isBackground = true;
						ToastUtil.showToast(activity, "请按要求试玩~");
					}
				}

			}

		}
		// With no controller, or with action state 1, all three timers are stopped and nothing is
		// sent.
		if (floatController == null || floatController.getActionState() == 1) {
			Logger.error("关闭了handler", "关闭了handler");
			messageHandler.removeMessages(MSG_ARRIVE_TOP);
			messageHandler.removeMessages(MSG_CONTINUES_CHECK);
			messageHandler.removeMessages(MSG_COUNTDOWN);
			return;
		}
		if (task == null || !StringUtil.isNotEmpty(pkgName) || !StringUtil.isNotEmpty(task.packageId) || hasTaskWindow) {
			return;
		}
		// Only the task's own package or "android" triggers the server time check, which sends
		// taskId and timeoutSeconds.
		if (pkgName.equals(task.packageId) || pkgName.equals("android")) {

			HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(taskId, timeoutSeconds, null), new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {
				@Override
				public void handleResult(BaseResult result) {
					TaskCpaDetailTimeResult data = (TaskCpaDetailTimeResult) result;
					if (data != null && data.isSuccess()) {
						// A data value of 1 means the server counts the step as done: checks stop,
						// the display switches to status 2, today's steps are marked with status 1
						// and the reward refresh is queued for the next onResume.
						if (data.data == 1) {
							taskCompleted = true;
							needRefreshSteps = true;
							ToastUtil.showDelayedToast(activity, "完成啦！奖励已发放～");
							task.showStatus = 2;//做完任务改一下显示状态
							refreshActionButtons();
							if (task.adSteps.size() > 0) {
								for (int w = 0; w < task.adSteps.size(); w++) {
									if (task.adSteps.get(w).stepTime.equals("今天")) {
										task.adSteps.get(w).status = 1;
									}
								}
							}
						} else {
							// Any other value leaves the task running and lets onResume re-query
							// the time.
							rewardPending = true;
						}
					} else {
						Logger.error("任务后台返回", "任务后台返回");
						if (data != null) {
							// Code 90001 ends checking silently by stopping all three timers; any
							// other failure code shows the server message.
							if (data.code == 90001) {
								taskCompleted = true;
								messageHandler.removeMessages(MSG_ARRIVE_TOP);
								messageHandler.removeMessages(MSG_CONTINUES_CHECK);
								messageHandler.removeMessages(MSG_COUNTDOWN);
							} else {
								ToastUtil.showToast(activity, data.msg);
							}
						}
					}
				}

				@Override
				public void onFailed() {
					ToastUtil.showToast(context, "操作失败.");
				}

				@Override
				public void onComplete() {

				}
			});
		}

	}


	/**
	 * Asks for phone-state and storage access; denial finishes the activity and a grant starts the
	 * first refresh.
	 */
	private void requestPermissions() {
		List<PermissionEntity> list = new ArrayList<>();
		list.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
		list.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
		super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
			@Override
			public void onDenied() {
				finish();
			}

			@Override
			public void onGranted() {
				onRefresh();
			}
		});
	}

	private void loadTaskDetail() {
		// Loads the task detail and fills the header, steps, reward total and the float helper
		// data; onComplete then loads the task channel, which leads to onTaskDetailLoaded.
		HttpHelper.sendRequest(new RGetTaskCpaDetailRequest(taskId), new JsonResponseHandler(activity, TaskCpaDetailResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				TaskCpaDetailResult data = (TaskCpaDetailResult) result;
				// A null result, a failed result or missing data leaves the previous task in place
				// and only shows a toast.
				if (data == null || !data.isSuccess() || data.data == null) {
					ToastUtil.showToast(context, "操作失败");
					return;
				}
				task = data.data;
				suspensionPackage = task.packageId;
				uploadSteps = task.adSteps;
				stepIndex = task.orderIndex;
				if (stepIndex == -1) {
					ToastUtil.showToast(activity, "任务已过期，刷新重试");
					Logger.error("aaaa任务过期退出", "qqq");
					finish();
					return;
				}
				titleView.setTitle(task.title);
				tvRight.setText(task.subTitle);
				AppHelper.getInstance().setDinTypeface(activity, tvCenter);
				// Only the first label is shown in the tag view.
				if (task.labels.size() > 0) {
					TextView view = findViewById(R.id.tv_tag);
					view.setText(task.labels.get(0).content);
				}
				SimpleDraweeView logoView = findViewById(R.id.iv_face);
				ImageLoader.loadImage(logoView, Uri.parse(task.logo));
				TextView nameView = findViewById(R.id.tv_name);
				nameView.setText(task.title);
				//通过给的字段判断是否隐藏注意事项
				if (StringUtil.isNotEmpty(task.tips)) {
					findViewById(R.id.ll_rule).setVisibility(View.VISIBLE);
					RichTextHelper.loadRichText(activity, tipsView, task.tips);
				} else {
					findViewById(R.id.ll_rule).setVisibility(View.GONE);
				}

				if (task.adSteps != null && task.adSteps.size() > 0) {
					if (stepIndex > 0) {
						// stepType 0, 1 and 2 each set a badge text, and any other type hides the
						// badge.
						int stepType = task.adSteps.get(stepIndex - 1).stepType;
						switch (stepType) {
							case 0:
								tvHint.setVisibility(View.VISIBLE);
								tvHint.setText("金牌");
								break;
							case 1:
								tvHint.setVisibility(View.VISIBLE);
								tvHint.setText("银牌");
								break;
							case 2:
								tvHint.setVisibility(View.VISIBLE);
								tvHint.setText("铜牌");
								break;
							default:
								tvHint.setVisibility(View.GONE);
								break;
						}
						// The card price is fetched for the current step's type; the card row
						// shows only for a positive price.
						AppHelper.getInstance().fetchCardPrice(activity, task.adSteps.get(stepIndex - 1).stepType, new ProgressCallback() {
							@Override
							public void onProgress(boolean progress, float price) {
								if (price > 0) {
									contentLayout.setVisibility(View.VISIBLE);
									tvTitle.setText("奖励卡已+" + StringUtil.formatFloat(price, 1));
								} else {
									contentLayout.setVisibility(View.GONE);
								}

								try {
									AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
										@Override
										public void onCpaStart() {

										}

										@Override
										public void onCpaFinishLoaded(boolean isSuccess, List<TaskCpaFinishEntity> list) {
											finishedTasks = list;
											float finish = 0;
											if (finishedTasks != null) {
												int todayTaskDone = getTodayTaskDone(task.adSteps.get(stepIndex - 1).stepId, finishedTasks);
												if (todayTaskDone == 1) {
													// A step marked done today adds a fixed 0.3 to the
													// shown total.
													finish = 0.3f;
												}
											}
											String totalPrice = StringUtil.formatFloat(task.adSteps.get(stepIndex - 1).reward + price + finish, 2);
											String priceAll;
											// Long totals are cut at the last dot. For example
											// "1234.50" has seven characters and contains a dot,
											// so "1234" is shown, while "12.50" is shown whole.
											if (totalPrice.length() > 6 && totalPrice.contains(".")) {
												priceAll = totalPrice.substring(0, totalPrice.lastIndexOf("."));
											} else {
												priceAll = totalPrice;
											}
											tvCenter.setText("+" + priceAll);
										}
									}, task.adId, task.aimType);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

						stepDesView.setText(task.adSteps.get(stepIndex - 1).describle);
						// Shows the step position over the step count, for example stepIndex 2
						// with five steps gives "第2/5天".
						stepDataView.setText("第" + stepIndex + "/" + task.adSteps.size() + "天");
						uploadItemsView.setStepEntity(task.adSteps.get(stepIndex - 1), new TaskUploadItemsView.ItemsLoadedListener() {
							@Override
							public void onItemsLoaded(List<TaskUploadItemEntity> items) {
								// Builds the float helper data from the loaded items; with no
								// items the previous float data is kept.
								if (items != null && items.size() > 0) {
									xuanfuData = new XuanfuDataInfoEntity();
									xuanfuData.title = task.title;
									xuanfuData.imgUrl = task.logo;
									suspensionList = new ArrayList<>();
									for (TaskUploadItemEntity entity : items) {
										suspensionList.add(new SuspensionEntity(entity.tips, entity.demo, entity.demoWidth, entity.demoLength));
									}
									xuanfuData.list = suspensionList;
								}
							}
						});
					}
				} else {
					ToastUtil.showToast(context, "暂无任务");
				}
				// The countdown starts from the task's remainTime; receiveTask later overwrites it
				// from the receive result.
				countdownSeconds = task.remainTime;
				syncFloatController();
				bottomLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailed() {
				ToastUtil.showToast(context, "操作失败.");
			}

			@Override
			public void onComplete() {
				// The channel request runs only when a task was stored by then.
				if (task != null) {
					ApiRequests.loadTaskChannel(activity, task, new LoadingCallback() {
						@Override
						public void onLoadStart() {
							// onTaskDetailLoaded runs on both the start and the result callbacks,
							// so the buttons are refreshed before and after isOtherchannel is set.
							onTaskDetailLoaded();
						}

						@Override
						public void onLoadResult(boolean isSuccess) {
							task.isOtherchannel = isSuccess;
							onTaskDetailLoaded();
						}

						@Override
						public void onLoadEnd() {
							endRefreshLoad();
						}
					});
				}
			}
		});
	}

	/**
	 * Gives the task to the controller, refreshes the buttons and, for a task not yet received and
	 * not in action state 1, may open the guide step dialog.
	 */
	private void onTaskDetailLoaded() {
		floatController.setTask(task);
		refreshActionButtons();
		if (task != null && floatController.getActionState() != 1 && (task.showStatus == -2 || task.showStatus == -1)) {
			//第一步引导弹框
			if (!isTitleVisible) {
				// isTitleVisible limits the guide dialog to one check per activity instance.
				isTitleVisible = true;
				String stepStr = StringUtil.urlDecode(task.guidedStep);
				if (!StringUtil.isNotEmpty(stepStr)) {
				} else {
					// The decoded guide text is split on "|", and the dialog is given the whole
					// decoded text, not the pieces.
					String[] steps = stepStr.split("\\|");
					if (steps.length <= 0) {
					} else {
						long currentTimeMillis = System.currentTimeMillis();
						// The time of the last guide dialog is stored under the task id as a key,
						// so the dialog is skipped if it was shown for this task within five
						// minutes.
						boolean isFiveMinutes = DateUtil.isWithinFiveMinutes(currentTimeMillis, YdApplication.getInstance().getLong("" + taskId, 0));
						if (isFiveMinutes) {

						} else {
							YdApplication.getInstance().putLong2("" + taskId, currentTimeMillis);
							ActivityLauncher.openTaskStepDialog(activity, stepStr);

						}
					}
				}
			}
		}

	}

	/**
	 * Sets the visible control for the current state in this order: action state 1 first, then
	 * showStatus -1 or -2 (start button), 2 or 3 (reward text in the progress view), and 1
	 * (progress plus countdown). The step highlight is updated after every branch.
	 */
	private void refreshActionButtons() {
		if (task == null) {
			return;
		}
		floatController.refreshState();
		if (floatController.getActionState() == 1) {
			countdownText.setVisibility(View.GONE);
			floatController.setProgressVisibility(View.GONE);
			tvMore.setVisibility(View.VISIBLE);
			tvMore.setText("已安装过，不符合试玩条件");
		} else if (task.showStatus == -1 || task.showStatus == -2) {
			floatController.setProgressVisibility(View.GONE);
			tvMore.setText("开始任务");
			countdownText.setVisibility(View.GONE);
			tvMore.setVisibility(View.VISIBLE);
		} else if (task.showStatus == 2 || task.showStatus == 3) {
			countdownText.setVisibility(View.GONE);
			floatController.setProgressVisibility(View.VISIBLE);
			progressView.setText("奖励已发放");
			tvMore.setVisibility(View.GONE);
		} else if (task.showStatus == 1) {
			countdownText.setTextColor(getResources().getColor(R.color.commen_999999));
			// Removed before sending again so repeated refreshes keep only one pending
			// MSG_COUNTDOWN message. The countdown shows only on the first step.
			messageHandler.removeMessages(MSG_COUNTDOWN);
			if (stepIndex == 1) {
				countdownText.setVisibility(View.VISIBLE);
				messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
			} else {
				countdownText.setVisibility(View.GONE);
			}
			floatController.setProgressVisibility(View.VISIBLE);
			tvMore.setVisibility(View.GONE);
		}
		updateStepSelection();
	}

	/**
	 * Highlights exactly one of the four stage labels. Status 2 or 3 selects the last; an
	 * installed app selects the play stage in action state 2 and the install stage otherwise; with
	 * no install, a hidden start button selects the install stage, else the start stage.
	 */
	private void updateStepSelection() {
		if (task != null) {
			if (task.showStatus == 2 || task.showStatus == 3) {
				tvExtra.setSelected(true);
				tvStatus.setSelected(false);
				tvBottom.setSelected(false);
				tvNext.setSelected(false);
			} else {
				if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
					if (floatController.getActionState() == 2) {
						tvExtra.setSelected(false);
						tvStatus.setSelected(true);
						tvBottom.setSelected(false);
						tvNext.setSelected(false);
					} else {
						tvExtra.setSelected(false);
						tvStatus.setSelected(false);
						tvBottom.setSelected(true);
						tvNext.setSelected(false);
					}
				} else {
					if (tvMore.getVisibility() == View.GONE) {
						tvExtra.setSelected(false);
						tvStatus.setSelected(false);
						tvBottom.setSelected(true);
						tvNext.setSelected(false);
					} else {
						tvExtra.setSelected(false);
						tvStatus.setSelected(false);
						tvBottom.setSelected(false);
						tvNext.setSelected(true);
					}
				}
			}
		}
	}


	/**
	 * Registers the user for the task; on success showStatus becomes 1, the countdown takes the
	 * returned remainTime and the controller starts its action.
	 */
	private void receiveTask() {
		showLoadingDialog(context);
		HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(context, ReceiveTaskResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				ReceiveTaskResult data = (ReceiveTaskResult) result;
				if (data != null) {
					if (data.isSuccess()) {
						task.showStatus = 1;
						if (data.data != null) {
							countdownSeconds = data.data.remainTime;
						}
						refreshActionButtons();
						floatController.performAction();
					} else {
						// On a failed result the server message is shown and the status is left
						// unchanged.
						ToastUtil.showToast(context, result.msg);
					}
				} else {
					ToastUtil.showToast(context, getString(R.string.err0));
				}
			}

			@Override
			public void onFailed() {
				ToastUtil.showToast(context, getString(R.string.err1));
			}

			@Override
			public void onComplete() {
				// The loading dialog opened at the start is closed whether the request succeeded
				// or failed.
				dismissLoadingDialog();
			}
		});
	}

	@Override
	public void syncFloatController() {
		// From Lollipop on, direct install needs both the overlay and the usage-access permission;
		// on older versions it is always enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			refreshPermissionState();
			if (hasOverlayPermission && hasUsageAccess) {
				floatController.setDirectInstall(true);
			} else {
				floatController.setDirectInstall(false);
			}
		} else {
			floatController.setDirectInstall(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// For both request codes, missing data or a zero "com.belnelin.cdy.key_data" finishes
			// the activity; other values continue the flow.
			if (requestCode == 16452) {
				if (data == null || data.getIntExtra("com.belnelin.cdy.key_data", 0) == 0) {
					finish();
				} else {
					if (task != null && (task.showStatus == -1 || task.showStatus == -2)) {
						// Re-clicking the start button runs the same SIM and install checks as a
						// manual tap.
						tvMore.performClick();
					}
				}
			} else if (requestCode == 16453) {
				if (data == null || data.getIntExtra("com.belnelin.cdy.key_data", 0) == 0) {
					finish();
				} else {
					// If the start button is hidden, the task has already been received, so the
					// controller action is run directly.
					if (tvMore.getVisibility() == View.VISIBLE) {
						tvMore.performClick();
					} else {
						refreshActionButtons();
						floatController.performAction();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void refreshOverlayPermission() {
		refreshPermissionState();
		// When both permissions are on, the hint view is hidden and the flow continues on its own:
		// a task not yet received is started, and a received one runs the controller action unless
		// its action state is 1 or 2 or its showStatus is 2.
		if (hasOverlayPermission && hasUsageAccess) {
			firstDialogView.setVisibility(View.GONE);
			floatController.setDirectInstall(true);
			if (task != null) {
				if (task.showStatus == -2 || task.showStatus == -1) {
					tvMore.performClick();
				} else {
					if (floatController.getActionState() != 1 && floatController.getActionState() != 2 && task.showStatus != 2) {
						floatController.performAction();
					} else {
						refreshActionButtons();
					}
				}
			}
		} else {
			//没开启的话刷新界面文字呈现
			updatePermissionHint();
		}
	}


	private void showPopupMenu(View view) {
		// A popup is built only when none is showing; the field is cleared on dismiss.
		if (actionPopup == null) {
			boolean visibletype = true;
			// The fourth popup argument is true when there is no task or no teach video for its
			// aimType.
			if (task == null || !StringUtil.isNotEmpty(YdApplication.getInstance().getTeachVideo(task.aimType))) {
				visibletype = true;
			} else {
				visibletype = false;
			}
			actionPopup = new AnswerPopup(activity, popupClickListener, false, visibletype, false);
			// Anchored at the top right, 10 dp from the right edge and 68 dp from the top.
			actionPopup.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 68));
			actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					actionPopup.setWindowAlpha(activity, 1.0f);
					actionPopup.dismiss();
					actionPopup = null;
					titleView.animateRightArrow(false);
				}
			});

		}
	}


	@Override
	public void onBackPressed() {
		// When hasPendingCallback is false and "account_guide_forget" is not yet stored, the first
		// press shows the guide and returns, and the guide's start callback calls onBackPressed
		// again.
		if (hasPendingCallback) {
			YdApplication.getInstance().putBoolean2("account_guide_forget", true);
		}else {
			boolean pendingAd = YdApplication.getInstance().getBoolean("account_guide_forget", false);
			if (!pendingAd) {
				showAd(new GuideCallback() {
					@Override
					public void onGuideStart() {
						onBackPressed();
					}

					@Override
					public void onGuideShown(com.app.hubert.guide.core.Controller helper) {
						guideHelper = helper;
					}

					@Override
					public void onGuideStep(int index) {

					}
				});
				return;
			}
		}
		// With "new_task_one" set, a broadcast picked by taskType is sent (1 and 2 have their own
		// actions, other values send none) and any download is paused before finishing.
		if (YdApplication.getInstance().getBoolean("new_task_one", false)) {
			if (taskType == 1) {
				sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
			} else if (taskType == 2) {
				sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
			}
			if (floatController != null) {
				floatController.pauseDownload();
			}
		}
		finish();
	}
}
