/*
 * Shows a paged list of court documents for a keyword, user name and court passed in the starting
 * Intent, with two sort orders, loading on scroll and actions on each row. onCreate wires the
 * views and calls getLaws, which sends an HttpClintGet request whose reply arrives on handler. A
 * reply with code 102 is handed to addView, which uses getdata to append one map per law to data
 * and, on a first page, builds the ListView adapter and a loading footer. onScroll asks for the
 * next page through getLawsListAgain, and its reply follows the same handler path. The methods
 * share page, data, dataCount, isFirst, refreshItem and adapter.count, and these must move
 * together.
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
import android.view.Menu;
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
 * 法律法规 结果页
 *
 */
@SuppressLint("NewApi") public class LegalActivity extends BaseActivity implements OnClickListener, OnScrollListener {
	private EditText searchListKeyWord;
	private TextView searchListSearchButton;
	private TextView searchListBackButton;
	private TextView search_list_title;

	private LinearLayout searchSoutLayout;
	/**
	 * Replaced by a new instance each time addView runs with isFirst true, that is, after every
	 * getLaws call.
	 */
	private ListViewAdapter adapter;

	private TextView searchListSort1;
	private TextView searchListSort2;

	private TextView lawReleaseunitAndTime;
	private ListView mListView;
	/**
	 * Worker created in onScroll to fetch the next page. Message code 1 on the handler interrupts
	 * it.
	 */
	private  Thread mThread;
	/**
	 * Gate for onScroll. It is cleared when a next-page request starts and set back to true only
	 * in getdata, so only one scroll request runs per arriving batch.
	 */
	private  boolean refreshItem = true;
	/**
	 * Moves forward by size with every batch. The shown code only logs it.
	 */
	private  int startIndex = 1;
	/**
	 * Page number sent as "page", starting at 1. onScroll adds one per request, and a change of
	 * sort resets it to 1.
	 */
	private  int page = 1;
	private String keyword;
	/**
	 * Step added to startIndex and adapter.count per batch. It matches the fixed "pagesize" of
	 * "10".
	 */
	private int size = 10;
	private int listCount = 0;
	private List<LawBean> lawsList;
	private TextView lawsCount;
	/**
	 * Total hit count from a 102 reply, shown in lawsCount. A missing value becomes the text
	 * "null".
	 */
	private String count;
	/**
	 * Keyword echoed back in a 102 reply. It is passed on to the detail screen.
	 */
	private String reskeyword;
	/**
	 * Set to true by getLaws and false by getLawsListAgain. It tells addView whether to build a
	 * new adapter or only add the footer again.
	 */
	boolean isFirst = true;
	private int selectedPosition = -1;
	public void setSelectedPosition(final int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	/**
	 * Running number put in front of each title, so the first row after a reset reads "1.Title".
	 * Only a change of sort resets it to 0.
	 */
	private int dataCount = 0;
	/**
	 * "time" sends sort "2", and any other value, including the "" set by sort1, sends sort "1".
	 */
	private  String sortMethod="time";
	private  TextView goHeadButton;
	private String court;
	private LinearLayout listInfo;
	private String username;

	private  ProgressBar progressbar;
	/**
	 * 设置结果list
	 * @param map
	 */
	private void setLawsList(Map map){
	}
	/**
	 * Wrap-content params for the footer's spinner and its inner layout.
	 */
	private ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	/**
	 * Fill-parent params for the footer's "loading" label.
	 */
	private ViewGroup.LayoutParams ffLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * activity对象初始化
	 * @see com.telvefen.BaseActivity#onCreate(android.os.Bundle)
	 */

	@Override protected void onCreate(final Bundle savedInstanceState) {
		// Extras read below may be null if the caller did not supply them. They are stored as they
		// are and later go into requests and Bundles.
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		keyword = intent.getStringExtra("keyword");
		username = intent.getStringExtra("username");
		court=intent.getStringExtra("court");
		setContentView(R.layout.activity_search_result);
		searchListKeyWord = (EditText) findViewById(R.id.search_list_key_word);
		searchListSearchButton =(TextView) findViewById(R.id.search_list_searchButton);
		searchListBackButton = (TextView) findViewById(R.id.search_list_backButton);
		searchSoutLayout= (LinearLayout)findViewById(R.id.search_sout_layout);
		searchListSort1 = (TextView)findViewById(R.id.search_list_sort1);
		searchListSort2 = (TextView)findViewById(R.id.search_list_sort2);
		// These backgrounds mark sort2 as chosen, which matches the default sortMethod "time". The
		// sort2 click handler sets the same pair.
		searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
		searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
		lawReleaseunitAndTime=(TextView)findViewById(R.id.law_release_unit_and_time);
		search_list_title=(TextView)findViewById(R.id.search_list_title);
		goHeadButton=(TextView)findViewById(R.id.search_result_go_head_button);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		// Kept hidden until data holds more than 10 rows (see getdata).
		goHeadButton.setVisibility(View.INVISIBLE);
		searchListKeyWord.setText(keyword);
		search_list_title.setText("北京法院文件");
		lawsCount=(TextView)findViewById(R.id.laws_count);
		//设置按钮事件
		searchListSearchButton.setOnClickListener(this);
		searchListBackButton.setOnClickListener(this);
		searchListSort1.setOnClickListener(this);
		searchListSort2.setOnClickListener(this);
		goHeadButton.setOnClickListener(this);
		// Must exist before getLaws, because every reply is appended to this list.
		data = new ArrayList<Map<String, String>>();
		//取得网络数据
        getLaws();
	}
	/**
	 * Footer with a spinner and "loading" label. addView builds a new one each time, and
	 * removeFooterView finds it by this reference.
	 */
	LinearLayout loadingLayout;
	/**
	 * Spinner inside the current footer. It is also handed to PromptDialog2 when a law is added to
	 * favourites.
	 */
	private ProgressBar progressBar;
	private void addView(List<LawBean> list){
		// getdata runs before loadingLayout is replaced, so the footer it removes is the previous
		// one. On the very first page mListView is still null, so getdata only appends rows.
		getdata(list);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		layout.addView(progressBar, mLayoutParams);

		TextView textView = new TextView(this);
		textView.setText("加载中...");
		textView.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(textView, ffLayoutParams);

		layout.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(layout, mLayoutParams);
		loadingLayout.setGravity(Gravity.CENTER);
		// After a change of sort, getdata has already raised the old adapter's count. The new
		// adapter set here starts again at 10.
		if(isFirst){
			mListView = (ListView)findViewById(R.id.lawsListView);
			mListView.addFooterView(loadingLayout);
			adapter = new ListViewAdapter();
			mListView.setAdapter(adapter);
			mListView.setOnScrollListener(this);
			mListView.setTextFilterEnabled(true);
			mListView.setDivider(null);
		}else{
			// Later pages keep the adapter and only attach the new footer that getdata's removal
			// made room for.
			mListView.addFooterView(loadingLayout);
		}
	}
	/**
	 * 取得法规内容
	 */
	public void getLaws(){
		// The handler hides this spinner on any message it receives.
		progressbar.setVisibility(View.VISIBLE);
		isFirst=true;
		// The handler is passed in, so the reply comes back as a Message handled in handleMessage.
		HttpClintGet client=new HttpClintGet(handler,this);
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("username",username);
		map.put("court", court);
		// The key "keyWrod" is sent exactly as spelled.
		map.put("keyWrod", keyword);
		map.put("page", page);
		// The page size is fixed at 10, the same as size and the adapter's starting count.
		map.put("pagesize", "10");
		map.put("dbn", "nbk");
		if("time".equals(sortMethod)){
			map.put("sort", "2");
		}else{
			map.put("sort", "1");
		}
		client.getLawsList(map);
	}

private void getLawsListAgain(){
	// Keeps the current adapter, so addView only adds a footer again for this page.
	isFirst=false;
	HttpClintGet client=new HttpClintGet(handler,this);
	Map<String, Object> map=new HashMap<String, Object>();
	map.put("username",username);
	map.put("court", court);
	map.put("keyWrod", keyword);
	map.put("page",page);
	map.put("pagesize", "10");
	map.put("dbn", "nbk");
	if("time".equals(sortMethod)){
		map.put("sort", "2");
	}else{
		map.put("sort", "1");
	}
	// 日志中不输出密码
	Map logMap = new HashMap(map);
	logMap.remove("court");
	System.out.println("------map===>"+logMap);

	client.getLawsList(map);
}
	List<Map<String,String>> data ;
	/**
	 * A null list changes nothing and returns null. Otherwise rows are appended to data and the
	 * same list is returned.
	 */
	private List<Map<String, String>> getdata(List<LawBean> laws) {
		if (laws!=null) {
		for (LawBean law:laws) {
			// Increased before it is used, so numbering goes on across pages, for example 1 to 10,
			// then 11 to 20.
			dataCount++;
			Map<String,String> map = new HashMap<String,String>();
			map.put("id",law.getId());
			// The click handler cuts this prefix off again at the first ".".
			map.put("title",dataCount+"."+law.getTitle());
			map.put("releaseUnit", law.getReleaseUnit());
			map.put("releaseTime",law.getReleaseTime());
			map.put("abolishState", law.getAbolishState());
			map.put("textPath",law.getTextPath()); 
			data.add(map);
		}
		// Skipped only before the first page has created the ListView.
		if(mListView!=null){
			startIndex+=size;
			Log.v("startindex", startIndex+"");
			// The count grows by size, not by laws.size(). With 5 laws on page 2 the count goes 10
			// to 20 while data has 15 rows, and getView fills positions 15 to 19 with empty views.
			adapter.count+=size;
			adapter.notifyDataSetChanged();
			mListView.removeFooterView(loadingLayout);
	}
			// Allows onScroll to ask for the next page again.
			refreshItem = true;
		// The "go to top" button appears once a second batch pushes data past 10 rows.
		if(data.size()>10){
			goHeadButton.setVisibility(View.VISIBLE);
		}
		return data;
	}else{
		return null;
	}
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread and may
	 * touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			//设置loading图片
			progressbar.setVisibility(View.GONE);
			// Code 1 comes from the scroll worker. Code 102 carries "list", "count" and "keyword".
			// 103 is shown as no results, and 104 to 106 only pop up alerts with their texts.
			switch (msg.what) {
				case 1:
						// Interrupts the scroll worker that sent this message.
						mThread.interrupt();
					break;
				case 101:
					Map data=(Map)msg.obj;
					setLawsList(data);
					break;
				case 102:
					Map reMap=(Map)msg.obj;
					List<LawBean> lawsList = (List<LawBean>)reMap.get("list");
					// Appending "" turns a missing count into the text "null".
					count=reMap.get("count")+"";
					reskeyword=reMap.get("keyword")+"";
					lawsCount.setText(count);
					addView(lawsList);
				break;
				case 103:
					// Same adapter and footer bookkeeping as getdata, but no rows are added and
					// refreshItem is not set back to true.
					lawsCount.setText("0");
					if(mListView!=null){
					startIndex+=size;
					Log.v("startindex", startIndex+"");
					adapter.count+=size;
					adapter.notifyDataSetChanged();
					mListView.removeFooterView(loadingLayout);
					}
					Util.alertResult("没有找到相关法规！", LegalActivity.this);
				break;
				case 104:
					Util.alertResult("操作失败，请稍后重试！", LegalActivity.this);
				break;
				case 105:
					Util.alertResult("添加成功！", LegalActivity.this);
				break;
				case 106:
					Util.alertResult("本篇法规已经添加！", LegalActivity.this);
				break;
			}
			}
	};


