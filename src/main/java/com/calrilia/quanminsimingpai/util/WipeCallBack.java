/*
 * Hooks a WebView client calls to wipe pages and block URLs.
 */
package com.calrilia.quanminsimingpai.util;

import android.view.View;

public interface WipeCallBack {

	void excuteWipe(View view, WipeUtil wipeUtil);

	boolean cutOffUrl(View view, String url);
}
