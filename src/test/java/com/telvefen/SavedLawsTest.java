package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedLawsTest extends AppTest {

	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.prompt_button).performClick();
	}

	static String saved() {
		return service.answer("selectCollect", java.util.Map.of("name", USER, "pwd", PWD, "sorts", "1"), 1, 20, "");
	}

	/** Add from a result list with confirmation; adding a law saved meanwhile says so. */
	@Test
	public void addFromResultListThenAgainSaysAlreadyAdded() throws Exception {
		login();
		SearchTest.search("条例");
		waitFor(() -> ResultList1Activity.self.data.size() == 3);
		row(ResultList1Activity.self, R.id.lawsListView, 0).findViewById(R.id.law_but_layout).performClick();
		confirm();
		waitFor(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(saved(), saved().contains("\"count\":\"1\""));
		assertEquals(View.VISIBLE, row(ResultList1Activity.self, R.id.lawsListView, 0).findViewById(R.id.remove).getVisibility());

		save(ResultList1Activity.self.data.get(2).get("textPath"));
		row(ResultList1Activity.self, R.id.lawsListView, 2).findViewById(R.id.law_but_layout).performClick();
		confirm();
		waitFor(() -> "本篇法规已经添加！".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The saved-laws screen counts, pages, sorts and deletes with confirmation. */
	@Test
	public void savedLawsListCountsPagesSortsAndDeletes() throws Exception {
		login();
		save("chl1002.htm", "chl1003.htm", "chl1004.htm", "chl1005.htm", "chl1006.htm", "chl1007.htm",
				"chl1008.htm", "chl1009.htm", "chl1010.htm", "chl1011.htm", "chl1012.htm", "chl1001.htm");
		final Main main = launch();
		main.findViewById(R.id.cyfg).performClick();
		final MyCollectionListActivity list = next(main, MyCollectionListActivity.class);
		waitFor(() -> text(list.getWindow().getDecorView(), R.id.laws_count).equals("共12件"));
		((ListView) list.findViewById(R.id.lawsListView)).setSelection(10);
		waitFor(() -> list.data.size() == 12);
		assertEquals("12.中华人民共和国民法典", text(row(list, R.id.lawsListView, 11), R.id.law_title_s));

		list.findViewById(R.id.my_collection_sort2).performClick();
		waitFor(() -> text(row(list, R.id.lawsListView, 0), R.id.law_title_s).equals("1.中华人民共和国民法典"));

		row(list, R.id.lawsListView, 0).findViewById(R.id.law_but_layout).performClick();
		confirm();
		waitFor(() -> text(list.getWindow().getDecorView(), R.id.laws_count).equals("共11件"));
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(saved().contains("\"count\":\"11\""));
	}

	/** Delete from the home list and from the law page. */
	@Test
	public void deleteFromHomeListAndFromLawPage() throws Exception {
		login();
		save("chl1013.htm", "lar2001.htm");
		final Main main = launch();
		waitFor(() -> ((ListView) main.findViewById(R.id.my_collection_list)).getAdapter() != null);
		row(main, R.id.my_collection_list, 0).findViewById(R.id.law_but_layout).performClick();
		confirm();
		waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> text(row(main, R.id.my_collection_list, 0), R.id.law_title_s).equals("1.北京市物业管理条例"));
		row(main, R.id.my_collection_list, 0).findViewById(R.id.law_info_layout).performClick();
		assertEquals("lar2001.htm", shadowOf(main).getNextStartedActivity().getStringExtra("textPath"));

		row(main, R.id.my_collection_list, 0).findViewById(R.id.law_title_s).performClick();
		final SearchListInfoActivity info = next(main, SearchListInfoActivity.class);
		waitFor(() -> info.findViewById(R.id.remove_my_collection).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.remove_my_collection).performClick();
		confirm();
		waitFor(() -> info.findViewById(R.id.add_to_my_collection).getVisibility() == View.VISIBLE);
		assertTrue(saved().contains("\"count\":\"0\""));
	}

	/** A list that holds exactly its total asks for no further page at its end. */
	@Test
	public void savedLawsListOfTenAsksForNoEleventh() throws Exception {
		login();
		save("chl1001.htm", "chl1002.htm", "chl1003.htm", "chl1004.htm", "chl1005.htm", "chl1006.htm",
				"chl1007.htm", "chl1008.htm", "chl1009.htm", "chl1010.htm");
		final Main main = launch();
		main.findViewById(R.id.cyfg).performClick();
		final MyCollectionListActivity list = next(main, MyCollectionListActivity.class);
		waitFor(() -> text(list.getWindow().getDecorView(), R.id.laws_count).equals("共10件"));
		ListView view = (ListView) list.findViewById(R.id.lawsListView);
		int rows = view.getAdapter().getCount();
		view.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		settle();
		assertEquals(rows, view.getAdapter().getCount());
	}

	/** A tapped row tells the law page its own saved state, whichever row was drawn last. */
	@Test
	public void tappedRowTellsTheLawPageItsOwnSavedState() throws Exception {
		login();
		save("lar2001.htm");
		ResultTabActivity tabs = SearchTest.search("条例");
		waitFor(() -> ResultList1Activity.self.data.size() == 3);
		assertEquals("hid", hidAddBut(ResultList1Activity.self, ResultList1Activity.self.data));
		tabs.tabWidget.getChildAt(2).performClick();
		waitFor(() -> ResultList3Activity.self != null && ResultList3Activity.self.data.size() == 3);
		assertEquals("hid", hidAddBut(ResultList3Activity.self, ResultList3Activity.self.data));
	}

	/** Draws the saved row, then an unsaved one, taps the saved row's title and gives the hidAddBut handed on. */
	static String hidAddBut(Activity list, List<Map<String, String>> data) {
		int saved = 0;
		while (!"1".equals(data.get(saved).get("iscollect"))) {
			saved++;
		}
		View row = row(list, R.id.lawsListView, saved);
		row(list, R.id.lawsListView, saved == 0 ? 1 : 0);
		row.findViewById(R.id.law_title_s).performClick();
		return shadowOf(list).getNextStartedActivity().getStringExtra("hidAddBut");
	}
}
