/*
 * Shows a paged list of law search results for the static keyword, requesting pages through
 * HttpClintGet and receiving replies, collection outcomes and errors as numbered messages on one
 * Handler. A fresh search (onResume, the sort tabs or the search button) resets the row maps and
 * page to 1 and calls getLaws. getdata turns each LawBean into a numbered row map, and addView
 * attaches the adapter and a "loading" footer. Scrolling onto the footer bumps page and calls
 * getLawsListAgain, whose reply is appended. Tapping a row opens the detail screen or login,
 * tapping its button area asks to add or remove the law from the user's collection, and a success
 * reply flips that row's iscollect flag.
 */
package com.telvefen;

import android.annotation.SuppressLint;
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

@SuppressLint("NewApi")
public class ResultList2Activity extends BaseActivity  implements View.OnClickListener, AbsListView.OnScrollListener {


	private LinearLayout searchSoutLayout;
	private TextView searchListSort1,searchListSort2;
	/**
	 * Gate for paging: onScroll clears it when it starts a next-page request and getdata sets it
	 * again once a page arrives, so one scroll position can't fire repeated requests.
	 */
	private boolean refreshItem = true;
	/**
	 * Total hit count from the last search reply, kept as a string; onScroll parses it to decide
	 * whether more pages exist.
	 */
	private String count; 
	/**
	 * One map per row with keys id, title, releaseUnit, releaseTime, abolishState, textPath and
	 * iscollect; the adapter reads rows by position and dataRefresh edits iscollect in place.
	 */
	public List<Map<String, String>> data; 
	private ListViewAdapter adapter; 
	private ListView mListView; 
	/**
	 * Moves up by size for each page delivered and is only logged.
	 */
	private int startIndex = 1;
	/**
	 * Page number sent with each request, starting at 1; reset to 1 for a fresh search and
	 * incremented by the paging thread before each follow-up request.
	 */
	public int page = 1;
	private int size = 10;
	private int listCount = 0;
	LinearLayout loadingLayout;
	/**
	 * True for a fresh search, so addView clears data and builds a new adapter; false for appended
	 * pages.
	 */
	boolean isFirst = true;
	private int selectedPosition = -1;
	/**
	 * Running row number used to prefix titles, so numbering continues across pages, e.g. the
	 * first row of page 2 is titled "11." plus the law title.
	 */
	public int dataCount = 0;
	/**
	 * "time" makes requests send sort 2; any other value, including the empty default, sends sort
	 * 1.
	 */
	public String sortMethod = "";
	/**
	 * Selects how a 102 reply is read: true for search result pages, false after a collect button
	 * tap, where the reply list is searched for the tapped row's record id.
	 */
	private boolean isConnect = true ;
	/**
	 * Set before the add or remove dialog opens so the later 105 reply toasts the matching
	 * message.
	 */
	private boolean isAdd = true ;
	private TextView goHeadButton;
	private TextView lawsCount;//法规条数
	private TextView lawReleaseunitAndTime;
	private String reskeyword;
	/**
	 * Row index last tapped; dataRefresh and the 102 record lookup both act on this row.
	 */
	private int currentIndex = 0;
	/**
	 * Static, so it is set from outside before this screen loads; getLaws refuses to search when
	 * it is empty.
	 */
	public static String keyword;//检索关键字
	public static String court;
	public static String username;
	private Thread mThread;
	/**
	 * progressbar is the layout's page spinner; progressBar below is the one inside the newest
	 * footer and is the one handed to PromptDialog2.
	 */
	private ProgressBar progressbar;
	private ProgressBar progressBar;
	private List<LawBean> lawsList;
	private LinearLayout listInfo;
	/**
	 * Static reference set in onCreate so other screens can reach the live instance.
	 */
	public static ResultList2Activity self;
	private ViewGroup.LayoutParams mLayoutParams = 
			new ViewGroup.LayoutParams(ViewGroup.
					LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
	private ViewGroup.LayoutParams ffLayoutParams = 
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT); 
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Flips iscollect on the last tapped row after a successful add or remove, so the next bind
	 * shows the opposite button without reloading; "0" becomes "1" and any other value becomes
	 * "0". Does nothing when the index is past the loaded rows.
	 */
	private void dataRefresh(){
		if (null==data||data.size()<=currentIndex) {
			return;
		}
		if ("0".equals(data.get(currentIndex).get("iscollect"))) {
			data.get(currentIndex).put("iscollect", "1");
		}else {
			data.get(currentIndex).put("iscollect", "0");
		}
		adapter.notifyDataSetChanged();

	}


