// Stand-in for part of the meiriq game-box SDK, which no registry serves.
package com.meiriq.gamebox.common;

import android.content.Context;
import android.os.Environment;

public class FileConstant {

	public static String filePath;

	public static String appFilesDir;

	public static void init(Context context) {
		filePath = Environment.getExternalStorageDirectory() + "/";
		appFilesDir = context.getFilesDir() + "/";
	}
}
