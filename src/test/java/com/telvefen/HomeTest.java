package com.telvefen;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

	@Test
	public void homeShowsTheServicesUpdateDate() throws Exception {
		final Main main = launch();
		waitFor(() -> ((TextView) main.findViewById(R.id.up_time)).getText().toString().endsWith("2026-12-01"));
		assertEquals("最新更新日期：2026-12-01", ((TextView) main.findViewById(R.id.up_time)).getText().toString());
	}
}