	/**
	 * Runs on the main thread; every message first hides the page spinner, then msg.what picks the
	 * action.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressbar.setVisibility(View.GONE);
			switch (msg.what) {
			case 101:
				Map map = (Map) msg.obj;
				setLawsList(map);
				break;
			case 102:
				// A search reply: the map holds "list", "count" and "keyword"; the count is shown
				// in the header, the keyword is kept for the detail screen and the list goes
				// through addView.
				if (isConnect) {
					Map reMap = (Map)msg.obj;
					List<LawBean> list = (List<LawBean>) reMap.get("list");
					count = (""+reMap.get("count"));
					reskeyword = (""+reMap.get("keyword"));
					lawsCount.setText(count);
					addView(list);
				}else{
					// Reply after a collect tap: looks for the record whose textPath matches the
					// tapped row and passes its id as rid to the delete dialog; rid stays empty
					// when nothing matches.
					List<LawBean> collectList = (List<LawBean>) ((Map)msg.obj).get("list");
					String cid = "";
					if (null!=collectList&&!collectList.isEmpty()) {
						for (int i = 0; i < collectList.size(); i++) {
							if (data.get(currentIndex).get("textPath").equals(collectList.get(i).getTextPath())) {
								cid = collectList.get(i).getId();
								break;
							}
						}
					}
					Map map3 = new HashMap<String, String>();
					map3.put("username", sp.getString("userName",
							"username"));
					map3.put("court", sp.getString("pwd", "0000"));
					map3.put("rid",cid);
					PromptDialog3 pd = new PromptDialog3(ResultList2Activity.this, progressbar);
					pd.setText("是否确定从我的常用法规中删除？");
					pd.setMap(map3);
					pd.sethandler(handler);
				}
				break;
			case 103:
				// No results: the header shows 0 and, if a list already exists, the adapter grows
				// by size and the footer is dropped, the same bookkeeping getdata does, before the
				// alert.
				lawsCount.setText("0");
				if (mListView!=null) {
					startIndex += size;
					Log.v("startindex", String.valueOf(startIndex));
					adapter.count += size;
					adapter.notifyDataSetChanged();
					mListView.removeFooterView(loadingLayout);
				}				
                Util.alertResult("没有找到相关法规！", ResultList2Activity.this);				
				break;
			case 104:
				Util.alertResult("操作失败，请稍后重试！", ResultList2Activity.this);	
				break;
			case 105:
				if (isAdd) {
					Toast.makeText(ResultList2Activity.this, "添加成功！", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(ResultList2Activity.this, "删除成功！", Toast.LENGTH_LONG).show();
				}
				// After a successful add or remove, the main screen reloads its collection, the
				// collection list refreshes too when AppConstants.IS_OPEN is set, and the tapped
				// row flips locally.
				Main.self.initMyCollection();
				
				if (AppConstants.IS_OPEN) {
					MyCollectionListActivity.self.refreshLaws();	
				}	
				dataRefresh();
				break;
			case 106:
				Toast.makeText(ResultList2Activity.this, "本篇法规已经添加！", Toast.LENGTH_LONG).show();
				break;
			case 1:			
				// Posted by the paging thread after it has issued the next-page request.
				mThread.interrupt();				
				break;
				
			default:
				break;
			}
		}

	};
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen restarts the search from page 1 with a new empty row list and
		// numbering back at 1.
		dataCount = 0;
		data = new ArrayList<Map<String, String>>();
		page = 1;
		
		getLaws();
		
	}


	private void setLawsList(Map map){
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		
		
		setContentView(R.layout.search_result);
		searchSoutLayout = (LinearLayout)findViewById(R.id.search_sout_layout);
		searchListSort1 = (TextView)findViewById(R.id.search_list_sort1);
		searchListSort2 = (TextView)findViewById(R.id.search_list_sort2);
		// The first sort tab starts highlighted, matching the empty sortMethod; the list itself is
		// only wired in addView when the first reply arrives.
		searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
		searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
		lawReleaseunitAndTime = (TextView)findViewById(R.id.law_release_unit_and_time);
		goHeadButton = (TextView)findViewById(R.id.search_result_go_head_button);
		progressbar = (ProgressBar)findViewById(R.id.progressbar);
		goHeadButton.setVisibility(View.INVISIBLE);
		lawsCount = (TextView)findViewById(R.id.laws_count);
		searchListSort1.setOnClickListener(this);
		searchListSort2.setOnClickListener(this);
		goHeadButton.setOnClickListener(this);
		data = new ArrayList<Map<String, String>>();
	}

	private void addView(List<LawBean> list){
		// A fresh load (getLaws) replaces the rows: the tab's onResume and ResultTabActivity may
		// both have asked for page 1.
		if (isFirst) {
			data.clear();
			dataCount = 0;
		}
		// getdata runs before the new footer is built, so its removeFooterView drops the previous
		// footer and only one loading row stays attached.
		getdata(list);
		LinearLayout linearLayout = new LinearLayout(this); 
		linearLayout.setOrientation(LinearLayout.HORIZONTAL); 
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
		// On the first reply the ListView gets a new adapter, the scroll listener and the footer;
		// on the very first load mListView was still null inside getdata, so the adapter's
		// starting count of 10 covers page 1. Appended pages only reattach the new footer because
		// the adapter reads data directly.
		if (isFirst) {
			mListView = (ListView) findViewById(R.id.lawsListView);
			mListView.addFooterView(loadingLayout);
			adapter = new ListViewAdapter();
			mListView.setAdapter(adapter);
			mListView.setOnScrollListener(this);
			mListView.setTextFilterEnabled(true);
			mListView.setDivider(null);	
			
		}else{ 
			
			mListView.addFooterView(loadingLayout);
			
		}		
		progressbar.setVisibility(View.GONE);	
	}

	public void getLaws() {
		HttpClintGet vp = new HttpClintGet(handler, this);
		// Request parameters: user name and court from shared preferences with fixed defaults, the
		// keyword under key keyWrod, the current page, a page size of 10, dbn chl and the sort
		// code.
		Map map = new HashMap<String, String>();
		map.put("username", sp.getString("userName",
				"-1347690246"));
		map.put("court", sp.getString("pwd", "0000"));
		map.put("keyWrod", keyword);
		map.put("page",page);
		map.put("pagesize", "10");
		map.put("dbn", "chl");
		if ("time".equals(sortMethod)) {
			map.put("sort","2");
		}else{
			map.put("sort","1");
		}	
		
		// Only a non-empty keyword starts a request; isFirst set to true makes the reply rebuild
		// the list, otherwise an alert asks for search terms.
		if (!keyword.equals("") && keyword.length() >= 1) {
			progressbar.setVisibility(View.VISIBLE);
			isFirst = true ;
			isConnect = true ;
			vp.getLawsList(map);
		} else {
            Util.alertResult("请输入检索条件！", this);				
		}
	}



	/**
	 * Sends the same parameters as getLaws for the already incremented page, but with isFirst
	 * false so the reply is appended, and without the spinner or the keyword check.
	 */
	private void getLawsListAgain(){
		isFirst = false ;
		isConnect = true ;
		HttpClintGet vp = new HttpClintGet(handler, this);
		Map map = new HashMap<String, String>();
		map.put("username", sp.getString("userName",
				"-1347690246"));
		map.put("court", sp.getString("pwd", "0000"));
		map.put("keyWrod", keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		map.put("dbn", "chl");
		if ("time".equals(sortMethod)) {
			map.put("sort","2");
		}else{
			map.put("sort","1");
		}
		vp.getLawsList(map);
	}
	/**
	 * Appends one row map per LawBean, prefixing each title with dataCount, and returns data; a
	 * null list returns null and changes nothing. When the list view exists the adapter count
	 * grows by size, so it offers 10 more positions even when the page held fewer rows.
	 */
	private List<Map<String, String>> getdata(List<LawBean> list) {

		if (null != list) {		
			for (LawBean law : list) {
				dataCount++;
				Map<String, String> map = new HashMap<String, String>();		

				map.put("id", law.getId());
				map.put("title",dataCount + "." + law.getTitle());	
				map.put("releaseUnit",law.getReleaseUnit());
				map.put("releaseTime",law.getReleaseTime());
				map.put("abolishState",law.getAbolishState());
				map.put("textPath",law.getTextPath());
				map.put("iscollect",law.getIsCollect()+"");
				data.add(map);
			}

			if (mListView!=null) {
				startIndex += size;
				Log.v("startindex", String.valueOf(startIndex));
				adapter.count += size;
				adapter.notifyDataSetChanged();
				mListView.removeFooterView(loadingLayout);
			}				
			
			refreshItem = true;
			// The back-to-top button appears once more than 10 rows are loaded, which is from page
			// 2 on.
			if (data.size()>10) {
				goHeadButton.setVisibility(View.VISIBLE);
			}
			
		} else {
			return null;
		}
		return data;
	}

	private void closeInputMethod() {
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.isActive();
	}

	/**
	 * Adapter whose row count is kept apart from data: it starts at 10 and getdata adds 10 per
	 * page, so getView must check each position against data.size().
	 */
	class ListViewAdapter extends BaseAdapter {

		int count = 10;
		/**
		 * Scratch value shared by all rows; getView copies it into rowHidden so each row's
		 * listener keeps the value from its own bind.
		 */
		String hidden = "";
		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Positions beyond the loaded rows come back as empty LinearLayouts, so the padded
			// count never indexes past data. Each real row is inflated fresh rather than reusing
			// convertView.
			if (position<data.size()) {
				View view = null;
				view =  LayoutInflater.from(ResultList2Activity.this.getApplicationContext()).inflate(R.layout.search_result_list, null); 
				final TextView lawTitle = (TextView)view.findViewById(R.id.law_title_s);
				TextView lawReleaseUnit = (TextView)view.findViewById(R.id.law_release_unit);
				TextView law_ReleaseTime = (TextView)view.findViewById(R.id.law_release_time);
				final TextView lawId = (TextView)view.findViewById(R.id.law_id);
				final TextView LawAbolishState = (TextView)view.findViewById(R.id.law_abolishState);
				final TextView LawTextPath = (TextView)view.findViewById(R.id.law_textPath);
				final TextView LawStateTextPath = (TextView)view.findViewById(R.id.law_state_textPath);
				final LinearLayout layInfoLayout = (LinearLayout)view.findViewById(R.id.law_info_layout);
				final LinearLayout layButout = (LinearLayout)view.findViewById(R.id.law_but_layout);
				final TextView add = (TextView)view.findViewById(R.id.textView1);
				final TextView remove = (TextView)view.findViewById(R.id.remove);

				// iscollect "0" shows the add control and later sends an empty hidAddBut; any
				// other value shows remove and sends "hid".
				if("0".equals(data.get(position).get("iscollect"))){
					hidden="";
					remove.setVisibility(View.GONE);

					add.setVisibility(View.VISIBLE);

				}else{
					remove.setVisibility(View.VISIBLE);

					add.setVisibility(View.GONE);
					hidden="hid";
				}
				final String rowHidden = hidden;
				final LinearLayout layout = (LinearLayout)view.findViewById(R.id.lawlayout);				
				final TextView lawButTitle = (TextView)view.findViewById(R.id.law_but_title);			
				TextView lawButReleaseUnit = (TextView)view.findViewById(R.id.law_but_release_unit);
				TextView lawButReleaseTime = (TextView)view.findViewById(R.id.law_but_release_time);
				TextView lawButId = (TextView)view.findViewById(R.id.law_but_id);
				TextView lawButAbolishState = (TextView)view.findViewById(R.id.law_but_abolishState);
				TextView lawButTextPath = (TextView)view.findViewById(R.id.law_but_textPath);
				final TextView law_release_unit_and_time = (TextView) view.findViewById(R.id.law_release_unit_and_time);
				final TextView law_feizhi_state = (TextView) view.findViewById(R.id.law_feizhi_state);
				String string = data.get(position).get("title");
				
				// lawTitle gets the title parsed as HTML twice, so markup that arrives
				// entity-escaped is rendered after the second pass; lawButTitle gets the
				// single-parse result.
				CharSequence charSequence = Html.fromHtml(string);
				
				lawTitle.setText(Html.fromHtml(charSequence.toString()));
				lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
				law_ReleaseTime.setText(data.get(position).get("releaseTime"));
				lawId.setText(data.get(position).get("id"));
				LawAbolishState.setText(data.get(position).get("abolishState"));
				LawTextPath.setText(data.get(position).get("textPath"));
				
				lawButTitle.setText(charSequence);
				
				lawButReleaseUnit.setText(data.get(position).get("releaseUnit"));
				lawButReleaseTime.setText(data.get(position).get("releaseTime"));
				lawButId.setText(data.get(position).get("id"));
				lawButAbolishState.setText(data.get(position).get("abolishState"));
				lawButTextPath.setText(data.get(position).get("textPath"));
				String string_releaseUnit_releaseTime = data.get(position).get("abolishState");
				// Non-blank abolishState marks a repealed law. A leading "4" appends the
				// partial-repeal label (部分废止) and stores the rest of the string, e.g. "4abc"
				// stores "abc"; any other value appends the repealed label (已废止) and stores it
				// whole.
				if(null != string_releaseUnit_releaseTime && ! ("".equals(string_releaseUnit_releaseTime.trim())) ){
					String string_tmp = data.get(position).get("releaseUnit") +"    "+data.get(position).get("releaseTime")  ;
					
					if("4".equals(string_releaseUnit_releaseTime.subSequence(0, 1))){
						string_tmp += "    <font color=#87A3CC>部分废止</font>";
						LawStateTextPath.setText(string_releaseUnit_releaseTime.subSequence(1, string_releaseUnit_releaseTime.length()));
					}else{
						string_tmp += "    <font color=#87A3CC>已废止</font>" ;
						LawStateTextPath.setText(string_releaseUnit_releaseTime);
					}
					law_release_unit_and_time.setText(Html.fromHtml(string_tmp));
				}else{
					law_release_unit_and_time.setText(data.get(position).get("releaseUnit") +"    "+data.get(position).get("releaseTime")   );
				}
				

				// One listener serves the row's views and branches on which one was tapped; law
				// fields are read back from the row's TextViews rather than from data.
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String title = "";
						String lawReleaseUnit = "";
						String releaseTime = "";
						String id = "";
						String abolishState = "";
						String textPath = "";
						if (v == lawTitle) {
							for (int i = 0; i < layout.getChildCount(); i++) {
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i)).getText().toString();
								}else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout linearLayout = (LinearLayout) layout.getChildAt(i);
									for (int j = 0; j < linearLayout.getChildCount(); j++) {
										if (linearLayout.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_release_unit) {
											lawReleaseUnit = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}
									}
								}
							}
							// Strips the row number up to the first dot, e.g. "12.Contract Law"
							// becomes "Contract Law"; unit and time keep only the text after their
							// first colon, or all of it when there is none.
							if (null!=title) {
								title = title.substring(title.indexOf(".")+1, title.length());
							}
							if (null!=lawReleaseUnit) {
								lawReleaseUnit = lawReleaseUnit.substring(lawReleaseUnit.indexOf(":")+1, lawReleaseUnit.length());
							}
							if (null!=releaseTime) {
							releaseTime = releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
							}
							
