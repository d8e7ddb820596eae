/*
 * Builds the about box text from the app name resource and the installed package's versionName,
 * joined by a newline.
 */
package com.telvefen.util;

import android.content.Context;
import android.content.pm.PackageManager;

import law1.lawstar.com.R;

/**
 * 关于：应用名称和版本
 */
public class AboutDialog extends PromptDialog4 {

	public AboutDialog(Context context) {
		super(context);
		setTitleTip();
		setTitleText("关于");
		// Stays empty if the package lookup fails, so the text then ends right after the version
		// label.
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		setText(context.getString(R.string.app_name) + "\n版本：" + version);
	}
}
