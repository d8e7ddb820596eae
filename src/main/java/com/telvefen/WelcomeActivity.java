/*
 * Runs the app's main screen: it sends a version check with the user and court codes, and the
 * reply (message 101) either opens an update dialog or loads the user's saved-law list and builds
 * the search screen. Every network reply comes back through one Handler, whose message codes drive
 * the screen: 102 fills the list, 105 reloads it after a delete, and 104 and 1001 show errors.
 * Rows are kept in the shared data field and numbered by dataCount. The inner adapter renders at
 * most five rows, with click handlers that open a law's detail screen or ask to delete the law.
 * When started with a keyword in its extras, the activity forwards straight to the search results,
 * and each resume then calls exitAppNoDialog.
 */
package com.telvefen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 搜索主界面
 * 类功能详细描述:<br>
 * 	  该类负责检查版本更新、展示搜索框以及我的常用法规列表.
 */
@SuppressLint("NewApi")
public class WelcomeActivity extends BaseActivity implements AbsListView.OnScrollListener {
	/**
	 * 法律法规的总条数
	 */
	private int dataCount = 0;
	
	/**
	 * 用户名
	 */
	private String username;
	/**
	 * 法院code
	 */
	private String court;

	private EditText keyWord;
	private TextView upTimeView;
	private ListView mListView;
	private TextView mainSearchButton;// 主界面的搜索按钮
	/**
	 * 列表内容是否是第一次加载
	 */
	private boolean isFist = true;

	/**
	 * 更新日期
	 */
	private String upTime;
	/**
	 * Rows for the saved-law list, one map per law keyed by id, title, releaseUnit, releaseTime,
	 * abolishState and textPath. The handler replaces it on each message 102, getdata appends to
	 * it, and the adapter reads it by position.
	 */
	List<Map<String, String>> data;

	/**
	 * 适配器实例
	 */
	private LawsListViewAdapter adapter;
	/**
	 * 是从哪个界面进入的页面,searchApp搜索主页面,其它为正常情况
	 */
	private String fromState = "";

