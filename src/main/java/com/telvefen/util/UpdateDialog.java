/*
 * Shows an update prompt in a separate AlertDialog built and shown by the constructor, with its
 * content swapped for a custom two-button layout. The confirm button starts UpdateService with the
 * stored URL; the other only dismisses. setText and setUpdateURL may be called after construction
 * because the URL is read only when the button is clicked.
 */
package com.telvefen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import law1.lawstar.com.R;

/**
 * 新版本提示：确定后由 UpdateService 下载并安装
 */
public class UpdateDialog extends AlertDialog {

	AlertDialog ad;
	TextView promptText;
	Context context;
	String updateURL;

	public UpdateDialog(final Context context) {
		super(context);
		this.context = context;

		// Shown immediately so its window exists and its default content is installed before being
		// replaced below.
		ad = new Builder(context).create();
		ad.show();

		Window window = ad.getWindow();
		// Called after show so this layout replaces the one the dialog installed while showing.
		window.setContentView(R.layout.activity_dialog2);

		promptText = (TextView) window.findViewById(R.id.prompt_text);
		TextView promptButton = (TextView) window.findViewById(R.id.prompt_button);
		TextView promptButton2 = (TextView) window.findViewById(R.id.prompt_button2);
		promptButton.setText("立即更新");
		promptButton2.setText("以后再说");

		promptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
				Intent intent = new Intent(context, UpdateService.class);
				// Read at click time, so a URL set after construction is the one sent; if none was
				// set, the extra is null.
				intent.putExtra("url", updateURL);
				context.startService(intent);
			}
		});
		promptButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	public void setText(String html) {
		// The text is parsed as HTML, so markup in the server's message renders as formatting.
		promptText.setText(Html.fromHtml(html));
	}

	public void setUpdateURL(String url) {
		this.updateURL = url;
	}
}
