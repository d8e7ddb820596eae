/*
 * Supplies every screen with the app's private shared preferences, a process-wide registry of live
 * screens, and a three-item options menu. Each screen joins the static OPEN list in onCreate and
 * leaves it in onDestroy, so exitAppNoDialog can finish every screen still alive, whichever one
 * asks. Subclasses must call super.onCreate before touching sp, because it is only assigned there.
 */
package com.telvefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: the shared preferences, the list of open screens that exitApp closes,
 * and the options menu whose literal item ids (2, 3, 4) every screen handles.
 */
public class BaseActivity extends Activity {

	/**
	 * Static, so it outlives any one screen and is shared by all of them; entries are added and
	 * removed only on the main thread by the lifecycle callbacks below.
	 */
	private static final List<Activity> OPEN = new ArrayList<Activity>();

	protected SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MODE_PRIVATE keeps the file readable only by this app; LoginActivity and the tests read
		// and write the same file name.
		sp = getSharedPreferences("lawstar", MODE_PRIVATE);
		OPEN.add(this);
	}

	@Override
	protected void onDestroy() {
		OPEN.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 2, 0, "我的常用法规");
		menu.add(0, 3, 1, "退出");
		menu.add(0, 4, 2, "关于");
		// Returning true is what makes the menu appear at all.
		return true;
	}

	/**
	 * 询问后关闭所有页面
	 */
	public void exitApp() {
		new AlertDialog.Builder(this).setMessage("确定退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitAppNoDialog();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 关闭所有页面
	 */
	public void exitAppNoDialog() {
		// Iterates a copy so that a screen leaving OPEN while the loop runs cannot break the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(OPEN)) {
			activity.finish();
		}
	}
}
