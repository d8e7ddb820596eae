/*
 * Runs the app's home screen. onCreate reads the launching intent's extras and either starts a
 * version check, forwards a keyword straight to SearchListActivity, or alerts when username or
 * court is missing. HttpClintGet is given the shared handler, which switches on message codes: it
 * parses the version reply (showing an update dialog, or wiring the screen and requesting saved
 * laws), rebuilds the list rows, or shows alerts. username and court are set once in onCreate and
 * sent with every request and every activity started here. Each list row keeps its law's fields in
 * hidden text views, and the row's click handlers read them back to open the detail screen or fill
 * a delete-confirmation dialog.
 */
package com.telvefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvefen.bean.LawBean;
import com.telvefen.util.AboutDialog;
import com.telvefen.util.HttpClintGet;
import com.telvefen.util.PromptDialog3;
import com.telvefen.util.UpdateDialog;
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
public class MainActivity1 extends BaseActivity implements OnScrollListener {
	/**
	 * Reassigned from the layout on every addView call; it stays null until the first list reply
	 * arrives.
	 */
	private ListView mListView;
	private LawsListViewAdapter adapter;
	/**
	 * Row maps read live by the adapter; case 102 replaces it with a new empty list before addView
	 * appends, so rows from an earlier load are dropped.
	 */
	List<Map<String, String>> data;
	/**
	 * username and court are fixed in onCreate and copied into every request map and launch bundle
	 * built here.
	 */
	private String username;
	private String court;
	/**
	 * Filled from the version reply; init() shows it, so it must be set before init() runs.
	 */
	private String upTime;
	/**
	 * Running row number used as the title prefix; it must be reset to 0 before each refetch,
	 * otherwise a second load of five items would be numbered 6 to 10.
	 */
	private int dataCount = 0;
	/**
	 * The first onResume after onCreate skips the refetch, because the version-check reply already
	 * calls initMyCollection.
	 */
	private boolean isFist = true;
	private EditText keyWord;
	private TextView upTimeView;
	private LinearLayout cyfg, sfjs, flwj;
	private ImageView setting;
	private TextView search_list_backButton;
	private TextView mainSearchButton;
	// 从哪里返回到此界面
	private String fromState = "";

	/**
	 * Built during field initialisation with the no-argument constructor, so it is bound to the
	 * looper of the thread that constructs the activity; each branch is chosen by msg.what.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Version reply: getString throws JSONException if appurl, uptime or describes is
			// absent, which lands in the catch and shows an alert.
			case 101:
				String resStr = (String) msg.obj;
				try {
					JSONObject obj = new JSONObject(resStr);
					String appurl = obj.getString("appurl");

					upTime = obj.getString("uptime");
					// A non-empty appurl shows the update dialog and returns, so init() never runs
					// and the collection list is not requested.
					if (!Util.strIsNull(appurl)) {
						String describes = obj.getString("describes");
						UpdateDialog updateDialog = new UpdateDialog(MainActivity1.this);
						updateDialog.setText(
								"有新版本需要更新！<br/>更新内容：<br/>" + describes);
						updateDialog.setUpdateURL(appurl);
						return;
					}
					// upTime has already been set above, which init() needs for the update-date
					// label.
					initMyCollection();
					init();
				} catch (JSONException e) {
					e.printStackTrace();
					Util.alertResult("内部错误，请重试！", MainActivity1.this);
				}
				break;
			case 102:
				// The message object is a map whose "list" entry holds the LawBean results.
				Map map = (Map) msg.obj;
				List<LawBean> list = (List<LawBean>) map.get("list");
				data = new ArrayList<Map<String, String>>();
				addView(list);
				break;
			case 105:
				Util.alertResult("删除成功！", MainActivity1.this);
				// Resetting the counter before reloading makes the refreshed rows number from 1
				// again.
				dataCount = 0;
				initMyCollection();
				break;
			case 1001:
				Util.alertResult("内部错误，请重试！", MainActivity1.this);
				break;
			case 104:
				Util.alertResult("操作失败，请稍后重试！", MainActivity1.this);
				break;
			}
		}
	};

	/**
	 * 添加ListView数据
	 */
	private void addView(List list) {
		// data must already be non-null here; a fresh adapter is built on every call and reads
		// data by position.
		this.getdata(list);
		mListView = (ListView) findViewById(R.id.my_collection_list);
		adapter = new LawsListViewAdapter();
		mListView.setAdapter(adapter);
		mListView.setOnScrollListener(this);
		mListView.setTextFilterEnabled(true);
		mListView.setDivider(null);
	}

