/*
 * Shows search results in four tabs, each hosting its own result-list activity through the
 * ActivityGroup's LocalActivityManager, with a search box above them. State is shared through
 * statics: keyword, username and court are written into each list activity's static fields, and
 * that activity's self instance is reset and told to fetch via getLaws. The flag_tab fields mark
 * tabs still showing results for an older keyword, and a tab click reloads from the search box
 * only when its flag is 1. The index extra picks the tab that loads first.
 */
package com.telvefen;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import law1.lawstar.com.R;

@SuppressLint("NewApi")
public class ResultTabActivity extends ActivityGroup {
	public TabHost tabHost;
	public TabWidget tabWidget;
	/**
	 * Indicators for tabs 0 to 3 are frame2 to frame5; tabText2–5 and menu_backgroud2–5 follow the
	 * same offset of one.
	 */
	LinearLayout frame2;
	LinearLayout frame3;
	LinearLayout frame4;
	LinearLayout frame5;
	LinearLayout frame6;
	TextView tabText2;
	TextView tabText3;
	TextView tabText4;
	TextView tabText5;
	RelativeLayout menu_backgroud2;
	RelativeLayout menu_backgroud3;
	RelativeLayout menu_backgroud4;
	RelativeLayout menu_backgroud5;

	// 顶部搜索框元素
	private EditText searchListKeyWord;
	private TextView searchListSearchButton;
	private TextView searchListBackButton;

	// 标记是否在其它的标签页搜索了新的关键字
	public int flag_tab1 = 0;
	/**
	 * Each flag is 1 while its tab must clear its list and search again with the box text on its
	 * next click, and is reset to 0 once that happens.
	 */
	public int flag_tab2 = 0;
	public int flag_tab3 = 0;
	public int flag_tab4 = 0;