	/**
	 * 隐藏输入法
	 */
	private void closeInputMethod(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when an input method is active.
		boolean isOpen=imm.isActive();
		if(isOpen)
		{
		   imm.hideSoftInputFromWindow(searchListKeyWord.getWindowToken(), 0);
		}
	}
	
	/**
	 * 系统菜单选中时
	 * @param item
	 * @return
	 */
	
	@Override public boolean onOptionsItemSelected(final MenuItem item) {

		// Every case falls through to the superclass afterwards.
		switch (item.getItemId()) {
			case Menu.FIRST + 1:// 我的收藏
				Intent MyCollectionListIntent = new Intent(this
						,MyCollectionListActivity.class);
				Bundle mycollebdle = new Bundle();
				mycollebdle.putString("username", username);
				mycollebdle.putString("court",court);
				MyCollectionListIntent.putExtras(mycollebdle);
				startActivity(MyCollectionListIntent);
				break;
			case Menu.FIRST + 2:// 退出
				exitApp();
				break;
			case Menu.FIRST + 3:// 关于
				new AboutDialog(this);
				break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * 按钮选中时
	 */
	@Override 
	public void onClick(final View button) {
		switch (button.getId()) {
			case R.id.search_list_backButton:
				this.finish();
				break;
			case R.id.search_list_searchButton:
				this.closeInputMethod();
				// The keyword field is overwritten even when blank, so later page requests from
				// this screen use the edited text.
				keyword = searchListKeyWord.getText().toString();
				// A blank or whitespace-only keyword shows an alert instead of starting a search.
				if ("".equals(keyword.trim())) {
					Util.alertResult("请输入检索条件！", this);
				}else{
					//页面跳转
					Intent intent = new Intent(this,ResultTabActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("keyword", keyword.trim());
					bundle.putString("username", username);// 用户名
					bundle.putString("court", court);
					// Passed as the fixed string "4" under "index".
					bundle.putString("index", "4");// 模式
					intent.putExtras(bundle);
					// 跳转到结果页面
					startActivity(intent);
				}
				break;
			case R.id.search_list_sort1:
				progressbar.setVisibility(View.VISIBLE);
				// 清空所有内容，重新开始计数
				dataCount = 0;
				data = new ArrayList<Map<String, String>>();

				// An empty value makes getLaws and getLawsListAgain send sort "1".
				sortMethod = "";
				page=1;
				goHeadButton.setVisibility(View.INVISIBLE);
				this.getLaws();
				searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
				searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
			break;
			case R.id.search_list_sort2:
				progressbar.setVisibility(View.VISIBLE);
				dataCount = 0;
				data = new ArrayList<Map<String, String>>();

				sortMethod = "time";
				page=1;
				goHeadButton.setVisibility(View.INVISIBLE);
				this.getLaws();
				searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
				searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
			break;
			case R.id.search_result_go_head_button:
			// Scrolls back to the first row.
			mListView.setSelection(0);
			break;
		}
	}
	
	/**
	 * list set到ListView
	 * ListView适配器
	 *
	 */

	class ListViewAdapter extends BaseAdapter {

		/**
		 * Starts at 10 and grows only through getdata and case 103, so it can be larger than data.
		 * Positions beyond data get empty views.
		 */
		int count = 10;

		public int getCount() {
			return count;
		}
		@Override
		public Object getItem(final int position) {
			// The item is just the boxed position. Rows read their fields from data inside
			// getView.
			return position;
		}
		@Override public long getItemId(final int position) {
			return position;
		}
		/**
		 * ListView设置 item进行布局
		 */
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused.
			View resultView;
			// Reads the outer data field on each call, so a list replaced by a change of sort
			// takes effect at once.
			int dataSize=LegalActivity.this.data.size();
				if(position < dataSize){
						View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.search_result_list, null);
						final TextView lawTitle = (TextView)layout.findViewById(R.id.law_title_s);
						final TextView lawReleaseUnit = (TextView)layout.findViewById(R.id.law_release_unit);
						final TextView law_ReleaseTime = (TextView)layout.findViewById(R.id.law_release_time);
						final TextView lawId = (TextView)layout.findViewById(R.id.law_id);
						final TextView lawAbolishState = (TextView)layout.findViewById(R.id.law_abolishState);
						final TextView lawTextPath = (TextView)layout.findViewById(R.id.law_textPath);
						final TextView lawStateTextPath = (TextView)layout.findViewById(R.id.law_state_textPath);
						final LinearLayout layInfoLayout= (LinearLayout)layout.findViewById(R.id.law_info_layout);
						final LinearLayout layButout = (LinearLayout)layout.findViewById(R.id.law_but_layout);
						final TextView textView1 = (TextView)layout.findViewById(R.id.textView1);
						final LinearLayout layoutt = (LinearLayout)layout.findViewById(R.id.lawlayout);

						final TextView lawButTitle = (TextView)layout.findViewById(R.id.law_but_title);
						final TextView lawButReleaseUnit = (TextView)layout.findViewById(R.id.law_but_release_unit);
						final TextView lawButReleaseTime = (TextView)layout.findViewById(R.id.law_but_release_time);
						final TextView lawButId = (TextView)layout.findViewById(R.id.law_but_id);
						final TextView lawButAbolishState = (TextView)layout.findViewById(R.id.law_but_abolishState);
						final TextView lawButTextPath = (TextView)layout.findViewById(R.id.law_but_textPath);
						final TextView lawReleaseunitAndTimeView=(TextView)layout.findViewById(R.id.law_release_unit_and_time);
							String lawTitleStr= LegalActivity.this.data.get(position).get("title");
							// The title is HTML-decoded once here. lawTitle decodes that text a
							// second time, while lawButTitle shows the result of one decoding.
							CharSequence charSequence =Html.fromHtml(lawTitleStr);
							lawTitle.setText(Html.fromHtml(charSequence.toString()));
							lawReleaseUnit.setText(LegalActivity.this.data.get(position).get("releaseUnit"));
							law_ReleaseTime.setText(LegalActivity.this.data.get(position).get("releaseTime"));
							lawId.setText(LegalActivity.this.data.get(position).get("id"));
							lawAbolishState.setText(LegalActivity.this.data.get(position).get("abolishState"));
							lawTextPath.setText(LegalActivity.this.data.get(position).get("textPath"));
							lawButTitle.setText(charSequence);
							lawButReleaseUnit.setText(LegalActivity.this.data.get(position).get("releaseUnit"));
							lawButReleaseTime.setText(LegalActivity.this.data.get(position).get("releaseTime"));
							lawButId.setText(LegalActivity.this.data.get(position).get("id"));
							lawButAbolishState.setText(LegalActivity.this.data.get(position).get("abolishState"));
							lawButTextPath.setText(LegalActivity.this.data.get(position).get("textPath"));

					String lawAbolishStateStr=LegalActivity.this.data.get(position).get("abolishState");
					// A non-blank abolishState adds a coloured label. A blank or null one shows
					// only the unit and time.
					if(lawAbolishStateStr!=null&&!"".equals(lawAbolishStateStr.trim())){
						String str=LegalActivity.this.data.get(position).get("releaseUnit")+"    "+ LegalActivity.this.data.get(position).get("releaseTime");
						//部分
						if("4".equals(lawAbolishStateStr.subSequence(0, 1))){
							str=str+"    <font color=#87A3CC>部分废止</font>";
							lawStateTextPath.setText(lawAbolishStateStr.subSequence(1, lawAbolishStateStr.length()));
						}else{
							str=str+"    <font color=#87A3CC>已废止</font>";
							lawStateTextPath.setText(lawAbolishStateStr);
						}
						lawReleaseunitAndTimeView.setText(Html.fromHtml(str));
					}else{
						lawReleaseunitAndTimeView.setText(LegalActivity.this.data.get(position).get("releaseUnit")+"    "+ LegalActivity.this.data.get(position).get("releaseTime"));
					}
						// One listener is shared by the four views below. It picks a branch by
						// comparing v with the captured views. A click on layoutt matches no
						// branch.
						OnClickListener listener=new OnClickListener(){
							@Override
							public void onClick(View v) {
								String title="";
								String releaseUnit="";
								String releaseTime="";
								String id="";
								String abolishState="";
								String textPath="";
									// Reads the values back from the row's own TextViews: title
									// from a direct child of layoutt, the rest from children of
									// law_info_layout.
									if(v==lawTitle){
										for(int i=0;i<layoutt.getChildCount();i++){
											if(layoutt.getChildAt(i).getId()==R.id.law_title_s){
												TextView lawTitle=(TextView)layoutt.getChildAt(i);
												title=lawTitle.getText().toString();
											}else if(layoutt.getChildAt(i).getId()==R.id.law_info_layout){
												LinearLayout lay=(LinearLayout)layoutt.getChildAt(i);
												for(int j=0;j<lay.getChildCount();j++){
												if(lay.getChildAt(j).getId()==R.id.law_id){
													TextView lawId=(TextView)lay.getChildAt(j);
													id=lawId.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_release_unit){
													TextView lawReleaseUnit=(TextView)lay.getChildAt(j);
													releaseUnit=lawReleaseUnit.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_release_time){
													TextView lawReleaseTime=(TextView)lay.getChildAt(j);
													releaseTime=lawReleaseTime.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_abolishState){
													TextView lawAbolishState=(TextView)lay.getChildAt(j);
													abolishState=lawAbolishState.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_textPath){
													TextView lawTextPath=(TextView)lay.getChildAt(j);
													textPath=lawTextPath.getText().toString();
												}
												}
											}
										}
										if(title!=null){
											// title starts as "" and is never null. Cutting
											// through the first "." turns "3.Civil Code" into
											// "Civil Code". Without a "." indexOf gives -1, and
											// the whole string is kept.
											title=title.substring(title.indexOf(".")+1,title.length());
										}
										if(releaseUnit!=null){
											// Keeps the text after the first ":". Without a ":"
											// the value stays unchanged.
											releaseUnit=releaseUnit.substring(releaseUnit.indexOf(":")+1,releaseUnit.length());
										}
										if(releaseTime!=null){
											releaseTime=releaseTime.substring(releaseTime.indexOf(":")+1,releaseTime.length());
										}
										//法规详细信息
										Intent lawInfoIntent=new Intent(LegalActivity.this,SearchListInfoActivity.class);
										Bundle lawInfobdle=new Bundle();
										lawInfobdle.putString("reskeyword", LegalActivity.this.reskeyword);
										lawInfobdle.putString("keyword", LegalActivity.this.keyword);
										lawInfobdle.putString("id",id);
										lawInfobdle.putString("title",title);
										lawInfobdle.putString("releaseUnit",releaseUnit);
										lawInfobdle.putString("releaseTime",releaseTime);
										lawInfobdle.putString("abolishState", abolishState);
										lawInfobdle.putString("textPath",textPath);
										lawInfobdle.putString("username",LegalActivity.this.username);
										lawInfobdle.putString("court",LegalActivity.this.court);
										lawInfobdle.putString("hidAddBut", "");
										lawInfoIntent.putExtras(lawInfobdle);
										startActivity(lawInfoIntent);
									}
									if(v==layInfoLayout){
										for(int i=0;i<layoutt.getChildCount();i++){
											if(layoutt.getChildAt(i).getId()==R.id.law_title_s){
												TextView lawTitle=(TextView)layoutt.getChildAt(i);
												title=lawTitle.getText().toString();
											}else if(layoutt.getChildAt(i).getId()==R.id.law_info_layout){
												LinearLayout lay=(LinearLayout)layoutt.getChildAt(i);
												for(int j=0;j<lay.getChildCount();j++){
												if(lay.getChildAt(j).getId()==R.id.law_id){
													TextView lawId=(TextView)lay.getChildAt(j);
													id=lawId.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_release_unit){
													TextView lawReleaseUnit=(TextView)lay.getChildAt(j);
													releaseUnit=lawReleaseUnit.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_release_time){
													TextView lawReleaseTime=(TextView)lay.getChildAt(j);
													releaseTime=lawReleaseTime.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_abolishState){
													TextView lawAbolishState=(TextView)lay.getChildAt(j);
													abolishState=lawAbolishState.getText().toString();
												}else if(lay.getChildAt(j).getId()==R.id.law_textPath){
													TextView lawTextPath=(TextView)lay.getChildAt(j);
													textPath=lawTextPath.getText().toString();
												}
												}
											}
										}
										// Unlike the title branch, this branch opens nothing when
										// the row has no textPath.
										if(textPath==null||"".equals(textPath)){
											return;
										}
										if(title!=null){
											title=title.substring(title.indexOf(".")+1,title.length());
										}
										if(releaseUnit!=null){
											releaseUnit=releaseUnit.substring(releaseUnit.indexOf(":")+1,releaseUnit.length());
										}
										if(releaseTime!=null){
											releaseTime=releaseTime.substring(releaseTime.indexOf(":")+1,releaseTime.length());
										}
										//法规详细信息
										Intent lawInfoIntent=new Intent(LegalActivity.this,SearchListInfoActivity.class);
										Bundle lawInfobdle=new Bundle();
										lawInfobdle.putString("reskeyword", LegalActivity.this.reskeyword);
										lawInfobdle.putString("keyword", LegalActivity.this.keyword);
										lawInfobdle.putString("id",id);
										lawInfobdle.putString("title",title);
										lawInfobdle.putString("releaseUnit",releaseUnit);
										lawInfobdle.putString("releaseTime",releaseTime);
										lawInfobdle.putString("abolishState", abolishState);
										lawInfobdle.putString("textPath",textPath);
										lawInfobdle.putString("username",LegalActivity.this.username);
										lawInfobdle.putString("court",LegalActivity.this.court);
										lawInfobdle.putString("hidAddBut", "");
										lawInfoIntent.putExtras(lawInfobdle);
										startActivity(lawInfoIntent);
									}
									if(v==layButout){
										// Reads the law_but_* copies filled in getView, which are
										// direct children of layButout.
										for(int i=0;i<layButout.getChildCount();i++){
											if(layButout.getChildAt(i).getId()==R.id.law_but_title){
												TextView lawTitle=(TextView)layButout.getChildAt(i);
												title=lawTitle.getText().toString();
											}else if(layButout.getChildAt(i).getId()==R.id.law_but_id){
												TextView lawId=(TextView)layButout.getChildAt(i);
												id=lawId.getText().toString();
											}else if(layButout.getChildAt(i).getId()==R.id.law_but_release_unit){
												TextView lawReleaseUnit=(TextView)layButout.getChildAt(i);
												releaseUnit=lawReleaseUnit.getText().toString();
											}else if(layButout.getChildAt(i).getId()==R.id.law_but_release_time){
												TextView lawReleaseTime=(TextView)layButout.getChildAt(i);
												releaseTime=lawReleaseTime.getText().toString();
											}else if(layButout.getChildAt(i).getId()==R.id.law_but_abolishState){
												TextView lawAbolishState=(TextView)layButout.getChildAt(i);
												abolishState=lawAbolishState.getText().toString();
											}else if(layButout.getChildAt(i).getId()==R.id.law_but_textPath){
												TextView lawTextPath=(TextView)layButout.getChildAt(i);
												textPath=lawTextPath.getText().toString();
											}
										}
										if(title!=null){
											title=title.substring(title.indexOf(".")+1,title.length());
										}
										if(releaseUnit!=null){
											releaseUnit=releaseUnit.substring(releaseUnit.indexOf(":")+1,releaseUnit.length());
										}
										if(releaseTime!=null){
											releaseTime=releaseTime.substring(releaseTime.indexOf(":")+1,releaseTime.length());
										}
										//加入收藏夹
										Map map=new HashMap();
										map.put("username", username);
										map.put("court",court);
										map.put("rid", id);
										map.put("title", title);
										map.put("releaseUnit", releaseUnit);
										map.put("releaseTime", releaseTime);
										map.put("textPath", textPath);
										map.put("abolishState", abolishState);
										// The dialog receives the footer's spinner, the map and
										// this activity's handler.
										PromptDialog2 promptDialog= new PromptDialog2(LegalActivity.this,progressBar);
										promptDialog.setText("是否确定添加到我的常用法规？");
										promptDialog.setMap(map);
										promptDialog.sethandler(handler);
									}
							}
						};
						// All four views share the listener created above.
						layInfoLayout.setOnClickListener(listener);
						lawTitle.setOnClickListener(listener);
						layoutt.setOnClickListener(listener);
						layButout.setOnClickListener(listener);
						resultView = layout;
		}else{
		//	此lawsList已没有元素
				View layout = new LinearLayout(LegalActivity.this);
			resultView=layout;
				return resultView;
			}
			return resultView;
		}
		}
	public void addCollectionLaw(Map map){
		// Sends the map with HttpClintGet, and its reply comes back on the same handler.
		HttpClintGet client=new HttpClintGet(handler,this);
		client.addCollectionLaw(map);
	}
	@Override

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last visible position reaches the second-to-last item and the list holds
		// no more than the rows plus the footer. With data at 10, count 10 and a footer, the total
		// is 11, so showing items 0 to 10 gives 11 >= 10 and 11 <= 11.
		if (firstVisibleItem + visibleItemCount >= totalItemCount-1&&totalItemCount<=data.size()+1){
			if (refreshItem) {
				refreshItem = false;
				// Only one worker is created while an earlier one is still alive.
				if(mThread==null||!mThread.isAlive()){
					mThread = new Thread(){
						@Override
						public void run() {
							page += 1;
           					getLawsListAgain();
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						}
					};
					// run() executes the body at once on this calling thread, so page goes up and
					// the request is sent before onScroll returns.
					mThread.run();
				}
			}
		} else {
			// The list holds more positions than rows plus the footer after a short page, for
			// example count 20 with 15 rows gives 21 > 16, so the footer is removed.
			if(totalItemCount > data.size()+1){
				if (mListView != null) {
					mListView.removeFooterView(loadingLayout);
				}
			}
		}
	}
	/**
	 * Needed by OnScrollListener. Scroll-state changes are ignored.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
			
	}
}
