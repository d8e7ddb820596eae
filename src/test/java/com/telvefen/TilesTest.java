package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TilesTest extends AppTest {

	/** The 司法解释 tile lists judicial interpretations, sorts, adds, and its header search opens the tabs. */
	@Test
	public void judicialTileListsSortsAddsAndSearches() throws Exception {
		login();
		final Main main = launch();
		main.findViewById(R.id.sfjs).performClick();
		final JudicialActivity judicial = next(main, JudicialActivity.class);
		final View screen = judicial.getWindow().getDecorView();
		waitFor(() -> text(screen, R.id.laws_count).equals("4"));
		judicial.findViewById(R.id.search_list_sort2).performClick();
		waitFor(() -> judicial.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		assertEquals("1.最高人民法院关于审理劳动争议案件适用法律问题的解释（一）",
				text(row(judicial, R.id.lawsListView, 0), R.id.law_title_s));

		row(judicial, R.id.lawsListView, 0).findViewById(R.id.law_but_layout).performClick();
		SavedLawsTest.confirm();
		waitFor(() -> "添加成功！".equals(prompt()));
		assertTrue(SavedLawsTest.saved().contains("jit3002.htm"));

		((EditText) judicial.findViewById(R.id.search_list_key_word)).setText("合同");
		judicial.findViewById(R.id.search_list_searchButton).performClick();
		next(judicial, ResultTabActivity.class);
	}

	/** The 法律文件 tile lists court documents; its header search opens the tabs on 北京法院文件. */
	@Test
	public void legalTileListsCourtDocumentsAndSearchesOnTheirTab() throws Exception {
		final Main main = launch();
		main.findViewById(R.id.flwj).performClick();
		final LegalActivity legal = next(main, LegalActivity.class);
		waitFor(() -> text(legal.getWindow().getDecorView(), R.id.laws_count).equals("4"));
		assertEquals("北京法院文件", text(legal.getWindow().getDecorView(), R.id.search_list_title));

		((EditText) legal.findViewById(R.id.search_list_key_word)).setText("合同");
		legal.findViewById(R.id.search_list_searchButton).performClick();
		ResultTabActivity tabs = next(legal, ResultTabActivity.class);
		assertEquals(3, tabs.tabHost.getCurrentTab());
		waitFor(() -> ResultList4Activity.self.data.size() == 2);
		assertEquals("1.北京市高级人民法院关于审理房屋买卖合同纠纷案件若干疑难问题的会议纪要",
				text(row(ResultList4Activity.self, R.id.lawsListView, 0), R.id.law_title_s));
	}
}
