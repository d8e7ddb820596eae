/*
 * Wires an EditText so that either the keyboard's search action or a hardware Enter press hands
 * the trimmed text to a callback.
 */
package com.telvefen.util;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class KeybordUtil {

	public interface CallBack {
		void search(String searchString);
	}

	/**
	 * 键盘上的搜索键或回车键以输入框中去掉首尾空白的文字回调
	 */
	public static void searchKey(Activity activity, final EditText editText, final CallBack callBack) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the key-down half of Enter counts, so one press fires the callback once
				// rather than on both down and up.
				boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN;
				// Returning false leaves every other editor action to the default handling.
				if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
					return false;
				}
				callBack.search(editText.getText().toString().trim());
				// True marks the action as consumed.
				return true;
			}
		});
	}
}
