/*
 * Static helpers that send each backend request through HttpHelper.sendRequest and turn the reply
 * into calls on a caller-supplied callback. Each request, except the three fire-and-forget
 * reports, gets an anonymous JsonResponseHandler that casts the BaseResult to the expected result
 * type and picks a callback method. A successful reply with data passes that data on, while a
 * server error, an empty list or a network failure mostly becomes a null or failure call.
 * loadTaskChannel can chain into loadTaskChannelStall. Login state and the stored config live on
 * the YdApplication singleton, which isLoggedIn and loadConfig read or update.
 */
package com.belnelin.cdy.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.LotteryCallback;
import com.belnelin.cdy.activity.callback.SexSelectCallback;
import com.belnelin.cdy.activity.callback.TuiListCallback;
import com.belnelin.cdy.dialog.UpdateDialog;
import com.belnelin.cdy.entity.VersionEntity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.NewLotteryShowRequest;
import com.belnelin.cdy.http.request.RGetSexRequest;
import com.belnelin.cdy.http.request.RGetTaskAnswerForgetTaskRequset;
import com.belnelin.cdy.http.request.RGetVersionRequest;
import com.belnelin.cdy.http.request.RSetStatisRequest;
import com.belnelin.cdy.http.request.RSetStatisTaskDownRequest;
import com.belnelin.cdy.http.request.TaskChannelRequest;
import com.belnelin.cdy.http.request.account.RGetMyAccountRequest;
import com.belnelin.cdy.http.request.my.RGetConfigRequest;
import com.belnelin.cdy.http.request.my.RGetMsgNoReadCountRequest;
import com.belnelin.cdy.http.request.sign.TaskTuiListCplRequest;
import com.belnelin.cdy.http.request.sign.TaskTuiListRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.RSetStatisNanFengGameVideoRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.http.result.NewLotteryShowResult;
import com.belnelin.cdy.http.result.SexResult;
import com.belnelin.cdy.http.result.TaskChannelResult;
import com.belnelin.cdy.http.result.TaskChannelStallRequest;
import com.belnelin.cdy.http.result.VersionResult;
import com.belnelin.cdy.http.result.account.AccountResult;
import com.belnelin.cdy.http.result.answer.TaskAnswerStepRsesult;
import com.belnelin.cdy.http.result.my.MsgNoReadResult;
import com.belnelin.cdy.http.result.sign.TaskTuiListResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.newtreasurebox.callback.AutoListCallback;
import com.belnelin.cdy.newtreasurebox.callback.IsShowCallback;
import com.belnelin.cdy.newtreasurebox.callback.ObjectCallback;
import com.belnelin.cdy.newtreasurebox.callback.TreasureListCallback;
import com.belnelin.cdy.newtreasurebox.request.NewTreasureBoxAutoRequest;
import com.belnelin.cdy.newtreasurebox.request.NewTreasureBoxIsShowRequest;
import com.belnelin.cdy.newtreasurebox.request.NewTreasureBoxListRequest;
import com.belnelin.cdy.newtreasurebox.request.NewTreasureBoxReceiveRequest;
import com.belnelin.cdy.newtreasurebox.result.NewTreasureBoxAutoResult;
import com.belnelin.cdy.newtreasurebox.result.NewTreasureBoxIsShowResult;
import com.belnelin.cdy.newtreasurebox.result.NewTreasureBoxListResult;
import com.belnelin.cdy.newtreasurebox.result.NewTreasureBoxReceiveResult;
import com.belnelin.cdy.newyearactivity.callback.ConfigCallback;
import com.belnelin.cdy.newyearactivity.callback.HistoryCallback;
import com.belnelin.cdy.newyearactivity.callback.SecondCallback;
import com.belnelin.cdy.newyearactivity.callback.SessionCallback;
import com.belnelin.cdy.newyearactivity.http.CurrentSessionConfigRequest;
import com.belnelin.cdy.newyearactivity.http.NewYearConfigResult;
import com.belnelin.cdy.newyearactivity.http.NewYearHistoryRequest;
import com.belnelin.cdy.newyearactivity.http.NewYearHistoryResult;
import com.belnelin.cdy.newyearactivity.http.NewYearNumberRequest;
import com.belnelin.cdy.newyearactivity.http.NewYearNumberResult;
import com.belnelin.cdy.newyearactivity.http.NewYearSecondRequest;
import com.belnelin.cdy.newyearactivity.http.NewYearSecondResult;
import com.belnelin.cdy.util.HttpHelper;

