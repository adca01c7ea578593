/*
 * Base handler for requests whose replies parse into XianwanBaseResult. The library calls
 * onSuccess, onFailure or onProgress. onSuccess repairs the body's wrapping, parses it with
 * fastjson into resultClass, and then calls onResult and onFinish in that order. onFailure may
 * show a toast, then calls onError and onFinish. Subclasses override the three empty hooks to act
 * on the outcome.
 */
package com.belnelin.cdy.xianwan.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.xianwan.entity.XianwanBaseResult;

import cz.msebera.android.httpclient.Header;

public class XianwanBaseResultHandler extends AsyncHttpResponseHandler {

	private Context context;

	private ProgressListener progressListener;

	/**
	 * Starts true and is only read here, so every failed request shows the toast.
	 */
	private boolean showErrorToast = true;

	private Class<?> resultClass = null;

	private XianwanBaseResult result = null;

	/**
	 * @param resultClass 应为XianwanBaseResult或其子类
	 */
	public XianwanBaseResultHandler(Context context, Class<?> resultClass) {
		super();

		this.resultClass = resultClass;
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		/**处理返回的数据格式不规范的问题**/
		String response = new String(responseBody);

		// A bare body gets braces added, e.g. "status":1 becomes {"status":1}; an empty body
		// becomes {} and parses to an object with default field values.
		if (!response.startsWith("{") && !response.startsWith("(")) {
			response = "{" + response + "}";
		}

		// A body in parentheses loses its first and last characters, e.g. ({"status":1}) becomes
		// {"status":1}.
		if (response.length() > 0 && response.startsWith("(")) {
			response = response.substring(1, response.length() - 1);
		}

		/**Fastjson**/
		Logger.error("response:" + resultClass.getSimpleName(),response);
		try{
			// The catch also covers a ClassCastException when resultClass is not XianwanBaseResult
			// or a subclass.
			result = (XianwanBaseResult)com.alibaba.fastjson.JSON.parseObject(response, resultClass);
		}catch(Exception e){
			//因为防止有解析错误的异常，直接catch
			Logger.error("数据解析异常" + resultClass.getSimpleName(),e.toString());
			result = null;
		}

		// onResult runs even after a parse failure, so overrides must accept a null result.
		onResult(result);
		onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		if (showErrorToast) {
			ToastUtil.showToast(context, "读取数据失败...");
		}
		onError();
		onFinish();
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		// Forwards progress only when a listener is set; otherwise only the library's own handling
		// runs.
		if (progressListener != null) {
			progressListener.onProgress(bytesWritten, totalSize);
		}
	}

	public void onResult(XianwanBaseResult result){ }//成功回调

	public void onError(){  }//失败回调

	/**
	 * Has the same signature as the library's no-argument onFinish hook, so it overrides that hook
	 * as well as serving the explicit calls here.
	 */
	public void onFinish(){  }//完成回调

	public static interface ProgressListener {

		void onProgress(long CurrentSize, long TotalSize);

	}

}
