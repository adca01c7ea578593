/*
 * Wraps one static AsyncHttpClient that every method shares, so settings applied in one call stay
 * in force for all later requests. sendRequest posts an AnRequestBase's URL and parameters.
 * getQuiet issues a plain GET. The two getFollowingRedirects variants set an identity
 * Accept-Encoding header and redirect limits, run a GET and return its RequestHandle. When a
 * caller passes a null handler, an empty one takes its place and the response is dropped. init
 * cancels requests tied to a given Context.
 */
package com.belnelin.cdy.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.belnelin.cdy.http.request.AnRequestBase;

import cz.msebera.android.httpclient.Header;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

public class HttpHelper {
	/**
	 * Built with fixNoHttpResponseException off and ports 80 for HTTP and 443 for HTTPS. Because
	 * it is static, one header set and one set of parameters serve the whole app.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

	public static void sendRequest(AnRequestBase request, AsyncHttpResponseHandler onRequest) {
		// 30000 ms is 30 seconds. It is set on the shared client before each POST, so it also
		// covers any GET issued afterwards.
		client.setTimeout(30000);
		// The client needs a handler, so a null one is replaced by a no-op handler and the caller
		// never learns the outcome.
		if(onRequest == null){
			onRequest = new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {}
			};
		}
		client.post(request.getUrl(), request.getRequestParams(), onRequest);
	}


	public static RequestHandle getFollowingRedirects(String url, ResponseHandlerInterface onRequest) {
		SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		// ask for uncompressed responses
		client.addHeader("Accept-Encoding", "identity");

		// follow up to three redirects, circular ones included
		client.getHttpClient().getParams().setParameter("http.protocol.max-redirects", 3);
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
		// The header and redirect parameters set above stay on the shared client, so later
		// requests from any method in this class carry them too.
		return client.get(url, onRequest);
	}

	/**
	 * Same steps as getFollowingRedirects; only the parameter name differs.
	 */
	public static RequestHandle getFollowingRedirectsAlt(String request, ResponseHandlerInterface onRequest) {
		SSLSocketFactory.getSocketFactory().setHostnameVerifier(
				SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		// ask for uncompressed responses
		client.addHeader("Accept-Encoding", "identity");

		// follow up to three redirects, circular ones included
		client.getHttpClient().getParams().setParameter("http.protocol.max-redirects", 3);
		client.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
		return client.get(request, onRequest);
	}

	public static void init(Context context) {
		// The true flag lets requests that are already running be interrupted, not only the ones
		// still queued.
		client.cancelRequests(context, true);
	}

	public static void getQuiet(String request, AsyncHttpResponseHandler onRequest) {
		if(onRequest == null){
			onRequest = new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {}
			};
		}
		// The returned handle is discarded, so callers have no handle with which to cancel this
		// request.
		client.get(request, onRequest);
	}
}
