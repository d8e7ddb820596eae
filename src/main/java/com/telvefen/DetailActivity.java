/*
 * Shows a static tip layout whose back button simply finishes the screen.
 */
package com.telvefen;

import android.os.Bundle;
import android.view.View;

import law1.lawstar.com.R;

/**
 * 检索提示页
 */
public class DetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tip_detail);
		// Finishing returns to whichever screen started this one.
		findViewById(R.id.search_list_backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
