/*
 * Reads a phone number and password, sends them with the app's version through HttpClintGet, and
 * acts on the reply in a main-thread Handler. On success it writes the four login keys to the
 * shared preferences and either just finishes or, when started from a search, forwards the
 * caller's extras to SearchListInfoActivity before finishing. phone and pwd are captured when
 * login() runs and read again by the Handler, so the stored values are the ones that were sent.
 */
package com.telvefen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.telvefen.util.HttpClintGet;
import com.telvefen.util.Util;

import java.util.HashMap;
import java.util.Map;

import law1.lawstar.com.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号和密码由服务端 loginVerify 验证。extra "from" 为 "login" 时登录后返回，为 "search" 时打开
 * 传入的法规。
 */
public class LoginActivity extends BaseActivity {

	private EditText phoneView;
	private EditText pwdView;
	private String phone;
	private String pwd;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any what other than 101, including failures reported by HttpClintGet, gets the
			// generic retry message.
			if (msg.what != 101) {
				Util.alertResult("登录失败，请稍后重试！", LoginActivity.this);
				return;
			}
			try {
				// The reply body must be JSON with a boolean "result"; a missing key or unparsable
				// text throws JSONException and is treated as a generic failure rather than a
				// wrong password.
				if (!new JSONObject((String) msg.obj).getBoolean("result")) {
					Util.alertResult("手机号或密码错误！", LoginActivity.this);
					return;
				}
			} catch (JSONException e) {
				Util.alertResult("登录失败，请稍后重试！", LoginActivity.this);
				return;
			}
			// commit writes synchronously, so the login flag is on disk before the next screen
			// reads it.
			sp.edit().putBoolean("login", true).putString("userName", phone).putString("pwd", pwd)
					.putString("nickName", phone).commit();
			if ("search".equals(getIntent().getStringExtra("from"))) {
				Intent intent = new Intent(LoginActivity.this, SearchListInfoActivity.class);
				// Copies every extra of the intent that opened this screen, such as the law's
				// textPath, so the law page gets the same data it would have had without the login
				// detour.
				intent.putExtras(getIntent());
				intent.putExtra("username", phone);
				intent.putExtra("court", pwd);
				startActivity(intent);
			}
			// Runs on both success paths; any "from" value other than "search" just returns to the
			// previous screen.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		phoneView = (EditText) findViewById(R.id.login_phone);
		pwdView = (EditText) findViewById(R.id.login_pwd);
		findViewById(R.id.search_list_backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// Trimmed before checking, so a password of only spaces counts as empty.
		phone = phoneView.getText().toString().trim();
		pwd = pwdView.getText().toString().trim();
		// strIsNull also rejects the literal text "null", so typing null as a password shows the
		// same prompt as leaving it blank.
		if (Util.strIsNull(phone) || Util.strIsNull(pwd)) {
			Util.alertResult("请输入手机号和密码！", this);
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", phone);
		map.put("court", pwd);
		try {
			// If the package lookup fails the server still receives a version key, with an empty
			// value.
			map.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			map.put("version", "");
		}
		new HttpClintGet(handler, this).parserGet(map);
	}
}
