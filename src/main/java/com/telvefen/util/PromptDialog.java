/*
 * Shows a one-button notice built from the activity_dialog layout. The constructor creates and
 * shows a separate AlertDialog, installs the layout in its window and finds the text views; the
 * button dismisses it. The setters change texts on a dialog that is already visible.
 */
package com.telvefen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import law1.lawstar.com.R;

public class PromptDialog extends AlertDialog {

	AlertDialog ad;
	TextView promptButton;
	TextView promptText;
	TextView prompt_title;
	TextView prompt_title_text;
	Context context;

	public PromptDialog(Context context) {

		super(context);
		this.context = context;

		// The visible dialog is ad, not this instance. The layout is set after show because
		// AlertDialog installs its own content when first shown, which would replace one set
		// earlier.
		ad = new Builder(context).create();
		ad.show();

		Window window = ad.getWindow();

		window.setContentView(R.layout.activity_dialog);

		promptButton = (TextView) window.findViewById(R.id.prompt_button);
		promptText = (TextView) window.findViewById(R.id.prompt_text);
		prompt_title = (TextView) window.findViewById(R.id.prompt_title);
		prompt_title_text = (TextView) window.findViewById(R.id.prompt_title_text);

		promptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ad.dismiss();

			}
		});

	}

	public void setText(String text) {
		promptText.setText(text);
	}
	/**
	 * 设置头部信息
	 */
	public void setTitleText(String text) {
		prompt_title_text.setText(text);
	}
	/**
	 * 设置头部信息
	 */
	public void setTitleTip() {
		// Only the title view's background changes; its text stays as set.
		prompt_title.setBackgroundResource(R.drawable.version_title_icon);
	}
}
