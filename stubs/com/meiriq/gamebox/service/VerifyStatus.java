// Stand-in for the meiriq game-box SDK's verify server: the system property gamebox.verify says if under review.
package com.meiriq.gamebox.service;

import android.content.Context;

public class VerifyStatus {

	public interface CallBack {
		void onComplete(boolean isVerify);
	}

	public static void requestVerifyStatus(Context context, CallBack callBack) {
		callBack.onComplete(Boolean.getBoolean("gamebox.verify"));
	}
}