	/**
	 * 加载ListView中的数据
	 */
	private List<Map<String, String>> getdata(List<LawBean> list) {
		// Appends one map per bean and prefixes each title with the running counter, e.g.
		// dataCount 0 and titles "A" and "B" give "1.A" and "2.B". A null list returns null and
		// leaves data as it was, which after case 102 is empty.
		if (list != null) {
			for (LawBean law : list) {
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
		}else {
			return null;
		}
		return data;
	}

	/**
	 * Runs only from the successful version reply, never on the keyword or missing-user paths, so
	 * keyWord stays null there.
	 */
	private void init() {

		keyWord = (EditText) findViewById(R.id.main_key_word);
		upTimeView = (TextView) findViewById(R.id.up_time);
		upTimeView.setText("最新更新日期：" + upTime);
		cyfg = (LinearLayout) findViewById(R.id.cyfg);
		sfjs = (LinearLayout) findViewById(R.id.sfjs);
		flwj = (LinearLayout) findViewById(R.id.flwj);

		setting = (ImageView) findViewById(R.id.setting);

		// 返回
		search_list_backButton = (TextView) findViewById(R.id.search_list_backButton);
		search_list_backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity1.this.finish();

			}
		});

		// Passes the incoming extras through unchanged; without extras it supplies the same fixed
		// name and court that onCreate falls back to. It uses the keys "name" and "court", whereas
		// the other buttons send "username".
		cyfg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myCollectionIntent = new Intent(MainActivity1.this,
						MyCollectionListActivity.class);
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					myCollectionIntent.putExtras(bundle);
				}else{
					Bundle bundle1 = new Bundle();
					bundle1.putString("name", "-1347690246");
					bundle1.putString("court", "999");
					myCollectionIntent.putExtras(bundle1);
				}
				startActivity(myCollectionIntent);
			}

		});
		sfjs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity1.this,
						JudicialActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("username", username);
				bundle.putString("court", court);
				bundle.putString("keyword", "");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		flwj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity1.this,
						LegalActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("username", username);
				bundle.putString("court", court);
				bundle.putString("keyword", "");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainActivity1.this, Setting.class);
				startActivity(intent);

			}

		});
		mainSearchButton = (TextView) findViewById(R.id.main_search_button);
		mainSearchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A keyword that is empty after trimming only shows an alert; otherwise the
				// trimmed text is sent together with username and court.
				String keywordStr = keyWord.getText().toString();
				if ("".equals(keywordStr.trim())) {
					Util.alertResult("请输入检索条件！", MainActivity1.this);
				} else {
					closeInputMethod();
					Intent intent = new Intent(MainActivity1.this,
							ResultTabActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("keyword", keywordStr.trim());
					bundle.putString("username", username);
					bundle.putString("court", court);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}

		});

	}

	protected void onResume() {
		super.onResume();

		// fromState is set only when onCreate forwarded a keyword to SearchListActivity, so coming
		// back from that search calls exitAppNoDialog.
		if ("searchApp".equals(fromState)) {
			exitAppNoDialog();
		}
		System.out.println("-----我回来了，哈哈----" + isFist);
		// Every later return refetches the list with the counter reset, so changes made in other
		// screens show up here.
		if (!isFist) {
			dataCount = 0;
			initMyCollection();
		} else {
			isFist = false;
		}
	}

	/**
	 * Requests page 1 with page size 5, matching the adapter, which fills at most five rows; sort
	 * is fixed at "1".
	 */
	private void initMyCollection() {
		HttpClintGet getter = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", username);
		map.put("court", court);
		map.put("page", "1");
		map.put("pagesize", "5");
		map.put("sort", "1");
		getter.getMyCollection(map);
	}

	/**
	 * Returns the manifest version name, or "" when the package lookup throws; the result is sent
	 * as the "version" request parameter.
	 */
	protected String getVersionName(Context context) {
		String versionName = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_new);

		Bundle extras = new Bundle();
		Intent intent = getIntent();
		// The empty Bundle made above is replaced immediately; getExtras returns null when the
		// activity was launched without extras.
		extras = intent.getExtras();

		// With no extras, a fixed username and court are used and the version check starts; its
		// reply wires the screen.
		if (extras == null) {
			// 虚拟用户号码登陆
			username = "-1347690246";
			court = "999";

			HttpClintGet getter = new HttpClintGet(handler, this);
			Map map = new HashMap();
			map.put("username", username);
			map.put("court", court);
			map.put("version", getVersionName(this));
			getter.parserGet(map);

		} else {
			// 从搜索或关注进来
			username = extras.getString("name");
			court = extras.getString("court");
			String keyword = extras.getString("keyword");

			System.out.println("----username==>" + username + "---court==>"
					+ court + "--keyword==>" + keyword + "--");

			// 检查应用版本

			if (Util.strIsNull(username) || Util.strIsNull(court)) {
				System.out.println("----用户名和法院不能空-------");
				Util.alertResult("内部错误，请重试！", MainActivity1.this);
			} else if (Util.strIsNull(keyword)) {
				HttpClintGet getter = new HttpClintGet(handler, this);
				Map map = new HashMap();
				map.put("username", username);
				map.put("court", court);
				map.put("version", getVersionName(this));
				getter.parserGet(map);
			} else {
				// With a keyword, the version check and init() are skipped; keyWord is still null,
				// which closeInputMethod tolerates.
				closeInputMethod();
				fromState = "searchApp";
				Intent searchListActivity = new Intent(MainActivity1.this,
						SearchListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("keyword", keyword);
				bundle.putString("username", username);
				bundle.putString("court", court);
				searchListActivity.putExtras(bundle);
				startActivity(searchListActivity);
			}
		}
	}

	private void closeInputMethod() {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean isOpen = imm.isActive();
		// 输入框在 init() 之前尚未初始化
		if (isOpen && keyWord != null) {
			imm.hideSoftInputFromWindow(keyWord.getWindowToken(), 0);
		}
	}

	// 从服务端获取数据
	private JSONObject GetJsonObject(String urlStr) {

		HttpClient client = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		HttpGet myget = new HttpGet(urlStr);
		try {
			// 执行得到响应
			HttpResponse response = client.execute(myget);
			// 得到响应实体，并通过BufferedReader缓冲获取响应内容
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {
				builder.append(line);
			}
			// 把响应的内容构造成JSONArray
			jsonArray = new JSONArray(builder.toString());
			for (int i = 0; i < 2; i++) {
				// 获取json[i]变成json树对象
				jsonObject = jsonArray.getJSONObject(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			jsonObject = jsonArray.getJSONObject(5);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}

		return jsonObject;
	}

	/**
	 * Menu ids 3, 4 and 2 exit, show the about dialog, or open MyCollectionListActivity with
	 * username and court; the superclass result is always returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 3:
			exitApp();
			break;

		case 4:
			new AboutDialog(this);
			break;

		case 2:
			// 我的收藏
			Intent intent = new Intent(this, MyCollectionListActivity.class);
			Bundle bData = new Bundle();
			bData.putString("username", username);
			bData.putString("court", court);
			intent.putExtras(bData);
			startActivity(intent);

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// 删除我的收藏
	public void delCollectionLaw(Map map) {
		HttpClintGet getter = new HttpClintGet(handler, this);
		getter.delCollectionLaw(map);
	}

	/**
	 * addView registers this activity as the list's scroll listener, but both callbacks do
	 * nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Reports a fixed count of 10 whatever the size of data; getItem and getItemId both just
	 * return the position.
	 */
	class LawsListViewAdapter extends BaseAdapter {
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

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View layout = null;
			// Only the first five positions that have data get a real row; the rest are empty
			// LinearLayouts, so three items give three rows plus seven blank views. convertView is
			// ignored and a new row is inflated on every call.
			if (position < 5 && position < data.size()) {
				layout = LayoutInflater.from(
						getApplicationContext()).inflate(
						R.layout.my_collection_list, null);
				final TextView lawTitle = (TextView) layout
						.findViewById(R.id.law_title_s);
				final TextView lawReleaseUnit = (TextView) layout
						.findViewById(R.id.law_release_unit);
				final TextView law_ReleaseTime = (TextView) layout
						.findViewById(R.id.law_release_time);
				final TextView lawId = (TextView) layout
						.findViewById(R.id.law_id);
				final TextView lawAbolishState = (TextView) layout
						.findViewById(R.id.law_abolishState);
				final TextView lawTextPath = (TextView) layout
						.findViewById(R.id.law_textPath);
				final TextView lawStateTextPath= (TextView) layout
						.findViewById(R.id.law_state_textPath);

				final LinearLayout layInfoLayout = (LinearLayout) layout
						.findViewById(R.id.law_info_layout);
				final LinearLayout layButout = (LinearLayout) layout
						.findViewById(R.id.law_but_layout);
				final LinearLayout layout1 = (LinearLayout) layout
						.findViewById(R.id.lawlayout);

				final TextView lawButTitle = (TextView) layout
						.findViewById(R.id.law_but_title);
				final TextView lawButReleaseUnit = (TextView) layout
						.findViewById(R.id.law_but_release_unit);
				final TextView lawButReleaseTime = (TextView) layout
						.findViewById(R.id.law_but_release_time);
				final TextView lawButId = (TextView) layout
						.findViewById(R.id.law_but_id);
				final TextView lawButAbolishState = (TextView) layout
						.findViewById(R.id.law_but_abolishState);
				final TextView lawButTextPath = (TextView) layout
						.findViewById(R.id.law_but_textPath);
				final TextView lawReleaseUnitAndTimeView = (TextView) layout
						.findViewById(R.id.law_release_unit_and_time);

				// The title is parsed as HTML, and the same Spanned is used for both the visible
				// title and the hidden copy.
				String html = data.get(position).get("title");
				Spanned toHtml = Html.fromHtml(html);
				lawTitle.setText(toHtml);
				lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
				law_ReleaseTime.setText(data.get(position).get("releaseTime"));
				lawId.setText(data.get(position).get("id"));
				lawAbolishState.setText(data.get(position).get("abolishState"));
				lawTextPath.setText(data.get(position).get("textPath"));

				// The law_but_* views are a second copy of the row's fields, read back by the
				// button layout's click handler.
				lawButTitle.setText(toHtml);
				lawButReleaseUnit
						.setText(data.get(position).get("releaseUnit"));
				lawButReleaseTime.setText(data.get(position).get("releaseTime"));
				lawButId.setText(data.get(position).get("id"));
				lawButAbolishState.setText(data.get(position).get(
						"abolishState"));
				lawButTextPath.setText(data.get(position).get("textPath"));
				
				// A non-blank abolishState adds a coloured label after the unit and time. If its
				// first character is "4", law_state_textPath gets the rest of the string, e.g.
				// "4abc" gives "abc"; any other non-blank value, such as "7", puts the whole
				// string there under the other label.
				if (null!= data.get(position).get("abolishState") && !"".equals(data.get(position).get("abolishState").trim())) {
					String releaseInfo = data.get(position).get("releaseUnit")+ "    " + data.get(position).get("releaseTime");
					
					if ("4".equals(data.get(position).get("abolishState").subSequence(0, 1))) {//部分失效
						releaseInfo += "    <font color=#87A3CC>"+"部分废止"+"</font>";
						String textPathString = data.get(position).get("abolishState").subSequence(1,data.get(position).get("abolishState").length()).toString();
						lawStateTextPath.setText(textPathString);
					}else{//已失效
						releaseInfo += "    <font color=#87A3CC>"+"已废止"+"</font>";
						String textPathString = data.get(position).get("abolishState").toString();
						lawStateTextPath.setText(textPathString);
					}
					Spanned releaseInfoHtml = Html.fromHtml(releaseInfo);
					lawReleaseUnitAndTimeView.setText(releaseInfoHtml);
				}else{
					// A null or blank abolishState shows only the unit and time, separated by four
					// spaces.
					lawReleaseUnitAndTimeView.setText(data.get(position).get("releaseUnit")+ "    "+ data.get(position).get("releaseTime"));
				}
				// Reads the row back by walking layout1's children by id: the title is a direct
				// child, and the other fields sit inside law_info_layout. Every field starts as
				// "", so a view that is not found leaves "".
				layInfoLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String lawGroupTitle = "";
						String lawGroupReleaseUnit = "";
						String lawGroupReleaseTime = "";
						String lawGroupId = "";
						String lawGroupAbolishState = "";
						String lawGroupTextPath = "";
						if (v == lawTitle) {
							Log.e("", "列表内容被点击了");
							for (int i = 0; i < layout1.getChildCount(); i++) {
								if (layout1.getChildAt(i).getId() == R.id.law_title_s) {// 法律名称
									lawGroupTitle = ((TextView) layout1
											.getChildAt(i)).getText().toString();
								} else if (layout1.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout lawInfoLayout = (LinearLayout) layout1
											.getChildAt(i);
									for (int j = 0; j < lawInfoLayout
											.getChildCount(); j++) {

										if (lawInfoLayout.getChildAt(j).getId() == R.id.law_id) {// 法律id
											lawGroupId = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j)
												.getId() == R.id.law_release_unit) {// 法律发布单位
											lawGroupReleaseUnit = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_release_time) {// 发布时间
											lawGroupReleaseTime = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_abolishState) {// 废止状态
											lawGroupAbolishState = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_textPath) {// 文本路劲
											lawGroupTextPath = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										}
									}
								}
							}
						} 
						// Like the title click, this path takes textPath from law_textPath.
						if (v==layInfoLayout) {
							Log.e("", "列表内容被点击了");
							for (int i = 0; i < layout1.getChildCount(); i++) {
								if (layout1.getChildAt(i).getId() == R.id.law_title_s) {// 法律名称
									lawGroupTitle = ((TextView) layout1
											.getChildAt(i)).getText().toString();
								} else if (layout1.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout lawInfoLayout = (LinearLayout) layout1
											.getChildAt(i);
									for (int j = 0; j < lawInfoLayout
											.getChildCount(); j++) {
										
										if (lawInfoLayout.getChildAt(j).getId() == R.id.law_id) {// 法律id
											lawGroupId = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j)
												.getId() == R.id.law_release_unit) {// 法律发布单位
											lawGroupReleaseUnit = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_release_time) {// 发布时间
											lawGroupReleaseTime = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_abolishState) {// 废止状态
											lawGroupAbolishState = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_textPath) {// 文本路劲
											lawGroupTextPath = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										}
									}
								}
							}
						}
						// Drops the row-number prefix at the first dot, e.g. "3.Contract Law"
						// gives "Contract Law" and "3.Art.2" gives "Art.2"; with no dot, indexOf
						// gives -1, so the whole string is kept.
						if (lawGroupTitle != null) {
							lawGroupTitle = lawGroupTitle.substring(
									lawGroupTitle.indexOf(".") + 1,
									lawGroupTitle.length());
						}
						// Keeps the text after the first colon; without a colon the value is
						// unchanged, because -1 + 1 is 0.
						if (lawGroupReleaseUnit != null) {
							lawGroupReleaseUnit = lawGroupReleaseUnit
									.substring(lawGroupReleaseUnit.indexOf(":") + 1,
											lawGroupReleaseUnit.length());
						}
						if (lawGroupReleaseTime != null) {
							lawGroupReleaseTime = lawGroupReleaseTime
									.substring(lawGroupReleaseTime.indexOf(":") + 1,
											lawGroupReleaseTime.length());
						}

						Log.e("", "id=" + lawGroupId + ",title=" + lawGroupTitle
								+ ",releaseUnit=" + lawGroupReleaseUnit
								+ ",releaseTime=" + lawGroupReleaseTime
								+ ",abolishState=" + lawGroupAbolishState
								+ ",textPath=" + lawGroupTextPath);

						// Opens the detail screen with the recovered fields plus username and
						// court, and an empty keyword.
						Intent searchListInfoActivity = new Intent(
								MainActivity1.this,
								SearchListInfoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("keyword", "");
						bundle.putString("id", lawGroupId);
						bundle.putString("title", lawGroupTitle);
						bundle.putString("releaseUnit", lawGroupReleaseUnit);
						bundle.putString("releaseTime", lawGroupReleaseTime);
						bundle.putString("abolishState", lawGroupAbolishState);
						bundle.putString("textPath", lawGroupTextPath);
						bundle.putString("username", username);
						bundle.putString("court", court);
						bundle.putString("hidAddBut", "hid");// 是否显示添加常用法规按钮
						searchListInfoActivity.putExtras(bundle);
						startActivity(searchListInfoActivity);

					}
				});
				// Tapping the title does the same extraction, prefix stripping and detail launch
				// as tapping the info area.
				lawTitle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String lawGroupTitle = "";
						String lawGroupReleaseUnit = "";
						String lawGroupReleaseTime = "";
						String lawGroupId = "";
						String lawGroupAbolishState = "";
						String lawGroupTextPath = "";
						if (v == lawTitle) {
							Log.e("", "列表内容被点击了");
							for (int i = 0; i < layout1.getChildCount(); i++) {
								if (layout1.getChildAt(i).getId() == R.id.law_title_s) {// 法律名称
									lawGroupTitle = ((TextView) layout1
											.getChildAt(i)).getText().toString();
								} else if (layout1.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout lawInfoLayout = (LinearLayout) layout1
											.getChildAt(i);
									for (int j = 0; j < lawInfoLayout
											.getChildCount(); j++) {

										if (lawInfoLayout.getChildAt(j).getId() == R.id.law_id) {// 法律id
											lawGroupId = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j)
												.getId() == R.id.law_release_unit) {// 法律发布单位
											lawGroupReleaseUnit = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_release_time) {// 发布时间
											lawGroupReleaseTime = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_abolishState) {// 废止状态
											lawGroupAbolishState = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										} else if (lawInfoLayout.getChildAt(j).getId() == R.id.law_textPath) {// 文本路劲
											lawGroupTextPath = ((TextView) lawInfoLayout
													.getChildAt(j)).getText()
													.toString();
										}
									}
								}
							}
						} 
						if (lawGroupTitle != null) {
							lawGroupTitle = lawGroupTitle.substring(
									lawGroupTitle.indexOf(".") + 1,
									lawGroupTitle.length());
						}
						if (lawGroupReleaseUnit != null) {
							lawGroupReleaseUnit = lawGroupReleaseUnit
									.substring(lawGroupReleaseUnit.indexOf(":") + 1,
											lawGroupReleaseUnit.length());
						}
						if (lawGroupReleaseTime != null) {
							lawGroupReleaseTime = lawGroupReleaseTime
									.substring(lawGroupReleaseTime.indexOf(":") + 1,
											lawGroupReleaseTime.length());
						}

						Log.e("", "id=" + lawGroupId + ",title=" + lawGroupTitle
								+ ",releaseUnit=" + lawGroupReleaseUnit
								+ ",releaseTime=" + lawGroupReleaseTime
								+ ",abolishState=" + lawGroupAbolishState
								+ ",textPath=" + lawGroupTextPath);

						Intent searchListInfoActivity = new Intent(
								MainActivity1.this,
								SearchListInfoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("keyword", "");
						bundle.putString("id", lawGroupId);
						bundle.putString("title", lawGroupTitle);
						bundle.putString("releaseUnit", lawGroupReleaseUnit);
						bundle.putString("releaseTime", lawGroupReleaseTime);
						bundle.putString("abolishState", lawGroupAbolishState);
						bundle.putString("textPath", lawGroupTextPath);
						bundle.putString("username", username);
						bundle.putString("court", court);
						bundle.putString("hidAddBut", "hid");// 是否显示添加常用法规按钮
						searchListInfoActivity.putExtras(bundle);
						startActivity(searchListInfoActivity);

					}
				});
				layout1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 整行区域的点击不做处理
					}
				});
				// Reads the law_but_* copies directly from layButout's children. Unlike the detail
				// path, the title keeps its "N." prefix and the unit and time are not cut at a
				// colon. The id is stored under "rid", and the map goes to a PromptDialog3 that is
				// also given this activity's handler.
				layButout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String lawGroupTitle = "";
						String lawGroupReleaseUnit = "";
						String lawGroupReleaseTime = "";
						String lawGroupId = "";
						String lawGroupAbolishState = "";
						String lawGroupTextPath = "";
						if (v == layButout) {
							Log.e("", "添加按钮被点击了");
							for (int i = 0; i < layButout.getChildCount(); i++) {
								if (layButout.getChildAt(i).getId() == R.id.law_but_title) {// 法律名称
									lawGroupTitle = ((TextView) layButout
											.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_id) {// 法律id
									lawGroupId = ((TextView) layButout
											.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_unit) {// 法律发布单位
									lawGroupReleaseUnit = ((TextView) layButout
											.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_time) {// 发布时间
									lawGroupReleaseTime = ((TextView) layButout
											.getChildAt(i)).getText().toString();

								} else if (layButout.getChildAt(i).getId() == R.id.law_but_abolishState) {// 废止状态
									lawGroupAbolishState = ((TextView) layButout
											.getChildAt(i)).getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_textPath) {// 文本路劲
									lawGroupTextPath = ((TextView) layButout
											.getChildAt(i)).getText().toString();
								}
							}
						} 
						Log.e("", "id=" + lawGroupId + ",title=" + lawGroupTitle
								+ ",releaseUnit=" + lawGroupReleaseUnit
								+ ",releaseTime=" + lawGroupReleaseTime
								+ ",abolishState=" + lawGroupAbolishState
								+ ",textPath=" + lawGroupTextPath);

						Map map = new HashMap();
						map.put("username", username);
						map.put("court", court);
						map.put("rid", lawGroupId);
						map.put("title", lawGroupTitle);
						map.put("releaseUnit", lawGroupReleaseUnit);
						map.put("releaseTime", lawGroupReleaseTime);
						map.put("textPath", lawGroupTextPath);
						map.put("abolishState", lawGroupAbolishState);
						PromptDialog3 promptDialog = new PromptDialog3(MainActivity1.this, null);
						promptDialog.setText("是否确定从我的常用法规中删除？");
						promptDialog.setMap(map);
						promptDialog.sethandler(handler);
					}
				});
			} else {
				// Placeholder for positions beyond the five shown rows or past the end of data.
				layout = new LinearLayout(MainActivity1.this);
			}

			return layout;
		}
	}
}
