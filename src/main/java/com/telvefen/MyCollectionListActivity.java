/*
 * Shows the signed-in user's saved ("常用") law list, a page of ten rows at a time, and lets the
 * user sort it, open a law, remove it from the list, or start a new keyword search. getLaws and
 * getLawsListAgain build a request map and hand it to HttpClintGet along with the handler. The
 * handler's 102 reply carries a "list" and a "count"; it feeds addView, which turns each LawBean
 * into a row map in data through getdata. ListViewAdapter then draws rows from data. Most state is
 * shared across these methods: page, dataCount, data, adapter, isFirst, refreshItem and count, and
 * every reset path must clear them together.
 */
package com.telvefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvefen.bean.LawBean;
import com.telvefen.util.AboutDialog;
import com.telvefen.util.HttpClintGet;
import com.telvefen.util.PromptDialog3;
import com.telvefen.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import law1.lawstar.com.R;

@SuppressLint("NewApi")
public class MyCollectionListActivity extends BaseActivity implements
		OnScrollListener,OnClickListener {
	
	/**
	 * Set in onCreate to the latest instance, so other code can reach the running list screen.
	 */
	public static MyCollectionListActivity self;
	private LinearLayout listInfo;
	private TextView myCollectionSort1;
	private TextView myCollectionSort2;
	private LinearLayout myCollectionSortLayout;
	private TextView lawReleaseUnitAndTime;

	private TextView goHeadButton;

	private ProgressBar progressbar;
	private ListView mListView;

	private ListViewAdapter adapter;
	private List<LawBean> lawsList;
	/**
	 * Guards onScroll so only one next-page load starts at a time; getdata sets it back to true
	 * when a page arrives.
	 */
	private boolean refreshItem = true;
	private Thread mThread;
	/**
	 * Grows by size each time a page is added to an attached list view; it is only logged here.
	 */
	private int startIndex = 1;
	/**
	 * One-based page number sent as "page"; onScroll increments it, and each reset path sets it
	 * back to 1.
	 */
	private int page = 1;
	/**
	 * Page size; getdata adds it to adapter.count for every page it appends.
	 */
	private int size = 10;
	private int listCount = 0;
	private String keyword;
	private String username;
	private String court;
	private String sortMethod = "";
	private EditText searchListKeyWord;
	private TextView searchListSearchButton;
	List<Map<String, String>> data;
	/**
	 * Tells addView whether to bind mListView and attach a fresh adapter (true, set by getLaws) or
	 * only to add a new loading footer (false, set by getLawsListAgain).
	 */
	boolean isFirst = true;
	LinearLayout loadingLayout;
	private int selectedPosition = -1;
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	private ProgressBar progressBar;
	/**
	 * Running row number across pages; getdata prefixes each title with it, e.g. "11.", "12." on
	 * page two.
	 */
	private int dataCount = 0;
	
	/**
	 * Total collection size as text, taken from the last 102 reply; onScroll parses it to decide
	 * whether more pages remain.
	 */
	private String count;
	
	private TextView lawsCount;

	private ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private ViewGroup.LayoutParams ffLayoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	
	/**
	 * 重新刷新数据
	 * 
	 */
	public void refreshLaws(){
		
		// Clears paging and rows so the next 102 reply starts numbering at 1, and resets the sort
		// to the default "1".
		dataCount = 0;
		page = 1;
		data = new ArrayList<Map<String, String>>();
		adapter = new ListViewAdapter();
		sortMethod = "";
		goHeadButton.setVisibility(View.INVISIBLE);
		getLaws();
	}

	/**
	 * Receives every reply from HttpClintGet and the load thread on the main thread, and hides the
	 * top progress bar for any message before acting on it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressbar.setVisibility(View.GONE);
			switch (msg.what) {
			// Sent by the onScroll load thread once getLawsListAgain has issued its request.
			case 1:
				mThread.interrupt();
				break;
			case 101:
				String json = msg.obj.toString();
				Log.d("json==","jsonMyCollection=="+json);
				Map jm = null;
				jm = (Map) msg.obj;
				setLawsList(jm);
				break;
			// Page reply: "list" holds the LawBean rows and "count" the total, which is shown as
			// "共N件" and later bounds paging in onScroll.
			case 102:
				Map map = (Map) msg.obj;
				List<LawBean> laws = (List) map.get("list");
				count = map.get("count")+"";
				lawsCount.setText("共"+count+"件");
				addView(laws);
				break;
			case 103:
				Util.alertResult("没有找到相关法规！", MyCollectionListActivity.this);
				break;
			case 104:
				Util.alertResult("操作失败，请稍后重试！", MyCollectionListActivity.this);
				break;
			// After a removal succeeds, the main screen's collection view is refreshed and the
			// list is reloaded from its first page, which the delete click already set.
			case 105:
				Toast.makeText(MyCollectionListActivity.this,"删除成功！",Toast.LENGTH_LONG).show();
				//重新读取数据
				Main.self.initMyCollection();
				dataCount = 0;
				data = new ArrayList<Map<String, String>>();
				adapter = new ListViewAdapter();
				getLaws();
				break;
			}
		}
	};

	private void setLawsList(Map map) {
	}

	/**
	 * Reads the account values from the launching extras, or from preferences when there are none,
	 * then binds the header views and click listeners; the list itself is filled later by
	 * onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		AppConstants.IS_OPEN = true;
		Bundle b = this.getIntent().getExtras();
		if(b == null){
			username = this.sp.getString("userName", "-1347690246");
			court  =  this.sp.getString("pwd", "999");
		}else{
			// Prefers the "name" extra and falls back to "username"; the pair is written back to
			// preferences because every request later reads them from there.
			username = b.getString("name", b.getString("username"));
			court = b.getString("court");
			//登录时看一下有没有改动，有修改成！
			SharedPreferences.Editor sp1 = sp.edit();
			sp1.putString("userName", username);
			sp1.putString("pwd", court);
			sp1.commit();
		}
		setContentView(R.layout.activity_my_collection_list);
		searchListKeyWord = (EditText) this.findViewById(R.id.search_list_key_word);
		searchListSearchButton = (TextView) this.findViewById(R.id.search_list_searchButton);
		myCollectionSort1 = (TextView) this.findViewById(R.id.my_collection_sort1);
		myCollectionSort2 = (TextView) this.findViewById(R.id.my_collection_sort2);
		myCollectionSortLayout = (LinearLayout) this.findViewById(R.id.my_collection_sort_layout);
		lawReleaseUnitAndTime = (TextView) this.findViewById(R.id.law_release_unit_and_time);
		goHeadButton = (TextView) this.findViewById(R.id.my_collection_go_head_button);
		progressbar = (ProgressBar) this.findViewById(R.id.progressbar); 
		TextView search_list_backButton = (TextView) this.findViewById(R.id.search_list_backButton);
		
		goHeadButton.setVisibility(View.INVISIBLE);
		searchListKeyWord.setText(keyword);
		lawsCount = (TextView) this.findViewById(R.id.laws_count);
		
		searchListSearchButton.setOnClickListener(this);
		myCollectionSort1.setOnClickListener(this);
		myCollectionSort2.setOnClickListener(this);
		goHeadButton.setOnClickListener(this);
		
		//返回
		search_list_backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		data = new ArrayList<Map<String,String>>();
		
		username.equals("-1347690246");
	}
	
	/**
	 * Reloads the list every time the screen becomes visible while the "login" flag is set; when
	 * it is not set, the rows already shown are cleared and the count shows zero.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(sp.getBoolean("login", false)){
			refreshLaws();
		}else{
			if(data != null && adapter != null){
				data.clear();
				adapter.notifyDataSetChanged();
				lawsCount.setText("共0件");
			}
		}
		
	}
	
	private void addView(List<LawBean> lawsList) {
		// Rows are appended first, so on the first call mListView is still null and getdata skips
		// its adapter update; the list view and adapter are set up afterwards.
		getdata(lawsList);

		LinearLayout progressBarLayout = new LinearLayout(this);
		progressBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		progressBarLayout.addView(progressBar, mLayoutParams);
		TextView tv = new TextView(this);
		tv.setText("加载中...");
		tv.setGravity(Gravity.CENTER_VERTICAL);
		progressBarLayout.addView(tv, ffLayoutParams);
		progressBarLayout.setGravity(Gravity.CENTER);

		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(progressBarLayout, mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);

		// First page after a reset: a new adapter starts with count 10 and the list gets this
		// load's footer. Later pages only add a footer, because getdata already removed the
		// previous one.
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
	}
	
	/**
	 * 获取检索法规信息
	 */
	public void getLaws() {
		//load数据
		progressbar.setVisibility(View.VISIBLE);
		
		// Marks the next reply as a first page, so addView rebinds mListView to a fresh adapter.
		isFirst = true;
		HttpClintGet hcg = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", sp.getString("userName", "-1347690246") );
		map.put("court", sp.getString("pwd", "0000") );
		map.put("keyWrod", keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		// The "time" sort sends "2"; any other sortMethod, including the empty default, sends "1".
		if("time".equals(sortMethod)){
			map.put("sort", "2");
		}else{
			map.put("sort", "1");
		}
		hcg.getMyCollectionList(map);
	}

	/**
	 * 获取法规信息
	 */
	private void getLawsListAgain() {
		// Used only for next-page loads; isFirst false makes addView keep the current adapter.
		isFirst = false;
		HttpClintGet hcg = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", sp.getString("userName", "-1347690246") );
		map.put("court", sp.getString("pwd", "0000") );
		map.put("keyWrod", keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		if("time".equals(sortMethod)){
			map.put("sort", "2");
		}else{
			map.put("sort", "1");
		}
		// 日志中不输出密码
		Map logMap = new HashMap(map);
		// Only the logged copy loses "court"; the map actually sent still has it.
		logMap.remove("court");
		System.out.println("------map===>"+logMap);
		hcg.getMyCollectionList(map);
	}

	

	/**
	 * Converts each LawBean into a string map and appends it to data, numbering titles by
	 * dataCount. Returns null and changes nothing when the list is null.
	 */
	private List<Map<String, String>> getdata(List<LawBean> lawsList2) {
		if (lawsList2 != null) {
			for (LawBean law : lawsList2) {
				dataCount++;
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", law.getId());
				map.put("title", dataCount + "." + law.getTitle());
				map.put("releaseUnit", law.getReleaseUnit());
				map.put("releaseTime", law.getReleaseTime());
				map.put("abolishState", law.getAbolishState());
				map.put("textPath", law.getTextPath());

				data.add(map);
			}
			// Only once a list view exists: the adapter's row count grows by a full page (10→20),
			// even if fewer beans came back. Rows past data.size() are then drawn as empty
			// layouts.
			if (mListView != null) {
				startIndex = startIndex + size;
				Log.v("startindex", String.valueOf(startIndex));
				adapter.count = adapter.count + size;
				adapter.notifyDataSetChanged();
				mListView.removeFooterView(loadingLayout);
			}
			refreshItem = true;
			// The go-to-top button appears only after more than ten rows are loaded, which means
			// once a second page has arrived.
			if(data.size()>10){
				goHeadButton.setVisibility(View.VISIBLE);
			}
		} else {
			return null;
		}
		return data;
	}

	/**
	 * Draws rows from the outer data list, not from its own storage. count is the number of slots
	 * the list view asks for, and it can exceed data.size().
	 */
	class ListViewAdapter extends BaseAdapter {
		/**
		 * Starts at one page; getdata raises it by size per appended page.
		 */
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

		public View getView(final int position, View convertView, ViewGroup parent) {

			final View view;
			// Slots beyond the loaded rows get an empty LinearLayout instead of a row.
			if (position < data.size()) {
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_collection_list, null);
				final TextView lawTitle = (TextView) view.findViewById(R.id.law_title_s);
				final TextView lawReleaseUnit = (TextView) view.findViewById(R.id.law_release_unit);
				final TextView law_ReleaseTime = (TextView) view.findViewById(R.id.law_release_time);
				final TextView lawId = (TextView) view.findViewById(R.id.law_id);
				final TextView lawAbolishState = (TextView) view.findViewById(R.id.law_abolishState);
				final TextView lawTextPath = (TextView) view.findViewById(R.id.law_textPath);
				final TextView lawStateTextPath = (TextView) view.findViewById(R.id.law_state_textPath);
				final TextView lawReleaseUnitAndTime = (TextView) view.findViewById(R.id.law_release_unit_and_time);
				final LinearLayout layInfoLayout = (LinearLayout) view.findViewById(R.id.law_info_layout);
				final LinearLayout layButout = (LinearLayout) view.findViewById(R.id.law_but_layout);
				final TextView textView1 = (TextView) view.findViewById(R.id.textView1);
				final LinearLayout layout = (LinearLayout) view.findViewById(R.id.lawlayout);
				//按钮区域
				final TextView lawButTitle = (TextView) view.findViewById(R.id.law_but_title);
				final TextView lawButReleaseUnit = (TextView) view.findViewById(R.id.law_but_release_unit);
				final TextView lawButReleaseTime = (TextView) view.findViewById(R.id.law_but_release_time);
				final TextView lawButId = (TextView) view.findViewById(R.id.law_but_id);
				final TextView lawButAbolishState = (TextView) view.findViewById(R.id.law_but_abolishState);
				final TextView lawButTextPath = (TextView) view.findViewById(R.id.law_but_textPath);
				
				String title = data.get(position).get("title");
				
				// The title is passed through Html.fromHtml, and the visible title passes through
				// it twice, so markup in the title text is rendered rather than shown.
				CharSequence  titleChar = Html.fromHtml(title); 

				lawTitle.setText(Html.fromHtml(titleChar.toString()));
				lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
				law_ReleaseTime.setText(data.get(position).get("releaseTime"));
				lawId.setText(data.get(position).get("id"));
				lawAbolishState.setText(data.get(position).get("abolishState"));
				lawTextPath.setText(data.get(position).get("textPath"));
				
				lawButTitle.setText(titleChar);
				lawButReleaseUnit.setText(data.get(position).get("releaseUnit"));
				lawButReleaseTime.setText(data.get(position).get("releaseTime"));
				lawButId.setText(data.get(position).get("id"));
				lawButAbolishState.setText(data.get(position).get("abolishState"));
				lawButTextPath.setText(data.get(position).get("textPath"));
				
				String lawAbolishStateStr = data.get(position).get("abolishState");
				// An empty or missing abolish state shows only unit and time. Otherwise a colored
				// status label is appended, and the status text goes to lawStateTextPath.
				if (lawAbolishStateStr == null || "".equals(lawAbolishStateStr.trim())) {
					lawReleaseUnitAndTime.setText(data.get(position).get("releaseUnit") + "    " + data.get(position).get("releaseTime"));
				} else {
					String result = data.get(position).get("releaseUnit") + "    " + data.get(position).get("releaseTime");
					// A leading "4" selects the partial-repeal label and strips that first
					// character, so "4abc" leaves "abc". Any other value uses the repeal label and
					// keeps the whole string.
					if ("4".equals(lawAbolishStateStr.subSequence(0, 1))) {
						result += "    <font color=#87A3CC>部分废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr.subSequence(1, lawAbolishStateStr.length()));
					} else {
						result += "    <font color=#87A3CC>已废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr);
					}
					lawReleaseUnitAndTime.setText(Html.fromHtml(result));
				}

				// 法规按钮的布局点击事件
				OnClickListener listener = new OnClickListener() {
					// Reads the row's values back from its own TextViews by view id rather than
					// from data. A title tap or info-area tap opens the detail screen; a tap on
					// the button area starts a removal.
					public void onClick(View v) {
						String title = "";
						String id = "";
						String releaseUnit = "";
						String releaseTime = "";
						String abolishState = "";
						String textPath = "";
						// A title tap opens the law even when textPath is empty, unlike an
						// info-area tap.
						if (v == lawTitle) {
							for (int i = 0; i < layout.getChildCount(); i++) {// 获取第一层子布局
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i)).getText().toString();
								} else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout layout0 = (LinearLayout) layout.getChildAt(i); // 获取第二层子布局
									for (int j = 0; j < layout0.getChildCount(); j++) {
										if (layout0.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView) layout0.getChildAt(j)).getText().toString();
										}
									}
								}
							}
							// Drops the "N." numbering that getdata added: "3.Foo" becomes "Foo".
							// With no dot, indexOf gives -1 and the whole string is kept. Unit and
							// time keep only the text after the first ":".
							if (title != null) {
								title = title.substring(title.indexOf(".") + 1,
										title.length());
							}
							if (releaseUnit != null) {
								releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":") + 1, releaseUnit.length());
							}
							if (releaseTime != null) {
								releaseTime = releaseTime.substring(releaseTime.indexOf(":") + 1, releaseTime.length());
							}

							Bundle bundle = new Bundle();
							bundle.putString("keyword", keyword);
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", sp.getString("userName", "username") );
							bundle.putString("court", sp.getString("pwd", "0000") );
							bundle.putString("hidAddBut", "hid");	//不用显示 加入常用
							
							
							// A logged-in user goes straight to SearchListInfoActivity. Otherwise
							// LoginActivity gets the same bundle plus from="search".
							if (sp.getBoolean("login", false)) {	//已经登入，可以看到标题的日志
								Intent intent = new Intent(MyCollectionListActivity.this,
										SearchListInfoActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);

							} else {						//未登入
								Intent intent = new Intent(MyCollectionListActivity.this,
										LoginActivity.class);
								intent.putExtra("from", "search");
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
						if (v == layInfoLayout) {
							for (int i = 0; i < layout.getChildCount(); i++) {// 获取第一层子布局
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i)).getText().toString();
								} else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout layout0 = (LinearLayout) layout.getChildAt(i); // 获取第二层子布局
									for (int j = 0; j < layout0.getChildCount(); j++) {
										if (layout0.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) layout0.getChildAt(j)).getText().toString();
										} else if (layout0.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView) layout0.getChildAt(j)).getText().toString();
										}
									}
								}
							}

							// Info-area taps are ignored when the row has no text path.
							if (textPath == null || "".equals(textPath)) {
								return;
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

							Bundle bundle = new Bundle();
							bundle.putString("keyword", keyword);
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", sp.getString("userName", "username") );
							bundle.putString("court", sp.getString("pwd", "0000") );
							bundle.putString("hidAddBut", "hid");//不用显示 加入常用
							if (sp.getBoolean("login", false)) {
								Intent intent = new Intent(
										MyCollectionListActivity.this,
										SearchListInfoActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);

							} else {
								Intent intent = new Intent(
										MyCollectionListActivity.this,
										LoginActivity.class);
								intent.putExtra("from", "search");
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}
						// Reads the duplicate fields from the button area and builds the removal
						// request for PromptDialog3. That dialog gets the same handler, whose 105
						// case reloads the list.
						if(v == layButout){
							for (int i = 0; i < layButout.getChildCount(); i++) {// 获取第一层子布局
								if (layButout.getChildAt(i).getId() == R.id.law_but_title) {
									title = ((TextView) layButout.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_id) {
									id = ((TextView) layButout.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_unit) {
									releaseUnit = ((TextView) layButout.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_time) {
									releaseTime = ((TextView) layButout.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_abolishState) {
									abolishState = ((TextView) layButout.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_textPath) {
									textPath = ((TextView) layButout.getChildAt(i)).getText().toString();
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
							//删除数据
							Map map = new HashMap<String, String>();
							map.put("username", sp.getString("userName", "-1347690246") );
							map.put("court", sp.getString("pwd", "0000") );
							map.put("rid", id);
							map.put("title", title);
							map.put("releaseUnit", releaseUnit);
							map.put("releaseTime", releaseTime);
							map.put("textPath", textPath);
							map.put("abolishState", abolishState);
							
							// Resets paging before the dialog opens, so the reload after a
							// successful removal starts at page one.
							page = 1;
							adapter = new ListViewAdapter();
							PromptDialog3 promptDialog = new PromptDialog3 (MyCollectionListActivity.this, progressbar);
							
							promptDialog.setText("是否确定从我的常用法规中删除？");//把提示信息放到显示框里
							promptDialog.setMap(map);
							promptDialog.sethandler(handler);

						}
						
					}
				};
				layInfoLayout.setOnClickListener(listener);
				lawTitle.setOnClickListener(listener);
				layout.setOnClickListener(listener);
				layButout.setOnClickListener(listener);
			} else {
				view = new LinearLayout(MyCollectionListActivity.this);
			}
			return view;
		}
	}

	/**
	 * Hides the soft keyboard from the keyword field, but only when the input method reports it is
	 * active.
	 */
	private void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		if (isOpen) {
			imm.hideSoftInputFromWindow(searchListKeyWord.getWindowToken(), 0); // 强制隐藏键盘
		}
	}
	/**
	 * Item 2 opens another instance of this screen with the stored account values, item 3 calls
	 * exitApp, and item 4 shows AboutDialog. Every id still falls through to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		
		Intent intent;
		switch (item.getItemId()) {
		case 2:
			intent = new Intent(MyCollectionListActivity.this,MyCollectionListActivity.class);
			Bundle bl = new Bundle();
			bl.putString("username", sp.getString("userName", "-1347690246") );
			bl.putString("court", sp.getString("pwd", "0000") );
			intent.putExtras(bl);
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
		// 点击检索按钮进行详细检索
		switch (v.getId()) {
		// Starts a new search in ResultTabActivity. Input that is blank after trimming shows an
		// alert and does not navigate.
		case R.id.search_list_searchButton:
			String keywordStr = searchListKeyWord.getText().toString();
			//检索后直按键盘隐藏
			closeInputMethod();
			if ("".equals(keywordStr.trim())) {
				Util.alertResult("请输入检索条件！", MyCollectionListActivity.this);
				return;
			}
			Intent intent = new Intent(MyCollectionListActivity.this, ResultTabActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("keyword", keywordStr);
			bundle.putString("username", sp.getString("userName", "-1347690246") );
			bundle.putString("court", sp.getString("pwd", "0000") );
			intent.putExtras(bundle);
			startActivity(intent);
			return;
		// Both sort buttons perform the same reset as refreshLaws and differ only in sortMethod.
		// The background swap marks the chosen button.
		case R.id.my_collection_sort1://按相关法规排序
			progressbar.setVisibility(View.VISIBLE);
			
			dataCount = 0;
			page = 1;
			data = new ArrayList<Map<String, String>>();
			adapter = new ListViewAdapter();
			sortMethod = "";
			goHeadButton.setVisibility(View.INVISIBLE);
			
			getLaws();
			myCollectionSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
			myCollectionSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			break;
		case R.id.my_collection_sort2://按日期排序
			progressbar.setVisibility(View.VISIBLE);
			
			dataCount = 0;
			page = 1;
			data = new ArrayList<Map<String, String>>();
			adapter = new ListViewAdapter();
			sortMethod = "time";
			goHeadButton.setVisibility(View.INVISIBLE);
			
			getLaws();
			myCollectionSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			myCollectionSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
			break;
			
		case R.id.my_collection_go_head_button://回到顶端
			// Scrolls the list back to the first row.
			mListView.setSelection(0);
			break;
		}
	}

	/**
	 * Loads the next page when the last visible item reaches the item before the final one and the
	 * item total is still at most count. For example, with count "25", 10 row slots and one footer
	 * give totalItemCount 11, so page 2 is requested. Otherwise, once the item total exceeds the
	 * loaded rows plus one, the footer is removed.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 判断滑动到listview底部
		if ( (firstVisibleItem + visibleItemCount >= totalItemCount-1)  && totalItemCount < Integer.parseInt(count) + 1) {
			if (refreshItem) {
				refreshItem = false;
				// A new load thread is created only when none exists or the previous one has
				// ended.
				if (mThread == null || !mThread.isAlive()) {
					mThread = new Thread() {
						public void run() {
							page++;
							getLawsListAgain();
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					};
					mThread.run();
				}
			}
		} else if (totalItemCount> data.size()+1 && mListView != null) {
			mListView.removeFooterView(loadingLayout);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	
	/**
	 * 添加常用法规
	 * 
	 * @param map 法规信息
	 */
	public void addCollectionLaw(Map map) {
		// Sends the given law map through HttpClintGet with this screen's handler, so the reply
		// arrives in handleMessage like the list replies do.
		HttpClintGet hcg = new HttpClintGet(handler, this);
		hcg.addCollectionLaw(map);
	}

}
