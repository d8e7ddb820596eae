/*
 * Runs the app's home screen: onCreate stores the user name and court from the launching extras in
 * preferences, then either sends a startup request through HttpClintGet or forwards straight to a
 * keyword search. Every network reply returns on the shared handler: what 101 carries the app URL
 * and update time, may open an update prompt, and then calls init to wire the buttons; what 102
 * carries the collection list, which addView renders through LawsListViewAdapter. onResume reloads
 * that list while the "login" preference is true and clears it otherwise. A delete confirmed from
 * a row returns as what 105 and triggers another reload. conn keeps the UpdateService binder that
 * onDestroy uses to unbind and stop the service.
 */
package com.telvefen;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvefen.bean.LawBean;
import com.telvefen.util.AboutDialog;
import com.telvefen.util.HttpClintGet;
import com.telvefen.util.KeybordUtil;
import com.telvefen.util.PromptDialog3;
import com.telvefen.util.UpdateManager;
import com.telvefen.util.UpdateService;
import com.telvefen.util.Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import law1.lawstar.com.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Main extends BaseActivity implements AbsListView.OnScrollListener{
	private LinearLayout cyfg;
	private LinearLayout sfjs;
	private LinearLayout flwj;
	private ImageView setting;
	private ListView mListView;
	private EditText keyWord;
	private String username,court;
	/**
	 * Static reference to the most recently created instance, assigned at the start of onCreate.
	 */
	public static Main self;
	private TextView upTimeView;
	/**
	 * Filled from the "uptime" field of the what 101 reply; init shows it, so the reply has to be
	 * parsed before init runs.
	 */
	private String upTime="";
	private TextView mainSearchButton;
	private ProgressBar progressbar;
	/**
	 * Row maps for the adapter. Null until the first what 102 reply arrives, then replaced by a
	 * new list on every reply, so onResume checks it for null before clearing.
	 */
	List<Map<String, String>> data;
	private LawsListViewAdapter adapter;
	private boolean isBinded;
	/**
	 * Running row number that getdata puts in front of each title. It must be reset to 0 before a
	 * reload, or numbering carries on from the last load, e.g. three rows then a reload would
	 * start at "4.".
	 */
	private int dataCount = 0;
	/**
	 * True until the first onResume, so only later resumes reset dataCount.
	 */
	private boolean isFist = true;
	/**
	 * Set to "searchApp" when onCreate forwards straight to a search; the next onResume then exits
	 * the app.
	 */
	private String fromState = "";
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isBinded){
			unbindService(conn);
		}
		if(binder != null && binder.isCanceled()){
			Intent it = new Intent(this, UpdateService.class);
			stopService(it);
		}
	}
	/**
	 * Appends the laws to data through getdata, so the caller must have set data first; the what
	 * 102 case creates a fresh list just before calling this. A new adapter is attached on every
	 * call.
	 */
	private void addView(List lawsList){
		getdata(lawsList);
		mListView = (ListView) findViewById(R.id.my_collection_list);
		adapter = new LawsListViewAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		mListView.setTextFilterEnabled(true);
		mListView.setDivider(null);
	}
	/**
	 * Turns each LawBean into a string map under the keys the adapter reads, numbering titles from
	 * dataCount; e.g. dataCount 2 and title "X" gives "3.X". Click handlers later cut the title at
	 * the first "." to remove this prefix. A null list leaves data unchanged and returns null.
	 */
	private List<Map<String, String>> getdata(List<LawBean> laws){
		
		if(laws != null){
			for (LawBean law : laws) {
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
			return data;
		}
		return null;
	}
	/**
	 * Called only from the handler (what 101 or 1001), so the buttons do nothing until the server
	 * has replied. Each listener passes the user name and court from preferences, falling back to
	 * defaults when they are missing.
	 */
	private void init(){
		keyWord = (EditText) findViewById(R.id.main_key_word);
		upTimeView = (TextView) findViewById(R.id.up_time);
		upTimeView.setText("最新更新日期："+upTime);
		
		cyfg = (LinearLayout) findViewById(R.id.cyfg);
		sfjs = (LinearLayout) findViewById(R.id.sfjs);
		flwj = (LinearLayout) findViewById(R.id.flwj);
		setting = (ImageView) findViewById(R.id.setting);

		cyfg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myCollectionIntent = new Intent(Main.this, MyCollectionListActivity.class);
				Bundle bundle = Main.this.getIntent().getExtras(); // 从上一个页面传递过来的数据包
				// When the activity was started with extras, they are forwarded unchanged.
				// Otherwise the bundle is rebuilt with "name" and "court"; here court falls back
				// to "999", while the other handlers use "0000".
				if (bundle != null){
					myCollectionIntent.putExtras(bundle);
				}
				else{
					bundle = new Bundle();
					bundle.putString("name", sp.getString("userName", "-1347690246"));
					bundle.putString("court", sp.getString("pwd", "999"));
					myCollectionIntent.putExtras(bundle);
				}
				startActivity(myCollectionIntent);
			}
		});
		sfjs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Main.this, JudicialActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("username",sp.getString("userName", "-1347690246")); 
				bundle.putString("court",sp.getString("pwd", "0000"));  
				bundle.putString("keyword","");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		flwj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Main.this, LegalActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("username", sp.getString("userName", "-1347690246")); 
				bundle.putString("court",sp.getString("pwd", "0000"));  
				bundle.putString("keyword","");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Main.this, Setting.class);
				startActivity(intent);
			}
		});
		
		
		
		mainSearchButton = (TextView) findViewById(R.id.main_search_button);
		
		mainSearchButton.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				
				String keywordStr = keyWord.getText().toString();
				// A blank or whitespace-only keyword shows an alert instead of searching; a valid
				// keyword is sent trimmed.
				if("".equals(keywordStr.trim())){
					Util.alertResult("请输入检索条件！", Main.this);
				}else{
					// 关闭键盘
					closeInputMethod();
					Intent intent = new Intent(Main.this, ResultTabActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("keyword", keywordStr.trim());
					bundle.putString("username", sp.getString("userName", "-1347690246")); 
					bundle.putString("court", sp.getString("pwd", "0000"));  
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
		
		
		// Keyboard search action. This path only rejects an exactly empty string and passes
		// searchString on as given.
		KeybordUtil.searchKey(Main.this, keyWord, new KeybordUtil.CallBack() {
			
			@Override
			public void search(String searchString) {
				
				if("".equals(searchString)){
					Util.alertResult("请输入检索条件！", Main.this);
				}else{
					// 关闭键盘
					closeInputMethod();
					Intent intent = new Intent(Main.this, ResultTabActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("keyword",searchString);
					bundle.putString("username", sp.getString("userName", "-1347690246")); 
					bundle.putString("court", sp.getString("pwd", "0000"));  
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// A launch that was forwarded to a search exits here, without a dialog, when the user
		// comes back.
		if ("searchApp".equals(fromState)) exitAppNoDialog();
		
		System.out.println("-----我回来了，哈哈----"+isFist);
		
		if (!isFist) dataCount = 0;
		else{isFist = false;}
		
		// 判断是否登陆
		if(sp.getBoolean("login", false)){
			initMyCollection();
		}else{
			// 没有登陆，清空我的常用法规列表信息
			if(data != null && adapter != null){
				data.clear();
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 我的收藏 列表数据
	 */
	public void initMyCollection(){
		dataCount = 0;
		HttpClintGet hcg = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", sp.getString("userName", "-1347690246"));
		map.put("court", sp.getString("pwd", "0000"));
		map.put("page", "1");
		map.put("pagesize", "10");
		map.put("sort", "1");
		
		hcg.getMyCollection(map);
	}
	
	private Handler handler = new Handler(){
		// Every message hides the progress bar first, whatever its code.
		@Override
		public void handleMessage(Message msg) {
			progressbar.setVisibility(View.GONE);
			switch(msg.what){
				case 101:
					String resStr = (String)msg.obj;
					
					JSONObject obj;
					try {
						// getString throws JSONException for a missing key, which leads to an
						// alert showing the raw reply; init still runs after the catch, so the
						// buttons are wired either way. appurl is saved before its emptiness
						// check, so an empty value replaces any earlier one.
						obj = new JSONObject(resStr);
						String appurl = obj.getString("appurl");
						upTime = obj.getString("uptime");
	
						sp.edit().putString("appurl", appurl).commit();
						
						if(!Util.strIsNull(appurl)){
							String describes = obj.getString("describes");
							// A non-empty appurl opens UpdateManager, with the reply's describes
							// text added to the prompt.
							new UpdateManager(Main.this, appurl, "有新版本需要更新！<br/>更新内容：<br/>" + describes);
						}
						if(sp.getString("userName", "-1347690246").equals("-1347690246")){
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Util.alertResult("内部错误，请重试！"+resStr, Main.this);
					}
					
					init();
					break;
				case 102:
					
					// msg.obj must be a Map whose "list" entry is a List of LawBean. A fresh data
					// list replaces the old rows before addView rebuilds the adapter.
					Log.d("time==", "shoucang==" + msg.obj.toString());
					
					Map o = (Map) msg.obj;
					List<LawBean> list = (List<LawBean>)o.get("list");
					
					data = new ArrayList<Map<String, String>>();
					
					addView(list);
					break;
				// Wires the buttons without parsing any reply, so upTime keeps its previous value.
				case 1001:
					init();
					break;
				case 104:
					Util.alertResult("操作失败，请稍后重试！", Main.this);
					break;
				// Delete succeeded. If AppConstants.IS_OPEN is set, the collection screen is
				// refreshed through its static self, and then this list is reloaded from row
				// number 1.
				case 105:
					Toast.makeText(Main.this, "删除成功！", Toast.LENGTH_LONG).show();
					if(AppConstants.IS_OPEN){
						MyCollectionListActivity.self.refreshLaws();
					}
					dataCount = 0;
					initMyCollection();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * onServiceConnected stores the binder and starts it at once. isBinded tracks the connection
	 * so onDestroy unbinds only a live binding.
	 */
	ServiceConnection conn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			isBinded = false;
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (UpdateService.DownloadBinder) service;
			System.out.println("服务启动!!!");
			isBinded = true;
			binder.start();
		}
	};
	private UpdateService.DownloadBinder binder;
	
	/**
	 * getCount always returns 10, whatever the size of data. getView fills a real row only when
	 * the position is below both 5 and data.size(); all other positions get an empty LinearLayout.
	 * With 8 rows, positions 0 to 4 are filled and 5 to 9 are blank. convertView is never reused,
	 * so each call inflates a new view.
	 */
	class LawsListViewAdapter extends BaseAdapter{
		int count = 10;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			
			if(position < 5 && position < data.size()){
				
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.my_collection_list, null);
				
				final TextView lawTitle = (TextView) view.findViewById(R.id.law_title_s);
				final TextView lawReleaseUnit = (TextView) view.findViewById(R.id.law_release_unit);
				final TextView law_ReleaseTime = (TextView) view.findViewById(R.id.law_release_time);
				final TextView lawId = (TextView) view.findViewById(R.id.law_id);
				final TextView lawAbolishState = (TextView) view.findViewById(R.id.law_abolishState);
				final TextView lawTextPath = (TextView) view.findViewById(R.id.law_textPath);
				final TextView lawStateTextPath = (TextView) view.findViewById(R.id.law_state_textPath);
				
				final LinearLayout layInfoLayout = (LinearLayout) view.findViewById(R.id.law_info_layout);
				final LinearLayout layButout = (LinearLayout) view.findViewById(R.id.law_but_layout);
				
				final LinearLayout layout = (LinearLayout) view.findViewById(R.id.lawlayout);
				
				final TextView lawButTitle = (TextView) view.findViewById(R.id.law_but_title);
				final TextView lawButReleaseUnit = (TextView) view.findViewById(R.id.law_but_release_unit);
				final TextView lawButReleaseTime = (TextView) view.findViewById(R.id.law_but_release_time);
				final TextView lawButId = (TextView) view.findViewById(R.id.law_but_id);
				final TextView lawButAbolishState = (TextView) view.findViewById(R.id.law_but_abolishState);
				final TextView lawButTextPath = (TextView) view.findViewById(R.id.law_but_textPath);
				
				final TextView lawReleaseUnitAndTimeView = (TextView) view.findViewById(R.id.law_release_unit_and_time);
				
				// The title is rendered as HTML. Each value is written to two sets of TextViews,
				// the info views and the button views, because the click listener reads the values
				// back from the views rather than from data.
				String html = data.get(position).get("title");
				CharSequence charSequence = Html.fromHtml(html);
				
				lawTitle.setText(charSequence);
				lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
				law_ReleaseTime.setText(data.get(position).get("releaseTime"));
				lawId.setText(data.get(position).get("id"));
				lawAbolishState.setText(data.get(position).get("abolishState"));
				lawTextPath.setText(data.get(position).get("textPath"));
				
				lawButTitle.setText(charSequence);
				lawButReleaseUnit.setText(data.get(position).get("releaseUnit"));
				lawButReleaseTime.setText(data.get(position).get("releaseTime"));
				lawButId.setText(data.get(position).get("id"));
				lawButAbolishState.setText(data.get(position).get("abolishState"));
				lawButTextPath.setText(data.get(position).get("textPath"));
				
				
				
				// 时效性和颁布单位，颁布日期拼在一起显示
				String lawAbolishStateStr = data.get(position).get("abolishState");
				// Null or blank state: only the unit and time, separated by four spaces. If the
				// first character is "4", the partly-repealed label is added and the rest of the
				// string after that character goes to lawStateTextPath, e.g. "4abc" puts "abc"
				// there. Any other value adds the repealed label and keeps the whole string.
				if (lawAbolishStateStr == null || "".equals(lawAbolishStateStr.trim())){
					lawReleaseUnitAndTimeView.setText(data.get(position).get("releaseUnit") +
							"    " + data.get(position).get("releaseTime"));
				}else{
					String releaseInfo = data.get(position).get("releaseUnit") + "    " + data.get(position).get("releaseTime");
					if("4".equals(lawAbolishStateStr.subSequence(0, 1))){
						releaseInfo = releaseInfo + "    " + "<font color=#87A3CC>部分废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr.subSequence(1, lawAbolishStateStr.length()));
					}else{
						releaseInfo = releaseInfo + "    " + "<font color=#87A3CC>已废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr);
					}	
					lawReleaseUnitAndTimeView.setText(Html.fromHtml(releaseInfo));
				}
				
				// One listener serves the title, the info layout, the outer layout and the button
				// layout, and it branches on which view was clicked. A click on the outer layout
				// itself matches no branch and does nothing.
				View.OnClickListener listener = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String id = "";
						String title = "";
						String releaseUnit = "";
						String releaseTime = "";
						String abolishState = "";
						String textPath = "";
						
						if(v == lawTitle){
							Log.e("", "列表内容被点击了");
							
							// Values are read from the row's child views by id, so they are the
							// displayed texts, including the "n." prefix on the title.
							for(int i = 0; i < layout.getChildCount(); i++){
								if(layout.getChildAt(i).getId() == R.id.law_title_s){
									title = ((TextView)layout.getChildAt(i)).getText().toString();
								}else if(layout.getChildAt(i).getId() == R.id.law_info_layout){
									LinearLayout lawInfoLayout = (LinearLayout) layout.getChildAt(i);
									for (int j = 0; j < lawInfoLayout.getChildCount(); j++){
										if(lawInfoLayout.getChildAt(j).getId() == R.id.law_id){
											id = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_release_unit){
											releaseUnit = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_release_time){
											releaseTime = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_abolishState){
											abolishState = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_textPath){
											textPath = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}
									}
								}
								
							}
							// Cuts through the first "." of the title and the first ":" of the
							// unit and time, e.g. "3.Law" becomes "Law". When the character is
							// absent, indexOf gives -1, the start index becomes 0 and the whole
							// string is kept.
							if (title != null)
								title = title.substring(title.indexOf(".") + 1, title.length());
								if (releaseUnit != null)
									releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":") + 1, releaseUnit
										.length());
							if (releaseTime != null)
									releaseTime = releaseTime.substring(releaseTime.indexOf(":") + 1, releaseTime
										.length());
							
							Log.e("", "id=" + id + ",title=" + title + ",releaseUnit=" + releaseUnit + ",releaseTime="
									+ releaseTime + ",abolishState=" + abolishState + ",textPath=" + textPath);
							
							Bundle bundle = new Bundle();
							bundle.putString("keyword", "");
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							// Here the user name falls back to "username" rather than the default
							// used elsewhere.
							bundle.putString("username", sp.getString("userName", "username"));
							bundle.putString("court", sp.getString("pwd", "0000"));
							bundle.putString("hidAddBut", "hid");
							// A logged-in user goes straight to the detail screen. Otherwise
							// LoginActivity gets the same bundle plus "from"="search".
							if(sp.getBoolean("login", false)){
								Intent intent = new Intent(Main.this, SearchListInfoActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}else{
								Intent loginIntent = new Intent(Main.this, LoginActivity.class);
								loginIntent.putExtra("from","search");
								loginIntent.putExtras(bundle);
								startActivity(loginIntent);
							}
						}
						
						// Same extraction and navigation as the title branch, for clicks on the
						// info layout.
						if(v == layInfoLayout){
							Log.e("", "列表内容被点击了");
							
							for(int i = 0; i < layout.getChildCount(); i++){
								if(layout.getChildAt(i).getId() == R.id.law_title_s){
									title = ((TextView)layout.getChildAt(i)).getText().toString();
								}else if(layout.getChildAt(i).getId() == R.id.law_info_layout){
									LinearLayout lawInfoLayout = (LinearLayout) layout.getChildAt(i);
									for (int j = 0; j < lawInfoLayout.getChildCount(); j++){
										if(lawInfoLayout.getChildAt(j).getId() == R.id.law_id){
											id = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_release_unit){
											releaseUnit = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_release_time){
											releaseTime = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_abolishState){
											abolishState = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}else if(lawInfoLayout.getChildAt(j).getId() == R.id.law_textPath){
											textPath = ((TextView)lawInfoLayout.getChildAt(j)).getText().toString();
										}
									}
								}
								
							}
							if (title != null)
								title = title.substring(title.indexOf(".") + 1, title.length());
								if (releaseUnit != null)
									releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":") + 1, releaseUnit
										.length());
							if (releaseTime != null)
									releaseTime = releaseTime.substring(releaseTime.indexOf(":") + 1, releaseTime
										.length());
							
							Bundle bundle = new Bundle();
							bundle.putString("keyword", "");
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", sp.getString("userName", "username"));
							bundle.putString("court", sp.getString("pwd", "0000"));
							bundle.putString("hidAddBut", "hid");
							if(sp.getBoolean("login", false)){
								Intent intent = new Intent(Main.this, SearchListInfoActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
							}else{
								Intent loginIntent = new Intent(Main.this, LoginActivity.class);
								loginIntent.putExtra("from","search");
								loginIntent.putExtras(bundle);
								startActivity(loginIntent);
							}
						}
						
						// The values come from the button layout's own children, and the "n."
						// prefix is not cut, so the title keeps its number. The id is sent under
						// "rid".
						if(v == layButout){
							Log.e("", "添加按钮被点击了");
							
							for (int i = 0 ; i < layButout.getChildCount(); i++){
								if(layButout.getChildAt(i).getId() == R.id.law_but_title){
									title = ((TextView)layButout.getChildAt(i)).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_id){
									id = ((TextView)layButout.getChildAt(i)).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_release_unit){
									releaseUnit = ((TextView)layButout.getChildAt(i)).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_release_time){
									releaseTime = ((TextView)layButout.getChildAt(i)).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_abolishState){
									abolishState = ((TextView)layButout.getChildAt(i)).getText().toString();
								}else if(layButout.getChildAt(i).getId() == R.id.law_but_textPath){
									textPath = ((TextView)layButout.getChildAt(i)).getText().toString();
								}
							}
							Log.e("", "id=" + id + ",title=" + title + ",releaseUnit=" + releaseUnit + ",releaseTime="
									+ releaseTime + ",abolishState=" + abolishState + ",textPath=" + textPath);
							
							Map map = new HashMap();
							map.put("username", sp.getString("userName", "username"));
							map.put("court", sp.getString("pwd", "0000"));
							map.put("rid", id);
							map.put("title", title);
							map.put("releaseUnit", releaseUnit);
							map.put("releaseTime", releaseTime);
							map.put("textPath", textPath);
							map.put("abolishState", abolishState);
							// The dialog is given the progress bar and this activity's handler.
							// delCollectionLaw posts to the same handler, whose 104 and 105 cases
							// report failure and success.
							PromptDialog3 promptDialog = new PromptDialog3(Main.this,progressbar);
							promptDialog.setText("是否确定从我的常用法规中删除？");
							promptDialog.setMap(map);
							promptDialog.sethandler(handler);
						}
					}
				};
				
				layInfoLayout.setOnClickListener(listener);
				lawTitle.setOnClickListener(listener);
				
				layout.setOnClickListener(listener);
				
				layButout.setOnClickListener(listener);
			}else{
				view = new LinearLayout(Main.this);
			}
			return view;
		}
	}
	/**
	 * Returns "" when the package lookup fails; the result is sent as "version" in the startup
	 * request.
	 */
	protected String getVersionName(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
					0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	/**
	 * Returns -1 when the package lookup fails.
	 */
	protected int getVersionCode(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
					0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_new);
		self = this;
		
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		// Stays visible until the first handler message hides it.
		progressbar.setVisibility(View.VISIBLE);
		
		Bundle bundle = getIntent().getExtras();
		
		// Without extras, the fields take fixed defaults, while the request reads its values from
		// preferences.
		if(bundle == null){
			username = "-1347690246";
			court = "999";
			HttpClintGet hcg = new HttpClintGet(handler, this);
			Map map = new HashMap();
			map.put("username", sp.getString("userName", "-1347690246"));
			map.put("court",   sp.getString("pwd", "999"));
			map.put("version", getVersionName(this));
			hcg.parserGet(map);
			
		}else{
			username = bundle.getString("name");
			court = bundle.getString("court");
			String keyword = bundle.getString("keyword");
			
			System.out.println("----username==>" + username + "---court==>" + court + "--keyword==>" + keyword +"--");
			// Both name and court are required. If either is blank, an alert is shown and onCreate
			// returns without any request, so the progress bar stays visible and init never runs.
			if(Util.strIsNull(username) || Util.strIsNull(court)){
				System.out.println("----用户名和法院不能空-------");
				Util.alertResult("内部错误，请重试！", this);
				return;
			}
			// 存储用户名 和 法院
			SharedPreferences.Editor edit = sp.edit();
			edit.putString("userName", username);
			edit.putString("pwd", court);
			edit.commit();
			// An empty keyword sends the normal startup request. A keyword skips it and opens
			// SearchListActivity instead, and fromState makes the next onResume exit.
			if(Util.strIsNull(keyword)){
				HttpClintGet hcg = new HttpClintGet(handler, this);
				Map map = new HashMap();
				map.put("username", username);
				map.put("court",   court);
				map.put("version", getVersionName(this));
				hcg.parserGet(map);
			}else{
				// 关闭键盘
				this.closeInputMethod();
				
				this.fromState = "searchApp";
				Intent intent = new Intent(Main.this, SearchListActivity.class);
				Bundle b = new Bundle();
				b.putString("keyword", keyword);
				b.putString("username", username);
				b.putString("court", court);
				intent.putExtras(b);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * 关闭软键盘
	 */
	private void closeInputMethod() {
		
		// Hides the soft keyboard using keyWord's window token, and only when the input method
		// manager reports it active.
		InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		boolean isOpen=imm.isActive();
		if (isOpen) imm.hideSoftInputFromWindow(keyWord.getWindowToken(), 0);
	}
	private JSONObject GetJsonObject(String url){
		
		// This GET blocks the calling thread, so it cannot run on Android's main thread. The
		// reply's lines are joined without separators before being parsed as a JSONArray.
		HttpClient client = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		HttpGet get = new HttpGet(url);
		JSONArray json = null;
		try {
			HttpResponse response = client.execute(get);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(response.getEntity().getContent()));

			for (String s = reader.readLine(); s != null; s = reader.readLine()) {
				builder.append(s);
			}

			json = new JSONArray(builder.toString());
			for (int i = 0; i < 2; i++) {
				json.getJSONObject(i);
			}
		} catch (Exception e) {

			e.printStackTrace();
		} 

		JSONObject jobj = null;
		try {
			
			jobj = json.getJSONObject(5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jobj;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu ids 2, 3 and 4 open the collection screen, exit the app and show the about dialog.
		// Every case still falls through to the superclass call.
		switch (item.getItemId()) {
		 case 2:
			 // This route sends the user as "username", while the home-screen card forwards
			 // "name".
			 Intent intent = new Intent(Main.this, MyCollectionListActivity.class);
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
		 default: break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 删除收藏法规
	 * @param map
	 */
	public void delCollectionLaw(Map map){
		HttpClintGet hcg = new HttpClintGet(handler, Main.this);
		hcg.delCollectionLaw(map);
	}
	/**
	 * addView registers this activity as the scroll listener, but both callbacks are empty, so
	 * scrolling triggers nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
