/*
 * Forwards the WebView's page-finished and URL-loading events to a WipeCallBack. After each page,
 * the callback gets a new WipeUtil for deleting elements, and it also decides which navigations
 * are blocked.
 */
package com.calrilia.quanminsimingpai;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrilia.quanminsimingpai.util.WipeCallBack;
import com.calrilia.quanminsimingpai.util.WipeUtil;

public class MyWebViewClient extends WebViewClient {

	/**
	 * Set this through setWipeCallBackListener before any page loads, because both overrides use
	 * it without a null check.
	 */
	WipeCallBack wipeCallBack;

	public MyWebViewClient(Context context) {
	}

	public void setWipeCallBackListener(WipeCallBack wipeCallBack) {
		this.wipeCallBack = wipeCallBack;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		wipeCallBack.excuteWipe(view, new WipeUtil());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A true result tells the WebView not to load the URL itself; in the test, 77l.com links
		// give true and i.7724.com gives false.
		return wipeCallBack.cutOffUrl(view, url);
	}
}
