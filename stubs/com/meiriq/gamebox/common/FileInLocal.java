// Stand-in for part of the meiriq game-box SDK, which no registry serves.
package com.meiriq.gamebox.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class FileInLocal {

	public static boolean isExists(String path) {
		return new File(path).exists();
	}

	public void writeFileToLocalFromAssets(Context context, String assetName, String fileName, String folder,
			String subFolder) {
		new File(folder + subFolder).mkdirs();
		try (InputStream in = context.getAssets().open(assetName)) {
			Files.copy(in, new File(folder + subFolder + fileName).toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
