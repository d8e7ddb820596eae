/*
 * Shows the paged results of a law search and lets the user open a law or add it to or remove it
 * from a saved-laws collection. getLaws and getLawsListAgain send the query through HttpClintGet,
 * which reports back to the handler; a 102 reply goes to addView and getdata, which append
 * numbered row maps to data for ListViewAdapter to draw. onScroll asks for the next page when the
 * list end comes into view. Row clicks either open SearchListInfoActivity or show a prompt dialog
 * whose reply reaches the same handler as 105, 106 or 104. The isConnect flag, set before each
 * request, tells the handler whether a 102 reply belongs to a list load or to the collection flow.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
 * 法规列表
 */
@SuppressLint("NewApi")
public class ResultList3Activity extends BaseActivity implements OnClickListener,OnScrollListener{
	/**
	 * Shared static state: keyword must be non-null before onResume runs getLaws, because getLaws
	 * calls keyword.equals.
	 */
	public static String username;
	public static String court;
	/**
	 * Set in onCreate so that other screens can reach the live instance.
	 */
	public static ResultList3Activity self;
	public  static String keyword;
	private LinearLayout searchSoutLayout;
	private TextView searchListSort1;
	private TextView searchListSort2;
	/**
	 * Gate for onScroll: it is cleared when a next-page request goes out and set again in getdata
	 * when rows arrive. This keeps at most one page request pending at a time.
	 */
	private boolean refreshItem=true;
	private ListView mListView;
	private ListViewAdapter adapter;
	private TextView lawReleaseunitAndTime;
	/**
	 * Advanced by size after every page that lands while the list exists; it is only logged.
	 */
	private int startIndex=1;
	/**
	 * One-based page number sent to the server. It is reset to 1 for each fresh search and
	 * incremented by onScroll before getLawsListAgain.
	 */
	public int page=1;
	private int size=10;
	private int listCount=0;
	private List<LawBean> lawsList;
	private TextView lawsCount;
	/**
	 * True for a load from getLaws and false for a load from getLawsListAgain; addView uses it to
	 * choose between clearing and appending rows.
	 */
	boolean isFirst=true;
	private String count;
	private int selectedPosition = -1;
	/**
	 * Running row number used as the title prefix. It restarts at 0 with each fresh load, so page
	 * 2's first law is shown as "11.".
	 */
	public int dataCount=0;
	/**
	 * "time" sends sort 2 to the server; any other value sends sort 1.
	 */
	public String sortMethod="time";
	private String reskeyword;
	/**
	 * True while a reply is expected to be a list load or a detail open. A collection-button press
	 * sets it false, which sends the next 102 reply down the delete branch.
	 */
	private boolean isConnect=true;
	/**
	 * Chooses the success toast for a 105 reply: true after an add prompt, false after a delete
	 * prompt.
	 */
	private boolean isAdd=true;
	private TextView goHeadButton;
	/**
	 * Row whose collection state is toggled by dataRefresh after a 105 reply. It is set whenever a
	 * row is opened or its button is pressed.
	 */
	private int currentIndex=0;
	private ViewGroup.LayoutParams ffLayoutParams =
		new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
	private ViewGroup.LayoutParams mLayoutParams =
		new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	//listview数据集
	public List<Map<String,String>> data;
	/**
	 * Spinner inside the footer that addView builds for each page. It is separate from progressbar
	 * below.
	 */
	private ProgressBar progressBar;
 	private LinearLayout listInfo;
	private Thread mThread;
	/**
	 * Screen-level spinner from the layout: getLaws shows it, and the handler hides it on every
	 * message.
	 */
	private ProgressBar progressbar;
	public ResultList3Activity() {
	}
	public void setSelectedPosition(int position){
		selectedPosition = position;      
	}
	/**
	 * Flips the current row's iscollect between "0" and "1" after a confirmed add or delete. The
	 * adapter redraw then swaps that row's add and remove buttons without reloading the list.
	 */
	private void dataRefresh(){
		if(data!=null&&data.size()>currentIndex){
			if("0".equals(data.get(currentIndex).get("iscollect"))){
				data.get(currentIndex).put("iscollect", "1");
			}else{
				data.get(currentIndex).put("iscollect", "0");
			}
			adapter.notifyDataSetChanged();
		}
	}
	private void setLawsList(Map map){
	}
	/**
	 * Runs on every return to the screen, including coming back from the detail screen started
	 * with request code 1. It starts a fresh page-1 load with an empty row list and restarts
	 * numbering at 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		dataCount=0;
		 data=new ArrayList<Map<String,String>>();
		 page=1;
		getLaws();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this instance through the static field self.
		this.self=this;
		  Intent intent=this.getIntent();
		setContentView(R.layout.search_result);
		searchSoutLayout = (LinearLayout) this.findViewById(R.id.search_sout_layout);
		searchListSort1 = (TextView) this.findViewById(R.id.search_list_sort1);
		searchListSort2 = (TextView) this.findViewById(R.id.search_list_sort2);
		// The selected sort tab gets the _04 background and the other gets _05. Here sort2 is
		// highlighted, which matches the default sortMethod "time".
		searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
 		searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
 		lawReleaseunitAndTime=(TextView) findViewById(R.id.law_release_unit_and_time);
 	 	goHeadButton =(TextView) findViewById(R.id.search_result_go_head_button);
 	 	progressbar= (ProgressBar) findViewById(R.id.progressbar);
 	 	goHeadButton.setVisibility(View.INVISIBLE);
 		 lawsCount =(TextView) findViewById(R.id.laws_count);
 		searchListSort1.setOnClickListener(this);
 		searchListSort2.setOnClickListener(this);
	 	goHeadButton.setOnClickListener(this);
 		data=new ArrayList<Map<String,String>>();
	}
	/**
	 * Handles one page of results: it fills data through getdata, then builds a new loading
	 * footer. On a fresh load it also binds the ListView, adapter and scroll listener.
	 */
	private void addView(List<LawBean> list){
		// A fresh load (getLaws) replaces the rows: the tab's onResume and ResultTabActivity may
		// both have asked for page 1.
		if (isFirst) {
			data.clear();
			dataCount = 0;
		}
		getdata(list);
		// Footer row with a spinner and a loading text, centred. A new one replaces the field
		// loadingLayout on every page, so removeFooterView in getdata always removes the footer of
		// the previous page.
		LinearLayout container = new LinearLayout(this);
  		container.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		container.addView(progressBar, mLayoutParams);
		TextView loadingText = new TextView(this);
		loadingText.setText("加载中...");   
		loadingText.setGravity(Gravity.CENTER_VERTICAL);
		container.addView(loadingText, ffLayoutParams);  
		container.setGravity(Gravity.CENTER);
		loadingLayout = new LinearLayout(this);
		loadingLayout.addView(container, mLayoutParams);   
		loadingLayout.setGravity(Gravity.CENTER);
		if (isFirst) {
	 		// First-time ListView setup: a new adapter starts again at count 10, and this activity
	 		// becomes the scroll listener.
	 		mListView= (ListView)findViewById(R.id.lawsListView);
			mListView.addFooterView(loadingLayout);  
			adapter= new ListViewAdapter();
			mListView.setAdapter(adapter);
			mListView.setOnScrollListener(this);
			mListView.setTextFilterEnabled(true);
			mListView.setDivider(null);
		}else {
			// On later pages only the new footer is attached; the adapter and its count are kept.
			mListView.addFooterView(loadingLayout); 
		}
	}
	/**
	 * Starts a fresh search for page 1 with the current keyword and sort. The request map holds
	 * the stored user values, the page, a page size of 10, the dbn value and the sort code.
	 */
	public void getLaws(){
		HttpClintGet vp=new HttpClintGet(handler,this);
		 Map map=new HashMap();
	     map.put("username", sp.getString("userName", "-1347690246"));
	     map.put("court", sp.getString("pwd", "0000"));
	     map.put("keyWrod", this.keyword);
	     map.put("page", this.page);
	     map.put("pagesize", "10");
	     map.put("dbn", "lar");
	       // Maps the sort choice to the server code: "time" gives "2", for example, and "" from
	       // the sort1 tab gives "1".
	       if("time".equals(sortMethod)){
			      map.put("sort", "2");
	         }else{
			      map.put("sort", "1");
	        }
	    // An empty keyword sends no request and shows an alert instead. A non-empty one shows the
	    // spinner and marks the reply as a fresh list load.
	    if(!keyword.equals("")&&keyword.length()>=1){
			    progressbar.setVisibility(View.VISIBLE);
			    isFirst=true;
			    isConnect=true;
 			    vp.getLawsList(map);
        }else{
                  Util.alertResult("请输入检索条件！",this);
        }
	}
	/**
	 * Same request as getLaws for the already-advanced page, but with isFirst false so the reply
	 * is appended. It skips the empty-keyword check and the spinner.
	 */
	private void getLawsListAgain(){
		    this.isFirst=false;
		    isConnect=true;
			HttpClintGet vp=new HttpClintGet(handler,this);
			 Map map=new HashMap();
		     map.put("username", sp.getString("userName", "-1347690246"));
		     map.put("court", sp.getString("pwd", "0000"));
		     map.put("keyWrod", this.keyword);
		     map.put("page", this.page);
 		     map.put("pagesize", "10");
 		     map.put("dbn", "lar");
 		       if("time".equals(sortMethod)){
				      map.put("sort", "2");
		         }else{
				      map.put("sort", "1");
		        }
 			   vp.getLawsList(map);
	}
	//将数据集和正文绑定
	private List<Map<String,String>> getdata(List<LawBean> list){
		// A null list adds nothing, leaves refreshItem unchanged and returns null.
		if(list!=null){
			for(LawBean law:list){
				// Numbering continues across pages. With 10 rows already shown, the next law's
				// title becomes "11." followed by its title, and the click handler later strips
				// everything up to the first ".".
				dataCount++;
				Map<String,String> obj=new HashMap<String,String>();
			    obj.put("id", law.getId());
			    obj.put("title", dataCount+"."+law.getTitle());
			    obj.put("releaseUnit", law.getReleaseUnit());
				obj.put("releaseTime", law.getReleaseTime());
			    obj.put("abolishState", law.getAbolishState());
				obj.put("textPath", law.getTextPath());
				// Collection state is kept as a string: "0" means not collected, and any other
				// value is treated as collected by getView and dataRefresh.
				obj.put("iscollect", ""+law.getIsCollect());
 			    data.add(obj);
			}
			// On a fresh load this runs before addView has assigned mListView on first use, so the
			// adapter count is not raised then. On later pages the count grows by 10, e.g. from 10
			// to 20, and the old footer is removed.
			if(this.mListView!=null){
 				startIndex+=size;
 				Log.v("startindex", startIndex+"");
				this.adapter.count+=size;
			    this.adapter.notifyDataSetChanged();
			    mListView.removeFooterView(loadingLayout);
 			}
			// Re-opens the onScroll gate so the next page can be requested.
			refreshItem=true;
			// The back-to-top button appears only once more than 10 rows are loaded, i.e. after a
			// second page.
			if(data.size()>10){
			   goHeadButton.setVisibility(View.VISIBLE);
			}
			return data;
		}
		return null;
	}
	/**
	 * Receives HttpClintGet and prompt-dialog replies on the main thread. Every message first
	 * hides the screen spinner, then is dispatched on msg.what.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			progressbar.setVisibility(View.GONE);
			switch(msg.what){
			// Sent at the end of the paging runnable in onScroll.
			case 1:
				mThread.interrupt();
 				break;
		    case 101:
		    	Map map =(Map) msg.obj;
		    	setLawsList(map);
				break;
			case 102:
				// A list reply: the map carries "list", "count" and "keyword". count becomes the
				// total that onScroll pages against, and reskeyword is passed on to the detail
				// screen.
				if(isConnect){
					Map reMap =(Map) msg.obj;
					List<LawBean>  list1=(List<LawBean>) reMap.get("list");
			    	count=""+reMap.get("count");
			    	reskeyword=""+reMap.get("keyword");
					lawsCount.setText(count);
					addView(list1);
				}else{
					// Collection branch: finds the reply row whose textPath equals the current
					// row's and uses its id as rid for a delete prompt. If none matches, cid stays
					// "".
					Map reMap =(Map) msg.obj;
					List<LawBean>  list=(List<LawBean>) reMap.get("list");
					String cid="";
					if(list!=null&&!list.isEmpty()){
						for (int i = 0; i < list.size(); i++) {
							if(data.get(currentIndex).get("textPath").equals(list.get(i).getTextPath())){
								cid=list.get(i).getId();
								break;
							}
						}
					}
					 Map map1=new HashMap();
				     map1.put("username", sp.getString("userName", "username"));
				     map1.put("court", sp.getString("pwd", "0000"));
				     map1.put("rid", cid);
				     PromptDialog3 promptDialog3 =new PromptDialog3(ResultList3Activity.this,progressbar);
				     promptDialog3.setText("是否确定从我的常用法规中删除？");
				     promptDialog3.setMap(map1);
				     promptDialog3.sethandler(handler); 
				     
				}
			     break;
			 // No results: the count shows 0, the adapter count and footer are handled as after a
			 // page, and an alert is shown.
			 case 103:
			    	lawsCount.setText("0");
  					 if(mListView!=null){
	 					startIndex+=size;
	 					Log.v("startindex", startIndex+"");
						adapter.count+=size;
	 				    adapter.notifyDataSetChanged();
					    mListView.removeFooterView(loadingLayout);
	 				}
	 				Util.alertResult("没有找到相关法规！",ResultList3Activity.this);
				    break;
			    case 104:
			    	Util.alertResult("操作失败，请稍后重试！",ResultList3Activity.this);
 		    	    break;
			    // Add or delete confirmed. Besides the toast, other screens are refreshed through
			    // their static self references, MyCollectionListActivity only when
			    // AppConstants.IS_OPEN is set, and then the current row is toggled locally.
			    case 105:
			    	if(isAdd){
			    	  Toast.makeText(ResultList3Activity.this,"添加成功！", Toast.LENGTH_LONG).show();
			    	}else{
					  Toast.makeText(ResultList3Activity.this,"删除成功！",Toast.LENGTH_LONG).show();
			    	}
			    	Main.self.initMyCollection();
			    	if(AppConstants.IS_OPEN){
 			    	  MyCollectionListActivity.self.refreshLaws();
			    	}
		    		dataRefresh();
 		    	    break;
				case 106:
				  Toast.makeText(ResultList3Activity.this,"本篇法规已经添加！", Toast.LENGTH_LONG).show();
				  break;
			}
		}
	};
	private void closeInputMethod(){
		 InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		boolean isOpen=imm.isActive();
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			Intent intent=new Intent(this,MyCollectionListActivity.class);
			Bundle b=new Bundle();
			b.putString("username", sp.getString("userName", "-1347690246"));
			b.putString("court", sp.getString("pwd", "0000"));
			intent.putExtras(b);
			this.startActivity(intent);
 			break;
		case 3:
			this.exitApp();
			break;
		case 4:
			new AboutDialog(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View view) {
		// Each new search or sort switch discards the old rows by giving data a new list, resets
		// numbering and page, and reloads from page 1.
		switch (view.getId()) {
		case R.id.search_list_backButton:
			finish();
			break;
		     case R.id.search_list_searchButton:
				closeInputMethod();
			    dataCount=0;
			    data=new ArrayList<Map<String,String>>();
			    page=1;
			    getLaws();
		     break;
		     // sort1 sets sortMethod to "", so getLaws sends sort code 1.
		     case R.id.search_list_sort1:
				dataCount=0;
				data=new ArrayList<Map<String,String>>();
				sortMethod="";
				page=1;
				goHeadButton.setVisibility(View.INVISIBLE);
				getLaws();
				// Tab backgrounds are swapped after the request starts, so the tapped tab shows as
				// selected.
				searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
		 		searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
		     break;
		     case R.id.search_list_sort2:
				dataCount=0;
				data=new ArrayList<Map<String,String>>();
				sortMethod="time";
				page=1;
				goHeadButton.setVisibility(View.INVISIBLE);
				getLaws();
				searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
		 		searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
		     break;
		     // Jumps the list back to its first row.
		     case R.id.search_result_go_head_button:
			 mListView.setSelection(0);
		     break;
		}
	}
	/**
	 * Footer of the newest page; addView replaces it and getdata or onScroll remove it.
	 */
	LinearLayout loadingLayout;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
 	   // Requests the next page when the last one or two items are visible and the list, counting
 	   // the footer, has not reached the server total held in count. Example: with count 25, paging
 	   // stops once totalItemCount reaches 26.
 	   if(firstVisibleItem + visibleItemCount >= totalItemCount - 1&&totalItemCount<Integer.parseInt(count)+1){
		   // Only one page request passes until getdata sets refreshItem again.
		   if(refreshItem){
			     refreshItem = false;
			     // run() is called directly, so the body runs on the calling UI thread: page is
			     // raised and the request is issued inline before message 1 is posted. The Thread
			     // is never started, so isAlive stays false and this check always passes.
			     if (mThread == null || !mThread.isAlive()) {
			    		 mThread = new Thread() {
			    			 public void run() {
			    				 {
			    					 page++;
			   			    		 getLawsListAgain();
			    				 } 
			    				 Message msg = new Message();
			    				 msg.what = 1;
			    				 handler.sendMessage(msg);
			    			 }
			    		 };	
			    		   mThread.run();
			     }
		   }
	   }else if(totalItemCount>data.size()+1){
		   if (mListView!=null) {
				 mListView.removeFooterView(loadingLayout);
		   }
	   }
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	//收藏法规列表 
	public void addCollectionLaw(Map map){
		HttpClintGet vp=new HttpClintGet(handler,this);
		 vp.addCollectionLaw(map);
	}
	/**
	 * Draws rows from data. Its count grows in steps of 10 with each page, so it can exceed
	 * data.size() on the last page.
	 */
	class ListViewAdapter extends BaseAdapter {
		 /**
		  * Starts at one page of 10 and is raised by getdata and the 103 handler.
		  */
		 int count=10;
		 /**
		  * Set while binding a row: "" when it is not collected, "hid" when it is; the row's
		  * copy is passed as hidAddBut to the detail screen.
		  */
		 String hidden="";
			public int getCount() {  
				  return count;
 			 }
			public Object getItem(int position) {  
				return position;
			}
			public long getItemId(int position) {  
				return position; 
			}
			public View getView(int position, View convertView, ViewGroup parent) {
 				// Positions past the loaded rows get an empty LinearLayout, e.g. positions 25 to
 				// 29 when the count is 30 and 25 rows are loaded.
 				if(position< data.size()){
 					convertView = LayoutInflater.from(getApplicationContext()).inflate(
 						R.layout.search_result_list, null);
 					final TextView lawTitle=(TextView) convertView.findViewById(R.id.law_title_s);
 					TextView lawReleaseUnit=(TextView) convertView.findViewById(R.id.law_release_unit);
 					TextView lawReleaseTime=(TextView) convertView.findViewById(R.id.law_release_time);
 					TextView lawId=(TextView) convertView.findViewById(R.id.law_id);
  					TextView lawAbolishState=(TextView) convertView.findViewById(R.id.law_abolishState);
 					TextView lawTextPath=(TextView) convertView.findViewById(R.id.law_textPath);
 					TextView lawStateTextPath=(TextView) convertView.findViewById(R.id.law_state_textPath);
					final LinearLayout layInfoLayout=(LinearLayout) convertView.findViewById(R.id.law_info_layout);
					final LinearLayout layButout=(LinearLayout) convertView.findViewById(R.id.law_but_layout);
 					TextView add=(TextView) convertView.findViewById(R.id.textView1);
 					TextView remove=(TextView) convertView.findViewById(R.id.remove);
 					// Collected rows show the remove button, and others show the add button.
 					if("0".equals(data.get(position).get("iscollect"))){
 						hidden="";
 						remove.setVisibility(View.GONE);
 						add.setVisibility(View.VISIBLE);
 					  }else{
		               remove.setVisibility(View.VISIBLE);
		               add.setVisibility(View.GONE);
		               hidden="hid";
 					}
 					// Captures this row's value, because the shared field hidden is overwritten by
 					// the next getView call before any click.
 					final String rowHidden=hidden;
 					final LinearLayout layout=(LinearLayout) convertView.findViewById(R.id.lawlayout);
 					TextView lawButTitle=(TextView) convertView.findViewById(R.id.law_but_title);
 					TextView lawButReleaseUnit=(TextView) convertView.findViewById(R.id.law_but_release_unit);
 					TextView lawButReleaseTime=(TextView) convertView.findViewById(R.id.law_but_release_time);
 					TextView lawButId=(TextView) convertView.findViewById(R.id.law_but_id);
 					TextView lawButAbolishState=(TextView) convertView.findViewById(R.id.law_but_abolishState);
 					TextView lawButTextPath=(TextView) convertView.findViewById(R.id.law_but_textPath);
					TextView lawReleaseunitAndTimeView=(TextView) convertView.findViewById(R.id.law_release_unit_and_time);
 					String title= data.get(position).get("title");
 					// The title is parsed as HTML twice for the main view: escaped markup in the
 					// server text, such as &lt;font&gt;, becomes real tags after the first pass
 					// and is rendered by the second. The button-block copy gets only the first
 					// pass.
 					CharSequence tst=Html.fromHtml(title);
  					lawTitle.setText(Html.fromHtml(tst.toString()));
 					lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
 					lawReleaseTime.setText(data.get(position).get("releaseTime"));
 					lawId.setText(data.get(position).get("id"));
 					lawAbolishState.setText(data.get(position).get("abolishState"));
 					lawTextPath.setText(data.get(position).get("textPath"));
 					
 					lawButTitle.setText(tst);
 					lawButReleaseUnit.setText(data.get(position).get("releaseUnit"));
 					lawButReleaseTime.setText(data.get(position).get("releaseTime"));
 					lawButId.setText(data.get(position).get("id"));
 					lawButAbolishState.setText(data.get(position).get("abolishState"));
 					lawButTextPath.setText(data.get(position).get("textPath"));
 					String lawAbolishState1=data.get(position).get("abolishState");
 					// A non-blank abolishState marks the law as abolished. A blank or null value
 					// shows only the unit and time.
 					if(null!=lawAbolishState1 && !"".equals((lawAbolishState1.trim()))){
 						String lawReleaseunitAndTimes=data.get(position).get("releaseUnit")+"    "+ data.get(position).get("releaseTime");

   						// A leading "4" means partially abolished, and the state view shows the
   						// rest of the string: "4X" shows "X". Any other non-blank value is
   						// labelled abolished and shown in full.
   						if("4".equals(lawAbolishState1.subSequence(0, 1))){
   							lawReleaseunitAndTimes+="    <font color=#87A3CC>部分废止</font>";
   							lawStateTextPath.setText(lawAbolishState1.subSequence(1, lawAbolishState1.length()));
   						}else{
   							lawReleaseunitAndTimes+="    <font color=#87A3CC>已废止</font>";
   							lawStateTextPath.setText(lawAbolishState1);
   						}
   						
 						lawReleaseunitAndTimeView.setText(Html.fromHtml(lawReleaseunitAndTimes));
 					}else{
 						lawReleaseunitAndTimeView.setText(data.get(position).get("releaseUnit")+"    "+ data.get(position).get("releaseTime"));
 					}
 					 // One listener serves the title, the info block, the row layout and the
 					 // button block. It chooses a branch by comparing the clicked view with the
 					 // captured views.
 					 OnClickListener listener = new OnClickListener() {
 						@Override
 						public void onClick(View view) {
 							String title = "",releaseUnit="",releaseTime="";
 							String id = "",abolishState="",textPath="";
  								// Reads the row's hidden fields back from the view tree:
  								// law_title_s and law_info_layout must be direct children of
  								// lawlayout, or the values stay "".
  								if (view == lawTitle) {
 									for (int i = 0; i < layout.getChildCount(); i++) {
  										if(layout.getChildAt(i).getId()==R.id.law_title_s){
 											title= ((TextView) layout.getChildAt(i)).getText().toString();
 										}else if(layout.getChildAt(i).getId()==R.id.law_info_layout){
 											LinearLayout layInfoLayout=(LinearLayout) layout.getChildAt(i);
 											for (int j = 0; j <layInfoLayout.getChildCount(); j++) {
 												if(layInfoLayout.getChildAt(j).getId()==R.id.law_id){
 													id= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
 												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_release_unit){
 													releaseUnit= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
 												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_release_time){
 													releaseTime= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
 												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_abolishState){
 													abolishState= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
 												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_textPath){
 													textPath= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
 												}
 											}
 										}
 										}
	 									// Drops the numbering prefix up to the first ".":
	 									// "11.Title" becomes "Title". Unit and time drop
	 									// everything up to the first ":", and a string without the
	 									// separator is kept whole because indexOf returns -1.
	 									if(title!=null){
	 			 							title=title.substring(title.indexOf(".")+1, title.length());
	 			 						}
	 			 						if(releaseUnit!=null){
	 			 							releaseUnit=releaseUnit.substring(releaseUnit.indexOf(":")+1, releaseUnit.length());
	 			 						}
	 			 						if(releaseTime!=null){
	 			 							releaseTime=releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
	 			 						}
	  										Bundle b=new Bundle();
 				    						b.putString("reskeyword", reskeyword);
	 										b.putString("keyword", keyword);
											b.putString("id", id);
											b.putString("title", title);
											b.putString("releaseUnit", releaseUnit);
											b.putString("releaseTime", releaseTime);
 											b.putString("abolishState", abolishState);
											b.putString("textPath", textPath);
											b.putString("username", sp.getString("userName", "-1347690246"));
	 			 							b.putString("court", sp.getString("pwd", "0000"));
	 			 							b.putString("hidAddBut",rowHidden);
	 										// A logged-in user opens the detail screen for a
	 										// result and currentIndex is set to this row. Others
	 										// go to LoginActivity with from "search" and the same
	 										// bundle.
	 										if(sp.getBoolean("login", false)){
	 											isConnect=true;
	 											currentIndex=position;
 												Intent intent=new Intent(ResultList3Activity.this,SearchListInfoActivity.class);
 												intent.putExtras(b);
 												ResultList3Activity.this.startActivityForResult(intent,1);
	 										  }else{
 							            	Intent intent=new Intent(ResultList3Activity.this,LoginActivity.class);
 							            	intent.putExtra("from", "search");
 							            	intent.putExtras(b);
 							            	startActivity(intent);
 										}
 								   } 
  								// Like the title, the info block reads textPath from law_textPath.
  								if(view ==layInfoLayout){
									for (int i = 0; i < layout.getChildCount(); i++) {
 										if(layout.getChildAt(i).getId()==R.id.law_title_s){
											title= ((TextView) layout.getChildAt(i)).getText().toString();
										}else if(layout.getChildAt(i).getId()==R.id.law_info_layout){
											LinearLayout layInfoLayout=(LinearLayout) layout.getChildAt(i);
											for (int j = 0; j <layInfoLayout.getChildCount(); j++) {
												if(layInfoLayout.getChildAt(j).getId()==R.id.law_id){
													id= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_release_unit){
													releaseUnit= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_release_time){
													releaseTime= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_abolishState){
													abolishState= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
												}else if(layInfoLayout.getChildAt(j).getId()==R.id.law_textPath){
													textPath= ((TextView) layInfoLayout.getChildAt(j)).getText().toString();
												}
											}
									   }
									}
								// The info block opens the law only when a textPath was found.
								if(textPath!=null&&!"".equals(textPath)){
									if(title!=null){
			 							title=title.substring(title.indexOf(".")+1, title.length());
			 						}
			 						if(releaseUnit!=null){
			 							releaseUnit=releaseUnit.substring(releaseUnit.indexOf(":")+1, releaseUnit.length());
			 						}
			 						if(releaseTime!=null){
			 							releaseTime=releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
			 						}
									Bundle b=new Bundle();
									b.putString("reskeyword", reskeyword);
									b.putString("keyword", keyword);
									b.putString("id", id);
									b.putString("title", title);
									b.putString("releaseUnit", releaseUnit);
									b.putString("releaseTime", releaseTime);
									b.putString("abolishState", abolishState);
									b.putString("textPath", textPath);
									b.putString("username", sp.getString("userName", "-1347690246"));
		 							b.putString("court", sp.getString("pwd", "0000"));
		 							b.putString("hidAddBut",rowHidden);
									if(sp.getBoolean("login", false)){
										isConnect=true;
 										currentIndex=position;
 										Intent intent=new Intent(ResultList3Activity.this,SearchListInfoActivity.class);
										intent.putExtras(b);
										ResultList3Activity.this.startActivityForResult(intent,1);
									  }else{
						            	Intent intent=new Intent(ResultList3Activity.this,LoginActivity.class);
						            	intent.putExtra("from", "search");
						            	intent.putExtras(b);
						            	startActivity(intent);
									}
								}
							} 
								  // The button block reads its own law_but_* copies, so it does
								  // not depend on the lawlayout structure.
								  if(view ==layButout){
 									for (int i = 0; i < layButout.getChildCount(); i++) {
 										if(layButout.getChildAt(i).getId()==R.id.law_but_title){
 											title= ((TextView) layButout.getChildAt(i)).getText().toString();
 										}else if(layButout.getChildAt(i).getId()==R.id.law_but_id){
 											id= ((TextView) layButout.getChildAt(i)).getText().toString();
 										}else if(layButout.getChildAt(i).getId()==R.id.law_but_release_unit){
 											releaseUnit= ((TextView) layButout.getChildAt(i)).getText().toString();
 										}else if(layButout.getChildAt(i).getId()==R.id.law_but_release_time){
 											releaseTime= ((TextView) layButout.getChildAt(i)).getText().toString();
 										}else if(layButout.getChildAt(i).getId()==R.id.law_but_abolishState){
 											abolishState= ((TextView) layButout.getChildAt(i)).getText().toString();
 										}else if(layButout.getChildAt(i).getId()==R.id.law_but_textPath){
 											textPath= ((TextView) layButout.getChildAt(i)).getText().toString();
 										}
 									 }
 									
 									if(title!=null){
			 							title=title.substring(title.indexOf(".")+1, title.length());
			 						}
			 						if(releaseUnit!=null){
			 							releaseUnit=releaseUnit.substring(releaseUnit.indexOf(":")+1, releaseUnit.length());
			 						}
			 						if(releaseTime!=null){
			 							releaseTime=releaseTime.substring(releaseTime.indexOf(":")+1, releaseTime.length());
			 						}
									// A collection change needs a login. Otherwise LoginActivity
									// opens with from "login" and no law data.
									if(sp.getBoolean("login", false)){
										// Marks the next 102 reply as part of the collection flow,
										// not a list load.
										isConnect=false;
 										currentIndex=position;
  										 // An uncollected row shows an add prompt whose map
  										 // carries the law's fields. A collected row shows a
  										 // delete prompt keyed by textPath. The dialogs report
  										 // back to the handler.
  										 if("0".equals(data.get(position).get("iscollect"))){
  											 isAdd=true;
											 Map map1=new HashMap();
										     map1.put("username", sp.getString("userName", "-1347690246"));
										     map1.put("court", sp.getString("pwd", "0000"));
										     map1.put("rid", id);
										     map1.put("title", title);
										     map1.put("releaseUnit", releaseUnit);
										     map1.put("releaseTime", releaseTime);
										     map1.put("textPath", textPath);
										     map1.put("abolishState", abolishState);
										     PromptDialog2 promptDialog =new PromptDialog2(ResultList3Activity.this,progressBar);
 										     promptDialog.setText("是否确定添加到我的常用法规？");
										     promptDialog.setMap(map1);
										     promptDialog.sethandler(handler); 

	 									  }else{
	 										  isAdd=false;
  											 Map map2=new HashMap();
										     map2.put("username", sp.getString("userName", "username"));
										     map2.put("court", sp.getString("pwd", "0000"));
										     map2.put("textPath", textPath);
										     PromptDialog3 promptDialog3 =new PromptDialog3(ResultList3Activity.this,progressbar);
										     promptDialog3.setText("是否确定从我的常用法规中删除？");
										     promptDialog3.setMap(map2);
										     promptDialog3.sethandler(handler); 
	 									  }
 									 }else{
							            	Intent intent=new Intent(ResultList3Activity.this,LoginActivity.class);
							            	intent.putExtra("from", "login");
 							            	startActivity(intent);
										}
 									} 
 							   }
 					 };
 					 // Listeners are attached on each getView call, because each call inflates a
 					 // new row view.
 					 layInfoLayout.setOnClickListener(listener);
  					lawTitle.setOnClickListener(listener);
  					layout.setOnClickListener(listener);
  					layButout.setOnClickListener(listener);
 				}else{
 					// Placeholder row for positions past the loaded data.
 					convertView = new LinearLayout(ResultList3Activity.this);
 				}
				return convertView;
			}
			}
		}