/** 处理公用的请求逻辑 */
public class ApiRequests {

	/**
	 * Login state is owned by the YdApplication singleton, and requireLogin relies on this check.
	 */
	public static boolean isLoggedIn() {
		return YdApplication.getInstance().isLoggedIn();
	}

	/**
	 * On the logged-in path this calls onIsLogin right away, and a null callback is allowed there.
	 * On the other path the callback is never called: viewItem is handed to LoginActivity under
	 * the key "com.belnelin.cdy.key_view", and the caller must carry on from its own activity
	 * result.
	 */
	public static void requireLogin(Activity act, LoginCallback callback,
                                    String viewItem) {
		if (isLoggedIn()) {
			if (callback != null) {
				callback.onIsLogin();
			}
		} else {
			// 用户尚未登录，跳转到登录页面
			Intent intent = new Intent(act, LoginActivity.class);
			intent.putExtra("com.belnelin.cdy.key_view", viewItem);
			// Because of startActivityForResult, the outcome returns to act's onActivityResult
			// with request code 16440, so the caller must check for that same code there.
			act.startActivityForResult(intent, 16440);
		}
	}

	/**
	 * Requests the user's account and hands a merged AccountEntity to the callback. The callback
	 * is called without a null check in all three hooks, so callers must pass one.
	 */
	public static void loadAccount(Context context, final AccountCallback callback) {
		HttpHelper.sendRequest(new RGetMyAccountRequest(), new JsonResponseHandler(context,AccountResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						AccountResult accountResult = (AccountResult) result;
						// A null result, a failed result and a missing data object all go to
						// onFailure, so the caller cannot tell them apart.
						if (accountResult != null && accountResult.isSuccess()
								&& accountResult.data != null) {
							AccountEntity entity = accountResult.data;
							// The entity is changed in place: each base amount absorbs its
							// matching _send amount before the callback sees it. For example,
							// huludou 100 with huludou_send 20 reaches onSuccess as huludou 120,
							// and hulubi is summed the same way.
							entity.huludou = entity.huludou
									+ entity.huludou_send;
							entity.hulubi = entity.hulubi
									+ entity.hulubi_send;
							callback.onSuccess(entity);
						} else {
							callback.onFailure();
						}
					}

					@Override
					public void onFailed() {
						callback.onFailure();
					}

					@Override
					public void onComplete() {
						// The handler's completion hook is forwarded as onFinish, so UI cleanup
						// placed there runs apart from the success or failure branches.
						callback.onFinish();
					}

				});
	}

	/**
	 * Fetches version info, compares it with the installed version code and shows an UpdateDialog
	 * when the server's is higher. showTips selects a toast instead of onNoUpdate when no update
	 * is needed, and callback may be null.
	 */
	public static void checkVersion(final Activity act,
                                    final VersionCallback callback, final boolean showTips) {
		HttpHelper.sendRequest(new RGetVersionRequest(),
				new JsonResponseHandler(act,VersionResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						VersionResult baseResult = (VersionResult) result;
						if (baseResult != null && baseResult.isSuccess()
								&& baseResult.data != null
								&& baseResult.data.size() > 0) {
							// Only the first entry of the returned list is considered, and any
							// further entries are ignored.
							VersionEntity entity = baseResult.data.get(0);
							if (entity != null) {
								// The check is a strict greater-than, so an update is offered only
								// for a newer build. For example, a server code of 12 against an
								// installed 11 offers the update, while 11 against 11 goes to the
								// no-update branch.
								if (entity.code > DisplayUtil
										.getVersionCode(act)) {
									if (callback != null) {
										// onNeedUpdate fires before the dialog is built, so the
										// callback runs even when the dialog is then skipped
										// because the activity is finishing.
										callback.onNeedUpdate();
									}
									UpdateDialog dialog = new UpdateDialog(act,
											entity, null);
									// The dialog is not shown on an activity that is already
									// finishing, because a dialog needs a live window to attach
									// to.
									if (!act.isFinishing()
											&& !dialog.isShowing()) {
										dialog.show();
									}
								} else {
									// With showTips true the toast replaces onNoUpdate entirely,
									// so a callback passed together with showTips true hears
									// nothing when the app is current.
									if (showTips) {
										ToastUtil
												.showToast(act, "当前已经是最新版本");
									} else if (callback != null) {
										callback.onNoUpdate();
									}
								}
							} else {
								// A null first entry is reported like an up-to-date app.
								if (callback != null) {
									callback.onNoUpdate();
								}
							}
						} else {
							// A failed reply or an empty or missing list also maps to onNoUpdate.
							if (callback != null) {
								callback.onNoUpdate();
							}
						}
					}

					@Override
					public void onFailed() {
						// Network failure maps to onNoUpdate too, so callers treat "could not
						// check" the same as "no update".
						if (callback != null) {
							callback.onNoUpdate();
						}
					}

				});
	}

	/**
	 * Fire-and-forget statistics report: no response handler is passed, so the caller gets no
	 * result. The context argument is not passed to the request.
	 */
	public static void reportStatis(Activity context, String type, int typeId,
                                    String title) {
		HttpHelper.sendRequest(new RSetStatisRequest(type, typeId, title), null);
	}

	/**
	 * Fire-and-forget report keyed only by adId, with no response handler.
	 */
	public static void reportTaskDown(int adId) {
		HttpHelper.sendRequest(new RSetStatisTaskDownRequest(adId), null);
	}

	/**
	 * onCount is called only for a successful reply. A failed reply or a network error calls
	 * nothing, so the caller keeps whatever count it last showed.
	 */
	public static void loadMsgNoReadCount(Context context, final MsgCountCallback callback) {
		HttpHelper.sendRequest(new RGetMsgNoReadCountRequest(),
				new JsonResponseHandler(context, MsgNoReadResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						MsgNoReadResult msgNoReadResult = (MsgNoReadResult) result;
						if (msgNoReadResult != null
								&& msgNoReadResult.isSuccess()) {
							callback.onCount(msgNoReadResult.data);
						}
					}
				});
	}

	/**
	 * Asks whether the task's channel is available by adId. A true answer goes straight to
	 * onLoadResult. Any other outcome (false, server error or network failure) falls back to
	 * loadTaskChannelStall if entity.packageId is installed, and otherwise calls onLoadStart.
	 */
	public static void loadTaskChannel(final Activity act, final TaskEntity entity,
                                       final LoadingCallback callback) {
		HttpHelper.sendRequest(new TaskChannelRequest(entity.adId),
				new JsonResponseHandler(act, TaskChannelResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						// The base handler runs first so its shared handling stays in place before
						// the result is interpreted.
						super.handleResult(result);
						TaskChannelResult channelResult = (TaskChannelResult) result;
						if (channelResult != null && channelResult.success) {
							// data is a boolean flag here, so the true branch always passes true
							// to onLoadResult.
							if (channelResult.data) {
								if (callback != null) {
									callback.onLoadResult(channelResult.data);
								}
							} else {
								// A false answer is rechecked through the second endpoint only
								// when the package is already on the device.
								if (AppHelper.getInstance().isAppInstalled(act,
										entity.packageId)) {
									loadTaskChannelStall(act, entity, callback);
								} else {
									if (callback != null) {
										callback.onLoadStart();
									}
								}
							}
						} else {
							// A failed reply takes the same install-dependent fallback as a false
							// answer.
							if (AppHelper.getInstance().isAppInstalled(act,
									entity.packageId)) {
								loadTaskChannelStall(act, entity, callback);
							} else {
								if (callback != null) {
									callback.onLoadStart();
								}
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (AppHelper.getInstance().isAppInstalled(act,
								entity.packageId)) {
							loadTaskChannelStall(act, entity, callback);
						} else {
							if (callback != null) {
								callback.onLoadStart();
							}
						}
					}

					// Each handler forwards its own onFinish to onLoadEnd, so when the fallback
					// request runs, the callback can receive onLoadEnd from both this handler and
					// the fallback's.
					@Override
					public void onFinish() {
						super.onFinish();
						if (callback != null) {
							callback.onLoadEnd();
						}
					}

				});
	}

	/**
	 * Second channel check, reached from loadTaskChannel when the app is installed, and also
	 * callable directly. Unlike the first check, a successful reply is passed on as is, even when
	 * its flag is false.
	 */
	public static void loadTaskChannelStall(final Activity activity,
                                            final TaskEntity entity, final LoadingCallback callback) {
		HttpHelper.sendRequest(new TaskChannelStallRequest(entity.adId),
				new JsonResponseHandler(activity, TaskChannelResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						TaskChannelResult channelResult = (TaskChannelResult) result;
						if (channelResult != null && channelResult.success) {
							if (callback != null) {
								callback.onLoadResult(channelResult.data);
							}
						} else {
							// A server failure gives onLoadStart, the same signal as
							// loadTaskChannel's not-installed path.
							if (callback != null) {
								callback.onLoadStart();
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.onLoadStart();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (callback != null) {
							callback.onLoadEnd();
						}
					}

				});
	}

	/**
	 * 引流列表
	 */
	public static void loadTaskTuiList(Activity activity,
                                       final TuiListCallback callback) {
		// A non-empty list is passed to callBack, while an empty list, a failed reply and a
		// network error all pass null. The callback therefore only has to test for null.
		HttpHelper.sendRequest(new TaskTuiListRequest(),
				new JsonResponseHandler(activity, TaskTuiListResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						TaskTuiListResult taskTuiListResult = (TaskTuiListResult) result;
						if (taskTuiListResult != null && taskTuiListResult.success) {
							// Size zero is folded into null so callers never receive an empty
							// list.
							if (taskTuiListResult.data.size() > 0) {
								if (callback != null) {
									callback.callBack(taskTuiListResult.data);
								}
							} else {
								if (callback != null) {
									callback.callBack(null);
								}
							}
						} else {
							if (callback != null) {
								callback.callBack(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callBack(null);
						}
					}

					@Override
					public void onFinish() {
						// Only the base handling runs on finish, and no callback hook is added.
						super.onFinish();
					}
				});
	}

	/**
	 * 引流列表CPL
	 */
	public static void loadTaskTuiListCpl(Activity activity,
                                          final TuiListCallback callback) {
		// Same shape as loadTaskTuiList but sent with TaskTuiListCplRequest. A non-empty list is
		// passed on, and anything else gives callBack(null).
		HttpHelper.sendRequest(new TaskTuiListCplRequest(),
				new JsonResponseHandler(activity, TaskTuiListResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						TaskTuiListResult taskTuiListResult = (TaskTuiListResult) result;
						if (taskTuiListResult != null && taskTuiListResult.success) {
							if (taskTuiListResult.data.size() > 0) {
								if (callback != null) {
									callback.callBack(taskTuiListResult.data);
								}
							} else {
								if (callback != null) {
									callback.callBack(null);
								}
							}
						} else {
							if (callback != null) {
								callback.callBack(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callBack(null);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
	}

	/**
	 * Sends the adId and shows the server's msg as a toast whether or not the request succeeded.
	 * The activity is closed only on success.
	 */
	public static void fetchTaskAnswerStep(final Activity activity,
                                           int adId) {
		HttpHelper.sendRequest(new RGetTaskAnswerForgetTaskRequset(adId),
				new JsonResponseHandler(activity,
						TaskAnswerStepRsesult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						TaskAnswerStepRsesult stepResult = (TaskAnswerStepRsesult) result;
						if (stepResult != null) {
							if (stepResult.success) {
								// finish() runs before the toast, and the toast is tied to this
								// same activity context.
								activity.finish();
							}
							ToastUtil.showToast(activity, stepResult.msg);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}

				});
	}

	/**
	 * Refreshes the global config and then answers the caller with the value for key when it has
	 * one. Any failure, or a missing or empty value, calls the plain onConfirm.
	 */
	public static void loadConfig(final Context context, final String key,
                                  final ActionCallback callback) {
		HttpHelper.sendRequest(new RGetConfigRequest(),
				new JsonResponseHandler(context, ConfigResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						ConfigResult configResult = (ConfigResult) result;
						if (configResult != null && configResult.isSuccess()
								&& configResult.data != null) {
							// The new ConfigResult is stored on the application before the key is
							// read through AppHelper, so the lookup runs after the refresh.
							YdApplication.getInstance().setConfigResult(
									configResult);
							String text = AppHelper.getInstance().getConfigValue(
									key);
							// onConfirmWithText is used only when the value is non-empty, and an
							// empty string falls through to onConfirm.
							if (callback != null
									&& StringUtil.isNotEmpty(text)) {
								callback.onConfirmWithText(text);
							} else {
								if (callback != null) {
									callback.onConfirm();
								}
							}
						} else {
							if (callback != null) {
								callback.onConfirm();
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.onConfirm();
						}
					}
				});
	}

	/**
	 * Fire-and-forget game-video statistics report by adId, with no response handler.
	 */
	public static void reportNanFengGameVideo(int adId) {
		HttpHelper.sendRequest(new RSetStatisNanFengGameVideoRequest(adId), null);
	}

	/**
	 * Reports the sex list through the callback. Non-null data gives onSexListLoaded. A successful
	 * reply with null data gives onSexLoadStart. A failed reply or a network error gives
	 * onSexLoadFailed, and onSexLoadEnd follows from onComplete.
	 */
	public static void loadSex(Activity activity, final SexSelectCallback callback) {
		HttpHelper.sendRequest(new RGetSexRequest(),
				new JsonResponseHandler(activity, SexResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						SexResult sexResult = (SexResult) result;
						if (sexResult != null && sexResult.success) {
							if (sexResult.data != null) {
								if (callback != null) {
									callback.onSexListLoaded(sexResult.data);
									// The return keeps onSexLoadStart from also firing after the
									// list has been delivered.
									return;
								}
							}
							if (callback != null) {
								callback.onSexLoadStart();
							}
						} else if (callback != null) {
							callback.onSexLoadFailed();
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.onSexLoadFailed();
						}
					}

					@Override
					public void onComplete() {
						// onSexLoadEnd is tied to the handler's completion hook, so it runs apart
						// from which of the other three outcomes was reported.
						super.onComplete();
						if (callback != null) {
							callback.onSexLoadEnd();
						}
					}
				});
	}

	// 宝箱
	public static void loadNewTreasureBoxList(final Activity activity,
                                              TreasureListCallback callback) {
		// Loads the treasure box list. A non-empty list goes to callback, and an empty list, a
		// failed reply or a network error all give callback(null).
		HttpHelper.sendRequest(new NewTreasureBoxListRequest(),
				new JsonResponseHandler(activity, NewTreasureBoxListResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewTreasureBoxListResult listResult = (NewTreasureBoxListResult) result;
						if (listResult != null && listResult.success) {
							if (listResult.data.size() > 0) {
								if (callback != null) {
									callback.callback(listResult.data);
								}
							} else {
								if (callback != null) {
									callback.callback(null);
								}
							}
						} else {
							if (callback != null) {
								callback.callback(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callback(null);
						}
					}

				});
	}

	/**
	 * Claims box id and toasts the server's msg when a result object exists. After handling a
	 * reply, callback(true) is sent even when the server reported failure, and only a network
	 * failure gives callback(null). The reply path has no null check, so a callback must be
	 * supplied.
	 */
	public static void receiveNewTreasureBox(final Activity activity, int id,
                                             ObjectCallback callback) {
		HttpHelper.sendRequest(new NewTreasureBoxReceiveRequest(id),
				new JsonResponseHandler(activity,
						NewTreasureBoxReceiveResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewTreasureBoxReceiveResult boxResult = (NewTreasureBoxReceiveResult) result;
						if (boxResult != null) {
							ToastUtil.showToast(activity, boxResult.msg);
						}
						// true here means that a reply was handled, not that the claim succeeded,
						// so callers that need the outcome have only the toast text.
						callback.callback(true);
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callback(null);
						}
					}
				});
	}

	/**
	 * Loads the automatic box list with the same mapping as the list request: a non-empty list is
	 * passed on, and anything else gives callback(null).
	 */
	public static void loadNewTreasureBoxAuto(final Activity activity,
                                              AutoListCallback callback) {
		HttpHelper.sendRequest(new NewTreasureBoxAutoRequest(),
				new JsonResponseHandler(activity,
						NewTreasureBoxAutoResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewTreasureBoxAutoResult boxResult = (NewTreasureBoxAutoResult) result;
						if (boxResult != null && boxResult.success) {
							if (boxResult.data.size() > 0) {
								if (callback != null) {
									callback.callback(boxResult.data);
								}
							} else {
								if (callback != null) {
									callback.callback(null);
								}
							}
						} else {
							if (callback != null) {
								callback.callback(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callback(null);
						}
					}

				});
	}

	/**
	 * Asks whether box id should be shown. A successful reply passes its data unchanged, even if
	 * that data is null, and a failure or network error passes null.
	 */
	public static void loadNewTreasureBoxShow(final Activity activity, int id,
                                              IsShowCallback callback) {
		HttpHelper.sendRequest(new NewTreasureBoxIsShowRequest(id),
				new JsonResponseHandler(activity,
						NewTreasureBoxIsShowResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewTreasureBoxIsShowResult isShowResult = (NewTreasureBoxIsShowResult) result;
						if (isShowResult != null && isShowResult.success) {
							if (callback != null) {
								callback.callback(isShowResult.data);
							}
						} else {
							if (callback != null) {
								callback.callback(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callback(null);
						}
					}

				});
	}

	/**
	 * Same success-or-null mapping as loadNewTreasureBoxShow, for the lottery display data.
	 */
	public static void loadNewLotteryShow(final Activity activity,
                                          LotteryCallback callback) {
		HttpHelper.sendRequest(new NewLotteryShowRequest(),
				new JsonResponseHandler(activity,
						NewLotteryShowResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewLotteryShowResult showResult = (NewLotteryShowResult) result;
						if (showResult != null && showResult.success) {
							if (callback != null) {
								callback.callback(showResult.data);
							}
						} else {
							if (callback != null) {
								callback.callback(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callback(null);
						}
					}

				});
	}

	// 新年
	public static void loadNewYearSession(final Activity activity,
			SessionCallback callback) {
		// Reports (data, code, msg). Success gives code 0 with the data (which may be null) and
		// the server msg. A server failure gives null with the server's own code and msg. A null
		// result or a network error gives null, 0 and "".
		HttpHelper.sendRequest(new NewYearNumberRequest(),
				new JsonResponseHandler(activity, NewYearNumberResult.class) {
					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewYearNumberResult numberResult = (NewYearNumberResult) result;
						if (numberResult != null) {
							if (numberResult.success) {
								if (numberResult.data != null) {
									if (callback != null) {
										callback.callBack(numberResult.data, 0,
												numberResult.msg);
									}
								} else {
									if (callback != null) {
										callback.callBack(null, 0,
												numberResult.msg);
									}
								}
							} else {
								if (callback != null) {
									// Only this branch passes a non-zero server code, so callers
									// can tell a server refusal from a network problem by checking
									// code != 0.
									callback.callBack(null, numberResult.code,
											numberResult.msg);
								}
							}
						} else {
							if (callback != null) {
								// A missing result is reported like a network failure, with code 0
								// and an empty message.
								callback.callBack(null, 0, "");
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callBack(null, 0, "");
						}
					}
				});
	}

	public static void loadNewYearConfig(final Activity activity,
			ConfigCallback callback) {
		// The session config is passed on only when the reply succeeded with data, and every other
		// outcome gives callBack(null).
		HttpHelper.sendRequest(new CurrentSessionConfigRequest(),
				new JsonResponseHandler(activity, NewYearConfigResult.class) {
					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewYearConfigResult configResult = (NewYearConfigResult) result;
						if (configResult != null && configResult.success
								&& configResult.data != null) {
							if (callback != null) {
								callback.callBack(configResult.data);
							}
						} else {
							if (callback != null) {
								callback.callBack(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callBack(null);
						}
					}
				});
	}

	public static void loadNewYearSecond(final Activity activity,
			SecondCallback callback) {
		// Reports (data, msg, code), the reverse order of the session callback. Success with data
		// gives an empty msg and 200, a server failure or missing data gives the server's msg and
		// code, and a null result or network error gives "" and 0.
		HttpHelper.sendRequest(new NewYearSecondRequest(),
				new JsonResponseHandler(activity, NewYearSecondResult.class) {
					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewYearSecondResult secondResult = (NewYearSecondResult) result;
						if (secondResult != null) {
							if (secondResult.success
									&& secondResult.data != null) {
								if (callback != null) {
									// 200 is put in by this code for the success path and is not
									// read from the reply, unlike the failure branch, which
									// forwards secondResult.code.
									callback.callBack(secondResult.data, "",
											200);
								}
							} else {
								if (callback != null) {
									callback.callBack(null, secondResult.msg,
											secondResult.code);
								}
							}
						} else {
							if (callback != null) {
								callback.callBack(null, "", 0);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callBack(null, "", 0);
						}
					}
				});
	}

	public static void loadNewYearHistory(final Activity activity,
			HistoryCallback callback) {
		// History data is passed on only for a successful reply with data, and otherwise
		// callBack(null).
		HttpHelper.sendRequest(new NewYearHistoryRequest(),
				new JsonResponseHandler(activity, NewYearHistoryResult.class) {

					@Override
					public void handleResult(BaseResult result) {
						super.handleResult(result);
						NewYearHistoryResult historyResult = (NewYearHistoryResult) result;
						if (historyResult != null && historyResult.success
								&& historyResult.data != null) {
							if (callback != null) {
								callback.callBack(historyResult.data);
							}
						} else {
							if (callback != null) {
								callback.callBack(null);
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();
						if (callback != null) {
							callback.callBack(null);
						}
					}
				});
	}

	/**
	 * Receives the unread count from loadMsgNoReadCount, only on a successful reply.
	 */
	public interface MsgCountCallback {
		void onCount(int count);
	}

	/**
	 * Used by checkVersion: onNeedUpdate precedes the update dialog, and onNoUpdate covers up to
	 * date, empty replies and network failure alike.
	 */
	public interface VersionCallback {
		void onNoUpdate();
		void onNeedUpdate();
	}

	/**
	 * Used by loadAccount: exactly one of onSuccess or onFailure per reply path, plus onFinish
	 * from the completion hook.
	 */
	public interface AccountCallback {
		void onFailure();
		void onSuccess(AccountEntity entity);
		void onFinish();
	}

	/**
	 * Called by requireLogin only when the user is already logged in.
	 */
	public interface LoginCallback {
		void onIsLogin();
	}

}
