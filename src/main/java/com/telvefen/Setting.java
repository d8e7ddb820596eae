/*
 * Runs a settings screen that shows the signed-in user's masked name, checks the server for a
 * newer app version, shows fixed info alerts, and switches between logging out and opening the
 * login screen. A click on the update row sends the stored user name, the stored password and the
 * installed version name through HttpClintGet, and the reply returns to the handler as message 101
 * or 1001. Login state lives in the shared preferences sp. The exit button clears those
 * preferences, and onResume reads them to redraw the name and the button label.
 */
package com.telvefen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.telvefen.util.HttpClintGet;
import com.telvefen.util.PhoneUtil;
import com.telvefen.util.UpdateManager;
import com.telvefen.util.UpdateService;
import com.telvefen.util.Util;

import java.util.HashMap;
import java.util.Map;

import law1.lawstar.com.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Setting extends BaseActivity {

	private RelativeLayout relative_version;
	private RelativeLayout relative_update;
	private RelativeLayout relative_email;
	private Button btn_exit;

	private TextView tv_userName;
	/**
	 * Holds the "uptime" field of the last update reply, which is stored even when no download
	 * link came back.
	 */
	private String upTime = "";

	/**
	 * Receives the update-check results: what 101 carries the reply text as a String in obj, and
	 * what 1001 only triggers the generic error alert.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:// 版本更新信息
				String resStr = (String) msg.obj;
				try {
					JSONObject obj = new JSONObject(resStr);
					String appurl = obj.getString("appurl");
					// getString throws JSONException if a key is absent, so a reply missing appurl
					// or uptime ends in the internal-error alert and no update dialog; describes
					// is read only when appurl is non-empty.
					upTime = obj.getString("uptime");
					if (!Util.strIsNull(appurl)) {
						String describes = obj.getString("describes");
						new UpdateManager(Setting.this, appurl, "有新版本需要更新！<br/>更新内容：<br/>" + describes);

					} else {
						Util.alertResult("已经是最新版本", Setting.this);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Util.alertResult("内部错误，请重试！", Setting.this);
				}
				break;
			case 1001:
				Log.d("==json", "==json" + msg.obj);
				Util.alertResult("内部错误，请重试！", Setting.this);
				break;
			default:
				break;
			}
		}
	};

	private UpdateService.DownloadBinder binder;
	private boolean isBinded;

	private void initData() {
	};

	private void initHeader() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initView();
		// The SDK is initialised on every creation so that the exit handler's ShareSDK.getPlatform
		// call runs against an initialised SDK.
		ShareSDK.initSDK(this);
		initHeader();
		initData();
	};

	private void initView() {
		TextView search_list_backButton = (TextView) findViewById(R.id.search_list_backButton);
		relative_version = (RelativeLayout) findViewById(R.id.relative_version);
		relative_update = (RelativeLayout) findViewById(R.id.relative_update);
		relative_email = (RelativeLayout) findViewById(R.id.email);
		tv_userName = (TextView) findViewById(R.id.tv_userName);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		search_list_backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		/** 检查更新 */
		relative_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HttpClintGet httpGet = new HttpClintGet(handler, Setting.this);
				Map<String, String> map = new HashMap<String, String>();
				// Missing keys fall back to "0000", so after a logout has cleared the preferences
				// the request sends "0000" for both values.
				map.put("username", sp.getString("userName", "0000"));
				map.put("court", sp.getString("pwd", "0000"));
				map.put("version", getVersionName(Setting.this));
				httpGet.parserGet(map);
			}
		});
		/** 版本 */
		relative_version.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.alertResult(getString(R.string.system_tip), Setting.this);
			}
		});

		relative_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.alertResult("contact@app.example", Setting.this);
			}
		});

		btn_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged in: drop the WeChat authorisation if it is still valid, then wipe local
				// state; logged out: open LoginActivity tagged with from=login.
				if (sp.getBoolean("login", false)) {
					Platform wechat = ShareSDK.getPlatform(Setting.this, Wechat.NAME);
					if (wechat.isValid()) {
						wechat.removeAccount();
					}
					SharedPreferences.Editor edt = sp.edit();
					// clear removes every key, including nickName and the stored credentials, and
					// login is then written back as false explicitly; commit writes synchronously.
					edt.clear();
					edt.putBoolean("login", false);
					edt.commit();
					Util.alertResult("账号已退出", Setting.this);
					// Labels are reset by hand here because onResume does not run again while the
					// screen stays in front.
					btn_exit.setText("登录");
					tv_userName.setText("用户名");
				} else {
					Intent intent = new Intent(Setting.this, LoginActivity.class);
					intent.putExtra("from", "login");
					startActivity(intent);
				}
			}
		});

	};

	/**
	 * Returns the installed versionName, or an empty string if the package lookup fails.
	 */
	protected String getVersionName(Context ctx) {
		String name = "";
		try {
			PackageManager pManager = ctx.getPackageManager();
			PackageInfo pInfo = pManager.getPackageInfo(ctx.getPackageName(), 0);
			name = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return name;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sp.getBoolean("login", false)) {
			String nickName = sp.getString("nickName","用户名");
			// A mobile number keeps its first three characters and everything from index 7 on, so
			// 13812345678 is shown as 138****5678.
			if(PhoneUtil.isMobileNumber(nickName)){
				tv_userName.setText(nickName.substring(0, 3)+"****"+nickName.substring(7, nickName.length()));
			}else{
				// Any other nickname keeps only its first character, so abc is shown as a**.
				tv_userName.setText(nickName.substring(0, 1)+"**");
			}
			btn_exit.setText("退出当前账号");
		} else {
			btn_exit.setText("登录");
			tv_userName.setText("用户名");
		}

	};

	/**
	 * When bound, stores the download binder, sets isBinded and starts the download; isBinded goes
	 * back to false only in onServiceDisconnected.
	 */
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBinded = false;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast requires the bound service to return an UpdateService.DownloadBinder.
			binder = (UpdateService.DownloadBinder) service;
			System.out.println("服务启动!!!");
			isBinded = true;
			binder.start();

		}
	};
}
