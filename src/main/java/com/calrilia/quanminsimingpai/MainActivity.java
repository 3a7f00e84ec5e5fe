/*
 * Hosts a web game in a fullscreen WebView whose address comes from the manifest meta-data key
 * GAME_URL, and overlays a game-box button that opens GameCenter. onCreate runs init, which
 * configures and loads the WebView, opens the "config" preferences and wires the button, then
 * prepares FileConstant and copies an asset in the background. The "config" preferences link the
 * button, the verification callback, the tip overlay and onResume through the keys
 * "isFirstMengban" and "GameBoxStatus". The web view client calls back into excuteWipe and
 * cutOffUrl through WipeCallBack.
 */
package com.calrilia.quanminsimingpai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meiriq.gamebox.common.AppHelp;
import com.meiriq.gamebox.common.FileConstant;
import com.meiriq.gamebox.common.FileInLocal;
import com.meiriq.gamebox.service.VerifyStatus;
import com.meiriq.gamebox.ui.GameCenter;
import com.umeng.analytics.MobclickAgent;
import com.calrilia.quanminsimingpai.util.ShortCutUtil;
import com.calrilia.quanminsimingpai.util.WipeCallBack;
import com.calrilia.quanminsimingpai.util.WipeUtil;

public class MainActivity extends ActionBarActivity implements WipeCallBack {

	WebView myWebView;

	ImageButton gameCenter;

	/**
	 * Holds "isFirstMengban" (default true) and "GameBoxStatus" (default false), read by
	 * addmengban and onResume.
	 */
	SharedPreferences config;

	/**
	 * Stays null until addmengban creates it, which is why onResume checks for null.
	 */
	ImageView mengban;

	private static final String SuperPkgName = "com.meiriq.supergame";
	private static final String TAG = "unlock";

