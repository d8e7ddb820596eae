/*
 * Shows a paged list of law search results for the static keyword, asks HttpClintGet for each page
 * and gets the replies as messages on this activity's Handler. A fresh search (onResume, or the
 * search and sort buttons) resets data, dataCount and page to 1 and calls getLaws; its reply goes
 * through addView, which clears the rows and installs a new ListViewAdapter. Scrolling onto the
 * loading footer raises page and calls getLawsListAgain, and that reply is appended instead. Each
 * row reads its law fields back from its own TextViews to open a detail or login screen, or to add
 * or remove the law from the user's collection. isConnect, isAdd and currentIndex connect those
 * clicks to the handler's later replies.
 */
package com.telvefen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvefen.bean.LawBean;
import com.telvefen.util.AboutDialog;
import com.telvefen.util.HttpClintGet;
import com.telvefen.util.PromptDialog2;
import com.telvefen.util.PromptDialog3;
import com.telvefen.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import law1.lawstar.com.R;

/**
 * Acts as its own click listener for the sort tabs and the go-to-top button, and as the list's
 * scroll listener, which drives paging.
 */
public class ResultList1Activity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	public static String court;
	/**
	 * Search term sent as "keyWrod" and copied into every detail bundle; it must be non-null
	 * before getLaws runs, because getLaws calls keyword.equals on it.
	 */
	public static String keyword;
	public static String username;
	public static String testcount = "0";
	/**
	 * One map per shown row, with the keys id, title, releaseUnit, releaseTime, abolishState,
	 * textPath and iscollect; a fresh search replaces it with a new list.
	 */
	public List<Map<String, String>> data;

	// 状态
	private boolean refreshItem = true;

	private TextView goHeadButton;
	private ProgressBar progressbar;
	private TextView searchListSort1;
	private TextView searchListSort2;
	private LinearLayout searchSoutLayout;
	private TextView lawReleaseunitAndTime;
	/**
	 * Static handle to the latest instance, assigned in onCreate.
	 */
	public static ResultList1Activity self;
	private String reskeyword;

	/**
	 * Moves forward by size for each page that arrives; it is only written to the log.
	 */
	private int startIndex = 1;
	/**
	 * 1-based page number sent with each request; a fresh search resets it to 1 and onScroll
	 * increments it before each appended load.
	 */
	public int page = 1;
	private int size = 10;
	private int listCount = 0;
	/**
	 * true while a getLaws reply is expected and false for getLawsListAgain; addView reads it to
	 * choose between replacing the rows and appending to them.
	 */
	boolean isFirst = true;
	LinearLayout loadingLayout;// 列表最下面加载中进度条
	private ProgressBar progressBar;
	private int selectedPosition = -1;
	/**
	 * Running row number used as the title prefix, so the third law becomes "3.Title"; it is reset
	 * to 0 together with data.
	 */
	public int dataCount = 0;

	public void setSelectedPosition(int p) {
		this.selectedPosition = p;
	}

	/**
	 * "time" sends sort=2 and any other value sends sort=1.
	 */
	public String sortMethod = "";

	/**
	 * 列表adapter
	 * 
	 */
	class ListViewAdapter extends BaseAdapter {
		int count = 10;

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
		 * Scratch value shared by all rows: it is "hid" for a collected law and "" otherwise, and
		 * each row captures it into rowHidden so its listener keeps its own value.
		 */
		private String hidden = "";

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (position < data.size()) {
				// A new view is inflated on every call and convertView is ignored, so each row's
				// listener always closes over its current position and views.
				View view = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.search_result_list, null);
				final TextView lawTitle = (TextView) view
						.findViewById(R.id.law_title_s);
				final TextView lawReleaseUnit = (TextView) view
						.findViewById(R.id.law_release_unit);
				final TextView law_ReleaseTime = (TextView) view
						.findViewById(R.id.law_release_time);
				final TextView lawId = (TextView) view.findViewById(R.id.law_id);
				final TextView lawAbolishState = (TextView) view
						.findViewById(R.id.law_abolishState);
				final TextView lawTextPath = (TextView) view
						.findViewById(R.id.law_textPath);
				final TextView lawStateTextPath = (TextView) view
						.findViewById(R.id.law_state_textPath);
				final LinearLayout layInfoLayout = (LinearLayout) view
						.findViewById(R.id.law_info_layout);
				final LinearLayout layButout = (LinearLayout) view
						.findViewById(R.id.law_but_layout);
				TextView add = (TextView) view.findViewById(R.id.textView1);
				TextView remove = (TextView) view.findViewById(R.id.remove);
				// Only "0" counts as not collected and shows the add button; any other value, null
				// included, shows the remove button.
				if ("0".equals(data.get(position).get("iscollect"))) {
					hidden = "";
					remove.setVisibility(View.GONE);
					add.setVisibility(View.VISIBLE);
				} else {
					remove.setVisibility(View.VISIBLE);
					add.setVisibility(View.GONE);
					hidden = "hid";
				}
				final String rowHidden = hidden;
				final LinearLayout layout = (LinearLayout) view
						.findViewById(R.id.lawlayout);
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
				// 发布机关和时间
				final TextView lawReleaseunitAndTimeView = (TextView) view
						.findViewById(R.id.law_release_unit_and_time);

				String titleStr = data.get(position).get("title");
				// The title is decoded twice, so escaped markup such as "&lt;b&gt;x&lt;/b&gt;"
				// becomes "<b>x</b>" after the first pass and bold x after the second; the hidden
				// copy gets the single-decoded text.
				Spanned spanned = Html.fromHtml(titleStr);
				lawTitle.setText(Html.fromHtml(spanned.toString()));
				lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
				law_ReleaseTime.setText(data.get(position).get("releaseTime"));
				lawId.setText(data.get(position).get("id"));
				lawAbolishState
						.setText(data.get(position).get("abolishState"));
				lawTextPath.setText(data.get(position).get("textPath"));

				lawButTitle.setText(spanned);
				lawButReleaseUnit.setText(data.get(position).get(
						"releaseUnit"));
				lawButReleaseTime.setText(data.get(position).get(
						"releaseTime"));
				lawButId.setText(data.get(position).get("id"));
				lawButAbolishState.setText(data.get(position).get(
						"abolishState"));
				lawButTextPath.setText(data.get(position).get("textPath"));
				String lawState = data.get(position).get("abolishState");
				// A non-blank abolishState marks the law as abolished. A leading "4" means partly
				// abolished, and the text after that digit goes to lawStateTextPath, so "4xyz"
				// shows the partial label and "xyz". Any other state shows the full-abolition
				// label and the whole value.
				if (lawState != null && !"".equals(lawState.trim())) {
					String stateHtml = data.get(position).get("releaseUnit")
							+ "    "
							+ data.get(position).get("releaseTime");
					if ("4".equals(lawState.subSequence(0, 1))) {
						stateHtml += "    <font color=#87A3CC>部分废止</font>";
						lawStateTextPath.setText(lawState.subSequence(1,
								lawState.length()));
					} else {
						stateHtml += "    <font color=#87A3CC>已废止</font>";
						lawStateTextPath.setText(lawState);
					}
					Spanned feizhiSpanned = Html.fromHtml(stateHtml);
					lawReleaseunitAndTimeView.setText(feizhiSpanned);
				} else {
					lawReleaseunitAndTimeView.setText(data.get(position)
							.get("releaseUnit")
							+ "    "
							+ data.get(position).get("releaseTime"));
				}

				// 从行内的TextView逐个读取法规信息，打开详情或收藏/删除
				View.OnClickListener myListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String title = "";
						String releaseUnit = "";
						String releaseTime = "";
						String id = "";
						String abolishState = "";
						String textPath = "";
						// A title click collects the row's fields by walking the direct children
						// of lawlayout and of law_info_layout by view id. The values therefore
						// come from what the row shows, not from data.
						if (v == lawTitle) {
							for (int i = 0; i < layout.getChildCount(); i++) {
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i))
											.getText().toString();
								} else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout ll = (LinearLayout) layout
											.getChildAt(i);
									for (int j = 0; j < ll.getChildCount(); j++) {

										if (ll.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) ll.getChildAt(j))
													.getText().toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										}
									}
								}
							}
							// Cuts everything up to the first ".", which removes the dataCount
							// prefix ("3.A.B" becomes "A.B"). Text with no dot is kept whole,
							// because indexOf returns -1.
							if (title != null) {
								title = title
										.substring(title.indexOf(".") + 1,
												title.length());
							}
							if (releaseUnit != null) {
								// Cuts the text up to the first ":"; a value with no colon is kept
								// whole.
								releaseUnit = releaseUnit.substring(releaseUnit
										.indexOf(":") + 1, releaseUnit.length());
							}
							if (releaseTime != null) {
								releaseTime = releaseTime.substring(releaseTime
										.indexOf(":") + 1, releaseTime.length());
							}

							Bundle bundle = new Bundle();

							bundle.putString("reskeyword", reskeyword);
							bundle.putString("keyword", keyword);

							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username",
									sp.getString("userName", "-1347690246"));
							bundle.putString("court",
									sp.getString("pwd", "0000"));
							bundle.putString("hidAddBut", rowHidden);

							// A logged-in user gets the detail screen with request code 1, and
							// isConnect and currentIndex are recorded. Otherwise LoginActivity
							// receives from=search and the same bundle.
							if (sp.getBoolean("login", false)) {
								isConnect = true;
								currentIndex = position;
								Intent intent = new Intent(
										ResultList1Activity.this,
										SearchListInfoActivity.class);
								intent.putExtras(bundle);
								startActivityForResult(intent, 1);
							} else {
								Intent intent = new Intent(
										ResultList1Activity.this,
										LoginActivity.class);
								intent.putExtra("from", "search");
								intent.putExtras(bundle);
								startActivity(intent);
							}

						}

						// Only one of the three identity checks can match a given view. A click on
						// the whole lawlayout row matches none of them and does nothing.
						if (v == layInfoLayout) {
							for (int i = 0; i < layout.getChildCount(); i++) {
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i))
											.getText().toString();
								} else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout ll = (LinearLayout) layout
											.getChildAt(i);
									for (int j = 0; j < ll.getChildCount(); j++) {
										if (ll.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) ll.getChildAt(j))
													.getText().toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										} else if (ll.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView) ll
													.getChildAt(j)).getText()
													.toString();
										}
									}
								}
							}
							// An info-area click opens anything only when the row has a non-empty
							// textPath. The detail screen is started without a request code here,
							// unlike the title click.
							if (textPath != null && !"".equals(textPath)) {
								if (title != null) {
									title = title.substring(
											title.indexOf(".") + 1, title
													.length());
								}
								if (releaseUnit != null) {
									releaseUnit = releaseUnit.substring(
											releaseUnit.indexOf(":") + 1,
											releaseUnit.length());
								}
								if (releaseTime != null) {
									releaseTime = releaseTime.substring(
											releaseTime.indexOf(":") + 1,
											releaseTime.length());
								}
								Bundle bundle = new Bundle();
								bundle.putString("reskeyword", reskeyword);
								bundle.putString("keyword", keyword);
								bundle.putString("id", id);
								bundle.putString("title", title);
								bundle.putString("releaseUnit", releaseUnit);
								bundle.putString("releaseTime", releaseTime);
								bundle.putString("abolishState", abolishState);
								bundle.putString("textPath", textPath);
								bundle.putString("username",
										sp.getString("userName", "-1347690246"));
								bundle.putString("court",
										sp.getString("pwd", "0000"));
								bundle.putString("hidAddBut", rowHidden);
								if (sp.getBoolean("login", false)) {
									isConnect = true;
									currentIndex = position;
									Intent intent = new Intent(
											ResultList1Activity.this,
											SearchListInfoActivity.class);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Intent intent = new Intent(
											ResultList1Activity.this,
											LoginActivity.class);
									intent.putExtra("from", "search");
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}
						} else if (v == layButout) {
							for (int i = 0; i < layButout.getChildCount(); i++) {
								if (layButout.getChildAt(i).getId() == R.id.law_but_title) {
									title = ((TextView) layButout.getChildAt(i))
											.getText().toString();

								} else if (layButout.getChildAt(i).getId() == R.id.law_but_id) {
									id = ((TextView) layButout.getChildAt(i))
											.getText().toString();

								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_unit) {
									releaseUnit = ((TextView) layButout
											.getChildAt(i)).getText().toString();

								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_time) {
									releaseTime = ((TextView) layButout
											.getChildAt(i)).getText().toString();

								} else if (layButout.getChildAt(i).getId() == R.id.law_but_abolishState) {
									abolishState = ((TextView) layButout
											.getChildAt(i)).getText().toString();

								} else if (layButout.getChildAt(i).getId() == R.id.law_but_textPath) {
									textPath = ((TextView) layButout
											.getChildAt(i)).getText().toString();

								}

							}
							if (title != null) {
								title = title.substring(title.indexOf(".") + 1,
										title.length());
							}
							if (releaseUnit != null) {
								releaseUnit = releaseUnit.substring(releaseUnit
										.indexOf(":") + 1, releaseUnit.length());
							}
							if (releaseTime != null) {
								releaseTime = releaseTime.substring(releaseTime
										.indexOf(":") + 1, releaseTime.length());
							}

							// isConnect is set false so that list replies (102) are ignored until
							// a search, scroll load or row opening sets it true again.
							// currentIndex records which row dataRefresh should toggle once the
							// outcome comes back.
							if (sp.getBoolean("login", false)) {
								isConnect = false;
								currentIndex = position;
								// The row's iscollect value chooses between adding and removing,
								// and isAdd records the choice so that case 105 shows the matching
								// toast.
								if ("0"
										.equals(data.get(position).get(
												"iscollect"))) {
									isAdd = true;
									Map map = new HashMap();

									map.put("username", sp.getString(
											"userName", "-1347690246"));
									map.put("court",
											sp.getString("pwd", "0000"));
									map.put("rid", id);
									map.put("title", title);
									map.put("releaseUnit", releaseUnit);
									map.put("releaseTime", releaseTime);
									map.put("textPath", textPath);
									map.put("abolishState", abolishState);

									// The dialog is given the request map and this handler; the
									// handler's cases 105 and 106 report add and remove outcomes.
									PromptDialog2 dialog = new PromptDialog2(
											ResultList1Activity.this,
											progressbar);
									dialog.setText("是否确定添加到我的常用法规？");
									dialog.setMap(map);
									dialog.sethandler(handler);

								} else {
									isAdd = false;
									// Removal sends only the user fields and textPath, with
									// "username" as the default user name here.
									Map map = new HashMap();

									map.put("username", sp.getString(
											"userName", "username"));
									map.put("court",
											sp.getString("pwd", "0000"));
									map.put("textPath", textPath);

									PromptDialog3 dialog = new PromptDialog3(
											ResultList1Activity.this,
											progressbar);
									dialog.setText("是否确定从我的常用法规中删除？");
									dialog.setMap(map);
									dialog.sethandler(handler);

								}
							} else {
								// Without a login, LoginActivity is opened with from=login and no
								// law data.
								Intent intent = new Intent(
										ResultList1Activity.this,
										LoginActivity.class);
								intent.putExtra("from", "login");
								startActivity(intent);
							}

						}
					}
				};

				// One listener serves four views and tells them apart by identity.
				layInfoLayout.setOnClickListener(myListener);
				lawTitle.setOnClickListener(myListener);
				layout.setOnClickListener(myListener);
				layButout.setOnClickListener(myListener);

				return view;
			} else {
				LinearLayout layout = new LinearLayout(
						ResultList1Activity.this);
				return layout;
			}
		}
	}

	/**
	 * Runs after a successful add or remove (105) and toggles iscollect for the row stored in
	 * currentIndex, e.g. "0" becomes "1". Re-inflating the rows then swaps the add and remove
	 * buttons. The size check skips the update when data has been replaced by a shorter list since
	 * the click.
	 */
	private void dataRefresh() {
		if (data != null && data.size() > currentIndex) {
			if ("0".equals(data.get(currentIndex).get("iscollect"))) {
				data.get(currentIndex).put("iscollect", "1");
			} else {
				data.get(currentIndex).put("iscollect", "0");
			}
			adapter.notifyDataSetChanged();
		}
	};

	private void setLawsList(Map map) {
	}

	private String count;

	/**
	 * Every resume throws away the rows and fetches page 1 again, so returning from the detail or
	 * login screen repeats the search.
	 */
	@Override
	protected void onResume() {
		dataCount = 0;
		data = new ArrayList<Map<String, String>>();
		page = 1;
		getLaws();
		super.onResume();
	}

	/**
	 * Tab 1 starts highlighted to match the default empty sortMethod. The list view is not set up
	 * here but in the first addView call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		setContentView(R.layout.search_result);

		searchSoutLayout = (LinearLayout) findViewById(R.id.search_sout_layout);
		searchListSort1 = (TextView) findViewById(R.id.search_list_sort1);
		searchListSort2 = (TextView) findViewById(R.id.search_list_sort2);
		searchListSort1
				.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
		searchListSort2
				.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
		lawReleaseunitAndTime = (TextView) findViewById(R.id.law_release_unit_and_time);
		goHeadButton = (TextView) findViewById(R.id.search_result_go_head_button);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		goHeadButton.setVisibility(View.INVISIBLE);
		lawsCount = (TextView) findViewById(R.id.laws_count);

		searchListSort1.setOnClickListener(this);
		searchListSort2.setOnClickListener(this);
		goHeadButton.setOnClickListener(this);

		data = new ArrayList<Map<String, String>>();
	}

	/**
	 * Must run on the main thread, from the handler's 102 case. getdata runs first: when the list
	 * view exists it removes the previous loadingLayout footer. A new loadingLayout is then built
	 * and added, which leaves one footer at the end of the list.
	 */
	private void addView(List<LawBean> list) {
		// A fresh load (getLaws) replaces the rows: the tab's onResume and ResultTabActivity may
		// both have asked for page 1.
		if (isFirst) {
			data.clear();
			dataCount = 0;
		}
		getdata(list);

		LinearLayout ly = new LinearLayout(this);
		ly.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		ly.addView(progressBar, mLayoutParams);
		TextView m = new TextView(this);
		m.setText("加载中...");
		m.setGravity(Gravity.CENTER_VERTICAL);
		ly.addView(m, ffLayoutParams);
		ly.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(ly, mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		// A fresh load gets a new adapter whose count is back to 10, and registers this activity
		// as the scroll listener. Pages appended later only re-add the footer.
		if (isFirst) {
			mListView = (ListView) findViewById(R.id.lawsListView);
			mListView.addFooterView(loadingLayout);
			adapter = new ListViewAdapter();
			mListView.setAdapter(adapter);
			mListView.setOnScrollListener(this);
			mListView.setTextFilterEnabled(true);
			mListView.setDivider(null);
		} else {
			mListView.addFooterView(loadingLayout);
		}
		progressbar.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 查询法规列表
	 */

	public void getLaws() {
		HttpClintGet clintGet = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", sp.getString("userName", "-1347690246"));
		map.put("court", sp.getString("pwd", "999"));
		map.put("keyWrod", keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		map.put("dbn", "law");
		if ("time".equals(sortMethod)) {
			map.put("sort", "2");
		} else {
			map.put("sort", "1");
		}

		if (keyword.equals("") || keyword.length() < 1) {
			Util.alertResult("请输入检索条件！", this);
		} else {
			progressbar.setVisibility(View.VISIBLE);
			isFirst = true;
			isConnect = true;
			clintGet.getLawsList(map);
		}
	}

	/**
	 * Sends the same request as getLaws for the current page, with isFirst false so the reply is
	 * appended. onScroll calls it after incrementing page.
	 */
	private void getLawsListAgain() {
		isFirst = false;
		isConnect = true;
		HttpClintGet clintGet = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", sp.getString("userName", "-1347690246"));
		map.put("court", sp.getString("pwd", "0000"));
		map.put("keyWrod", keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		map.put("dbn", "law");
		if ("time".equals(sortMethod)) {
			map.put("sort", "2");
		} else {
			map.put("sort", "1");
		}
		clintGet.getLawsList(map);

	}

	/**
	 * 获取列表数据
	 * 
	 * @param list
	 * @return list data
	 */
	private List<Map<String, String>> getdata(List<LawBean> list) {
		if (list != null) {
			for (LawBean obj : list) {
				dataCount++;

				Map<String, String> map = new HashMap<String, String>();
				map.put("id", obj.getId());
				map.put("title", dataCount + "." + obj.getTitle());
				map.put("releaseUnit", obj.getReleaseUnit());
				map.put("releaseTime", obj.getReleaseTime());
				map.put("abolishState", obj.getAbolishState());
				map.put("textPath", obj.getTextPath());

				// Turns whatever getIsCollect returns into text; "0" means not collected.
				map.put("iscollect", obj.getIsCollect() + "");

				data.add(map);
			}
		} else {
			return null;
		}

		// The adapter count grows by one page, e.g. from 10 to 20 when page 2 arrives, and the old
		// footer is removed. On the very first load mListView is still null, so the count stays at
		// 10.
		if (mListView != null) {
			startIndex = startIndex + size;
			Log.v("startindex", startIndex + "");
			adapter.count = adapter.count + size;
			adapter.notifyDataSetChanged();
			mListView.removeFooterView(loadingLayout);
		}

		refreshItem = true;
		// The go-to-top button appears once more than one page of rows is held.
		if (data.size() > 10) {
			goHeadButton.setVisibility(View.VISIBLE);
		}
		return data;
	}

	private void closeInputMethod() {
	}

	/**
	 * Created on the main thread, so every reply runs there, and every message hides the progress
	 * bar. Case 102 stores count as a string, which onScroll later parses. Case 103 grows the
	 * adapter count and removes the footer the same way getdata does.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			progressbar.setVisibility(View.GONE);
			switch (msg.what) {
			case 101:
				Map map = (Map) msg.obj;
				setLawsList(map);

				break;
			case 102:// 法规列表响应

				if (isConnect) {
					Map reMap = (Map) msg.obj;
					List<LawBean> reList = (List<LawBean>) reMap.get("list");
					count = reMap.get("count") + "";
					reskeyword = reMap.get("keyword") + "";
					lawsCount.setText(count);
					addView(reList);
				}

				break;
			case 103:// 无相关法规
				lawsCount.setText("0");
				if (mListView != null) {
					startIndex = startIndex + size;
					Log.v("startindex", startIndex + "");
					adapter.count = adapter.count + size;
					adapter.notifyDataSetChanged();
					mListView.removeFooterView(loadingLayout);
				}
				Util.alertResult("没有找到相关法规！", ResultList1Activity.this);
				break;
			case 104:// 响应失败
				Util.alertResult("操作失败，请稍后重试！", ResultList1Activity.this);
				break;
			case 105:// 添加或删除成功
				if (isAdd) {
					Toast.makeText(ResultList1Activity.this, "添加成功！",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ResultList1Activity.this, "删除成功！",
							Toast.LENGTH_LONG).show();
				}
				// After an add or remove, the main screen's collection is refreshed, and so is the
				// open collection list when AppConstants.IS_OPEN is set. The local row is then
				// toggled.
				Main.self.initMyCollection();
				if (AppConstants.IS_OPEN) {
					MyCollectionListActivity.self.refreshLaws();
				}
				dataRefresh();
				break;
			case 106:// 本篇法规已经添加
				Toast.makeText(ResultList1Activity.this, "本篇法规已经添加！",
						Toast.LENGTH_LONG).show();
				break;
			// Message 1 is posted by the scroll loader once its request has been sent.
			case 1:// 获取数据完毕，可以进行下一次操作了
				mThread.interrupt();
				break;
			}

		}

	};
	private ListView mListView;
	/**
	 * Holds the scroll loader; onScroll makes a new one only when it is null or not alive.
	 */
	private Thread mThread;
	private TextView lawsCount;
	private List<LawBean> lawsList;
	private ListViewAdapter adapter;
	private LinearLayout listInfo;

	/**
	 * While false, list replies (102) are dropped; it is set true by getLaws, getLawsListAgain and
	 * the row-opening clicks, and false by the collection button.
	 */
	private boolean isConnect = true;
	private boolean isAdd = true;
	private int currentIndex = 0;

	private LayoutParams mLayoutParams = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	private LayoutParams ffLayoutParams = new LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	/**
	 * Menu id 2 opens the collection list with the user fields, 3 exits the app and 4 shows the
	 * about dialog.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 2:
			Intent intent = new Intent(ResultList1Activity.this,
					MyCollectionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", sp.getString("userName", "-1347690246"));
			bundle.putString("court", sp.getString("pwd", "0000"));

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

	/**
	 * The search button and both sort tabs reset the rows, numbering and page before getLaws. The
	 * sort tabs also hide the go-to-top button and swap the tab backgrounds, with "time" selecting
	 * sort=2.
	 */
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.search_list_backButton:

			finish();
			break;
		case R.id.search_list_searchButton:

			closeInputMethod();

			dataCount = 0;
			data = new ArrayList<Map<String, String>>();
			page = 1;
			getLaws();

			break;
		case R.id.search_list_sort1:

			dataCount = 0;
			data = new ArrayList<Map<String, String>>();
			sortMethod = "";
			page = 1;
			goHeadButton.setVisibility(View.INVISIBLE);
			getLaws();

			searchListSort1
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
			searchListSort2
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);

			break;
		case R.id.search_list_sort2:

			dataCount = 0;
			data = new ArrayList<Map<String, String>>();
			sortMethod = "time";
			page = 1;
			goHeadButton.setVisibility(View.INVISIBLE);
			getLaws();
			searchListSort1
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			searchListSort2
					.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);

			break;
		case R.id.search_result_go_head_button:

			mListView.setSelection(0);
			break;
		default:
			break;
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Fires when the last visible item reaches the footer and fewer items are present than
		// count plus the footer. For example, with count "25", 21 items (20 rows and the footer),
		// first=12 and visible=9: 21 > 20 and 21 < 26, so page 3 is requested.
		if (firstVisibleItem + visibleItemCount > totalItemCount - 1
				&& totalItemCount < Integer.parseInt(count) + 1) {
			if (refreshItem) {
				refreshItem = false;
				if (mThread == null || !mThread.isAlive()) {
					mThread = new Thread() {
						@Override
						public void run() {
							page++;
							getLawsListAgain();

							Message msg = new Message();
							msg.what = 1;// 获取完毕
							handler.sendMessage(msg);
						}
					};
					// run() executes the body on the calling thread, so the request is sent and
					// message 1 is queued before onScroll returns.
					mThread.run();
				}
			}

		} else if (totalItemCount > data.size() + 1) {
			if (mListView != null) {
				mListView.removeFooterView(loadingLayout);
			}
		}

	}

	/**
	 * Sends an add-to-collection request through HttpClintGet with this handler, so the outcome
	 * arrives as one of the handler's messages.
	 */
	public void addCollectionLaw(Map map) {
		HttpClintGet clintGet = new HttpClintGet(handler, this);
		clintGet.addCollectionLaw(map);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
