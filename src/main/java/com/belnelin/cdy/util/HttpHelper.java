package com.belnelin.cdy.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.c_2;
import com.loopj.android.http.g;
import com.belnelin.cdy.http.request.AnRequestBase;

import cz.msebera.android.httpclient.Header;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * All requests share this one static client, so any header or parameter set on it stays in effect
 * for every later call made through any method here.
 */
public class HttpHelper {
	private static AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);

	/**
	 * A null handler is replaced by one that ignores both overloads, so callers that do not need
	 * the response may pass null.
	 */
	public static void sendRequest(AnRequestBase request, c_2 onRequest) {
		client.a(30000);
		if(onRequest == null){
			onRequest = new c_2() {
				@Override
				public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				}

				@Override
				public void a(int i, Header[] headers, byte[] bytes) {}
			};
		}
		client.a(request.getUrl(), request.getRequestParams(), onRequest);
	}


	/**
	 * This changes the shared client before sending. The identity encoding and the redirect limits
	 * therefore also apply to later requests sent through sendRequest and getQuiet.
	 */
	public static RequestHandle getFollowingRedirects(String url, g onRequest) {
		SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		// ask for uncompressed responses
		client.a("Accept-Encoding", "identity");

		// follow up to three redirects, circular ones included
		client.a().a().setParameter("http.protocol.max-redirects", 3);
		client.a().a().setParameter("http.protocol.allow-circular-redirects", true);
		return client.a(url, onRequest);
	}

	public static RequestHandle getFollowingRedirectsAlt(String request, g onRequest) {
		SSLSocketFactory.getSocketFactory().setHostnameVerifier(
				SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		// ask for uncompressed responses
		client.a("Accept-Encoding", "identity");

		// follow up to three redirects, circular ones included
		client.a().a().setParameter("http.protocol.max-redirects", 3);
		client.a().a().setParameter("http.protocol.allow-circular-redirects", true);
		return client.a(request, onRequest);
	}

	public static void init(Context context) {
		client.a(context, true);
	}

	public static void getQuiet(String request, c_2 onRequest) {
		if(onRequest == null){
			onRequest = new c_2() {
				@Override
				public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				}

				@Override
				public void a(int i, Header[] headers, byte[] bytes) {}
			};
		}
		client.a(request, onRequest);
	}
}
