/*
 * Holds small helpers: a one-line prompt and a lenient emptiness test for strings.
 */
package com.telvefen.util;

import android.content.Context;

public class Util {

	/**
	 * 在提示框中显示信息
	 */
	public static void alertResult(String message, Context context) {
		PromptDialog dialog = new PromptDialog(context);
		dialog.setText(message);
	}

	/**
	 * null、空白或 "null" 都算空
	 */
	public static boolean strIsNull(String str) {
		// Case-sensitive: "  null " counts as empty, but "NULL" does not.
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}
}
