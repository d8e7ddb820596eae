package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

	static ResultTabActivity search(String keyword) throws Exception {
		final Main main = launch();
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.up_time).length() > 7);
		((EditText) main.findViewById(R.id.main_key_word)).setText(keyword);
		main.findViewById(R.id.main_search_button).performClick();
		return next(main, ResultTabActivity.class);
	}

	/** The home search lists the matches of every term in four tabs, pages on scrolling and sorts. */
	@Test
	public void searchListsMatchesInTabsWithPagingAndSort() throws Exception {
		final ResultTabActivity tabs = search(" 合同 ");
		for (int i = 0; i < 4; i++) {
			assertEquals(new String[] { "全部法规", "中央法律法规", "地方法规", "北京法院文件" }[i],
					text(tabs.tabWidget.getChildAt(i), R.id.menu));
		}
		waitFor(() -> ResultList1Activity.self.data.size() == 10);
		assertEquals("19", text(ResultList1Activity.self.getWindow().getDecorView(), R.id.laws_count));
		assertEquals("1.中华人民共和国劳动合同法", text(row(ResultList1Activity.self, R.id.lawsListView, 0), R.id.law_title_s));
		Spanned title = (Spanned) ((TextView) row(ResultList1Activity.self, R.id.lawsListView, 0).findViewById(R.id.law_title_s)).getText();
		ForegroundColorSpan[] red = title.getSpans(0, title.length(), ForegroundColorSpan.class);
		assertEquals(1, red.length);
		assertEquals(0xFFCC0000, red[0].getForegroundColor());
		assertEquals("合同", title.subSequence(title.getSpanStart(red[0]), title.getSpanEnd(red[0])).toString());
		assertEquals("发布单位:全国人民代表大会常务委员会 发布时间:2007-06-29 部分废止",
				text(row(ResultList1Activity.self, R.id.lawsListView, 0), R.id.law_release_unit_and_time));
		assertTrue(text(row(ResultList1Activity.self, R.id.lawsListView, 1), R.id.law_release_unit_and_time).endsWith("1999-12-19 已废止"));
		assertTrue(text(row(ResultList1Activity.self, R.id.lawsListView, 6), R.id.law_release_unit_and_time).endsWith("2002-06-29"));

		tabs.tabWidget.getChildAt(1).performClick();
		waitFor(() -> ResultList2Activity.self != null && ResultList2Activity.self.data.size() == 10);
		final ListView list = (ListView) ResultList2Activity.self.findViewById(R.id.lawsListView);
		assertEquals("12", text(ResultList2Activity.self.getWindow().getDecorView(), R.id.laws_count));
		settle();
		list.setSelection(10);
		waitFor(() -> ResultList2Activity.self.data.size() == 12);
		assertEquals("12.中华人民共和国著作权法", text(row(ResultList2Activity.self, R.id.lawsListView, 11), R.id.law_title_s));

		ResultList2Activity.self.findViewById(R.id.search_list_sort2).performClick();
		waitFor(() -> ResultList2Activity.self.data.size() == 10);
		assertEquals("1.中华人民共和国民法典", text(row(ResultList2Activity.self, R.id.lawsListView, 0), R.id.law_title_s));
	}

	@Test
	public void emptyKeywordAsksForOneAndNoMatchSaysSo() throws Exception {
		final Main main = launch();
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.up_time).length() > 7);
		main.findViewById(R.id.main_search_button).performClick();
		assertEquals("请输入检索条件！", prompt());

		search("没有这个词");
		waitFor(() -> "没有找到相关法规！".equals(prompt()));
		assertEquals("0", text(ResultList1Activity.self.getWindow().getDecorView(), R.id.laws_count));
	}

	@Test
	public void keyboardSearchKeySearchesTheTrimmedText() throws Exception {
		final Main main = launch();
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.up_time).length() > 7);
		EditText keyWord = (EditText) main.findViewById(R.id.main_key_word);
		keyWord.setText("  条例 ");
		keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ResultTabActivity tabs = next(main, ResultTabActivity.class);
		assertEquals("条例", tabs.keyword);
		waitFor(() -> ResultList1Activity.self.data.size() == 3);
	}

	/** After a search from the tabs' own box, tapping its tab again keeps paging that search. */
	@Test
	public void tabSearchKeepsItsTermsWhenItsTabIsTappedAgain() throws Exception {
		ResultTabActivity tabs = search("条例");
		waitFor(() -> ResultList1Activity.self.data.size() == 3);
		settle();
		((EditText) tabs.findViewById(R.id.search_list_key_word)).setText("合同");
		tabs.findViewById(R.id.search_list_searchButton).performClick();
		waitFor(() -> ResultList1Activity.self.data.size() == 10);
		tabs.tabWidget.getChildAt(0).performClick();
		((ListView) ResultList1Activity.self.findViewById(R.id.lawsListView)).setSelection(10);
		waitFor(() -> ResultList1Activity.self.data.size() == 19);
	}
}