	/**
	 * Static handle to the most recently created instance, assigned at the start of onCreate and
	 * never cleared here.
	 */
	public static ResultTabActivity self;
	/**
	 * Starts as the intent's keyword and is replaced by the box text on each search-button press;
	 * tab clicks copy it back into their list's static keyword.
	 */
	String keyword;
	String username;
	String court;
	/**
	 * "2", "3" or "4" select tabs 1, 2 or 3; any other value, including null, selects tab 0.
	 */
	String index;
	String checkon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_tab);
		self = this;
		// 初始化顶部搜索框
		searchListKeyWord = (EditText) this
				.findViewById(R.id.search_list_key_word);
		searchListSearchButton = (TextView) this
				.findViewById(R.id.search_list_searchButton);
		searchListBackButton = (TextView) this
				.findViewById(R.id.search_list_backButton);
		// 搜索按钮的监听事件
		searchListSearchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Searching always restarts tab 0: its data, page (set to 1) and dataCount are
				// reset before getLaws is called. The other three tabs are flagged so each fetches
				// once with this keyword when next clicked.
				tabHost.setCurrentTab(0);
				menu_backgroud2.setBackgroundResource(R.drawable.tab_small_on);
				menu_backgroud3.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud4.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud5.setBackgroundResource(R.drawable.tab_small);
				tabText3.setTextColor(Color.parseColor("#404040"));
				tabText4.setTextColor(Color.parseColor("#404040"));
				tabText5.setTextColor(Color.parseColor("#404040"));
				
				tabText2.setTextColor(Color.parseColor("#fd6b54"));
				ResultList1Activity.self.data.clear();
				ResultList1Activity.self.page = 1;
				ResultList1Activity.self.dataCount = 0;
				// The field is updated too, so later tab clicks restore this keyword instead of
				// the one from the intent.
				keyword = searchListKeyWord.getText().toString();
				ResultList1Activity.keyword = keyword;
				ResultList1Activity.self.getLaws();

				flag_tab1 = 0;
				flag_tab2 = 1;
				flag_tab3 = 1;
				flag_tab4 = 1;
			}
		});
		// 返回按钮的监听事件
		searchListBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ResultTabActivity.this.finish();
			}
		});

		// 从传入的Intent获得搜索关键字等条件
		Intent intent = getIntent();
		// Absent extras come back as null and are passed on unchanged to the list activities'
		// statics.
		keyword = intent.getStringExtra("keyword");
		username = intent.getStringExtra("username");
		court = intent.getStringExtra("court");
		index = intent.getStringExtra("index");
		checkon = intent.getStringExtra("checkon");

		searchListKeyWord.setText(keyword);

		ResultList1Activity.keyword = keyword;
		ResultList1Activity.username = username;
		ResultList1Activity.court = court;
		ResultList2Activity.keyword = keyword;
		ResultList2Activity.username = username;
		ResultList2Activity.court = court;
		ResultList3Activity.keyword = keyword;
		ResultList3Activity.username = username;
		ResultList3Activity.court = court;
		ResultList4Activity.keyword = keyword;
		ResultList4Activity.username = username;
		ResultList4Activity.court = court;

		Intent intent1 = new Intent(this, ResultList1Activity.class);
		Intent intent2 = new Intent(this, ResultList2Activity.class);
		Intent intent3 = new Intent(this, ResultList3Activity.class);
		Intent intent4 = new Intent(this, ResultList4Activity.class);
		tabHost = (TabHost) findViewById(R.id.select);
		// Tabs whose content is an Intent need this LocalActivityManager setup first; without it,
		// addTab throws.
		tabHost.setup(getLocalActivityManager());

		/*
		 * 定义各个标签
		 */
		frame2 = (LinearLayout) getLayoutInflater().inflate(
				R.layout.result_top, null);
		// Each indicator is a separate inflation of result_top, so the four menu and
		// menu_backgroud lookups return distinct views.
		tabText2 = (TextView) frame2.findViewById(R.id.menu);
		menu_backgroud2 = (RelativeLayout) frame2
				.findViewById(R.id.menu_backgroud);
		tabText2.setText("全部法规");

		frame3 = (LinearLayout) getLayoutInflater().inflate(
				R.layout.result_top, null);
		tabText3 = (TextView) frame3.findViewById(R.id.menu);
		menu_backgroud3 = (RelativeLayout) frame3
				.findViewById(R.id.menu_backgroud);
		tabText3.setText("中央法律法规");
		tabText3.setBackgroundColor(Color.TRANSPARENT);

		frame4 = (LinearLayout) getLayoutInflater().inflate(
				R.layout.result_top, null);
		tabText4 = (TextView) frame4.findViewById(R.id.menu);
		menu_backgroud4 = (RelativeLayout) frame4
				.findViewById(R.id.menu_backgroud);
		tabText4.setText("地方法规");
		tabText4.setBackgroundColor(Color.TRANSPARENT);

		frame5 = (LinearLayout) getLayoutInflater().inflate(
				R.layout.result_top, null);
		tabText5 = (TextView) frame5.findViewById(R.id.menu);
		menu_backgroud5 = (RelativeLayout) frame5
				.findViewById(R.id.menu_backgroud);
		tabText5.setText("北京法院文件");
		tabText5.setBackgroundColor(Color.TRANSPARENT);
		// The first addTab makes tab 0 current, which starts ResultList1Activity at once; each
		// other list activity starts when its tab is first selected.
		tabHost.addTab(tabHost.newTabSpec("1").setContent(intent1)
				.setIndicator(frame2));
		tabHost.addTab(tabHost.newTabSpec("2").setContent(intent2)
				.setIndicator(frame3));
		tabHost.addTab(tabHost.newTabSpec("3").setContent(intent3)
				.setIndicator(frame4));
		tabHost.addTab(tabHost.newTabSpec("4").setContent(intent4)
				.setIndicator(frame5));

		// Its children are the indicators in the order they were added, so child 0 to 3 match tabs
		// 0 to 3.
		tabWidget = tabHost.getTabWidget();

		// Replacing an indicator's click listener bypasses TabWidget's own tab switching. Each
		// listener must therefore call setCurrentTab itself and restyle all four indicators.
		tabWidget.getChildAt(0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menu_backgroud2
						.setBackgroundResource(R.drawable.tab_small_on);
				menu_backgroud3.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud4.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud5.setBackgroundResource(R.drawable.tab_small);
				
				tabText3.setTextColor(Color.parseColor("#404040"));
				tabText4.setTextColor(Color.parseColor("#404040"));
				tabText5.setTextColor(Color.parseColor("#404040"));
				tabText2.setTextColor(Color.parseColor("#fd6b54"));

				tabHost.setCurrentTab(0);
				// The last searched terms are restored first; the flag branch then overrides
				// keyword with the search box text.
				ResultList1Activity.keyword = keyword;
				ResultList1Activity.username = username;
				ResultList1Activity.court = court;
				// Only the index branches at startup set flag_tab1 to 1, because the search button
				// reloads tab 0 itself.
				if (flag_tab1 == 1) {
					ResultList1Activity.self.data.clear();
					ResultList1Activity.self.page = 1;
					ResultList1Activity.self.dataCount = 0;
					ResultList1Activity.keyword = searchListKeyWord.getText()
							.toString();
					ResultList1Activity.self.getLaws();

					flag_tab1 = 0;
				}

			}
		});
		tabWidget.getChildAt(1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				menu_backgroud2.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud3
						.setBackgroundResource(R.drawable.tab_small_on);
				menu_backgroud4.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud5.setBackgroundResource(R.drawable.tab_small);
				tabText2.setTextColor(Color.parseColor("#404040"));
				tabText4.setTextColor(Color.parseColor("#404040"));
				tabText5.setTextColor(Color.parseColor("#404040"));
				tabText3.setTextColor(Color.parseColor("#fd6b54"));
				
				
				tabHost.setCurrentTab(1);
				ResultList2Activity.keyword = keyword;
				ResultList2Activity.username = username;
				ResultList2Activity.court = court;
				// Example: after a search, the flags are 0,1,1,1, so clicking this tab reloads
				// ResultList2Activity once and sets flag_tab2 back to 0; later clicks keep its
				// list.
				if (flag_tab2 == 1) {
					ResultList2Activity.self.data.clear();
					ResultList2Activity.self.dataCount = 0;
					ResultList2Activity.self.page = 1;
					ResultList2Activity.keyword = searchListKeyWord.getText()
							.toString();
					ResultList2Activity.self.getLaws();

					flag_tab2 = 0;
				}

			}
		});

		tabWidget.getChildAt(2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menu_backgroud2.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud3.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud4.setBackgroundResource(R.drawable.tab_small_on);
				menu_backgroud5.setBackgroundResource(R.drawable.tab_small);
				tabText2.setTextColor(Color.parseColor("#404040"));
				tabText3.setTextColor(Color.parseColor("#404040"));
				tabText5.setTextColor(Color.parseColor("#404040"));
				tabText4.setTextColor(Color.parseColor("#fd6b54"));
				
				tabHost.setCurrentTab(2);
				ResultList3Activity.keyword = keyword;
				ResultList3Activity.username = username;
				ResultList3Activity.court = court;
				if (flag_tab3 == 1) {
					ResultList3Activity.self.data.clear();
					ResultList3Activity.self.dataCount = 0;
					ResultList3Activity.self.page = 1;
					ResultList3Activity.keyword = searchListKeyWord.getText()
							.toString();
					ResultList3Activity.self.getLaws();
					flag_tab3 = 0;
				}

			}
		});
		tabWidget.getChildAt(3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menu_backgroud2.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud3.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud4.setBackgroundResource(R.drawable.tab_small);
				menu_backgroud5.setBackgroundResource(R.drawable.tab_small_on);
				tabText2.setTextColor(Color.parseColor("#404040"));
				tabText3.setTextColor(Color.parseColor("#404040"));
				tabText4.setTextColor(Color.parseColor("#404040"));
				tabText5.setTextColor(Color.parseColor("#fd6b54"));

				tabHost.setCurrentTab(3);
				ResultList4Activity.keyword = keyword;
				ResultList4Activity.username = username;
				ResultList4Activity.court = court;
				if (flag_tab4 == 1) {
					ResultList4Activity.self.data.clear();
					ResultList4Activity.self.dataCount = 0;
					ResultList4Activity.self.page = 1;
					// The box is read at click time, so text that was typed but never submitted
					// with the search button is also used here.
					ResultList4Activity.keyword = searchListKeyWord.getText()
							.toString();
					ResultList4Activity.self.getLaws();
					flag_tab4 = 0;
				}

			}
		});
		

		// 根据传入的index选择默认标签页，加载搜索结果并显示
		if ("3".equals(index)) {
			// Index "3" opens tab 2. Its flag stays 0 because it loads now, while the other three
			// are flagged to fetch once with the box text when first clicked.
			flag_tab1 = 1;
			flag_tab2 = 1;
			flag_tab3 = 0;
			flag_tab4 = 1;
			// The tab is selected before ResultList3Activity.self is used, because selecting a tab
			// for the first time is what starts its activity.
			tabHost.setCurrentTab(2);
			ResultList3Activity.keyword = keyword;
			ResultList3Activity.username = username;
			ResultList3Activity.court = court;
			ResultList3Activity.self.getLaws();
			// Only the chosen indicator is restyled here; the click listeners, which restyle all
			// four, do not run at startup.
			tabText4.setTextColor(Color.parseColor("#fd6b54"));
			menu_backgroud4.setBackgroundResource(R.drawable.tab_small_on);
		} else if ("4".equals(index)) {
			flag_tab1 = 1;
			flag_tab2 = 1;
			flag_tab3 = 1;
			flag_tab4 = 0;
			tabHost.setCurrentTab(3);
			ResultList4Activity.keyword = keyword;
			ResultList4Activity.username = username;
			ResultList4Activity.court = court;
			ResultList4Activity.self.getLaws();
			tabText5.setTextColor(Color.parseColor("#fd6b54"));
			menu_backgroud5.setBackgroundResource(R.drawable.tab_small_on);
		} else if ("2".equals(index)) {
			// Index "2" opens tab 1 the same way, with only flag_tab2 left at 0.
			flag_tab1 = 1;
			flag_tab2 = 0;
			flag_tab3 = 1;
			flag_tab4 = 1;
			tabHost.setCurrentTab(1);
			ResultList2Activity.keyword = keyword;
			ResultList2Activity.username = username;
			ResultList2Activity.court = court;
			ResultList2Activity.self.getLaws();
			tabText3.setTextColor(Color.parseColor("#fd6b54"));
			menu_backgroud3.setBackgroundResource(R.drawable.tab_small_on);
		} else {
			// Any other index opens tab 0. Here getLaws may run before setCurrentTab because
			// adding the first tab already started ResultList1Activity.
			flag_tab1 = 0;
			flag_tab2 = 1;
			flag_tab3 = 1;
			flag_tab4 = 1;
			ResultList1Activity.keyword = keyword;
			ResultList1Activity.username = username;
			ResultList1Activity.court = court;
			ResultList1Activity.self.getLaws();
			tabHost.setCurrentTab(0);
			tabText2.setTextColor(Color.parseColor("#fd6b54"));
			menu_backgroud2.setBackgroundResource(R.drawable.tab_small_on);
		}

	}

}
