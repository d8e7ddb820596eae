package com.telvefen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import lawservice.LawService;

import law1.lawstar.com.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the law service stand-in on loopback once and points the app's ws.url at it. */
public abstract class AppTest {
	static LawService service;

	@Before
	public void startService() throws Exception {
		if (service == null) {
			service = new LawService(Paths.get("stubs/lawservice/laws.txt"), null);
			System.setProperty("ws.url", "http://127.0.0.1:" + service.start(0) + "/service/SearchPort");
		}
	}

	/** Runs the main looper until the condition holds, as replies from the service arrive. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Main, started from the manifest's launcher intent. */
	static Main launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(
				"law1.lawstar.com", "com.telvefen.Main");
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	/** The text of the newest prompt dialog (Util.alertResult). */
	static String prompt() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.prompt_text);
		return text == null ? null : text.getText().toString();
	}
}
