// Stand-in for part of the meiriq game-box SDK, which no registry serves.
package com.meiriq.gamebox.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppHelp {

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
