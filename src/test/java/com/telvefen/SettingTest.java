package com.telvefen;

import static org.junit.Assert.assertEquals;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

	/** Version info, contact, update check, the masked user name and logout. */
	@Test
	public void settingShowsInfoChecksUpdateAndLogsOut() throws Exception {
		login();
		final Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals("138****8000", text(setting.getWindow().getDecorView(), R.id.tv_userName));
		assertEquals("退出当前账号", text(setting.getWindow().getDecorView(), R.id.btn_exit));

		setting.findViewById(R.id.relative_version).performClick();
		assertEquals(setting.getString(R.string.system_tip), prompt());
		setting.findViewById(R.id.email).performClick();
		assertEquals("contact@app.example", prompt());
		setting.findViewById(R.id.relative_update).performClick();
		waitFor(() -> "已经是最新版本".equals(prompt()));

		setting.findViewById(R.id.btn_exit).performClick();
		assertEquals("账号已退出", prompt());
		assertEquals("登录", text(setting.getWindow().getDecorView(), R.id.btn_exit));
	}
}
