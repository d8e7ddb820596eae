/*
 * Opens a law's full text from the first search result and checks highlighting, searching within
 * the text, text size steps, the tip page and sharing.
 */
package com.telvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import law1.lawstar.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LawTextTest extends AppTest {

	static SearchListInfoActivity openFirstResult(String keyword) throws Exception {
		SearchTest.search(keyword);
		// ResultList1Activity.self is set by that screen; waiting for data guarantees row 0 exists
		// before it is clicked.
		waitFor(() -> ResultList1Activity.self.data.size() > 0);
		row(ResultList1Activity.self, R.id.lawsListView, 0).findViewById(R.id.law_title_s).performClick();
		return next(ResultList1Activity.self, SearchListInfoActivity.class);
	}

	static String page(SearchListInfoActivity info) {
		// The page is read from the last loadDataWithBaseURL call on the WebView, or null if
		// nothing was loaded.
		ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) info.findViewById(R.id.law_text)).getLastLoadDataWithBaseURL();
		return load == null ? null : load.data;
	}

	/** A law's full text with the search terms highlighted, searched inside, resized, the tip page. */
	@Test
	public void lawTextHighlightsTermsAndSearchesInside() throws Exception {
		login();
		final SearchListInfoActivity info = openFirstResult("劳动 合同");
		waitFor(() -> info.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		// Each space-separated term is wrapped separately, so "劳动 合同" gives two adjacent font tags
		// rather than one.
		assertTrue(page(info), page(info).startsWith("第一条　为了完善<font color=#CC0000>劳动</font><font color=#CC0000>合同</font>制度"));

		((EditText) info.findViewById(R.id.search_list_key_word)).setText("书面");
		info.findViewById(R.id.search_list_searchButton).performClick();
		assertTrue(page(info).endsWith("应当订立<font color=#CC0000>书面</font>劳动合同。"));

		WebView text = (WebView) info.findViewById(R.id.law_text);
		// The size buttons are only checked after the size panel is opened.
		info.findViewById(R.id.change_textsize_button).performClick();
		assertEquals(View.VISIBLE, info.findViewById(R.id.change_text_size_layout).getVisibility());
		info.findViewById(R.id.add_text_size_button).performClick();
		assertEquals(WebSettings.TextSize.LARGER, text.getSettings().getTextSize());
		// One step up from the starting size reaches LARGER, and two steps down from there reach
		// SMALLER, so NORMAL sits between them.
		info.findViewById(R.id.jian_text_size_button).performClick();
		info.findViewById(R.id.jian_text_size_button).performClick();
		assertEquals(WebSettings.TextSize.SMALLER, text.getSettings().getTextSize());

		info.findViewById(R.id.go_detail).performClick();
		next(info, DetailActivity.class);
	}

	/** Searching inside a law page whose text has not come is no crash. */
	@Test
	public void searchInsideBeforeTheTextCameLeavesThePageBlank() throws Exception {
		login();
		SearchTest.search("宪法");
		waitFor(() -> ResultList1Activity.self.data.size() > 0);
		row(ResultList1Activity.self, R.id.lawsListView, 0).findViewById(R.id.law_title_s).performClick();
		// Stopped after the click but before the law page is built, so its text request is the one
		// that fails.
		service.stop();
		SearchListInfoActivity info = next(ResultList1Activity.self, SearchListInfoActivity.class);
		((EditText) info.findViewById(R.id.search_list_key_word)).setText("公民");
		info.findViewById(R.id.search_list_searchButton).performClick();
		// Expects an empty string, not null, so something was still loaded into the WebView.
		assertEquals("", page(info));
	}

	/** Sharing hands the title and link to Android's share sheet. */
	@Test
	public void shareHandsTitleAndLinkToTheShareSheet() throws Exception {
		login();
		final SearchListInfoActivity info = openFirstResult("宪法");
		waitFor(() -> info.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		info.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the title immediately followed by the link, with no separator.
		assertEquals("中华人民共和国宪法http://m.portal.example/bjc/SearchActionshare.do?filename=chl1013.htm",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
