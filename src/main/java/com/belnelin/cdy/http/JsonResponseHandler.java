/*
 * Handles HTTP responses from the async-http client by parsing the body as JSON into a
 * caller-chosen BaseResult subclass. Before the caller sees the result, onSuccess reacts to
 * certain result codes itself. Codes 8003, 20004, 20005, 10001, 10020, 10023, 100001 and 80012,
 * plus 203 for two result classes, produce a toast, dialog or new screen instead of reaching
 * handleResult. Any other outcome, including a null result from a failed parse, goes to
 * handleResult. Subclasses override handleResult, onFailed and onComplete. onComplete runs last on
 * both the success and failure paths, and an optional ProgressListener receives transfer progress.
 */
package com.belnelin.cdy.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.activity.main.DialogNoDouActivity;
import com.belnelin.cdy.activity.main.DialogNoMoneyActivity;
import com.belnelin.cdy.activity.my.AddPhoneActivity;
import com.belnelin.cdy.activity.my.BindActivity;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailResult;
import com.belnelin.cdy.http.result.task.TaskCplAccountResult;

import cz.msebera.android.httpclient.Header;

public class JsonResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * Last parsed result; null when parsing or the cast to BaseResult failed.
	 */
	private BaseResult result;
	/**
	 * Class the JSON is parsed into; if it is not a BaseResult subclass the cast throws inside the
	 * try and the result becomes null.
	 */
	private Class<?> resultClass;
	/**
	 * Must be an Activity for codes 10020, 10023 and 100001, which cast it to show a dialog.
	 */
	private Context context;
    private ProgressListener progressListener;
	/**
	 * Controls the toast in onFailure and starts as true.
	 */
	private boolean showErrorToast = true;

	public JsonResponseHandler(Context context, Class<?> resultClass) {
		this.resultClass = resultClass;
		this.context = context;
	}


    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		// Decodes the body with the platform default charset.
		String responseStr = new String(response);
		// Wraps bodies that begin with neither brace nor parenthesis, so a body like "a":1 becomes
		// {"a":1} and an empty body becomes {}.
		if (!responseStr.startsWith("{") && !responseStr.startsWith("(")) {
			responseStr = "{" + responseStr + "}";
		}
		// Strips the first and last character of a parenthesised body, so ({"a":1}) becomes
		// {"a":1}.
		if (responseStr.length() > 0 && responseStr.startsWith("(")) {
			responseStr = responseStr.substring(1, responseStr.length() - 1);
		}
		Logger.error("response:" + resultClass.getSimpleName(), responseStr);
		// Stays true unless one of the result codes below is intercepted, which keeps handleResult
		// from running.
		boolean handleResult = true;
		try {
			result = (BaseResult) JSON.parseObject(responseStr,
					resultClass);
		} catch (Exception e) {
			Logger.error("数据解析异常" + resultClass.getSimpleName(), e.toString());
			result = null;
		}
		// Result codes are only examined when parsing succeeded and a context exists; otherwise
		// the result, possibly null, goes straight to handleResult.
		if (result != null && context != null) {
			if(result.code == 8003){
                ToastUtil.showToast(context, "连接已断开，请重新登录");
                // Broadcasts the lost-account action so registered receivers can react before the
                // login screen opens.
                Intent intent = new Intent("com.belnelin.cdy.action_lose_account");
                context.sendBroadcast(intent);
                intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                handleResult = false;
			} else if(result.code == 20004){
                Intent intent = new Intent(context, DialogNoDouActivity.class);
                context.startActivity(intent);
                handleResult = false;
			}else if(result.code == 20005){
                Intent intent = new Intent(context, DialogNoMoneyActivity.class);
                context.startActivity(intent);
                handleResult = false;
			}else if(result.code == 203){//一定时间内操作过于频繁
				if(resultClass.getName().equals(TaskCpaDetailResult.class.getName())
						|| resultClass.getName().equals(TaskCplAccountResult.class.getName())){
                    ToastUtil.showToast(context, "操作过快，请稍后再试");
                    handleResult = false;
				}
			}else if(result.code == 10001){
                ToastUtil.showToast(context, "内部错误，请联系客服");
                handleResult = false;
			}else if(result.code == 10020){
                // Casting to Activity throws if the context is not an Activity.
                MessageDialog dialog = new MessageDialog((Activity) context);
                dialog.setMessage(result.msg)
                        .setButtons(new DialogButton(context.getString(R.string.cancel),
                                        new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                            }
                                        }
                                ),
                                new DialogButton("立即去绑定", context.getResources().getColor(R.color.soft), new ClickListener() {
                                    @Override
                                    public void onClick() {
                                        dialog.dismiss();
                                        context.startActivity(new Intent(context, BindActivity.class));
                                    }
                                })
                        );
                // Showing is skipped while the activity is finishing, so no dialog is attached to
                // a closing window.
                if (!((Activity)context).isFinishing() &&  !dialog.isShowing()) {
                    dialog.show();
                }
                handleResult = false;
			}else if(result.code == 10023){
                MessageDialog dialog = new MessageDialog((Activity) context);
                dialog.setMessage(result.msg)
                        .setButtons(new DialogButton(context.getString(R.string.cancel),
                                        new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                            }
                                        }
                                ),
                                new DialogButton("立即去绑定", context.getResources().getColor(R.color.soft), new ClickListener() {
                                    @Override
                                    public void onClick() {
                                        dialog.dismiss();
										Intent intent1 = new Intent(context, BindActivity.class);
										// Differs from the 10020 branch only by passing index 1 to
										// BindActivity.
										intent1.putExtra("com.belnelin.cdy.key_index", 1);
                                        context.startActivity(intent1);
                                    }
                                })
                        );
                if (!((Activity)context).isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                handleResult = false;
            }else if(result.code == 100001){
                // Checks that the activity is not finishing before the dialog is built, and again
                // before showing it.
                if (!((Activity)context).isFinishing()) {
                    MessageDialog dialog = new MessageDialog((Activity) context);
                    dialog.setMessage(result.msg)
                            .setButtons(new DialogButton(context.getString(R.string.cancel),
                                            new ClickListener() {
                                                @Override
                                                public void onClick() {
                                                    dialog.dismiss();
                                                }
                                            }
                                    ),
                                    new DialogButton("立即去绑定", context.getResources().getColor(R.color.soft), new ClickListener() {
                                        @Override
                                        public void onClick() {
                                            dialog.dismiss();
                                            context.startActivity(new Intent(context, AddPhoneActivity.class));
                                        }
                                    })
                            );
                    if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
                handleResult = false;
            }else if (result.code == 80012){
				// Shows the server's own message text.
				ToastUtil.showToast(context, result.msg);
				handleResult = false;
			}
		}
		if (handleResult) {
			// May receive null when the body could not be parsed.
			handleResult(result);
		}
		// Runs after handleResult, and also when a code was intercepted and handleResult was
		// skipped.
		onComplete();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Shows the same toast whatever the status code or error, then calls onFailed and
		// onComplete in that order.
		if (showErrorToast) {
			ToastUtil.showToast(context,"读取数据失败...");
		}
		onFailed();
		onComplete();
	}

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        // Keeps the base class's progress handling, then forwards the same byte counts to the
        // listener if one is set.
        super.onProgress(bytesWritten, totalSize);
        if (progressListener != null) {
            progressListener.onProgress(bytesWritten, totalSize);
        }
    }


	/**
	 * No-op by default; subclasses override it to consume the parsed result.
	 */
	public void handleResult(BaseResult result) {

	}

	public void onFailed() {

	}
	
	public void onComplete() {

	}

	/**
	 * Receives upload or download byte counts forwarded from onProgress.
	 */
	public interface ProgressListener{
        void onProgress(long bytesWritten, long totalSize);
    }

}