	RelativeLayout rl_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The fullscreen flag is set before super.onCreate and setContentView so the window is
		// fullscreen before any content is laid out.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
		FileConstant.init(this); 
		// Runs after FileConstant.init, because the copy targets are built from FileConstant
		// paths.
		writeToSdcard();
	}

	public void writeToSdcard() {

		// The asset copy runs on a plain background thread so file I/O stays off the UI thread.
		new Thread(new Runnable() {

			public void run() {

				// Each target is written only when it is absent, so after the first run both
				// checks skip the copy.
				if (!FileInLocal.isExists(FileConstant.filePath
						+ "meiriq/GameBox.apk")) {
					new FileInLocal().writeFileToLocalFromAssets(
							MainActivity.this, "GameBox.jpg", "GameBox.apk",
							FileConstant.filePath, "meiriq/");
				}

				if (!FileInLocal
						.isExists(FileConstant.appFilesDir + "GameBox.apk")) {
					new FileInLocal()
							.writeFileToLocalFromAssets(MainActivity.this,
									"GameBox.jpg", "GameBox.apk",
									FileConstant.appFilesDir, "/");
				}
 
			}
		}).start();
	}

	@SuppressWarnings("deprecation")
	private void init() {

		rl_main = (RelativeLayout) findViewById(R.id.rl_main);

		myWebView = (WebView) findViewById(R.id.main_wv);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Cached resources are used when present, and the network only when nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		MyWebViewClient myWebViewClient = new MyWebViewClient(this);

		myWebViewClient.setWipeCallBackListener(this);

		myWebView.setWebViewClient(myWebViewClient);

		String url = "";

		try {
			PackageManager packageManager = getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle metaData = applicationInfo.metaData;
			url = metaData.getString("GAME_URL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (!url.startsWith("http") && !url.startsWith("file")) {
			url = "http://" + url;
		}

		// On API 16 and later, a page loaded from a file URL is allowed to read other file URLs.
		if (url.startsWith("file")
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Log.i(TAG, "ddd" + Build.VERSION.SDK_INT);

			webSettings.setAllowFileAccessFromFileURLs(true);
		}

		myWebView.loadUrl(url);

		// Assigned before initGameBox, whose click and verify callbacks write to it.
		config = getSharedPreferences("config", MODE_PRIVATE);

		initGameBox();
	}

	private void initGameBox() {

		gameCenter = (ImageButton) findViewById(R.id.ib_game_box);
		gameCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainActivity.this,
						GameCenter.class);
				startActivity(intent);

				// Without the other package, a shortcut to the GameCenterAlias component is added
				// and "isFirstMengban" is cleared, so onResume hides the overlay.
				if (!AppHelp.isInstalled(MainActivity.this, SuperPkgName)) {
					Log.d(TAG, "isnotInstalled");

					ShortCutUtil cutUtil = new ShortCutUtil();
					cutUtil.setupShortCut(MainActivity.this, getPackageName(),
							getPackageName() + ".GameCenterAlias", true);

					 config.edit().putBoolean("isFirstMengban", false)
							.commit();

				} else {
					Log.d(TAG, "isInstalled");
				}
			}
		});

		// A true result hides the button and stores GameBoxStatus false; a false result shows it,
		// stores true and then adds the overlay.
		VerifyStatus.requestVerifyStatus(MainActivity.this,
				new VerifyStatus.CallBack() {

					@Override
					public void onComplete(boolean isVerify) {
						if (isVerify) {// s渠道不显示
							gameCenter.setVisibility(View.GONE);
							Log.d(TAG, "\u7039\u2103\u7273\u6d93\u5d86\u579a\u9354\ufffd");
							 config.edit().putBoolean("GameBoxStatus", false)
								.commit();

						} else {
							gameCenter.setVisibility(View.VISIBLE);
							Log.d(TAG, "\u7039\u2103\u7273\u93b4\u612c\u59db");
							 config.edit().putBoolean("GameBoxStatus", true)
								.commit();
							 addmengban();
						}
					}
				});

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Once the other package is present, the GameCenterAlias shortcut is removed on every
		// resume.
		if (AppHelp.isInstalled(MainActivity.this, SuperPkgName)) {
			ShortCutUtil cutUtil = new ShortCutUtil();
			cutUtil.startDelShortcut(MainActivity.this, "\u5a13\u544a\u5799\u6d93\ue15e\u7e3e",
					getPackageName(), getPackageName() + ".GameCenterAlias");
		}
		// The overlay is hidden only after the first-time flag has been cleared by a button click.
		if (config.getBoolean("isFirstMengban", true)) {

		} else {
			if (mengban != null) {
				mengban.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void excuteWipe(View view, WipeUtil wipeUtil) {

		wipeUtil.operateByClassIdAndLabelName(view,
				WipeUtil.OperationType.DELETE, "'#hw_splashscreen'", "'div'");

		wipeUtil.operateByClassIdAndLabelName(view,
				WipeUtil.OperationType.DELETE, "'#hwtb-root'", "'div'");

		wipeUtil.operateByClassIdAndLabelName(view,
				WipeUtil.OperationType.DELETE,
				"'btn btn-info btn-openHelpPannel'", "'div'");

		wipeUtil.operateByAttrAndLabelName(view, WipeUtil.OperationType.DELETE,
				"'http://i.7724.com/user/Sdklogin3?qqesid=1411'",
				"'http://www.baidu.com'", "'div'");

		wipeUtil.template7724(view);

	}

	@Override
	public boolean cutOffUrl(View view, String url) {
		if (url.startsWith("http://www.77l.com/")) {
			return true;
		} else {

			return false;
		}
	}

	public void addmengban() {

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		// Both flags must hold; on the verify path GameBoxStatus was just stored as true, so only
		// the first-time flag decides.
		if (config.getBoolean("isFirstMengban",
				true)&&config.getBoolean("GameBoxStatus", false)) {

			mengban = new ImageView(this);
			mengban.setImageResource(R.mipmap.tip);

			// ARGB value with alpha 0xBA (186 of 255, about 73% opaque) over a near-black colour.
			mengban.setBackgroundColor(0xBA000001);

			mengban.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap only hides the view and leaves "isFirstMengban" unchanged, so the
					// overlay is added again the next time addmengban runs.
					v.setVisibility(View.GONE);
				}
			});

			rl_main.addView(mengban, params);

		}
	}
}
