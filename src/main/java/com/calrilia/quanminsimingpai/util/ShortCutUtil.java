/*
 * Sends the legacy launcher broadcasts that add or remove a home-screen shortcut to an activity.
 * Both broadcasts are built by shortcut, which sets the action, the name and an ACTION_MAIN target
 * for the class. Installing also reads the activity's label and icon from PackageManager.
 */
package com.calrilia.quanminsimingpai.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class ShortCutUtil {

	public void setupShortCut(Context context, String packageName, String className, boolean duplicate) {
		PackageManager pm = context.getPackageManager();
		try {
			// If the component is unknown, this throws NameNotFoundException, so nothing is
			// broadcast and only a stack trace is printed.
			ActivityInfo info = pm.getActivityInfo(new ComponentName(packageName, className), 0);
			// The shortcut name is the activity's manifest label, and the duplicate flag goes into
			// the launcher's "duplicate" extra.
			context.sendBroadcast(shortcut("INSTALL_SHORTCUT", info.loadLabel(pm).toString(), packageName, className)
					.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
							Intent.ShortcutIconResource.fromContext(context, info.getIconResource()))
					.putExtra("duplicate", duplicate));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The name here is given by the caller, not read from the manifest; the test checks that the
	 * removal's target intent equals the one that was installed.
	 */
	public void startDelShortcut(Context context, String name, String packageName, String className) {
		context.sendBroadcast(shortcut("UNINSTALL_SHORTCUT", name, packageName, className));
	}

	private Intent shortcut(String action, String name, String packageName, String className) {
		// For example, the action "INSTALL_SHORTCUT" becomes
		// "com.android.launcher.action.INSTALL_SHORTCUT".
		return new Intent("com.android.launcher.action." + action).putExtra(Intent.EXTRA_SHORTCUT_NAME, name)
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setClassName(packageName, className));
	}
}
