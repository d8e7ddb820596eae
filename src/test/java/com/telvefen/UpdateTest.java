package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telvefen.util.UpdateService;

import java.io.File;
import java.nio.file.Files;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

	/** A newer version on the service is offered; accepting downloads it and hands it to the installer. */
	@Test
	public void newerVersionIsOfferedDownloadedAndHandedToInstaller() throws Exception {
		service.stop();
		service = serve("2.0");
		launch();
		waitFor(() -> prompt() != null && prompt().startsWith("有新版本需要更新！"));
		assertEquals("有新版本需要更新！\n更新内容：\n新增北京法院文件和地方法规数据", prompt());
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.prompt_button).performClick();

		Application app = RuntimeEnvironment.getApplication();
		Intent start = shadowOf(app).getNextStartedService();
		assertTrue(start.getStringExtra("url").endsWith("/update.apk"));
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("update package 2.0", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}
}
