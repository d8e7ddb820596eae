/*
 * Shows paged keyword search results for laws and lets the user open a law or add it to a
 * collection. onCreate reads the keyword from the launching intent and calls getLaws. HttpClintGet
 * posts its replies to handler: message 102 passes the hit count and a LawBean page to addView,
 * which appends rows through getdata and re-adds a loading footer. ListViewAdapter reports a row
 * count that grows by size per page, and onScroll requests the next page through getLawsListAgain
 * once the list nears its end. Search and sort clicks reset data, dataCount and page before
 * requesting page one again.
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

@SuppressLint("NewApi")
public class SearchListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	private TextView searchListSearchButton;
	private TextView searchListBackButton;
	private EditText searchListKeyWord;
	private TextView searchListSort1;
	private TextView searchListSort2;
	private TextView lawReleaseunitAndTime;
	private TextView lawsCount;
	/**
	 * Row maps keyed id, title, releaseUnit, releaseTime, abolishState and textPath; rows from
	 * each page are appended, and a new search or sort replaces the list with an empty one.
	 */
	List<Map<String, String>> data;
	private LinearLayout searchSoutLayout;
	private ListView mListView;
	private ProgressBar progressBar;
	private String keyword;
	LinearLayout loadingLayout;
	private String reskeyword;
	private ProgressBar progressbar;
	/**
	 * Total hit count as a string taken from message 102; onScroll parses it with
	 * Integer.parseInt, so it must hold a number by the time the list scrolls.
	 */
	private String count;
	private String username;
	private String court;
	/**
	 * Allows one next-page request at a time: onScroll clears it before requesting, and getdata
	 * sets it again once a page arrives.
	 */
	private boolean refreshItem =true;
	/**
	 * Moves forward by size for every page handled in getdata or in the no-result branch of
	 * handler, so 1 becomes 11, then 21.
	 */
	private int startIndex = 1;
	/**
	 * One-based page number sent to the server; onScroll increments it before each further
	 * request, and search or sort clicks reset it to 1.
	 */
	private int page = 1;
	/**
	 * Step used for startIndex and adapter.count; it must match the "pagesize" of "10" sent in
	 * each request.
	 */
	private int size = 10;
	private int listCount = 0;
	private Thread mThread;
	private ListViewAdapter adapter;
	/**
	 * Set by getLaws and cleared by getLawsListAgain, so addView knows whether to build a new
	 * adapter or only re-add the footer.
	 */
	boolean isFirst = true;
	private LinearLayout listInfo ;
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	private int selectedPosition = -1;
	private List<LawBean> lawsList;
	/**
	 * Running row number across pages, used as the title prefix in getdata; reset to 0 whenever
	 * data is replaced.
	 */
	private int dataCount = 0;
	/**
	 * "time" selects date order in requests; any other value, including the initial empty string,
	 * selects relevance order.
	 */
	private String sortMethod = "";
	private ViewGroup.LayoutParams mLayoutParams=new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	private ViewGroup.LayoutParams ffLayoutParams=new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
	private TextView goHeadButton;
	
	//定义hanlder对象
	private Handler handler = new Handler(){
		//覆盖父类中的handlerMessage方法
		public void handleMessage(Message msg){
			// The top progress bar is hidden for every message, before the switch.
			progressbar.setVisibility(View.GONE);
			switch(msg.what){
			// Sent after each next-page request is issued from onScroll.
			case 1:
				mThread.interrupt();
				break;
			case 101:
				Map map1 = (Map)msg.obj;
				setLawsList(map1);
				break;
			// Search results: the map carries "list" (LawBean page), "count" and "keyword"; the
			// returned keyword is kept in reskeyword for the detail screen.
			case 102:
				Map reMap = (Map)msg.obj;
				List<LawBean> list = (List<LawBean>)reMap.get("list");
				count = ""+reMap.get("count");
				reskeyword = reMap.get("keyword")+"";
				lawsCount.setText(count);
				addView(list);
				break;
			// No results: the counter shows 0 and, if a list already exists, the adapter still
			// grows by size and the footer is removed, as getdata does for a normal page.
			case 103:
				lawsCount.setText("0");
				if(mListView != null){
					startIndex = startIndex + size;
					Log.v("startindex", startIndex + "");
					adapter.count += size ;
					adapter.notifyDataSetChanged();
					mListView.removeFooterView(loadingLayout);
				}
				Util.alertResult("没有找到相关法规！", SearchListActivity.this);
				break;
			case 104:
				Util.alertResult("操作失败，请稍后重试！", SearchListActivity.this);
				break;
			// After a successful add, the collection held by Main is reloaded, and when
			// AppConstants.IS_OPEN is set the open collection list refreshes as well.
			case 105:
				Util.alertResult("添加成功！", SearchListActivity.this);
				Main.self.initMyCollection();
				if(AppConstants.IS_OPEN){
					MyCollectionListActivity.self.refreshLaws();
				}
				break;
			case 106:
				Util.alertResult("本篇法规已经添加！", SearchListActivity.this);
				break;
			}
		}
	};
	
	
	private void setLawsList(Map map){
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The keyword from the intent fills the search box and the first request; username and
		// court are read here, but requests take their values from sp.
		keyword = intent.getStringExtra("keyword");
		username = intent.getStringExtra("username");
		court = intent.getStringExtra("court");
		setContentView(R.layout.activity_search_result);
		
		searchListKeyWord = (EditText)findViewById(R.id.search_list_key_word);
		searchListSearchButton = (TextView)findViewById(R.id.search_list_searchButton);
		searchListBackButton = (TextView)findViewById(R.id.search_list_backButton);
		searchSoutLayout = (LinearLayout)findViewById(R.id.search_sout_layout);
		searchListSort1 = (TextView)findViewById(R.id.search_list_sort1);
		searchListSort2 = (TextView)findViewById(R.id.search_list_sort2);
		lawReleaseunitAndTime = (TextView)findViewById(R.id.law_release_unit_and_time);
		progressbar = (ProgressBar)findViewById(R.id.progressbar);
		
		goHeadButton = (TextView)findViewById(R.id.search_result_go_head_button);
		goHeadButton.setVisibility(View.INVISIBLE);
		
		searchListKeyWord.setText(keyword);
		lawsCount = (TextView)findViewById(R.id.laws_count);
		searchListSearchButton.setOnClickListener(this);
		searchListBackButton.setOnClickListener(this);
		searchListSort1.setOnClickListener(this);
		searchListSort2.setOnClickListener(this);
		goHeadButton.setOnClickListener(this);
		data=new ArrayList<Map<String,String>>();
		getLaws();
	}

	//动态加入list 并显示
	private void addView(List<LawBean> lawsList){
		// getdata runs before the footer is rebuilt; on the first load mListView is still null, so
		// adapter.count keeps its initial 10 there.
		getdata(lawsList);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		layout.addView(progressBar,mLayoutParams);
		TextView text=new TextView(this);
		text.setText("加载中...");
		text.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(text,ffLayoutParams);
		layout.setGravity(Gravity.CENTER);
		// A fresh footer holding a spinner and a loading label is made for every page; getdata
		// removes the previous one when the next page arrives.
		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(layout,mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		// The first page of a search or sort also binds the adapter, scroll listener and divider;
		// later pages only add the footer.
		if(isFirst){
			mListView = (ListView)findViewById(R.id.lawsListView);
			mListView.addFooterView(loadingLayout);
			adapter = new ListViewAdapter();
			mListView.setAdapter(adapter);
			mListView.setOnScrollListener(this);
			mListView.setTextFilterEnabled(true);
			mListView.setDivider(null);
		}else{
			mListView.addFooterView(loadingLayout);
		}
	}
	
	/**
	 * Starts a search from page one: shows the progress bar and marks isFirst, so the reply
	 * rebuilds the adapter in addView.
	 */
	public void getLaws(){
		progressbar.setVisibility(View.VISIBLE);
		isFirst = true;
		HttpClintGet client = new HttpClintGet(handler,SearchListActivity.this);
		Map map = new HashMap();
		// Credentials are read from sp; the stored "pwd" value is sent under the "court" key.
		map.put("username", sp.getString("userName", "-1347690246"));
		map.put("court", sp.getString("pwd", "0000"));
		map.put("keyWrod",keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		//1代表相关性排序，2代表日期顺序,默认为1
		if("time".equals(sortMethod)){
			map.put("sort", "2");
		}else{
			map.put("sort", "1");
		}
		client.getLawsList(map);
	}
	
	/**
	 * Same request as getLaws, but it clears isFirst and leaves the progress bar hidden, so
	 * addView only appends rows.
	 */
	private void getLawsListAgain(){
		isFirst = false;
		HttpClintGet client = new HttpClintGet(handler,SearchListActivity.this);
		Map map = new HashMap();
		map.put("username", sp.getString("userName", "-1347690246"));
		map.put("court", sp.getString("pwd", "0000"));
		map.put("keyWrod",keyword);
		map.put("page", page);
		map.put("pagesize", "10");
		//1代表相关性排序，2代表日期顺序,默认为1
		if("time".equals(sortMethod)){
			map.put("sort", "2");
		}else{
			map.put("sort", "1");
		}
		client.getLawsList(map);
	}
	
	/**
	 * Appends one map per LawBean to data and returns data, or returns null and changes nothing
	 * when the list is null.
	 */
	private List<Map<String,String>> getdata(List<LawBean> lawsList){
		if(lawsList !=null){
			for(LawBean law:lawsList){
				dataCount ++;
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", law.getId());
				// Titles get a running prefix, e.g. the first row of page two becomes "11.Title";
				// the row click handlers later strip text through the first ".".
				map.put("title", dataCount+"."+law.getTitle());
				map.put("releaseUnit", law.getReleaseUnit());
				map.put("releaseTime", law.getReleaseTime());
				map.put("abolishState", law.getAbolishState());
				map.put("textPath", law.getTextPath());
				data.add(map);
			}
		// Lets the adapter expose ten more positions, e.g. count 10 becomes 20, then removes the
		// loading footer.
		if(mListView != null){
			startIndex = startIndex + size;
			Log.v("startindex", startIndex + "");
			adapter.count += size ;
			adapter.notifyDataSetChanged();
			mListView.removeFooterView(loadingLayout);
		}
		// Reopens next-page loading from onScroll now that a page has landed.
		refreshItem =true;
		// The go-to-top button appears once more than ten rows are held, that is from the second
		// page.
		if(data.size() > 10){
			goHeadButton.setVisibility(View.VISIBLE);
		}
	
		return data;
		}else{
			return null ;
		}
	}
	
	/**
	 * The keyboard is hidden only when the input method manager reports itself active.
	 */
	private void closeInputMethod(){
		InputMethodManager imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);     
	 boolean isOpen=imm.isActive();     
	if(isOpen){     
		imm.hideSoftInputFromWindow(searchListKeyWord.getWindowToken(), 0); 
	 }
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		Bundle bundle = null;
		// Menu item ids: 2 opens the collection list with sp credentials, 3 exits the app and 4
		// shows the about dialog.
		switch (item.getItemId()) {
		case 2:
			intent = new Intent(SearchListActivity.this, MyCollectionListActivity.class);
			bundle = new Bundle();
			bundle.putString("username", sp.getString("userName", "-1347690246"));
			bundle.putString("court", sp.getString("pwd", "0000"));
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case 3:
			exitApp();
			break;
		case 4:
			new AboutDialog(SearchListActivity.this);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_list_backButton:
			finish();
			break;
		// A new search takes the edited keyword and clears rows, numbering and page before
		// getLaws; sortMethod stays as chosen.
		case R.id.search_list_searchButton:
			closeInputMethod();
			keyword = searchListKeyWord.getText().toString();
			dataCount = 0;
			data = new ArrayList<Map<String, String>>();
			page = 1;
			getLaws();
			break;
		// Both sort tabs reset the results the same way and differ only in sortMethod and the tab
		// background; the go-to-top button is hidden until more than ten rows load again.
		case R.id.search_list_sort1:
			dataCount = 0;
			data=new ArrayList<Map<String,String>>();
			sortMethod = "";
			page = 1;
			goHeadButton.setVisibility(View.INVISIBLE);
			getLaws();
			searchSoutLayout.setBackgroundResource(R.drawable.search_list_page_result_layout_back);
			break;
		case R.id.search_list_sort2:
			dataCount = 0;
			data=new ArrayList<Map<String,String>>();
			sortMethod = "time";
			page = 1;
			goHeadButton.setVisibility(View.INVISIBLE);
			getLaws();
			searchSoutLayout.setBackgroundResource(R.drawable.search_list_page_result_layout_back2);
			break;
		// Jumps back to the first row.
		case R.id.search_result_go_head_button:
			mListView.setSelection(0);
			break;
		default:
			break;
		}
		
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 判断滚动到底部
		if (firstVisibleItem + visibleItemCount >= totalItemCount -1 && totalItemCount < Integer.parseInt(count)+1) {
				if(refreshItem){
			refreshItem =false;
			// Increments page, issues the next request, then sends message 1 to the handler.
			if(mThread == null || !mThread.isAlive()){
				mThread = new Thread()
				{
					public void run()
					{
							page ++ ;
							getLawsListAgain();
			                Message msg = new Message();
			                msg.what=1;
			                handler.sendMessage(msg);
					}
				};
				mThread.run();}
			} 
		}else {
				// When the list reports more positions than data holds plus one footer, e.g. 21
				// against 15 rows, nothing is left to load, so the footer is dropped.
				if(totalItemCount > data.size()+1 ){
					if(mListView != null){
					mListView.removeFooterView(loadingLayout);
					}
				}
		}
	}
	
	/**
	 * Sends the given map through HttpClintGet, with replies going to handler.
	 */
	public void addCollectionLaw(Map map){
		HttpClintGet client = new HttpClintGet(handler,SearchListActivity.this);
		client.addCollectionLaw(map);
	}
	

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	// Binds each row in the ListView to a law entry view
    class ListViewAdapter extends BaseAdapter {

        /**
         * Positions the list reports; it starts at one page and grows by size per page handled, so
         * it can exceed data.size() on a short last page.
         */
        int count = 10;
        public int getCount() {

            return  count;
        }

        public Object getItem(int position) {
            // Items are addressed by position; row values are read from data directly.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
        	final View rv;
            // Positions past data.size() get an empty LinearLayout, which hides the padding rows
            // counted by count.
            if( position < data.size() ) {
	            LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
	            convertView = mInflater.inflate( R.layout.search_result_list, null );
	
	            
	            final TextView lawTitle = (TextView) convertView.findViewById( R.id.law_title_s );
	            TextView lawReleaseUnit = (TextView) convertView .findViewById( R.id.law_release_unit );
	            TextView lawReleaseTime = (TextView) convertView.findViewById( R.id.law_release_time );
	            TextView lawId = (TextView) convertView.findViewById( R.id.law_id );
	            TextView lawAbolishState = (TextView) convertView.findViewById( R.id.law_abolishState );
	            final TextView lawTextPath = (TextView) convertView.findViewById( R.id.law_textPath );
	            final TextView lawStateTextPath = (TextView) convertView.findViewById( R.id.law_state_textPath );
	            final LinearLayout layInfoLayout = (LinearLayout) convertView.findViewById(R.id.law_info_layout);
	            final LinearLayout layButout = (LinearLayout) convertView.findViewById(R.id.law_but_layout);
	            TextView  textView1 = (TextView)convertView.findViewById( R.id.textView1 );
	            final LinearLayout layout=(LinearLayout)convertView.findViewById( R.id.lawlayout);
	            final TextView lawButTitle = (TextView) convertView.findViewById( R.id.law_but_title );
	            final TextView lawButReleaseUnit = (TextView) convertView .findViewById( R.id.law_but_release_unit );
	            final TextView lawButReleaseTime = (TextView) convertView.findViewById( R.id.law_but_release_time );
	            final TextView lawButId = (TextView) convertView.findViewById( R.id.law_but_id );
	            final TextView lawButAbolishState = (TextView) convertView.findViewById( R.id.law_but_abolishState );
	            final TextView lawButTextPath = (TextView) convertView.findViewById( R.id.law_but_textPath );
	            final TextView lawReleaseunitAndTimeView = (TextView)convertView.findViewById( R.id.law_release_unit_and_time );
	            
	            String concern = data.get(position).get("title");
	            // The title is parsed as HTML twice, so markup that arrives escaped in the title
	            // is rendered after the second pass; the button copy gets the single-parsed text.
	            CharSequence htm = Html.fromHtml(concern);
	            lawTitle.setText(Html.fromHtml( htm.toString() ) );
	            lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
	            lawReleaseTime.setText(data.get(position).get("releaseTime"));
	            lawId.setText(data.get(position).get("id"));
	            lawAbolishState.setText(data.get(position).get("abolishState"));
	            lawTextPath.setText(data.get(position).get("textPath"));
	            
	            lawButTitle.setText(htm );
	            lawButReleaseUnit.setText(data.get(position).get("releaseUnit"));
	            lawButReleaseTime.setText(data.get(position).get("releaseTime"));
	            lawButId.setText(data.get(position).get("id"));
	            lawButAbolishState.setText(data.get(position).get("abolishState"));
	            lawButTextPath.setText(data.get(position).get("textPath"));
	            
	            String abol = data.get(position).get("abolishState");
	            // A non-blank abolish state adds a coloured label: a leading "4" gives the partial
	            // label and shows the rest after that first character, and any other value gives
	            // the full label and shows the whole value.
	            if(abol != null && !"".equals(abol.trim())){
	            	String rootString = data.get(position).get("releaseUnit")+"    " +
	            			data.get(position).get("releaseTime")+"";
	            	if("4".equals(abol.subSequence(0, 1))){
	            		rootString += "    <font color=#87A3CC>部分废止</font>";
	            		lawStateTextPath.setText(abol.subSequence(1, abol.length()));
	            	}else{
	            		rootString += "    <font color=#87A3CC>已废止</font>";
	            		lawStateTextPath.setText(abol);
	            	}
	            	lawReleaseunitAndTimeView.setText(Html.fromHtml(rootString));
	            }else{
	            	lawReleaseunitAndTimeView.setText(data.get(position).get("releaseUnit")+"    " +
	            			data.get(position).get("releaseTime")+"");
	            }
	            
	            // One listener serves every clickable part of the row and tells them apart by
	            // comparing v with the captured views.
	            View.OnClickListener listener = new View.OnClickListener() {
					
					public void onClick(View v) {
						String id = "";
						String title ="";
						String releaseUnit ="";
						String releaseTime ="";
						String abolishState ="";
						String textPath ="";
						if(v == lawTitle){
							for(int i=0;i<layout.getChildCount();i++) {
								if(layout.getChildAt(i).getId() == R.id.law_title_s){
									title = ((TextView)(layout.getChildAt(i))).getText().toString();
								}else if(layout.getChildAt(i).getId() == R.id.law_info_layout){
									LinearLayout linear = (LinearLayout)(layout.getChildAt(i));
									for(int j=0;j < linear.getChildCount();j++){
										if(linear.getChildAt(j).getId() == R.id.law_id){
											id = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_release_unit){
								        	releaseUnit = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_release_time){
								        	releaseTime = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_abolishState){
								        	abolishState = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_textPath){
								        	textPath = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }
									}
								}
							}
							// Drops the text through the first ".", removing getdata's "N."
							// prefix; for unit and time, indexOf returns -1 when there is no ":",
							// so substring starts at 0 and keeps the whole string.
							if(title != null){
								title = title.substring(title.indexOf(".")+1, title.length());
							}
							if(releaseUnit != null){
								releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":")+1, releaseUnit.length());
							}
							if(releaseTime != null){
								releaseTime = releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
							}
							Intent intent = new Intent(SearchListActivity.this, SearchListInfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("reskeyword", reskeyword);
							bundle.putString("keyword", keyword);
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", sp.getString("userName", "-1347690246") );
							bundle.putString("court", sp.getString("pwd", "0000") );
							bundle.putString("hidAddBut", "");
							intent.putExtras(bundle);
							startActivity(intent);
						}
						
						// A tap on the info area reads the same fields as a title tap but opens
						// the detail screen only when textPath is not empty.
						if(v == layInfoLayout){
							for(int i=0;i<layout.getChildCount();i++) {
								if(layout.getChildAt(i).getId() == R.id.law_title_s){
									title = ((TextView)(layout.getChildAt(i))).getText().toString();
								}else if(layout.getChildAt(i).getId() == R.id.law_info_layout){
									LinearLayout linear = (LinearLayout)(layout.getChildAt(i));
									for(int j=0;j < linear.getChildCount();j++){
										if(linear.getChildAt(j).getId() == R.id.law_id){
											id = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_release_unit){
								        	releaseUnit = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_release_time){
								        	releaseTime = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_abolishState){
								        	abolishState = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }else if(linear.getChildAt(j).getId() == R.id.law_textPath){
								        	textPath = ((TextView)(linear.getChildAt(j))).getText().toString();
								        }
									}
								}
							}
							if(textPath != null && !"".equals(textPath)){
								if(title != null){
									title = title.substring(title.indexOf(".")+1, title.length());
								}
								if(releaseUnit != null){
									releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":")+1, releaseUnit.length());
								}
								if(releaseTime != null){
									releaseTime = releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
								}
								Intent intent = new Intent(SearchListActivity.this, SearchListInfoActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("reskeyword", reskeyword);
								bundle.putString("keyword", keyword);
								bundle.putString("id", id);
								bundle.putString("title", title);
								bundle.putString("releaseUnit", releaseUnit);
								bundle.putString("releaseTime", releaseTime);
								bundle.putString("abolishState", abolishState);
								bundle.putString("textPath", textPath);
								bundle.putString("username", sp.getString("userName", "-1347690246") );
								bundle.putString("court", sp.getString("pwd", "0000") );
								bundle.putString("hidAddBut", "");
								intent.putExtras(bundle);
								startActivity(intent);
							}
							
						}
						
						// The button area keeps its own copies of the fields, so they are read
						// straight from its children, not from the nested info layout.
						if(v == layButout){
							for(int i=0;i<layButout.getChildCount();i++) {
								if(layButout.getChildAt(i).getId() == R.id.law_but_title){
									title = ((TextView)(layButout.getChildAt(i))).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_id){
									id = ((TextView)(layButout.getChildAt(i))).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_release_unit){
									releaseUnit = ((TextView)(layButout.getChildAt(i))).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_release_time){
									releaseTime = ((TextView)(layButout.getChildAt(i))).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_abolishState){
									abolishState = ((TextView)(layButout.getChildAt(i))).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_textPath){
									textPath = ((TextView)(layButout.getChildAt(i))).getText().toString();
								}
							}
							if(title != null){
								title = title.substring(title.indexOf(".")+1, title.length());
							}
							if(releaseUnit != null){
								releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":")+1, releaseUnit.length());
							}
							if(releaseTime != null){
								releaseTime = releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
							}
							Map map = new HashMap();
							map.put("username", sp.getString("userName", "-1347690246") );
							map.put("court", sp.getString("pwd", "0000") );
							map.put("rid",id);
							map.put("title", title);
							map.put("releaseUnit", releaseUnit);
							map.put("releaseTime",releaseTime);
							map.put("textPath", textPath);
							map.put("abolishState", abolishState);
							// Hands the request map and handler to PromptDialog2, which asks
							// before adding the law to the collection.
							PromptDialog2 pDialog = new PromptDialog2(SearchListActivity.this,progressBar);
							pDialog.setText("是否确定添加到我的常用法规？");
							pDialog.setMap(map);
							pDialog.sethandler(handler);
							return;
						}
						
					}
				};
	            // layout also gets the listener, but a tap on it matches none of the three view
	            // checks, so nothing runs.
	            layInfoLayout.setOnClickListener(listener);
	            lawTitle.setOnClickListener(listener);
	            layout.setOnClickListener(listener);
	            layButout.setOnClickListener(listener);
	            
	            rv = convertView;
            }else{
            	// Padding row for positions with no data yet.
            	rv = new LinearLayout(SearchListActivity.this);
            }
            return rv;
        }     
    }	

}
