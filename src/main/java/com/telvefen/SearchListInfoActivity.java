/*
 * Shows one law's text in a WebView and lets the user highlight search terms, add it to or remove
 * it from their saved laws, resize the text and share a link to it. onCreate reads the law's
 * fields from the launching Intent, builds a request map and passes it, with the handler, to
 * HttpClintGet. handleMessage dispatches on msg.what: case 101 parses a JSON reply into the same
 * fields and calls initText to render them. The add and remove buttons set isAdd before opening a
 * confirm dialog that also gets the handler, so case 105 knows which way to flip the collection
 * buttons.
 */
package com.telvefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.telvefen.bean.LawBean;
import com.telvefen.util.AboutDialog;
import com.telvefen.util.HttpClintGet;
import com.telvefen.util.PromptDialog2;
import com.telvefen.util.PromptDialog3;
import com.telvefen.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import law1.lawstar.com.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and touch listener, so every button's click is routed through the
 * single onClick switch on the view id.
 */
@SuppressLint("NewApi")
public class SearchListInfoActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	private String court;
	private String username;
	private String releaseTime;
	private String releaseUnit;
	private String title;
	/**
	 * Used as the key that identifies the law: it goes into the request, the add and remove
	 * payloads and every share URL, and case 102 matches saved entries against it.
	 */
	private String textPath; // 法规对应的网址
	private String abolishState; // 是否废止
	private String id;
	/**
	 * Holds the law text with markup stripped by initText, so textSearch can highlight from it
	 * again without a new request.
	 */
	private String lawTextViewText = "";
	private EditText searchListKeyWord;
	private TextView addToMyCollection; // 添加到我的常用法规
	private ImageView addToMyCollectionImage; // 添加到我的常用法规
	private TextView removeMyCollection; // 从我的常用法规删除
	private ImageView remove_my_collection_img; // 从我的常用法规删除
	private TextView searchListBackButton; // 返回按钮
	private TextView searchListSearchButton; // 搜索按钮
	private TextView goHeadButton; // 到文首按钮
	private WebView lawTextView; // 法规内容显示框
	private LinearLayout content;
	private String keyword;
	/**
	 * Search terms as returned by the server in the 101 reply; initText highlights these, while
	 * textSearch uses whatever is typed in the box.
	 */
	private String reskeyword; // 关键字
	private TextView shareButton; // 分享按钮
	private LinearLayout changeTextSizeLayout;
	private TextView changeTextSizeButton;
	private TextView addTextSizeButton;
	private TextView jianTextSizeButton;
	private String lawText;
	private ProgressBar progressbar;
	/**
	 * Index from 1 to 5 of the WebView text size, matching SMALLEST through LARGEST; it stays 0 if
	 * the starting size matches none of them.
	 */
	private int fontSize = 0;
	/**
	 * Intent extra; when it equals "hid", removal sends the law's full details, otherwise only
	 * username, court and textPath.
	 */
	private String hidAddBut = "";
	/**
	 * Either "hid" or "show"; records whether the text-size buttons are visible, and onTouch and
	 * the toggle button both read it.
	 */
	private String isShowChangeTextSize = "";
	private static String TEST_IMAGE = "";
	private LinearLayout listInfo;
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	private FrameLayout go_detail;
	private static final String FILE_NAME = "share.jpg";
	// true 表示添加操作，false 表示删除操作
	private boolean isAdd = true;

	/**
	 * Renders lawText. It is called from case 101 after the fields are filled, so lawText is set
	 * by then.
	 */
	private void initText() {

		searchListKeyWord.setText(keyword);

		// 去除html样式格式
		CharSequence charSequence = Html.fromHtml(lawText);
		// Html.fromHtml strips the tags. The result is then loaded as text/html, so only the font
		// tags added below become markup.
		lawTextViewText = charSequence.toString();
		// 加载页面
		lawTextView.loadDataWithBaseURL(null, lawTextViewText, mimeType,
				encoding, null);

		// An absent keyword, the literal string "null" or an empty string all count as no search,
		// and the plain text is shown as already loaded.
		if (keyword == null || "null".equals(keyword) || "".equals(keyword)) {
			lawTextView.loadDataWithBaseURL(null, lawTextViewText, mimeType,
					encoding, null);
		} else {
			// 对内容进行处理，高亮关键字
			String[] terms = reskeyword.split(" ");
			String html = lawTextViewText;
			for (int i = 0; i < terms.length; i++) {
				if (!"".equals(terms[i].trim())) {
					html = html.replace(
							terms[i],
							"<font color=#CC0000>" + terms[i]
									+ "</font>");
				}
			}
			lawTextView.loadDataWithBaseURL(null, html, mimeType, encoding,
					null);
		}

		// Hides the spinner that onCreate showed while the request was in flight.
		progressbar.setVisibility(View.GONE);

	}

	/**
	 * The handler gets results from the network helper and the prompt dialogs. Because it runs on
	 * the main thread, every case can touch views directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 无论消息中的内容是什么progressBar都取消显示
			if (progressbar != null) {
				// Done before the switch so that the spinner is cleared even for unknown codes and
				// for failures.
				progressbar.setVisibility(View.GONE);
			}
			switch (msg.what) {
			case 101:
				String resStr = (String) msg.obj;
				Log.d("===", "==json=" + resStr);
				try {
					// Expects "keyword", an array "meassage" whose first element holds a "news"
					// object, and an optional "iscollect". A missing required key raises
					// JSONException and shows the retry alert instead of rendering.
					JSONObject obj = new JSONObject(resStr);
					reskeyword = obj.getString("keyword");
					JSONArray array = obj.getJSONArray("meassage");
					String isCollect = obj.optString("iscollect");
					// Only "0" shows the add button. Any other value, including a missing key
					// (optString returns ""), shows the remove button.
					if ("0".equals(isCollect)) {
						removeMyCollection.setVisibility(View.GONE);
						remove_my_collection_img.setVisibility(View.GONE);

						addToMyCollection.setVisibility(View.VISIBLE);
						addToMyCollectionImage.setVisibility(View.VISIBLE);
					} else {
						addToMyCollection.setVisibility(View.GONE);
						addToMyCollectionImage.setVisibility(View.GONE);

						removeMyCollection.setVisibility(View.VISIBLE);
						remove_my_collection_img.setVisibility(View.VISIBLE);
					}
					// The rjs keys map to the fields as follows: rjs8 is the text path, rid the
					// id, rjs0 the title, rjs10 the issuing unit, rjs5 the release time, rjs11 the
					// abolished flag, and data the body.
					JSONObject news = array.getJSONObject(0)
							.getJSONObject("news");
					textPath = news.getString("rjs8");
					id = news.getString("rid");
					title = news.getString("rjs0");
					releaseUnit = news.getString("rjs10");
					releaseTime = news.getString("rjs5");
					abolishState = news.getString("rjs11");
					lawText = news.getString("data");
					initText();
				} catch (JSONException e) {
					e.printStackTrace();
					Util.alertResult("内部错误，请重试！", SearchListInfoActivity.this);
				}
				break;
			case 102:
				// The message carries a map whose "list" entry is the user's saved laws. The entry
				// whose textPath matches this law supplies the rid used for removal. If nothing
				// matches, rid is sent as an empty string.
				Map<String, List<LawBean>> map = (Map<String, List<LawBean>>) msg.obj;
				List<LawBean> lawBeans = map.get("list");
				String cid = "";
				if (lawBeans != null && !lawBeans.isEmpty()) {
					for (int i = 0; i < lawBeans.size(); i++) {
						if (textPath.equals(lawBeans.get(i).getTextPath())) {
							cid = lawBeans.get(i).getId();
							break;
						}
					}
				}

				Map<String, String> dataMap = new HashMap<String, String>();
				// The stored userName and pwd preferences fill the username and court keys, with
				// fallback values when they are absent, as in onClick.
				dataMap.put("username", sp.getString("userName", "username"));
				dataMap.put("court", sp.getString("pwd", "0000"));
				dataMap.put("rid", cid);
				dataMap.put("title", title);
				dataMap.put("releaseUnit", releaseUnit);
				dataMap.put("releaseTime", releaseTime);
				dataMap.put("textPath", textPath);
				dataMap.put("abolishState", abolishState);
				PromptDialog3 promptDialog = new PromptDialog3(
						SearchListInfoActivity.this, progressbar);
				promptDialog.setText("是否确定从我的常用法规中删除？");
				promptDialog.setMap(dataMap);
				// The dialog gets this handler, so its outcome arrives back here as one of the
				// message codes.
				promptDialog.sethandler(handler);
				break;
			case 104:
				Util.alertResult("操作失败，请稍后重试！", SearchListInfoActivity.this);
				break;
			case 105:
				// isAdd was set by whichever collection button was pressed last, which decides
				// whether this success means the law was added or removed.
				if (isAdd) {
					Toast.makeText(SearchListInfoActivity.this, "添加成功！",
							Toast.LENGTH_LONG).show();

					addToMyCollection.setVisibility(View.GONE);
					addToMyCollectionImage.setVisibility(View.GONE);
					removeMyCollection.setVisibility(View.VISIBLE);
					remove_my_collection_img.setVisibility(View.VISIBLE);

					// Refreshes the saved-law list held by the Main screen through its static self
					// reference. The list screen is refreshed as well only when
					// AppConstants.IS_OPEN is true.
					Main.self.initMyCollection();
					// 刷新我的常用法规
					if (AppConstants.IS_OPEN) {
						MyCollectionListActivity.self.refreshLaws();
					}
				} else {
					Toast.makeText(SearchListInfoActivity.this, "删除成功！",
							Toast.LENGTH_LONG).show();

					addToMyCollection.setVisibility(View.VISIBLE);
					addToMyCollectionImage.setVisibility(View.VISIBLE);
					removeMyCollection.setVisibility(View.GONE);
					remove_my_collection_img.setVisibility(View.GONE);

					Main.self.initMyCollection();
					// 刷新我的常用法规
					if (AppConstants.IS_OPEN) {
						MyCollectionListActivity.self.refreshLaws();
					}
				}
				break;
			case 106:
				Util.alertResult("本篇法规已经添加！", SearchListInfoActivity.this);
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The text-size panel starts hidden, matching isShowChangeTextSize = "hid".
		super.onCreate(savedInstanceState);
		isShowChangeTextSize = "hid";
		Intent intent = this.getIntent();
		keyword = intent.getStringExtra("keyword");
		reskeyword = intent.getStringExtra("reskeyword");
		username = intent.getStringExtra("username");
		court = intent.getStringExtra("court");
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		releaseUnit = intent.getStringExtra("releaseUnit");
		releaseTime = intent.getStringExtra("releaseTime");
		abolishState = intent.getStringExtra("abolishState");
		textPath = intent.getStringExtra("textPath");
		hidAddBut = intent.getStringExtra("hidAddBut");
		// setContentView must run before the findViewById calls below. The Intent extras are read
		// first only because they need no views.
		setContentView(R.layout.activity_search_info);

		searchListKeyWord = (EditText) findViewById(R.id.search_list_key_word);
		searchListBackButton = (TextView) findViewById(R.id.search_list_backButton);
		searchListSearchButton = (TextView) findViewById(R.id.search_list_searchButton);
		addToMyCollection = (TextView) findViewById(R.id.add_to_my_collection);
		removeMyCollection = (TextView) findViewById(R.id.remove_my_collection);
		addToMyCollectionImage = (ImageView) findViewById(R.id.add_to_my_collection_img);
		remove_my_collection_img = (ImageView) findViewById(R.id.remove_my_collection_img);
		goHeadButton = (TextView) findViewById(R.id.go_head_button);
		lawTextView = (WebView) findViewById(R.id.law_text);
		// 解决webView中显示乱码的问题，绑定编码集为utf-8
		lawTextView.getSettings().setDefaultTextEncodingName("utf-8");
		shareButton = (TextView) findViewById(R.id.share_button);
		content = (LinearLayout) findViewById(R.id.content);
		changeTextSizeLayout = (LinearLayout) findViewById(R.id.change_text_size_layout);
		changeTextSizeButton = (TextView) findViewById(R.id.change_textsize_button);
		addTextSizeButton = (TextView) findViewById(R.id.add_text_size_button);
		jianTextSizeButton = (TextView) findViewById(R.id.jian_text_size_button);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		go_detail = (FrameLayout) findViewById(R.id.go_detail);
		searchListBackButton.setOnClickListener(this);
		searchListSearchButton.setOnClickListener(this);
		addToMyCollection.setOnClickListener(this);
		removeMyCollection.setOnClickListener(this);
		goHeadButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		changeTextSizeButton.setOnClickListener(this);
		addTextSizeButton.setOnClickListener(this);
		jianTextSizeButton.setOnClickListener(this);
		go_detail.setOnClickListener(this);
		lawTextView.setOnTouchListener(this);

		// Converts the WebView's current text-size enum into the 1 to 5 index that the plus and
		// minus buttons step through.
		if (lawTextView.getSettings().getTextSize() == WebSettings.TextSize.SMALLEST) {
			fontSize = 1;
		} else if (lawTextView.getSettings().getTextSize() == WebSettings.TextSize.SMALLER) {
			fontSize = 2;
		} else if (lawTextView.getSettings().getTextSize() == WebSettings.TextSize.NORMAL) {
			fontSize = 3;
		} else if (lawTextView.getSettings().getTextSize() == WebSettings.TextSize.LARGER) {
			fontSize = 4;
		} else if (lawTextView.getSettings().getTextSize() == WebSettings.TextSize.LARGEST) {
			fontSize = 5;
		}

		// 通过此处拼接一些参数，通过网络进行请求，获得内容后初始化本页面的内容

		HttpClintGet get = new HttpClintGet(handler, this);
		Map<String, String> map = new HashMap<String, String>();
		// Unlike the collection payloads, missing preferences fall back to empty strings here. The
		// keyword sent is reskeyword from the Intent, which the reply may replace.
		map.put("username", sp.getString("userName", ""));
		map.put("court", sp.getString("pwd", ""));
		map.put("keyword", reskeyword);
		map.put("id", id);
		map.put("title", title);
		map.put("releaseUnit", releaseUnit);
		map.put("releaseTime", releaseTime);
		map.put("abolishState", abolishState);
		map.put("textPath", textPath);
		Log.d("===", "==map=" + map.keySet());
		// Starts the request. The text appears only after the handler's 101 case runs initText,
		// which also hides the spinner.
		get.getLawText(map);

		// 显示进度圈
		progressbar.setVisibility(View.VISIBLE);

	}

	/*
	 * 收起输入法
	 */
	private void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is attempted only when the input method manager reports it is active, using the
		// search box's window token.
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(searchListKeyWord.getWindowToken(), 0);
		}
	}

	/**
	 * Re-highlights whatever is typed in the search box without a network call. An empty box or
	 * the literal "null" leaves the current display unchanged.
	 */
	private void textSearch() {
		// 获取输入的内容
		keyword = searchListKeyWord.getText().toString();
		if (keyword == null || "null".equals(keyword) || "".equals(keyword)) {
			return;
		} else {
			// 对内容进行处理，高亮关键字
			String[] terms = keyword.split(" ");
			// Each search starts from the unhighlighted text, so earlier highlights are dropped.
			// lawTextViewText stays empty until initText has the 101 response.
			String html = lawTextViewText;
			for (int i = 0; i < terms.length; i++) {
				if (!"".equals(terms[i].trim())) {
					html = html.replace(
							terms[i],
							"<font color=#CC0000>" + terms[i]
									+ "</font>");
				}
			}
			lawTextView.loadDataWithBaseURL(null, html, mimeType, encoding,
					null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// The menu item ids 2, 3 and 4 are compared as plain numbers. Case 2 forwards the username
		// and court received in the Intent to the saved-law list.
		switch (item.getItemId()) {
		case 2:
			intent = new Intent(this, MyCollectionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", username); // 传用户名和账号
			bundle.putString("court", court);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 3:
			exitApp();
			break;
		case 4:
			new AboutDialog(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.search_list_backButton:
			// 回到上一页面
			finishActivity(RESULT_OK);
			finish();
			break;
		case R.id.search_list_searchButton:
			closeInputMethod();
			textSearch();
			break;
		case R.id.add_to_my_collection:
			// 添加到服务器后需要重新刷新Main中的常用法规
			isAdd = true;
			Map<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("username", sp.getString("userName", "username"));
			dataMap.put("court", sp.getString("pwd", "0000"));
			dataMap.put("rid", id);
			dataMap.put("title", title);
			dataMap.put("releaseUnit", releaseUnit);
			dataMap.put("releaseTime", releaseTime);
			dataMap.put("textPath", textPath);
			dataMap.put("abolishState", abolishState);
			PromptDialog2 promptDialog = new PromptDialog2(
					SearchListInfoActivity.this, progressbar);
			promptDialog.setText("是否确定添加到我的常用法规？");
			promptDialog.setMap(dataMap);
			promptDialog.sethandler(handler);
			break;
		case R.id.remove_my_collection:
			// 从我的常用法规列表删除后需要刷新
			isAdd = false;
			// With "hid", the payload uses this law's id as rid. Otherwise only the user and
			// textPath are sent.
			if ("hid".equals(hidAddBut)) {
				Map<String, String> dataMap2 = new HashMap<String, String>();
				dataMap2.put("username", sp.getString("userName", "username"));
				dataMap2.put("court", sp.getString("pwd", "0000"));
				dataMap2.put("rid", id);
				dataMap2.put("title", title);
				dataMap2.put("releaseUnit", releaseUnit);
				dataMap2.put("releaseTime", releaseTime);
				dataMap2.put("textPath", textPath);
				dataMap2.put("abolishState", abolishState);
				PromptDialog3 promptDialog3 = new PromptDialog3(
						SearchListInfoActivity.this, progressbar);
				promptDialog3.setText("是否确定从我的常用法规中删除？");
				promptDialog3.setMap(dataMap2);
				promptDialog3.sethandler(handler);
			} else {
				Map<String, String> dataMap2 = new HashMap<String, String>();
				dataMap2.put("username", sp.getString("userName", "username"));
				dataMap2.put("court", sp.getString("pwd", "0000"));
				dataMap2.put("textPath", textPath);
				PromptDialog3 promptDialog3 = new PromptDialog3(
						SearchListInfoActivity.this, progressbar);
				promptDialog3.setText("是否确定从我的常用法规中删除？");
				promptDialog3.setMap(dataMap2);
				promptDialog3.sethandler(handler);
			}
			break;
		case R.id.share_button:
			// Always shares in dialog mode and lets the user choose the platform, since platform
			// is null.
			showShare(false, null, false);
			break;
		case R.id.change_textsize_button:
			// 是否显示更改字体大小的按钮
			if ("hid".equals(isShowChangeTextSize)) {
				changeTextSizeLayout.setVisibility(View.VISIBLE);
				isShowChangeTextSize = "show";
			} else {
				changeTextSizeLayout.setVisibility(View.INVISIBLE);
				isShowChangeTextSize = "hid";
			}
			break;

		case R.id.add_text_size_button:
			// Steps the size up. For example, 3 becomes 4 and sets LARGER, while 4 becomes 5 and
			// is pulled back to 4, so this button never sets LARGEST. Starting from 0, one press
			// gives 1, which is SMALLEST.
			fontSize++;
			if (fontSize == 1) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
			} else if (fontSize == 2) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			} else if (fontSize == 3) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			} else if (fontSize == 4) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			} else if (fontSize > 4) {
				fontSize = 4;
			}
			break;
		case R.id.jian_text_size_button:
			// Steps the size down. For example, 3 becomes 2 and sets SMALLER, while 2 becomes 1
			// and is clamped back to 2, so this button never sets SMALLEST.
			fontSize--;
			if (fontSize == 2) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			} else if (fontSize == 3) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			} else if (fontSize == 4) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			} else if (fontSize == 5) {
				lawTextView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
			} else if (fontSize < 2) {
				fontSize = 2;
			}
			break;
		case R.id.go_head_button:
			// Scrolls the WebView back to its top-left corner.
			lawTextView.scrollTo(0, 0);
			break;
		case R.id.go_detail:
			Intent intent = new Intent(this, DetailActivity.class);
			startActivity(intent);
			break;
		}
	}

	private void showShare(boolean silent, String platform,
			boolean captureView) {
		final OnekeyShare oks = new OnekeyShare();
		oks.setTitle(getString(R.string.share_title));
		// Every link is built by appending textPath to the portal's share endpoint. The text is
		// the title followed directly by the same URL, with no separator.
		oks.setTitleUrl("http://m.portal.example/bjc/SearchActionshare.do?filename="
				+ textPath);
		oks.setText(title
				+ "http://"
				+ "m.portal.example"
				+ "/bjc/SearchActionshare.do?filename=" + textPath);
		oks.setImageUrl("http://m.portal.example/bjc/s/images/logo.jpg");
		oks.setUrl("http://m.portal.example/bjc/SearchActionshare.do?filename="
				+ textPath);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://m.portal.example/bjc/SearchActionopenFileDate.do?filename="
				+ textPath);

		// A null platform leaves the choice to the user in the share dialog.
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.setDialogMode();

		// The callback is empty, so every platform receives the same parameters set above.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform,
					Platform.ShareParams paramsToShare) {
			}
		});

		oks.show(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on the law text closes an open text-size panel.
		if ("show".equals(isShowChangeTextSize)) {
			changeTextSizeLayout.setVisibility(View.INVISIBLE);
			isShowChangeTextSize = "hid";
		}
		// Returning false leaves the event unconsumed, so the WebView still scrolls and handles
		// taps normally.
		return false;
	}
}
