/*
 * Creates the update dialog, which shows itself, then fills in its HTML text and download URL.
 */
package com.telvefen.util;

import android.content.Context;

/**
 * 显示新版本提示
 */
public class UpdateManager {

	public UpdateManager(Context context, String url, String html) {
		UpdateDialog dialog = new UpdateDialog(context);
		dialog.setText(html);
		dialog.setUpdateURL(url);
	}
}
