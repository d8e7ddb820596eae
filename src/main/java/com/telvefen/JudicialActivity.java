/*
 * Shows a paged, sortable list of judicial-interpretation search results for the keyword in the
 * launching intent, and lets a row open a detail screen or be offered for adding to the user's
 * collection. onCreate calls getLaws, HttpClintGet posts its reply to the shared handler, and
 * message 102 passes the rows to addView, which appends them through getdata and installs the
 * adapter and a loading footer. Scrolling near the footer raises page and calls getLawsListAgain,
 * whose reply takes the same handler path and appends more rows. The data list, dataCount
 * numbering, adapter count and refreshItem flag are shared across these steps, and the two sort
 * buttons reset them before reloading from page 1.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvefen.bean.LawBean;
import com.telvefen.util.AboutDialog;
import com.telvefen.util.HttpClintGet;
import com.telvefen.util.PromptDialog2;
import com.telvefen.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import law1.lawstar.com.R;

/**
 * The activity handles its own button clicks and list scroll callbacks, and the list rows are
 * drawn from the data maps rather than from LawBean objects.
 */
@SuppressLint("NewApi")
public class JudicialActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * username and court come from the launching intent and are forwarded unchanged in every
	 * request map and to every screen this activity starts.
	 */
	private String username;
	private String court;
	private EditText searchListKeyWord;
	private TextView searchListSearchButton;
	private TextView searchListBackButton;
	private LinearLayout searchSoutLayout;// 搜索框布局
	private TextView searchListSort1;// 相关度
	private TextView searchListSort2;// 发布时间
	private ProgressBar progressBar;
	private TextView lawsCount;
	/**
	 * Search keyword, taken from the intent and replaced by the edit box text when the search
	 * button is pressed.
	 */
	private String keyword;
	private String count;
	private List<LawBean> lawsList;
	private ListView mListView;
	private ListViewAdapter adapter;
	private TextView lawReleaseunitAndTime;// 发布机关和时间
	private LinearLayout listInfo;

	private TextView search_list_title;
	private ProgressBar progressbar;
	/**
	 * Paging gate: onScroll clears it before asking for the next page, and getdata sets it again
	 * once rows arrive, so one scroll burst requests at most one page; after a reply with no rows
	 * it stays false.
	 */
	private boolean refreshItem = true;
	/**
	 * Grows by size for every handled page and is only written to the log.
	 */
	private int startIndex = 1;
	/**
	 * Sent as "page"; starts at 1, is reset to 1 by the sort buttons and is raised before each
	 * scroll-triggered request.
	 */
	private int page = 1;// 翻的页数
	/**
	 * Amount added to the adapter count per handled reply; it matches the "pagesize" of "10" in
	 * the request maps.
	 */
	private int size = 10;
	private Thread mThread;
	private int listCount = 0;
	/**
	 * True while the pending reply belongs to a getLaws request, telling addView to install a new
	 * adapter instead of only adding a footer.
	 */
	boolean isFirst = true;

	private int selectedPosition = -1;
	private TextView goHeadButton;
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Running row number used as the "N." title prefix; the sort buttons reset it to 0 so
	 * numbering restarts at 1.
	 */
	private int dataCount = 0;// 记录总的个数

	/**
	 * "time" sends sort "2"; any other value, as set by the relevance button, sends sort "1".
	 */
	private String sortMethod = "time";// 排序方法
	/**
	 * Keyword echoed in the 102 reply, forwarded to the detail screen next to the typed keyword.
	 */
	private String reskeyword;// 返回的keyword

	private void setLawsList(Map map) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		username = intent.getStringExtra("username");
		court = intent.getStringExtra("court");
		setContentView(R.layout.activity_search_result);
		searchListKeyWord = (EditText) findViewById(R.id.search_list_key_word);
		searchListSearchButton = (TextView) findViewById(R.id.search_list_searchButton);
		searchListBackButton = (TextView) findViewById(R.id.search_list_backButton);
		searchSoutLayout = (LinearLayout) findViewById(R.id.search_sout_layout);
		searchListSort1 = (TextView) findViewById(R.id.search_list_sort1);
		searchListSort2 = (TextView) findViewById(R.id.search_list_sort2);
		// Sort1 gets the _05 background and sort2 the _04 one, matching the default "time" sort;
		// the click handlers swap them the same way, so _04 marks the active sort.
		searchListSort1
				.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
		searchListSort2
				.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
		lawReleaseunitAndTime = (TextView) findViewById(R.id.law_release_unit_and_time);// 面板信息
		search_list_title = (TextView) findViewById(R.id.search_list_title);
		goHeadButton = (TextView) findViewById(R.id.search_result_go_head_button);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		// The back-to-top button stays hidden until getdata holds more than 10 rows.
		goHeadButton.setVisibility(View.INVISIBLE);
		search_list_title.setText("司法解释");
		searchListKeyWord.setText(keyword);
		lawsCount = (TextView) findViewById(R.id.laws_count);
		searchListSearchButton.setOnClickListener(this);
		searchListBackButton.setOnClickListener(this);
		searchListSort1.setOnClickListener(this);
		searchListSort2.setOnClickListener(this);
		goHeadButton.setOnClickListener(this);
		data = new ArrayList<Map<String, String>>();
		// getLaws needs progressbar bound and data created, and its reply touches lawsCount and
		// the list, so it must stay the last step.
		getLaws();
	}

	LinearLayout loadingLayout;
	private ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private ViewGroup.LayoutParams ffLayoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	/**
	 * Appends the reply's rows, then builds a fresh footer of a spinner and a loading label.
	 * getdata runs first so that, on later pages, it removes the previous footer still held in
	 * loadingLayout before that field points at the new one; swapping the order would leave old
	 * footers in the list. On a first load the list view is set up and a new adapter, whose count
	 * starts at 10, replaces any earlier one.
	 */
	private void addView(List<LawBean> list) {
		this.getdata(list);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		// This field is replaced on each call, and the current one is what the add action passes
		// to PromptDialog2.
		progressBar = new ProgressBar(this);
		linearLayout.addView(progressBar, mLayoutParams);

		TextView textView = new TextView(this);
		textView.setText("加载中...");
		textView.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.addView(textView, ffLayoutParams);
		linearLayout.setGravity(Gravity.CENTER);

		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(linearLayout, mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);

		if (isFirst) {
			mListView = (ListView) findViewById(R.id.lawsListView);// 实例化listView
			mListView.addFooterView(loadingLayout);
			adapter = new ListViewAdapter();
			mListView.setAdapter(adapter);
			mListView.setOnScrollListener(this);
			mListView.setTextFilterEnabled(true);
			mListView.setDivider(null);
		} else {
			mListView.addFooterView(loadingLayout);
		}
	}

	/**
	 * Receives every HttpClintGet reply and the paging body's completion message on the thread
	 * that created the activity, so view updates here are allowed. Each message hides the top
	 * progress bar first.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressbar.setVisibility(View.GONE);
			switch (msg.what) {
			case 1:
				// Sent by the paging body after getLawsListAgain returns.
				mThread.interrupt();

				break;
			case 101:
				Map map = (Map) msg.obj;
				setLawsList(map);
				break;
			case 102:
				Map reMap = (Map) msg.obj;
				// A 102 reply carries a map with the LawBean "list", the total "count" and the
				// echoed "keyword"; the count is shown as text and the rows go to addView.
				List<LawBean> list = (List<LawBean>) reMap.get("list");
				count = "" + reMap.get("count");
				reskeyword = "" + reMap.get("keyword");
				lawsCount.setText(count);
				addView(list);
				break;
			case 103:
				// A 103 reply means no matches: the count shows 0 and, if a list exists, the
				// adapter count is still raised and the footer removed, but refreshItem is not
				// re-armed, so scrolling asks for no further pages.
				lawsCount.setText("0");
				if (mListView != null) {
					startIndex += size;
					Log.v("startindex", startIndex + "");
					adapter.count += size;
					adapter.notifyDataSetChanged();
					mListView.removeFooterView(loadingLayout);// 移除Foot的View
				}
				Util.alertResult("没有找到相关法规！", JudicialActivity.this);
				break;

			case 104:
				Util.alertResult("操作失败，请稍后重试！", JudicialActivity.this);
				break;

			case 105:
				Util.alertResult("添加成功！",JudicialActivity.this);
				// After a successful add the main screen's collection is reloaded, and the
				// collection list is refreshed as well when AppConstants.IS_OPEN is set.
				Main.self.initMyCollection();
				if (AppConstants.IS_OPEN) {
					MyCollectionListActivity.self.refreshLaws();
				}
				break;

			case 106:
				Util.alertResult("本篇法规已经添加！", JudicialActivity.this);
				break;
			}
		}
	};

	/**
	 * Same request as getLaws but for a later page: it clears isFirst so addView keeps the
	 * existing adapter and only swaps the footer, and it leaves the top progress bar alone. The
	 * map keys, including the "keyWrod" spelling, are passed as they stand to getLawsList.
	 */
	private void getLawsListAgain() {
		isFirst = false;
		HttpClintGet client = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", username);
		map.put("court", court);
		map.put("keyWrod", keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		map.put("dbn", "jit");
		if ("time".equals(sortMethod)) {
			map.put("sort", "2");
		} else {
			map.put("sort", "1");
		}
		// 日志中不输出密码
		Map logMap = new HashMap(map);
		// The printed copy drops the court entry, and the map that is sent keeps it.
		logMap.remove("court");
		System.out.println("------map===>" + logMap);
		client.getLawsList(map);
	}

	/**
	 * Starts a load whose reply rebuilds the adapter: shows the progress bar and sets isFirst. It
	 * uses the current page, sortMethod and keyword, so the sort buttons reset page and data
	 * before calling it, and onCreate relies on the field defaults.
	 */
	public void getLaws() {
		progressbar.setVisibility(View.VISIBLE);
		isFirst = true;
		HttpClintGet client = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", username);
		map.put("court", court);
		map.put("keyWrod", keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		map.put("dbn", "jit");
		if ("time".equals(sortMethod)) {
			map.put("sort", "2");
		} else {
			map.put("sort", "1");
		}
		client.getLawsList(map);
	}

	/**
	 * count is not tied to data.size(): it starts at 10 and grows by size for each reply handled
	 * by getdata or message 103, so positions past the loaded data render as empty layouts. Items
	 * and ids are just positions.
	 */
	class ListViewAdapter extends BaseAdapter {
		int count = 10;

		public ListViewAdapter() {
		}

		public int getCount() {
			return count;
		}

		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Inflates a new row on every call, ignoring convertView, and fills two copies of the
		 * law's fields: one set beside the title that is read back when opening details, and a
		 * panel set read back by the add action. The click handlers read values from these views
		 * rather than from data.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Positions at or beyond data.size(), e.g. position 10 while only 10 maps are loaded,
			// get an empty LinearLayout.
			if (position < data.size()) {
				view = (LayoutInflater.from(getApplicationContext())).inflate(
						R.layout.search_result_list, null);
				final TextView lawTitle = (TextView) view
						.findViewById(R.id.law_title_s);// 法规名称
				TextView lawReleaseUnit = (TextView) view
						.findViewById(R.id.law_release_unit);// 发布机关
				TextView law_ReleaseTime = (TextView) view // 发布时间
						.findViewById(R.id.law_release_time);
				TextView lawId = (TextView) view.findViewById(R.id.law_id);// 法规ID
				TextView lawAbolishState = (TextView) view // 法规废止现状
						.findViewById(R.id.law_abolishState);
				TextView lawTextPath = (TextView) view // 法规路径
						.findViewById(R.id.law_textPath);
				TextView lawStateTextPath = (TextView) view // 法规废止现状内容路径
						.findViewById(R.id.law_state_textPath);
				final LinearLayout layInfoLayout = (LinearLayout) view
						.findViewById(R.id.law_info_layout);
				final LinearLayout layButout = (LinearLayout) view
						.findViewById(R.id.law_but_layout);
				final TextView textView = (TextView) view
						.findViewById(R.id.textView1);
				final LinearLayout layout = (LinearLayout) view
						.findViewById(R.id.lawlayout);

				// 面板
				final TextView lawButTitle = (TextView) view
						.findViewById(R.id.law_but_title);
				final TextView lawButReleaseUnit = (TextView) view
						.findViewById(R.id.law_but_release_unit);
				final TextView lawButReleaseTime = (TextView) view
						.findViewById(R.id.law_but_release_time);
				final TextView lawButId = (TextView) view
						.findViewById(R.id.law_but_id);
				final TextView lawButAbolishState = (TextView) view
						.findViewById(R.id.law_but_abolishState);
				final TextView lawButTextPath = (TextView) view
						.findViewById(R.id.law_but_textPath);
				final TextView lawReleaseunitAndTimeView = (TextView) view
						.findViewById(R.id.law_release_unit_and_time);// 发布机关和时间

				// The stored title already carries the "N." prefix added by getdata.
				String html = data.get(position).get("title");
				CharSequence ss = Html.fromHtml(html);

				// The title is HTML-decoded twice, so markup that arrives escaped (such as
				// &lt;font&gt;) is rendered on the second pass. The panel title below uses the
				// single-decoded text.
				lawTitle.setText(Html.fromHtml(ss.toString()));
				lawReleaseUnit.setText(data.get(position).get("releaseUnit"));// 法规发布单位
				law_ReleaseTime.setText(data.get(position).get("releaseTime"));// 法规发布时间
				lawId.setText(data.get(position).get("id"));// 法规的ID号
				lawAbolishState.setText(data.get(position).get("abolishState"));// 法规废止现状
				lawTextPath.setText(data.get(position).get("textPath"));// 法规的path
				// 面板赋值
				lawButTitle.setText(ss);
				lawButReleaseUnit.setText(data.get(position).get("releaseUnit"));
				lawButReleaseTime.setText(data.get(position).get("releaseTime"));
				lawButId.setText(data.get(position).get("id"));
				lawButAbolishState.setText(data.get(position).get("abolishState"));
				lawButTextPath.setText(data.get(position).get("textPath"));

				// 设置法规废止相关信息
				String lawAbolishStateStr = data.get(position).get(
						"abolishState");
				// abolishState chooses the summary line: null or blank shows only unit and time;
				// otherwise a colored status tag is appended and the state text is stored for the
				// detail path.
				if (lawAbolishStateStr == null
						|| "".equals(lawAbolishStateStr.trim())) {
					// 如没有废止信息，则显示发布者和发布时间
					lawReleaseunitAndTimeView.setText(""
							+ data.get(position).get("releaseUnit") + "    "
							+ data.get(position).get("releaseTime"));
				} else {
					String str = "" + data.get(position).get("releaseUnit")
							+ "    " + data.get(position).get("releaseTime");
					// A leading "4" marks partial abolition and the rest becomes the path, e.g.
					// "4abc" stores "abc"; any other non-blank value is stored whole and labeled
					// as abolished.
					if ("4".equals(lawAbolishStateStr.subSequence(0, 1))) {
						// 如文本开始首字母为"4"，表明仅废止某条
						str += "    <font color=#87A3CC>部分废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr
								.subSequence(1, lawAbolishStateStr.length()));
					} else {
						// 否则显示废止
						str += "    <font color=#87A3CC>已废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr);
					}
					lawReleaseunitAndTimeView.setText(Html.fromHtml(str));
				}

				// 按钮监听事件
				View.OnClickListener cln = new View.OnClickListener() {
					// One listener serves the title, the info layout, the whole row and the panel,
					// branching on the clicked view; a click on the row layout itself matches no
					// branch and does nothing.
					@Override
					public void onClick(View v) {
						String title = "";
						String releaseUnit = "";
						String releaseTime = "";
						String id = "";
						String abolishState = "";
						String textPath = "";
						if (v == lawTitle) {
							// Walks the row's direct children for the title, then the info
							// layout's children for the other fields, matching by view id, so the
							// layout must keep these views at those two levels.
							for (int i = 0; i < layout.getChildCount(); i++) {
								// 获得详细信息
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i))
											.getText().toString();
									continue;
								}
								if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout layout2 = ((LinearLayout) layout
											.getChildAt(i));
									for (int j = 0; j < layout2.getChildCount(); j++) {
										if (layout2.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
									}
								}
							}

							// Drops everything up to the first ".", removing the getdata number,
							// e.g. "12.Some law" becomes "Some law"; a title without "." stays
							// whole because indexOf gives -1 and the substring starts at 0.
							if (title != null) {
								title = title.substring(
										title.indexOf(".") + 1,
										title.length()).toString();
							}
							// Keeps only the text after the first ":", so "label:value" yields
							// "value"; without a colon the whole string is kept.
							if (releaseUnit != null) {
								releaseUnit = releaseUnit.substring(
										releaseUnit.indexOf(":") + 1,
										releaseUnit.length()).toString();
							}
							if (releaseTime != null) {
								releaseTime = releaseTime.substring(
										releaseTime.indexOf(":") + 1,
										releaseTime.length()).toString();
							}

							// The detail screen gets the cleaned fields plus both keywords,
							// username and court.
							Intent intent = new Intent(JudicialActivity.this,
									SearchListInfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("reskeyword", reskeyword);
							bundle.putString("keyword", keyword);
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", username);
							bundle.putString("court", court);
							// 隐藏添加按钮
							bundle.putString("hidAddBut", "");
							intent.putExtras(bundle);
							startActivity(intent);
						}

						// Same field walk as the title branch; only the text path guard below
						// differs.
						if (v == layInfoLayout) {
							for (int i = 0; i < layout.getChildCount(); i++) {
								// 获得详细信息
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i))
											.getText().toString();
									continue;
								}
								if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout layout2 = ((LinearLayout) layout
											.getChildAt(i));
									for (int j = 0; j < layout2.getChildCount(); j++) {
										if (layout2.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
										if (layout2.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView) layout2
													.getChildAt(j)).getText()
													.toString();
											continue;
										}
									}
								}
							}
							// Rows without a text path do nothing when the info area is tapped.
							if (textPath == null || "".equals(textPath)) {
								return;
							}

							if (title != null) {
								title = title.substring(
										title.indexOf(".") + 1,
										title.length()).toString();
							}
							if (releaseUnit != null) {
								releaseUnit = releaseUnit.substring(
										releaseUnit.indexOf(":") + 1,
										releaseUnit.length()).toString();
							}
							if (releaseTime != null) {
								releaseTime = releaseTime.substring(
										releaseTime.indexOf(":") + 1,
										releaseTime.length()).toString();
							}
							Intent intent = new Intent(JudicialActivity.this,
									SearchListInfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("reskeyword", reskeyword);
							bundle.putString("keyword", keyword);
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", username);
							bundle.putString("court", court);
							// 隐藏添加按钮
							bundle.putString("hidAddBut", "");
							intent.putExtras(bundle);
							startActivity(intent);
						}
						// Panel branch: reads the panel's direct children, strips the same
						// prefixes, and builds the collection map with the id under "rid". The map
						// and the shared handler go to PromptDialog2 with the activity's current
						// footer progressBar.
						if (v == layButout) {
							for (int i = 0; i < layButout.getChildCount(); i++) {
								// 获得详细信息
								if (layButout.getChildAt(i).getId() == R.id.law_but_title) {
									title = ((TextView) layButout
											.getChildAt(i)).getText()
											.toString();
									continue;
								}
								if (layButout.getChildAt(i).getId() == R.id.law_but_id) {
									id = ((TextView) layButout.getChildAt(i))
											.getText().toString();
									continue;
								}
								if (layButout.getChildAt(i).getId() == R.id.law_but_release_unit) {
									releaseUnit = ((TextView) layButout
											.getChildAt(i)).getText()
											.toString();
									continue;
								}
								if (layButout.getChildAt(i).getId() == R.id.law_but_release_time) {
									releaseTime = ((TextView) layButout
											.getChildAt(i)).getText()
											.toString();
									continue;
								}
								if (layButout.getChildAt(i).getId() == R.id.law_but_abolishState) {
									abolishState = ((TextView) layButout
											.getChildAt(i)).getText()
											.toString();
									continue;
								}
								if (layButout.getChildAt(i).getId() == R.id.law_but_textPath) {
									textPath = ((TextView) layButout
											.getChildAt(i)).getText()
											.toString();
									continue;
								}
							}

							if (title != null) {
								title = title.substring(
										title.indexOf(".") + 1,
										title.length()).toString();
							}
							if (releaseUnit != null) {
								releaseUnit = releaseUnit.substring(
										releaseUnit.indexOf(":") + 1,
										releaseUnit.length()).toString();
							}
							if (releaseTime != null) {
								releaseTime = releaseTime.substring(
										releaseTime.indexOf(":") + 1,
										releaseTime.length()).toString();
							}
							Map map =new HashMap();
							map.put("username", username);
							map.put("court", court);
							map.put("rid",id);
							map.put("title",title);
							map.put("releaseUnit",releaseUnit);
							map.put("releaseTime",releaseTime);
							map.put("textPath",textPath);
							map.put("abolishState",abolishState);
							
							
							// The dialog is only built and configured here; whatever follows
							// happens inside PromptDialog2.
							PromptDialog2 prompt=new PromptDialog2(JudicialActivity.this,progressBar);
							prompt.setText("是否确定添加到我的常用法规？");
							prompt.setMap(map);
							prompt.sethandler(handler);
							

						}
					}
				};
				// 添加监听事件
				layInfoLayout.setOnClickListener(cln);
				// The listener is attached after the views are filled, and each row gets its own
				// listener holding that row's views.
				lawTitle.setOnClickListener(cln);
				layout.setOnClickListener(cln);
				layButout.setOnClickListener(cln);
			} else {
				view = new LinearLayout(JudicialActivity.this);
			}
			return view;
		}
	}

	/**
	 * Sends a collection map through HttpClintGet with the shared handler, so its reply is handled
	 * alongside the search replies.
	 */
	public void addCollectionLaw(Map map) {
		HttpClintGet client = new HttpClintGet(handler, this);
		client.addCollectionLaw(map);
	}
	
	/**
	 * Rows for the adapter as maps of id, title, releaseUnit, releaseTime, abolishState and
	 * textPath; the sort buttons replace it with an empty list.
	 */
	List<Map<String, String>> data;

	/**
	 * Converts each LawBean into a row map, numbers its title with dataCount and appends it. When
	 * a list view exists it raises the adapter count by size and removes the current footer; e.g.
	 * 10 loaded rows plus a 10-item page give data.size() 20 and count 20. A null list changes
	 * nothing and returns null, leaving refreshItem as it was.
	 */
	private List<Map<String, String>> getdata(List<LawBean> list) {// 添加新的记录项，记得刷新adapter
		if (list != null) {
			for (LawBean url : list) {
				dataCount++;
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", url.getId());// 法规ID
				map.put("title", dataCount + "." + url.getTitle());// 法规名称
				map.put("releaseUnit", url.getReleaseUnit());// 发布机构
				map.put("releaseTime", url.getReleaseTime());// 发布时间
				map.put("abolishState", url.getAbolishState());// 废止状态
				map.put("textPath", url.getTextPath());// 地址
				data.add(map);
			}
			if (mListView != null) {
				startIndex += size;
				Log.v("startindex", startIndex + "");

				adapter.count += size;
				adapter.notifyDataSetChanged();
				mListView.removeFooterView(loadingLayout);// 移除Foot的View
			}
			// Re-arms paging for the next scroll.
			refreshItem = true;
			// With 10 rows per page, this shows the button once the second page has added rows.
			if(data.size()>10){
				goHeadButton.setVisibility(View.VISIBLE);
			}
			
			return data;
		} else {

			return null;
		}
	}

	/**
	 * Hides the keyboard only when the input method manager reports an active view.
	 */
	private void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if (isOpen) {
			// 如果开启
			imm.hideSoftInputFromWindow(searchListKeyWord.getWindowToken(), 0); // 强制隐藏键盘
		}
	}

	/**
	 * Item ids 2, 3 and 4 open the collection list, call exitApp and show the about dialog; every
	 * item is still passed to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			Intent intent = new Intent(JudicialActivity.this,
					MyCollectionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", username);
			bundle.putString("court", court);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 3:
			this.exitApp();
			break;

		case 4:
			new AboutDialog(JudicialActivity.this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles the back-to-top, back, search and two sort buttons, all registered in onCreate.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_result_go_head_button:
			mListView.setSelection(0);
			break;
		case R.id.search_list_backButton:

			this.finish();
			break;
		// A blank keyword only shows an alert; otherwise the trimmed keyword opens
		// ResultTabActivity with index "3", while this.keyword keeps the untrimmed text.
		case R.id.search_list_searchButton:
			this.closeInputMethod();
			this.keyword = searchListKeyWord.getText().toString();
			if ("".equals(keyword.trim())) {
				Util.alertResult("请输入检索条件！", JudicialActivity.this);
				return;
			}
			Intent intent = new Intent(JudicialActivity.this,
					ResultTabActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("keyword", keyword.trim());
			bundle.putString("username", username);
			bundle.putString("court", court);
			bundle.putString("index", "3");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		// Both sort buttons clear data and dataCount and reset page before getLaws, so the reply
		// starts numbering at 1 and getdata appends to an empty list; sort1 asks for relevance
		// order.
		case R.id.search_list_sort1:
			progressbar.setVisibility(View.VISIBLE);
			// 初始化dataCount为0
			dataCount = 0;
			// 相关度
			data = new ArrayList<Map<String, String>>();
			sortMethod = "";
			page = 1;// 翻的页数
			goHeadButton.setVisibility(View.INVISIBLE);
			getLaws();
			searchListSort1
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
			searchListSort2
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			break;
		case R.id.search_list_sort2:
			progressbar.setVisibility(View.VISIBLE);
			// 初始化dataCount为0
			dataCount = 0;
			// 发布时间
			data = new ArrayList<Map<String, String>>();
			sortMethod = "time";
			page = 1;// 翻的页数
			goHeadButton.setVisibility(View.INVISIBLE);
			getLaws();
			searchListSort1
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			searchListSort2
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);

			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Loads the next page when the last visible position comes within one of totalItemCount and
	 * the list holds at most the footer beyond data. With 10 rows plus the footer, totalItemCount
	 * is 11, so first 3 and visible 7 trigger a load because 3+7 >= 10 and 11 <= 11.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if ((firstVisibleItem + visibleItemCount >= (totalItemCount - 1) && (totalItemCount <= (data
				.size() + 1)))) {
			// refreshItem and the mThread liveness check keep overlapping scroll callbacks from
			// requesting the same page twice.
			if (refreshItem) {
				refreshItem = false;
				if (mThread == null || !mThread.isAlive()) {
					mThread = new Thread() {
						public void run() {
							// page is raised before the request, so getLawsListAgain asks for the
							// following page.
							page++;
							getLawsListAgain();
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						}
					};
					mThread.run();
				}
			}
		} else if ((totalItemCount > (data.size() + 1))) {
			// Reached when the count exceeds data by more than the footer, e.g. a last page of 4
			// rows leaves data at 14 while count is 20, or a 103 reply raised the count; the
			// footer goes and no further page is requested.
			if (mListView != null) {
				mListView.removeFooterView(loadingLayout);// 移除Foot的View
			}

		}

	}
	
}
