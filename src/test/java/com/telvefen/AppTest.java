/*
 * Shared setup for the Robolectric tests: each test gets a fresh local law service and resets
 * static app state, and helper methods drive screens the way a user would. Requests from the app
 * go through WebServiceUtils, which reads ws.url, so pointing that property at the local service
 * routes every call there. Replies arrive as main-looper messages, so tests must run the looper,
 * through waitFor or settle, before checking results.
 */
package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import lawservice.LawService;

import law1.lawstar.com.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts a fresh law service stand-in on loopback for each test and points the app's ws.url at it. */
public abstract class AppTest {
	static final String USER = "13800138000";
	static final String PWD = "lawstar1";
	/**
	 * Static so helpers like save can reach it; a test may replace it, and stopService then stops
	 * whichever instance is current.
	 */
	static LawService service;

	@Before
	public void startService() throws Exception {
		// Static state survives between tests in one JVM, so a flag left true would make a new
		// test treat a screen from an earlier test as still open.
		AppConstants.IS_OPEN = false;
		service = serve(null);
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** A law service stand-in on a free loopback port, offering the given newest version, with ws.url pointed at it. */
	static LawService serve(String newestVersion) throws Exception {
		LawService service = new LawService(Paths.get("stubs/lawservice/laws.txt"), newestVersion);
		// start's return value is used as the port in the endpoint URL, so the app talks to this
		// instance only.
		System.setProperty("ws.url", "http://127.0.0.1:" + service.start(0) + "/service/SearchPort");
		return service;
	}

	/** Runs the main looper until the condition holds, as replies from the service arrive. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of idle, check and 10 ms sleep, about five seconds of sleeping, before
		// the test fails with "timed out".
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Lets replies still on their way land, such as the second of the page-1 requests that a tab and its list's onResume both make. */
	static void settle() throws InterruptedException {
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Main, started from the manifest's launcher intent. */
	static Main launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(
				"law1.lawstar.com", "com.telvefen.Main");
		// setup runs the activity through create, start and resume, so its onResume requests are
		// already sent when this returns.
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	/** Logs the test user in as LoginActivity does. */
	static void login() {
		RuntimeEnvironment.getApplication().getSharedPreferences("lawstar", 0).edit().putBoolean("login", true)
				.putString("userName", USER).putString("pwd", PWD).putString("nickName", USER).commit();
	}

	/** Saves laws for the test user in the service. */
	static void save(String... fileNames) {
		for (String fileName : fileNames) {
			service.answer("addCollect", Map.of("name", USER, "pwd", PWD, "fileName", fileName), 1, 10, "");
		}
	}

	/** The activity that the given one started last, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the next queued start request from the activity and checks its target before
		// building the screen by hand, since Robolectric does not launch it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The row that a list's adapter shows at the position. */
	static View row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// A null convertView makes the adapter build a fresh row, so listeners set on its children
		// can be triggered with performClick.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View root, int id) {
		TextView view = (TextView) root.findViewById(id);
		// Returns an empty string for a missing view, so waitFor conditions can call equals or
		// endsWith before the layout is ready.
		return view == null ? "" : view.getText().toString();
	}

	/** The text of the newest prompt dialog (Util.alertResult). */
	static String prompt() {
		// Any dialog with a prompt_text view qualifies, including the update offer, which uses the
		// same id.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.prompt_text);
		return text == null ? null : text.getText().toString();
	}
}
