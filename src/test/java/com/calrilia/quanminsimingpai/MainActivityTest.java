/*
 * Robolectric tests that start MainActivity and check several behaviours: the URL it loads, the
 * scripts its web client injects and the links it cuts off, the shortcut broadcasts and visibility
 * changes around the game box, the review-mode switch, the asset copy and the options menu.
 */
package com.calrilia.quanminsimingpai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.google.common.collect.Iterables;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Reads the last broadcast sent, checks its action and the game-center name, and returns the
	 * nested target intent so callers can compare install and uninstall.
	 */
	Intent shortcut(MainActivity activity, String action) {
		Intent shortcut = Iterables.getLast(shadowOf(activity).getBroadcastIntents());
		assertEquals("com.android.launcher.action." + action, shortcut.getAction());
		assertEquals(activity.getString(R.string.game_center), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		return shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
	}

	@Test
	public void opensTheGame() {
		MainActivity activity = start();
		assertEquals("http://i.7724.com", shadowOf(activity.myWebView).getLastLoadedUrl());
		activity.mengban.performClick();
		assertFalse(activity.mengban.isShown());
	}

	@Test
	public void wipesEachPageAndCutsOffLinks() {
		MainActivity activity = start();
		final StringBuilder scripts = new StringBuilder();
		// This WebView records each javascript: URL instead of running it, so the injected scripts
		// can be matched as text.
		WebView view = new WebView(activity) {
			@Override
			public void loadUrl(String url) {
				scripts.append(url);
			}
		};
		MyWebViewClient client = (MyWebViewClient) shadowOf(activity.myWebView).getWebViewClient();
		client.onPageFinished(view, "");
		// The regex requires these literals in this order, so the wipe calls must keep their
		// sequence.
		assertTrue(scripts.toString().matches(".*'#hwtb-root'.*'btn btn-info btn-openHelpPannel'"
				+ ".*'http://www.baidu.com'.*'a'.*'7724.com'.*removeChild.*"));
		assertTrue(client.shouldOverrideUrlLoading(view, "http://www.77l.com/game"));
		assertFalse(client.shouldOverrideUrlLoading(view, "http://i.7724.com/"));
	}

	@Test
	public void gameBoxPutsUpTheShortcutUntilTheSuperGameIsInstalled() {
		MainActivity activity = start();
		activity.gameCenter.performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("GameCenter"));
		Intent launch = shortcut(activity, "INSTALL_SHORTCUT");
		// Registering this package and then calling onResume must make the activity broadcast an
		// uninstall whose target matches the install; filterEquals compares action, component and
		// data but ignores extras.
		shadowOf(activity.getPackageManager()).addPackage("com.meiriq.supergame");
		activity.onResume();
		assertTrue(launch.filterEquals(shortcut(activity, "UNINSTALL_SHORTCUT")));
		assertEquals(View.GONE, activity.mengban.getVisibility());
	}

	@Test
	public void hidesTheGameBoxUnderReview() {
		// The VerifyStatus stub reads this property. It is cleared right after start so later
		// tests don't run in review mode.
		System.setProperty("gamebox.verify", "true");
		MainActivity activity = start();
		System.clearProperty("gamebox.verify");
		assertEquals(View.GONE, activity.gameCenter.getVisibility());
		assertNull(activity.mengban);
	}

	@Test
	public void copiesTheGameBoxOnlyWhenMissing() throws Exception {
		File outside = new File(Environment.getExternalStorageDirectory(), "meiriq/GameBox.apk");
		outside.getParentFile().mkdirs();
		outside.createNewFile();
		File inside = new File(start().getFilesDir(), "GameBox.apk");
		// Polls up to 99 times, 50 ms apart (about 4.95 s), stopping as soon as the inside file
		// reaches 159 bytes. The asserts then require that length and that the empty outside file
		// stays at 0 bytes.
		for (int i = 0; i < 99 && inside.length() < 159; i++) {
			Thread.sleep(50);
		}
		assertEquals(159, inside.length());
		assertEquals(0, outside.length());
	}

	@Test
	public void handlesTheOptionsMenu() {
		MainActivity activity = start();
		// PopupMenu here only supplies a real Menu instance to inflate into.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}
}