	/**
	 * 网络请求异步处理
	 */
	private Handler handler = new Handler() {

		// Runs on the thread that created the handler. This same instance is given to each
		// HttpClintGet and to the delete dialog, so every reply and result lands in this switch.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				// 版本更新信息
				String resStr = (String) msg.obj;
				JSONObject obj;
				try {
					// The reply must hold appurl and uptime. If either key is missing, getString
					// throws into the catch below and the user gets the internal-error alert
					// instead of the screen.
					obj = new JSONObject(resStr);
					String appurl = obj.getString("appurl");
					upTime = obj.getString("uptime");
					// An empty appurl means no update is offered. The list request starts before
					// init() sets the layout, but addView looks up the list view only when message
					// 102 is handled, so the layout must exist by then.
					if (Util.strIsNull(appurl)) {
						initMyCollection();
						init();// 如果不更新
					} else {
						// When an update is offered, init() is not called, so the search layout is
						// never set; onResume checks for the list view before reloading for this
						// reason.
						String describes = obj.getString("describes");// 获取描述信息
						UpdateDialog updateDialog = new UpdateDialog(
								WelcomeActivity.this);
						updateDialog.setText("有新版本需要更新！<br/>更新内容：<br/>"
								+ describes);
						updateDialog.setUpdateURL(appurl);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Util.alertResult("内部错误，请重试！", WelcomeActivity.this);
				}
				break;
			case 102:
				// 我的常用法规信息
				List<LawBean> list = (List<LawBean>) ((Map) msg.obj)
						.get("list");
				// A fresh list is created before addView so that each load replaces the previous
				// rows rather than appending to them.
				data = new ArrayList<Map<String, String>>();
				addView(list);
				break;
			case 104:
				// 提示用户操作失败
				Util.alertResult("操作失败，请稍后重试！", WelcomeActivity.this);
				break;
			case 105:
				// 删除常用法规按钮成功后
				Util.alertResult("删除成功！", WelcomeActivity.this);
				// The counter is reset so that the reloaded list numbers its titles from 1 again.
				dataCount = 0;
				initMyCollection();// 重新初始化常用法规列表
				break;

			case 1001:
				// 内部错误，请重试
				Util.alertResult("内部错误，请重试！", WelcomeActivity.this);
				break;

			default:
				break;
			}
		};

	};

	/**
	 * 以列表形式展示每条法律法规记录,
	 * 
	 * @param lawsList
	 */
	private void addView(List lawsList) {

		// The return value is ignored; if the list is null, data stays empty and every row renders
		// blank.
		getdata(lawsList);
		mListView = (ListView) findViewById(R.id.my_collection_list);

		adapter = new LawsListViewAdapter();// 适配器

		mListView.setAdapter(adapter);// 设置适配器
		mListView.setOnScrollListener(this);
		// A new adapter is built on every load, and the list view is looked up again each time.
		// This works only after init() has set the main layout.
		mListView.setTextFilterEnabled(true);
		mListView.setDivider(null);// 设置ListView的每一项没有分割线
	}

	/**
	 * 动态取数据放到data这个对象里
	 * 
	 * @return
	 */
	private List<Map<String, String>> getdata(List<LawBean> list) {

		// 如果返回有数据
		if (list != null) {
			for (LawBean law : list) {

				// dataCount keeps running across calls, which is why callers zero it before each
				// reload.
				dataCount++;
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", law.getId());// id
				// Titles get a running number prefix, e.g. the third law "Civil Code" becomes
				// "3.Civil Code". The click handler later cuts everything up to the first "." to
				// recover the plain title.
				map.put("title", dataCount + "." + law.getTitle());// 标题
				map.put("releaseUnit", law.getReleaseUnit());// 发布单位
				map.put("releaseTime", law.getReleaseTime());// 公布时间

				map.put("abolishState", law.getAbolishState());// 废止状态
				map.put("textPath", law.getTextPath());// 文本路径
				data.add(map);
			}
			return data;

		} else {
			// A null list yields null and leaves data unchanged.
			return null;
		}
	}

	/**
	 * 标题部分
	 */
	private void init() {
		// Sets the whole screen layout. Until this runs, keyWord and the list view do not exist,
		// which closeInputMethod and onResume guard against.
		setContentView(R.layout.main);// 设置视图
		// 搜索部分 搜索文本输入框
		keyWord = (EditText) findViewById(R.id.main_key_word);

		// 更新日期
		upTimeView = (TextView) findViewById(R.id.up_time);
		// upTime was stored from the version reply just before this method is called from message
		// 101.
		upTimeView.setText("最新更新日期：" + upTime);
		// 搜索按钮
		mainSearchButton = (TextView) findViewById(R.id.main_search_button);
		mainSearchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The keyword is forwarded as typed, including an empty string; no check is made
				// here.
				String keywordStr = keyWord.getText().toString();
				closeInputMethod();
				Intent intent = new Intent(WelcomeActivity.this,
						SearchListActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("keyword", keywordStr);
				bundle.putString("username", username);
				bundle.putString("court", court);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// fromState is set to searchApp only in onCreate's keyword branch, and it is never
		// cleared.
		if ("searchApp".equals(fromState)) {
			exitAppNoDialog();
		}
		System.out.println("-----我回来了，哈哈----" + isFist);
		// The first resume follows onCreate, which already starts the version check that loads the
		// list, so only later resumes reload it, and only once init() has shown it. Reloading here
		// picks up changes made on other screens.
		if (!isFist && findViewById(R.id.my_collection_list) != null) {
			dataCount = 0;
			initMyCollection();// 重新初始化常用法规列表
		} else {
			isFist = false;
		}
	}

	/**
	 * 初始化我的常用法规信息
	 */
	private void initMyCollection() {
		// The handler receives the result as message 102. The page, pagesize and sort values ask
		// for the first page of five entries, which matches the adapter's five-row limit.
		HttpClintGet httpClintGet = new HttpClintGet(handler, this);
		Map map = new HashMap();
		map.put("username", username);
		map.put("court", court);
		map.put("page", "1");
		map.put("pagesize", "5");
		map.put("sort", "1");
		httpClintGet.getMyCollection(map);
	}

	/**
	 * 获取版本号
	 * 
	 * @param context
	 * @return
	 */
	protected String getVersionName(Context context) {

		// Returns an empty string if the package lookup fails, and that empty value is then sent
		// as the version in the update check.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 首页
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取Intent中的Bundle对象
		Bundle bundle = this.getIntent().getExtras();
		// With no extras, fixed default username and court values are used and the version check
		// runs directly.
		if (bundle == null) {
			username = "-1347690246";
			court = "999";
			HttpClintGet httpClintGet = new HttpClintGet(handler, this);
			Map map = new HashMap();
			map.put("username", username);
			map.put("court", court);
			map.put("version", getVersionName(WelcomeActivity.this));
			httpClintGet.parserGet(map);
		} else {
			// 获取Bundle中的数据，注意类型和key
			username = bundle.getString("name");
			court = bundle.getString("court");
			String keyword = bundle.getString("keyword");
			System.out.println("----username==>" + username + "---court==>"
					+ court + "--keyword==>" + keyword + "--");
			// Both name and court must be non-empty. Otherwise only an error alert is shown and no
			// request is made, so no layout is ever set.
			if (!Util.strIsNull(username) && !Util.strIsNull(court)) {

				// With no keyword, this takes the same version-check path as the no-extras case.
				if (Util.strIsNull(keyword)) {
					HttpClintGet httpClintGet = new HttpClintGet(handler, this);
					Map map = new HashMap();
					map.put("username", username);
					map.put("court", court);
					map.put("version", getVersionName(WelcomeActivity.this));
					httpClintGet.parserGet(map);
				} else {
					closeInputMethod();
					// Marks this launch as a direct search. onResume reads this and calls
					// exitAppNoDialog, so the activity does not stay on as a main screen.
					fromState = "searchApp";
					Intent intent = new Intent(WelcomeActivity.this,
							SearchListActivity.class);

					Bundle bundle1 = new Bundle();
					bundle1.putString("keyword", keyword);
					bundle1.putString("username", username);
					bundle1.putString("court", court);
					intent.putExtras(bundle1);
					startActivity(intent);
				}

			} else {
				System.out.println("----用户名和法院不能空-------");
				Util.alertResult("内部错误，请重试！", this);
			}
		}

	}

	/**
	 * 关闭虚拟软键盘
	 */
	private void closeInputMethod() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		boolean isOpen = imm.isActive();
		// isOpen若返回true，则表示输入法打开；输入框在init()之前尚未创建
		if (isOpen && keyWord != null) {
			imm.hideSoftInputFromWindow(keyWord.getWindowToken(), 0);
		}
	}

	/**
	 * 将得到的Json的AJAX数据转化为一个JSON对象
	 * 
	 * @return
	 */
	private JSONObject GetJsonObject(String urlStr) {
		// 转换为jsonObj
		HttpClient httpClient = new DefaultHttpClient();
		// Joins the response body line by line with the line breaks dropped, then parses the whole
		// text as a JSON array.
		StringBuilder builder = new StringBuilder();
		JSONArray jsonObj = null;
		HttpGet httpGet = new HttpGet(urlStr);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			BufferedReader buffer = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String s = buffer.readLine();
			while (s != null) {
				builder.append(s);
				s = buffer.readLine();
			}
			jsonObj = new JSONArray(builder.toString());

			// Fetching elements 0 and 1 makes parsing fail into the catch when either is missing
			// or is not an object.
			jsonObj.getJSONObject(0);
			jsonObj.getJSONObject(1);

		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject js;
		try {
			// Returns the array element at index 5, or null when that element is absent or is not
			// an object.
			js = jsonObj.getJSONObject(5);

		} catch (JSONException e) {
			e.printStackTrace();
			js = null;
		}
		return js;

	}

	/**
	 * 菜单
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		Bundle bundle1;
		// Item ids 2, 3 and 4 open the saved-law list screen, exit the app, and show the about
		// dialog. Other ids fall through to the superclass.
		switch (item.getItemId()) {

		case 2:
			intent = new Intent(this,
					MyCollectionListActivity.class);
			bundle1 = new Bundle();
			bundle1.putString("username", username);
			bundle1.putString("court", court);
			intent.putExtras(bundle1);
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
	 * 删除常用法规表中的一条法规
	 * 
	 * @param map
	 */
	public void delCollectionLaw(Map map) {
		// The handler gets the result: message 105 on success, which reloads the list, or 104 on
		// failure.
		HttpClintGet httpClintGet = new HttpClintGet(handler, this);
		httpClintGet.delCollectionLaw(map);
	}

	/**
	 * Both scroll callbacks are registered by addView but do nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Renders the saved-law rows. Each real row carries visible fields for its info block plus
	 * hidden copies under the law_but_* ids, and the click listener reads those fields back to
	 * build its requests.
	 */
	class LawsListViewAdapter extends BaseAdapter {
		// 列表项的个数
		int count = 10;

		@Override
		public int getCount() {
			// Always reports ten rows, whatever data holds. Positions without a law get an empty
			// view from getView.
			return count;
		}

		@Override
		public Object getItem(int position) {

			// Items are identified only by their position; the row content comes straight from
			// data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row each call and ignores convertView. Only positions below both 5
			// and data.size() get a law row; for example, with three laws, positions 3 to 9 become
			// empty LinearLayouts.
			View view;
			// data里装的数据最多5个，超出了就报错

			if (position < 5 && position < data.size()) {
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.my_collection_list, null);

				final TextView lawTitle = (TextView) view
						.findViewById(R.id.law_title_s);
				final TextView lawReleaseUnit = (TextView) view
						.findViewById(R.id.law_release_unit);
				final TextView lawReleaseTime = (TextView) view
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
				final TextView textView1 = (TextView) view
						.findViewById(R.id.textView1);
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

				// 废止状态和文本路径
				final TextView lawButAbolishState = (TextView) view
						.findViewById(R.id.law_but_abolishState);
				final TextView lawButTextPath = (TextView) view
						.findViewById(R.id.law_but_textPath);
				
				final TextView lawReleaseUnitAndTimeView = (TextView) view
						.findViewById(R.id.law_release_unit_and_time);

				// The numbered title is parsed as HTML, so any markup in a law title is rendered
				// rather than shown as text.
				String html = data.get(position).get("title");
				CharSequence charSequence = Html.fromHtml(html);
				lawTitle.setText(charSequence);
				
				lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
				lawReleaseTime.setText(data.get(position).get("releaseTime"));
				lawId.setText(data.get(position).get("id"));

				// 废止状态和文本路径
				lawAbolishState.setText(data.get(position).get("abolishState"));
				lawTextPath.setText(data.get(position).get("textPath"));

				// The delete block gets a copy of every field, so a delete can be built from
				// layButout alone without walking the info layout.
				lawButTitle.setText(charSequence);
				lawButReleaseUnit.setText(data.get(position)
						.get("releaseUnit"));
				lawButReleaseTime.setText(data.get(position)
						.get("releaseTime"));
				lawButId.setText(data.get(position).get("id"));
				lawButAbolishState.setText(data.get(position)
						.get("abolishState"));
				lawButTextPath.setText(data.get(position).get("textPath"));
				
				
				// 判断废止状态并且在当前行中设置
				String lawAbolishStateStr = data.get(position)
						.get("abolishState");
				// A blank or missing abolish state shows the plain unit and time. Any other value
				// adds a colored repeal label, rendered through Html.fromHtml.
				if (lawAbolishStateStr != null
						&& !"".equals(lawAbolishStateStr.trim())) {
					String releaseInfo =  data.get(position).get("releaseUnit")+"    "+data.get(position).get("releaseTime");
					// A leading "4" selects the 部分废止 label and stores the rest of the code, e.g.
					// "4xyz" stores "xyz". Any other non-empty code shows 已废止 and stores the code
					// whole.
					if ("4".equals(lawAbolishStateStr.subSequence(0, 1))) {
						releaseInfo = releaseInfo + "    <font color=#87A3CC>部分废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr.subSequence(
								1, lawAbolishStateStr.length()));
					} else {
						releaseInfo = releaseInfo + "    <font color=#87A3CC>已废止</font>";
						lawStateTextPath.setText(lawAbolishStateStr);
					}
					lawReleaseUnitAndTimeView.setText(Html.fromHtml(releaseInfo));
				} else {
					// This branch uses plain text, so no HTML is parsed when the state is blank.
					lawReleaseUnitAndTimeView.setText(data.get(position).get("releaseUnit")+"    "+data.get(position).get("releaseTime"));
				}

				// One listener is shared by the four views below and chooses its action by
				// comparing the clicked view. A click on the row container itself matches none of
				// the three branches.
				View.OnClickListener listener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String title = "";
						String releaseUnit = "";
						String releaseTime = "";
						String id = "";
						String abolishState = "";
						String textPath = "";
						// The title and info branches run the same steps: they walk lawlayout's
						// children and the nested law_info_layout by view id, then open the detail
						// screen.
						if (v == lawTitle) {
							// 在这里对列表项点击事件进行处理
							Log.e("", "列表内容被点击了");
							// Only direct children of lawlayout and of law_info_layout are
							// searched. Moving a field deeper in the row layout would leave its
							// value empty.
							for (int i = 0; i < layout.getChildCount(); i++) {
								if (layout.getChildAt(i)
										.getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i))
											.getText().toString();
								} else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout lawInfoLayout = (LinearLayout) layout.getChildAt(i);
									for(int j = 0 ;j<lawInfoLayout.getChildCount();j++){
										if (lawInfoLayout.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										
										} else if (lawInfoLayout.getChildAt(j)
												.getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										} else if (lawInfoLayout.getChildAt(
												j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										} else if (lawInfoLayout.getChildAt(
												j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										} else if (lawInfoLayout.getChildAt(j)
												.getId() == R.id.law_textPath) {
											textPath = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										}
									}
								}
							}

							// Cuts the number prefix added in getdata, e.g. "3.Civil Code" becomes
							// "Civil Code". With no "." present, indexOf gives -1 and the whole
							// title is kept.
							if (title != null) {
								title = title.substring(
										title.indexOf(".") + 1,
										title.length());
							}
							// Keeps the text after the first ":", or the whole value when there is
							// no colon, as with the bare values that getView sets.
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
							Log.e("", "id=" + id + ",title=" + title + ",releaseUnit="
									+ releaseUnit + ",releaseTime="
									+ releaseTime + ",abolishState="
									+ abolishState + ",textPath=" + textPath);

							Intent intent = new Intent(WelcomeActivity.this,
									SearchListInfoActivity.class);
							Bundle bundle = new Bundle();
							// The detail screen gets an empty keyword and hidAddBut set to "hid",
							// since these laws are already in the user's saved list.
							bundle.putString("keyword", "");
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", username);
							bundle.putString("court", court);
							bundle.putString("hidAddBut", "hid");
							intent.putExtras(bundle);
							startActivity(intent);
						}
						// Same steps as the title branch; only the clicked view differs.
						if (v == layInfoLayout) {
							// 在这里对列表项点击事件进行处理
							Log.e("", "列表内容被点击了");
							for (int i = 0; i < layout.getChildCount(); i++) {
								if (layout.getChildAt(i)
										.getId() == R.id.law_title_s) {
									title = ((TextView) layout.getChildAt(i))
											.getText().toString();
								} else if (layout.getChildAt(i).getId() == R.id.law_info_layout) {
									LinearLayout lawInfoLayout = (LinearLayout) layout.getChildAt(i);
									for(int j = 0 ;j<lawInfoLayout.getChildCount();j++){
										if (lawInfoLayout.getChildAt(j).getId() == R.id.law_id) {
											id = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										
										} else if (lawInfoLayout.getChildAt(j)
												.getId() == R.id.law_release_unit) {
											releaseUnit = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										} else if (lawInfoLayout.getChildAt(
												j).getId() == R.id.law_release_time) {
											releaseTime = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										} else if (lawInfoLayout.getChildAt(
												j).getId() == R.id.law_abolishState) {
											abolishState = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										} else if (lawInfoLayout.getChildAt(j)
												.getId() == R.id.law_textPath) {
											// As in the title branch, the text path comes from
											// law_textPath.
											textPath = ((TextView) lawInfoLayout.getChildAt(j))
													.getText().toString();
										}
									}
								}
							}

							if (title != null) {
								title = title.substring(
										title.indexOf(".") + 1,
										title.length());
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
							Log.e("", "id=" + id + ",title=" + title + ",releaseUnit="
									+ releaseUnit + ",releaseTime="
									+ releaseTime + ",abolishState="
									+ abolishState + ",textPath=" + textPath);

							Intent intent = new Intent(WelcomeActivity.this,
									SearchListInfoActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("keyword", "");
							bundle.putString("id", id);
							bundle.putString("title", title);
							bundle.putString("releaseUnit", releaseUnit);
							bundle.putString("releaseTime", releaseTime);
							bundle.putString("abolishState", abolishState);
							bundle.putString("textPath", textPath);
							bundle.putString("username", username);
							bundle.putString("court", court);
							bundle.putString("hidAddBut", "hid");
							intent.putExtras(bundle);
							startActivity(intent);
						}
						// The delete branch reads the hidden law_but_* copies, which hold the raw,
						// unstripped title including its number prefix.
						if (v == layButout) {
							// 在这里对删除按钮点击事件进行处理
							Log.e("", "添加按钮被点击了");
							for (int i = 0; i < layButout.getChildCount(); i++) {
								if (layButout.getChildAt(i).getId() == R.id.law_but_title) {
									title = ((TextView) layButout.getChildAt(i))
											.getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_id) {
									id = ((TextView) layButout.getChildAt(i))
											.getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_unit) {
									releaseUnit = ((TextView) layButout.getChildAt(i))
											.getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_release_time) {
									releaseTime = ((TextView) layButout.getChildAt(i))
											.getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_abolishState) {
									abolishState = ((TextView) layButout.getChildAt(i))
											.getText().toString();
								} else if (layButout.getChildAt(i).getId() == R.id.law_but_textPath) {
									textPath = ((TextView) layButout.getChildAt(i))
											.getText().toString();
								}
							}

							Log.e("", "id=" + id + ",title=" + title + ",releaseUnit="
									+ releaseUnit + ",releaseTime="
									+ releaseTime + ",abolishState="
									+ abolishState + ",textPath=" + textPath);

							// The law's id is sent under the key "rid". The map and the handler
							// are handed to the confirmation dialog, which performs the delete.
							Map map = new HashMap();
							map.put("username", username);
							map.put("court", court);
							map.put("rid", id);
							map.put("title", title);
							map.put("releaseUnit", releaseUnit);
							map.put("releaseTime", releaseTime);
							map.put("textPath", textPath);
							map.put("abolishState", abolishState);
							PromptDialog3 promptDialog = new PromptDialog3(
									WelcomeActivity.this, null);
							promptDialog.setText("是否确定从我的常用法规中删除？");
							promptDialog.setMap(map);
							promptDialog.sethandler(handler);
						}
					}
				};
				
				// 法规信息部分被点击的事件
				layInfoLayout.setOnClickListener(listener);
				// 法规列表项的标题部分被点击后的事件
				lawTitle.setOnClickListener(listener);
				
				// 法规整行被点击的事件
				layout.setOnClickListener(listener);
				// 法规删除按钮被点击的事件
				layButout.setOnClickListener(listener);

			} else {
				// Positions past the loaded rows get an empty placeholder view, so the list always
				// has ten entries.
				view = new LinearLayout(WelcomeActivity.this);
			}
			return view;
		}
	}

}
