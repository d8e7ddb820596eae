package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

	@Test
	public void homeSearchListsMatchesInTabs() throws Exception {
		final Main main = launch();
		waitFor(() -> main.findViewById(R.id.main_key_word) != null && ((TextView) main.findViewById(R.id.up_time)).getText().length() > 7);
		((EditText) main.findViewById(R.id.main_key_word)).setText("合同");
		main.findViewById(R.id.main_search_button).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		final ResultTabActivity tabs = Robolectric.buildActivity(ResultTabActivity.class, next).setup().get();
		waitFor(() -> !"".equals(((TextView) ResultList1Activity.self.findViewById(R.id.laws_count)).getText().toString()));
		Thread.sleep(300);
		waitFor(() -> true);
		ListView list = (ListView) ResultList1Activity.self.findViewById(R.id.lawsListView);
		System.out.println("count=" + ((TextView) ResultList1Activity.self.findViewById(R.id.laws_count)).getText() + " items=" + list.getAdapter().getCount() + " data=" + ResultList1Activity.self.data.size());
		for (int i = 0; i < ResultList1Activity.self.data.size(); i++) System.out.println(ResultList1Activity.self.data.get(i).get("title"));
	}
}
