/*
 * Covers both ways into LoginActivity: from the Setting screen, where success just goes back, and
 * from a search result opened while logged out, where success forwards to the law.
 */
package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

	/**
	 * Fills both fields and presses the button, so the activity's own trimming and checks apply.
	 */
	static void enter(LoginActivity login, String phone, String pwd) {
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
		login.findViewById(R.id.login_button).performClick();
	}

	/** Login from Setting refuses a wrong password, then logs in and goes back. */
	@Test
	public void loginFromSettingRefusesWrongPasswordThenGoesBack() throws Exception {
		final Main main = launch();
		main.findViewById(R.id.setting).performClick();
		Setting setting = next(main, Setting.class);
		setting.findViewById(R.id.btn_exit).performClick();
		final LoginActivity login = next(setting, LoginActivity.class);
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("lawstar", 0);

		// A wrong password must produce the message for a false result, not the generic failure.
		enter(login, USER, "wrong");
		waitFor(() -> "手机号或密码错误！".equals(prompt()));
		// A refused login must not set the flag.
		assertFalse(sp.getBoolean("login", false));

		enter(login, USER, PWD);
		// finish is called on success, so isFinishing marks the stored login as complete.
		waitFor(login::isFinishing);
		assertTrue(sp.getBoolean("login", false));
		assertEquals(USER, sp.getString("userName", ""));
	}

	/** Opening a law logged out asks for login, then shows the law. */
	@Test
	public void openingALawLoggedOutLogsInThenShowsIt() throws Exception {
		// No login() call: preferences start empty in each test, so opening a law must go through
		// LoginActivity.
		SearchTest.search("宪法");
		waitFor(() -> ResultList1Activity.self.data.size() == 1);
		row(ResultList1Activity.self, R.id.lawsListView, 0).findViewById(R.id.law_title_s).performClick();
		// Clicking the result while logged out starts LoginActivity instead of the law page.
		final LoginActivity login = next(ResultList1Activity.self, LoginActivity.class);
		enter(login, USER, PWD);
		waitFor(login::isFinishing);
		SearchListInfoActivity info = next(login, SearchListInfoActivity.class);
		// The textPath came from the result row and survived the detour because LoginActivity
		// forwards every extra.
		assertEquals("chl1013.htm", info.getIntent().getStringExtra("textPath"));
		waitFor(() -> LawTextTest.page(info) != null);
	}
}