							Bundle bundle = new Bundle();
							bundle.putString("reskeyword", reskeyword);
							bundle.putString("keyword", keyword);
							bundle.putString("id",id);
							bundle.putString("title",title);
							bundle.putString("releaseUnit",lawReleaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", sp.getString("userName","-1347690246"));
							bundle.putString("court", sp.getString("pwd", "0000"));
							bundle.putString("hidAddBut", rowHidden);
							// Logged-in users open the detail screen for a result, with
							// currentIndex recording the row; others go to login with the same
							// bundle and "from" set to search.
							if (sp.getBoolean("login", false)) {
								isConnect =true;
								currentIndex = position;
								Intent intent = new Intent(ResultList2Activity.this, SearchListInfoActivity.class);
								intent.putExtras(bundle);
								startActivityForResult(intent,1);
							}else {
								Intent intent = new Intent(ResultList2Activity.this,LoginActivity.class);
								intent.putExtra("from", "search");
								intent.putExtras(bundle);
								startActivity(intent);
							}

						}
						if (v == layInfoLayout) {
							for (int i = 0; i < layout.getChildCount(); i++) {
								if (layout.getChildAt(i).getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i)).getText().toString();
								}else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout linearLayout = (LinearLayout) layout.getChildAt(i);
									for (int j = 0; j < linearLayout.getChildCount(); j++) {
										if (linearLayout.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_release_unit) {
											lawReleaseUnit = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}else if (linearLayout.getChildAt(j).getId() == R.id.law_textPath) {
											textPath = ((TextView)linearLayout.getChildAt(j)).getText().toString();
										}
									}
								}
							}
							// The info area repeats the title path but only acts when the row has
							// a text path.
							if (null != textPath && ! "".equals(textPath)) {
								if (null!=title) {
									title = title.substring(title.indexOf(".")+1, title.length());
								}
								if (null!=lawReleaseUnit) {
									lawReleaseUnit = lawReleaseUnit.substring(lawReleaseUnit.indexOf(":")+1, lawReleaseUnit.length());
								}
								if (null!=releaseTime) {
								releaseTime = releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
								}

								Bundle bundle = new Bundle();
								bundle.putString("reskeyword", reskeyword);
								bundle.putString("keyword", keyword);
								bundle.putString("id",id);
								bundle.putString("title",title);
								bundle.putString("releaseUnit",lawReleaseUnit);
								bundle.putString("releaseTime", releaseTime);
								bundle.putString("abolishState", abolishState);
								bundle.putString("textPath", textPath);
								bundle.putString("username", sp.getString("userName","-1347690246"));
								bundle.putString("court", sp.getString("pwd", "0000"));
								bundle.putString("hidAddBut", rowHidden);
								if (sp.getBoolean("login", false)) {
									isConnect =true;
									currentIndex = position;
									Intent intent = new Intent(ResultList2Activity.this, SearchListInfoActivity.class);
									intent.putExtras(bundle);
									startActivityForResult(intent,1);
								}else{
									Intent intent = new Intent(ResultList2Activity.this,LoginActivity.class);
									intent.putExtra("from", "search");
									intent.putExtras(bundle);
									startActivity(intent);
								}
							
							}

						}
						// The button area reads its own copies of the fields from the law_but
						// views, then cleans title, unit and time the same way.
						if (v == layButout) {
							for (int i = 0; i < layButout.getChildCount(); i++) {
								if (layButout.getChildAt(i).getId() == R.id.law_but_title) {
									title = ((TextView) layButout.getChildAt(i)).getText().toString();
								}else if (layButout.getChildAt(i).getId() == R.id.law_but_id) {
									id = ((TextView) layButout.getChildAt(i)).getText().toString();
								}else if (layButout.getChildAt(i).getId() == R.id.law_but_release_unit) {
									lawReleaseUnit = ((TextView) layButout.getChildAt(i)).getText().toString();
								}else if (layButout.getChildAt(i).getId() == R.id.law_but_release_time) {
									releaseTime = ((TextView) layButout.getChildAt(i)).getText().toString();
								}else if (layButout.getChildAt(i).getId() == R.id.law_but_abolishState) {
									abolishState = ((TextView) layButout.getChildAt(i)).getText().toString();
								}else if (layButout.getChildAt(i).getId() == R.id.law_but_textPath) {
									textPath = ((TextView) layButout.getChildAt(i)).getText().toString();
								}
							}

							if (null!=title) {
								title = title.substring(title.indexOf(".")+1, title.length());
							}
							if (null!=lawReleaseUnit) {
								lawReleaseUnit = lawReleaseUnit.substring(lawReleaseUnit.indexOf(":")+1, lawReleaseUnit.length());
							}
							if (null!=releaseTime) {
								releaseTime = releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
							}
							// For logged-in users isConnect false routes the next 102 reply to the
							// record lookup, and a confirm dialog opens: PromptDialog2 to add when
							// iscollect is "0", PromptDialog3 to remove by textPath otherwise.
							if (sp.getBoolean("login", false)) {
								isConnect = false;
								currentIndex = position;
								if ("0".equals(data.get(position).get("iscollect"))) {
									isAdd = true;
									Map map = new HashMap<String, String>();
									map.put("username", sp.getString("userName",
											"-1347690246"));
									map.put("court", sp.getString("pwd", "0000"));
									map.put("rid",id);
									map.put("title",title);
									map.put("releaseUnit",lawReleaseUnit);
									map.put("releaseTime", releaseTime);
									map.put("textPath", textPath);
									map.put("abolishState", abolishState);
									PromptDialog2 pd = new PromptDialog2(ResultList2Activity.this, progressBar);
									pd.setText("是否确定添加到我的常用法规？");
									pd.setMap(map);
									pd.sethandler(handler);
								}else {
									isAdd = false;
									Map map3 = new HashMap<String, String>();
									map3.put("username", sp.getString("userName",
											"username"));
									map3.put("court", sp.getString("pwd", "0000"));
									map3.put("textPath",textPath);
									PromptDialog3 pd = new PromptDialog3(ResultList2Activity.this, progressbar);
									pd.setText("是否确定从我的常用法规中删除？");
									pd.setMap(map3);
									pd.sethandler(handler);
								}

							}else {
								// Not logged in: login opens with "from" set to login and no law
								// data.
								Intent intent = new Intent(ResultList2Activity.this,LoginActivity.class);
								intent.putExtra("from", "login");
								startActivity(intent);
							}
						}
					}
				};
				layInfoLayout.setOnClickListener(listener);
				lawTitle.setOnClickListener(listener);
				layout.setOnClickListener(listener);
				layButout.setOnClickListener(listener);
				return view;
		
			}else{
				convertView = new LinearLayout(ResultList2Activity.this);	
				return convertView;
			}
			
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Menu ids 2, 3 and 4 open the collection list, exit the app and show the about dialog;
		// every item then falls through to the superclass.
		switch (item.getItemId()) {
		case 2:
			Intent intent2 = new Intent(this, MyCollectionListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", sp.getString("userName",
			"-1347690246"));
	        bundle.putString("court", sp.getString("pwd", "0000"));
			intent2.putExtras(bundle);
			startActivity(intent2);			
			break;
		case 3:
			exitApp();
			break;
		case 4:
			new AboutDialog(this);
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.search_list_backButton:
			this.finish();
			break;
		case R.id.search_list_searchButton:
			closeInputMethod();
			// Search and both sort tabs reset dataCount, data and page before getLaws, so
			// numbering restarts at 1; the sort tabs also hide back-to-top and swap highlights.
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
			searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
			searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			break;
		case R.id.search_list_sort2:
			dataCount = 0;
			data = new ArrayList<Map<String, String>>();
			sortMethod = "time";
			page = 1;
			goHeadButton.setVisibility(View.INVISIBLE);
			getLaws();
			searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
			break;
		case R.id.search_result_go_head_button:
			mListView.setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads the next page when the last visible position reaches the final item (the footer)
		// and fewer items exist than count plus the footer. With count "23": page 1 gives 10
		// positions plus footer, 11 items, under 24, so page 2 is requested; after page 3 there
		// are 31 items, no longer under 24, and since 31 exceeds data.size()+1 = 24 the else
		// branch drops the footer.
		if (((firstVisibleItem + visibleItemCount) > (totalItemCount - 1))
				&& totalItemCount < (Integer.parseInt(count)+1)) {
			if (refreshItem) {
				refreshItem = false;
		
				// A new worker is made only when none is alive; it bumps page, sends the follow-up
				// request and then posts message 1.
				if (mThread == null || !mThread.isAlive()) {
					mThread = new Thread() {
						@Override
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
		}else if(totalItemCount>(data.size()+1)){
			if (mListView!=null) {
			
				mListView.removeFooterView(loadingLayout);
			}				
		
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	public void addCollectionLaw(Map map) {
		// Sends an add request through a new HttpClintGet bound to this handler, so its outcome
		// arrives as one of the numbered messages.
		HttpClintGet vp = new HttpClintGet(handler, this);
		vp.addCollectionLaw(map);
	}


}
