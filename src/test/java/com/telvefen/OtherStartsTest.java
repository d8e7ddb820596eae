/*
 * Covers entry points used when another app starts this one with a user, a password and an
 * optional keyword: Main, WelcomeActivity and MainActivity1, plus the update offer on
 * WelcomeActivity.
 */
package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OtherStartsTest extends AppTest {

	static Intent fromAnotherApp(Class<? extends Activity> type, String keyword) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// The password travels under "court", the same key LoginActivity forwards.
		intent.putExtra("name", USER).putExtra("court", PWD);
		return keyword == null ? intent : intent.putExtra("keyword", keyword);
	}

	/** Started by another app with a keyword, Main stores the user, opens SearchListActivity and closes. */
	@Test
	public void startedWithKeywordOpensSearchListThatPagesSortsAndOpens() throws Exception {
		login();
		Main main = Robolectric.buildActivity(Main.class, fromAnotherApp(Main.class, "合同")).setup().get();
		// Main copies the passed password into the preferences before doing anything else.
		assertEquals(PWD, RuntimeEnvironment.getApplication().getSharedPreferences("lawstar", 0).getString("pwd", ""));
		// With a keyword Main only hands off and finishes, so it never shows its own home list.
		assertTrue(main.isFinishing());
		final SearchListActivity list = next(main, SearchListActivity.class);
		waitFor(() -> text(list.getWindow().getDecorView(), R.id.laws_count).equals("19"));
		((ListView) list.findViewById(R.id.lawsListView)).setSelection(10);
		waitFor(() -> list.data.size() == 19);
		assertEquals("19.中华人民共和国著作权法", text(row(list, R.id.lawsListView, 18), R.id.law_title_s));
		// The second sort button reorders the list, which the new first row shows.
		list.findViewById(R.id.search_list_sort2).performClick();
		waitFor(() -> text(row(list, R.id.lawsListView, 0), R.id.law_title_s).equals("1.上海市住房租赁条例"));
		row(list, R.id.lawsListView, 0).findViewById(R.id.law_title_s).performClick();
		assertEquals("lar2003.htm", next(list, SearchListInfoActivity.class).getIntent().getStringExtra("textPath"));
	}

	/** Without a keyword, Main runs the home check for the given user. */
	@Test
	public void startedWithoutKeywordChecksHomeForTheUser() throws Exception {
		// save talks to the service directly, so it does not need the login that follows.
		save("chl1013.htm");
		login();
		final Main main = Robolectric.buildActivity(Main.class, fromAnotherApp(Main.class, null)).setup().get();
		waitFor(() -> ((ListView) main.findViewById(R.id.my_collection_list)).getAdapter() != null);
		assertEquals("1.中华人民共和国宪法", text(row(main, R.id.my_collection_list, 0), R.id.law_title_s));
	}

	/** WelcomeActivity checks the version, lists five saved laws, searches and deletes. */
	@Test
	public void welcomeListsSavedLawsSearchesAndDeletes() throws Exception {
		login();
		save("chl1001.htm", "chl1002.htm", "chl1003.htm", "chl1004.htm", "chl1005.htm", "chl1006.htm");
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
				fromAnotherApp(WelcomeActivity.class, null)).setup().get();
		waitFor(() -> welcome.findViewById(R.id.my_collection_list) != null
				&& ((ListView) welcome.findViewById(R.id.my_collection_list)).getAdapter() != null);
		assertEquals("最新更新日期：2026-12-01", text(welcome.getWindow().getDecorView(), R.id.up_time));
		assertEquals("5.中华人民共和国招标投标法", text(row(welcome, R.id.my_collection_list, 4), R.id.law_title_s));

		// Tapping the row's button area deletes, while tapping its info area opens the law.
		row(welcome, R.id.my_collection_list, 0).findViewById(R.id.law_but_layout).performClick();
		SavedLawsTest.confirm();
		waitFor(() -> "删除成功！".equals(prompt()));
		// After deleting the first law the list reloads and the sixth saved law moves up to
		// position 5.
		waitFor(() -> text(row(welcome, R.id.my_collection_list, 4), R.id.law_title_s).equals("5.中华人民共和国建筑法"));

		row(welcome, R.id.my_collection_list, 0).findViewById(R.id.law_info_layout).performClick();
		assertEquals("chl1002.htm", shadowOf(welcome).getNextStartedActivity().getStringExtra("textPath"));
		((EditText) welcome.findViewById(R.id.main_key_word)).setText("合同");
		welcome.findViewById(R.id.main_search_button).performClick();
		// WelcomeActivity's search passes the keyword on to SearchListActivity.
		assertEquals("合同", next(welcome, SearchListActivity.class).getIntent().getStringExtra("keyword"));
	}

	/** MainActivity1 checks the version, lists five saved laws, searches and deletes. */
	@Test
	public void mainActivity1ListsSavedLawsSearchesAndDeletes() throws Exception {
		login();
		save("chl1001.htm", "chl1002.htm");
		final MainActivity1 home = Robolectric.buildActivity(MainActivity1.class,
				fromAnotherApp(MainActivity1.class, null)).setup().get();
		waitFor(() -> ((ListView) home.findViewById(R.id.my_collection_list)).getAdapter() != null);
		assertEquals("最新更新日期：2026-12-01", text(home.getWindow().getDecorView(), R.id.up_time));
		assertEquals("2.中华人民共和国合同法", text(row(home, R.id.my_collection_list, 1), R.id.law_title_s));

		row(home, R.id.my_collection_list, 0).findViewById(R.id.law_but_layout).performClick();
		SavedLawsTest.confirm();
		waitFor(() -> "删除成功！".equals(prompt()));
		// With two laws saved, deleting the first renumbers the remaining one as 1.
		waitFor(() -> text(row(home, R.id.my_collection_list, 0), R.id.law_title_s).equals("1.中华人民共和国合同法"));

		row(home, R.id.my_collection_list, 0).findViewById(R.id.law_info_layout).performClick();
		assertEquals("chl1002.htm", shadowOf(home).getNextStartedActivity().getStringExtra("textPath"));
		((EditText) home.findViewById(R.id.main_key_word)).setText("合同");
		home.findViewById(R.id.main_search_button).performClick();
		// Unlike WelcomeActivity, this screen's search opens ResultTabActivity.
		next(home, ResultTabActivity.class);
	}

	/** WelcomeActivity that only offered an update comes back without reloading a list it never showed. */
	@Test
	public void welcomeThatOfferedAnUpdateSurvivesAReturn() throws Exception {
		service.stop();
		// Replaces the default service with one that reports a newer version, so the version check
		// offers an update instead of loading the saved list.
		service = serve("2.0");
		login();
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
				fromAnotherApp(WelcomeActivity.class, null)).setup();
		waitFor(() -> prompt() != null && prompt().startsWith("有新版本需要更新！"));
		// Pausing and resuming triggers onResume again; settle lets any request it sends come back
		// before the check.
		welcome.pause().resume();
		settle();
		assertTrue(prompt().startsWith("有新版本需要更新！"));
	}
}
