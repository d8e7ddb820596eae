/*
 * Shows law search results as a list that fetches further pages as the user scrolls near its end.
 * getLaws and getLawsListAgain send the keyword, page, page size and sort code through
 * HttpClintGet together with this activity's handler. A reply with code 102 carries the list and
 * total count: addView passes it to getdata, which appends numbered row maps to data, then
 * attaches a loading footer and, on a fresh search, binds a new ListViewAdapter. The adapter's row
 * count grows by ten per page independently of data, and onScroll compares the two to choose
 * between fetching the next page and dropping the footer. Tapping a row opens
 * SearchListInfoActivity or offers to add the law to the user's collection.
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
 * The activity is the click listener for the sort tabs and the go-to-top button, and the scroll
 * listener that drives paging of the result list.
 */
@SuppressLint("NewApi")
public class ResultList4Activity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    public static ResultList4Activity self;
    private LinearLayout listInfo;
    private ListView mListView;
    private Thread mThread;
    /**
     * Paging gate: onScroll clears it before requesting a page, and getdata sets it again once a
     * page is processed, so a burst of scroll events asks for one page. A 103 reply does not set
     * it again, so paging stops after an empty reply until new results arrive.
     */
    private boolean refreshItem = true;
    /**
     * Advanced by size for each page and only ever written to the log.
     */
    private int startIndex = 1;
    /**
     * One-based page number sent with each request; onScroll increments it before
     * getLawsListAgain, and a new search or sort resets it to 1.
     */
    public int page = 1;
    /**
     * Step added to adapter.count and startIndex for each page; the request itself sends the
     * literal "10" as pagesize.
     */
    private int size = 10;
    private int listCount = 0;
    private LinearLayout searchSoutLayout;
    private TextView searchListSort1;
    private TextView searchListSort2;
    private TextView lawsCount;
    private TextView lawReleaseunitAndTime;
    private TextView goHeadButton;
    private ProgressBar progressbar;
    private ProgressBar progressBar;
    /**
     * Footer with a spinner and loading text; addView builds a new one each time, while getdata,
     * the 103 case and onScroll remove it.
     */
    LinearLayout loadingLayout;
    private List<LawBean> lawsList;
    boolean isFirst = true;
    private String count;
    public static String keyword;
    private String reskeyword;
    private ListViewAdapter adapter;
    private int selectedPosition = -1;
    /**
     * Running row number across all loaded pages, prefixed to each title by getdata; reset to 0
     * together with data on a new search or sort.
     */
    public int dataCount = 0;
    /**
     * One map per received law with keys id, title, releaseUnit, releaseTime, abolishState and
     * textPath; getView reads it by list position.
     */
    public List<Map<String, String>> data;
    /**
     * "time" sends sort code "2"; any other value (sort1 sets "") sends "1".
     */
    public String sortMethod = "time";
    /**
     * Layout params used only when building the loading footer in addView.
     */
    private ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private ViewGroup.LayoutParams ffLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    public static String username;
    public static String court;
    public void setSelectedPosition(int p) {
        selectedPosition = p;
    }

    /**
     * Receives the replies for requests that were given this handler (HttpClintGet in the request
     * methods, PromptDialog2 in the add dialog); msg.what selects the action.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        	// Runs before the switch, so every message code, known or not, hides the top progress
        	// bar.
        	progressbar.setVisibility(View.GONE);
            switch (msg.what) {
            case 1:
                // Code 1 is posted by the paging thread body right after getLawsListAgain returns.
                mThread.interrupt();
                break;
            case 101:
                Map map = (Map) msg.obj;
                setLawsList(map);
                break;
            case 102:
                Map reMap = (Map) msg.obj;
                // The reply map holds the keys list, count and keyword; count and keyword are
                // turned into strings by concatenation, so a missing value becomes "null".
                // reskeyword is later passed on to the detail screen.
                List<LawBean> list = (List<LawBean>) reMap.get("list");
                count = "" + reMap.get("count");
                reskeyword = "" + reMap.get("keyword");
                lawsCount.setText(count);
                addView(list);
                break;
            case 103:
            	// No results: the count shows 0 and adapter.count still grows by size although
            	// data does not, so the adapter then reports more rows than data holds. The alert
            	// text reads "No related laws found!".
            	lawsCount.setText("0");
                if(mListView != null){
	            	startIndex = startIndex + size;
	                Log.v("startindex", "" + startIndex);
	                adapter.count = adapter.count + size;
	                adapter.notifyDataSetChanged();
	                mListView.removeFooterView(loadingLayout);
                }
                Util.alertResult("没有找到相关法规！", ResultList4Activity.this);
                break;
            case 104:
                // Codes 104 to 106 only show alerts: "Operation failed, please try again later!",
                // "Added successfully!" and "This law has already been added!".
                Util.alertResult("操作失败，请稍后重试！", ResultList4Activity.this);
                break;
            case 105:
                Util.alertResult("添加成功！", ResultList4Activity.this);
                break;
            case 106:
                Util.alertResult("本篇法规已经添加！", ResultList4Activity.this);
                break;
            default:
                break;
            }
        }
    };

    private void setLawsList(Map map) {

    }

    /**
     * The list is not built here: mListView stays null until the first 102 reply reaches addView,
     * which getdata relies on to skip the page counters for the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.search_result);
        searchSoutLayout = (LinearLayout) findViewById(R.id.search_sout_layout);
        searchListSort1 = (TextView) findViewById(R.id.search_list_sort1);
        searchListSort2 = (TextView) findViewById(R.id.search_list_sort2);
        searchListSort1.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_05);
        // Background _04 marks the active sort tab; sort2 gets it at start to match the default
        // sortMethod "time", and onClick swaps the two backgrounds.
        searchListSort2.setBackgroundResource(R.drawable.search_list_page_result_layout_back2_04);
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
     * getdata runs first so that data grows, the counters move and the old footer is removed
     * before a new footer is built and attached. Worked case: the first page of 10 rows gives data
     * 10 and adapter.count 10 (initial value), plus the footer makes 11 list items; the second
     * page gives data 20 and count 20.
     */
    private void addView(List<LawBean> lawsList) {

        getdata(lawsList);

        LinearLayout l = new LinearLayout(this);
        l.setOrientation(LinearLayout.HORIZONTAL);
        // The field is replaced on every call, and the latest bar is the one handed to
        // PromptDialog2 when a row is added to the collection.
        progressBar = new ProgressBar(this);
        l.addView(progressBar, mLayoutParams);
        TextView textView = new TextView(this);
        // Label text meaning "Loading...".
        textView.setText("加载中...");
        textView.setGravity(Gravity.CENTER_VERTICAL);
        l.addView(textView, ffLayoutParams);
        l.setGravity(Gravity.CENTER);
        loadingLayout = new LinearLayout(this);
        loadingLayout.addView(l, mLayoutParams);
        loadingLayout.setGravity(Gravity.CENTER);
        // isFirst is true after getLaws: the list is bound to a new adapter (count back to 10) and
        // the scroll listener is registered. After getLawsListAgain it is false, and only the new
        // footer is attached to the existing list.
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
     * count starts at 10 and is raised from outside by size per page, not derived from
     * data.size(); positions at or beyond data.size() render as empty views.
     */
    class ListViewAdapter extends BaseAdapter {

        int count = 10;

        public int getCount() {
            return count;
        }

        /**
         * Returns the position itself; rows are looked up in data by position instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A fresh row is inflated on every call, without using convertView. Each row gets two
         * parallel sets of text fields, those under law_info_layout and those under
         * law_but_layout, which the click listener later reads back instead of looking at data.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            View v;
            if (position < data.size()) {
                v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.search_result_list, null);

                final TextView lawTitle = (TextView) v.findViewById(R.id.law_title_s);
                final TextView lawReleaseUnit = (TextView) v.findViewById(R.id.law_release_unit);
                final TextView law_ReleaseTime = (TextView) v.findViewById(R.id.law_release_time);
                final TextView lawId = (TextView) v.findViewById(R.id.law_id);
                final TextView lawAbolishState = (TextView) v.findViewById(R.id.law_abolishState);
                final TextView lawTextPath = (TextView) v.findViewById(R.id.law_textPath);
                final TextView lawStateTextPath = (TextView) v.findViewById(R.id.law_state_textPath);
                final LinearLayout layInfoLayout = (LinearLayout) v.findViewById(R.id.law_info_layout);

                final LinearLayout layButout = (LinearLayout) v.findViewById(R.id.law_but_layout);
                final TextView view = (TextView) v.findViewById(R.id.textView1);
                final LinearLayout layout = (LinearLayout) v.findViewById(R.id.lawlayout);
                final TextView lawButTitle = (TextView) v.findViewById(R.id.law_but_title);
                final TextView lawButReleaseUnit = (TextView) v.findViewById(R.id.law_but_release_unit);
                final TextView lawButReleaseTime = (TextView) v.findViewById(R.id.law_but_release_time);
                final TextView lawButId = (TextView) v.findViewById(R.id.law_but_id);
                final TextView lawButAbolishState = (TextView) v.findViewById(R.id.law_but_abolishState);
                final TextView lawButTextPath = (TextView) v.findViewById(R.id.law_but_textPath);
                final TextView lawReleaseunitAndTimeView = (TextView) v.findViewById(R.id.law_release_unit_and_time);
                // The title arrives with its row number, for example "3.Title", as built by
                // getdata.
                String titleStr = data.get(position).get("title");

                CharSequence titleCS = Html.fromHtml(titleStr);
                // The already parsed title is parsed a second time. Markup that arrives
                // entity-escaped, such as "&lt;font&gt;", becomes real styling in this view.
                // lawButTitle below gets only the single parse.
                lawTitle.setText(Html.fromHtml(titleCS.toString()));
                lawReleaseUnit.setText(data.get(position).get("releaseUnit"));
                law_ReleaseTime.setText(data.get(position).get("releaseTime"));
                lawId.setText(data.get(position).get("id"));
                lawAbolishState.setText(data.get(position).get("abolishState"));
                lawTextPath.setText(data.get(position).get("textPath"));
                lawButTitle.setText(titleCS);
                lawButReleaseUnit.setText(data.get(position).get("releaseUnit"));
                lawButReleaseTime.setText(data.get(position).get("releaseTime"));
                lawButId.setText(data.get(position).get("id"));
                lawButAbolishState.setText(data.get(position).get("abolishState"));
                lawButTextPath.setText(data.get(position).get("textPath"));
                // A null or blank state gives the plain "unit    time" line; any other state
                // appends a coloured HTML label.
                String abolishStateStr = data.get(position).get("abolishState");
                if(abolishStateStr != null && !"".equals(abolishStateStr.trim())){
                	String textStr = data.get(position).get("releaseUnit")+"    "+data.get(position).get("releaseTime");
                	// a leading "4" marks a partially abolished law
                	if("4".equals(abolishStateStr.subSequence(0, 1))){
                		textStr = textStr+"    <font color=#87A3CC>部分废止</font>";
                		// The state minus its first character goes into law_state_textPath, so
                		// "4abc" yields "abc"; the label 部分废止 means "partially abolished".
                		lawStateTextPath.setText(abolishStateStr.subSequence(1,abolishStateStr.length()));
                	}else{
                		// Any other non-empty state is labelled 已废止 ("abolished") and stored
                		// whole.
                		textStr = textStr+"    <font color=#87A3CC>已废止</font>";
                		lawStateTextPath.setText(abolishStateStr);
                	}
                	// Html.fromHtml turns the font tag into coloured text. In the plain branch
                	// below, a missing unit or time shows as "null".
                	lawReleaseunitAndTimeView.setText(Html.fromHtml(textStr));
                }else{
                	lawReleaseunitAndTimeView.setText(data.get(position).get("releaseUnit") + "    " + data.get(position).get("releaseTime"));
                }
                // One listener per row is shared by four views, and it compares v with the
                // captured views to choose a branch.
                View.OnClickListener l = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Reads the values by walking lawlayout's children, not through the
                        // captured views, so it relies on law_title_s and law_info_layout being
                        // direct children of lawlayout and on the info fields being direct
                        // children of law_info_layout. A field that is not found keeps "".
                        if (v == lawTitle) {
                            String title = "";
                            String releaseUnit = "";
                            String releaseTime = "";
                            String id = "";
                            String abolishState = "";
                            String textPath = "";
                            for (int i0 = 0; i0 < layout.getChildCount(); i0++) {

                                if (layout.getChildAt(i0).getId() == R.id.law_title_s) {
                                    title = ((TextView) layout.getChildAt(i0)).getText().toString();
                                } else
                                if (layout.getChildAt(i0).getId() == R.id.law_info_layout) {
                                    LinearLayout infoLayout = (LinearLayout) layout.getChildAt(i0);
                                    for (int j = 0; j < infoLayout.getChildCount(); j++) {
                                        if (infoLayout.getChildAt(j).getId() == R.id.law_id) {
                                            id = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_release_unit) {
                                            releaseUnit = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_release_time) {
                                            releaseTime = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_abolishState) {
                                            abolishState = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_textPath) {
                                            textPath = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        }
                                    }
                                }
                            }
                            // Removes the row-number prefix: "3.Title" becomes "Title"; with no
                            // '.', indexOf returns -1 and the whole string is kept. Unit and time
                            // keep only the text after their first ':', so text without ':' is
                            // likewise kept whole.
                            if (title != null) {
                                title = title.substring(title.indexOf(".") + 1, title.length());
                            }
                            if (releaseUnit != null) {
                                releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":") + 1, releaseUnit.length());
                            }
                            if (releaseTime != null) {
                                releaseTime = releaseTime.substring(releaseTime.indexOf(":") + 1, releaseTime.length());
                            }

                            Intent i = new Intent(ResultList4Activity.this, SearchListInfoActivity.class);
                            Bundle b = new Bundle();
                            b.putString("reskeyword", reskeyword);
                            b.putString("keyword", keyword);
                            b.putString("id", id);
                            b.putString("title", title);
                            b.putString("releaseUnit", releaseUnit);
                            b.putString("releaseTime", releaseTime);
                            b.putString("abolishState", abolishState);
                            b.putString("textPath", textPath);
                            // username and court come from the preferences "userName" and "pwd",
                            // with fixed fallback values when a preference is missing; hidAddBut
                            // is sent empty.
                            b.putString("username", sp.getString("userName", "-1347690246"));
                            b.putString("court", sp.getString("pwd", "0000"));
                            b.putString("hidAddBut", "");
                            i.putExtras(b);
                            startActivity(i);
                        }
                        // As for the title, the path is read from law_textPath.
                        if (v == layInfoLayout) {
                            String title = "";
                            String releaseUnit = "";
                            String releaseTime = "";
                            String id = "";
                            String abolishState = "";
                            String textPath = "";
                            for (int i0 = 0; i0 < layout.getChildCount(); i0++) {

                                if (layout.getChildAt(i0).getId() == R.id.law_title_s) {
                                    title = ((TextView) layout.getChildAt(i0)).getText().toString();
                                } else
                                if (layout.getChildAt(i0).getId() == R.id.law_info_layout) {
                                    LinearLayout infoLayout = (LinearLayout) layout.getChildAt(i0);
                                    for (int j = 0; j < infoLayout.getChildCount(); j++) {
                                        if (infoLayout.getChildAt(j).getId() == R.id.law_id) {
                                            id = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_release_unit) {
                                            releaseUnit = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_release_time) {
                                            releaseTime = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_abolishState) {
                                            abolishState = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        } else if (infoLayout.getChildAt(j).getId() == R.id.law_textPath) {
                                            textPath = ((TextView) infoLayout.getChildAt(j)).getText().toString();
                                        }
                                    }
                                }
                            }
                            // This branch opens the detail screen only when textPath is non-empty;
                            // the title branch above has no such check.
                            if(textPath != null && !"".equals(textPath)){
	                            if (title != null) {
	                                title = title.substring(title.indexOf(".") + 1, title.length());
	                            }
	                            if (releaseUnit != null) {
	                                releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":") + 1, releaseUnit.length());
	                            }
	                            if (releaseTime != null) {
	                                releaseTime = releaseTime.substring(releaseTime.indexOf(":") + 1, releaseTime.length());
	                            }
	
	                            Intent i = new Intent(ResultList4Activity.this, SearchListInfoActivity.class);
	                            Bundle b = new Bundle();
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
	                            b.putString("hidAddBut", "");
	                            i.putExtras(b);
	                            startActivity(i);
                            }
                        }
                        // Reads from law_but_layout's own children, so the title here is the
                        // single-parsed text set from titleCS.
                        if (v == layButout) {
                            String title = "";
                            String id = "";
                            String releaseUnit = "";
                            String releaseTime = "";
                            String abolishState = "";
                            String textPath = "";
                            for (int i = 0; i < layButout.getChildCount(); i++) {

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
                                title = title.substring(title.indexOf(".") + 1, title.length());
                            }
                            if (releaseUnit != null) {
                                releaseUnit = releaseUnit.substring(releaseUnit.indexOf(":") + 1, releaseUnit.length());
                            }
                            if (releaseTime != null) {
                                releaseTime = releaseTime.substring(releaseTime.indexOf(":") + 1, releaseTime.length());
                            }
                            // The "login" preference decides between the confirm dialog and
                            // LoginActivity. The id is sent under the key "rid", and the dialog
                            // text asks "Add to my frequently used laws?"; it gets the footer's
                            // progress bar and this handler.
                            if (sp.getBoolean("login", false)) {
                                Map map = new HashMap();
                                map.put("username", sp.getString("userName", "-1347690246"));
                                map.put("court", sp.getString("pwd", "0000"));
                                map.put("rid", id);
                                map.put("title", title);
                                map.put("releaseUnit", releaseUnit);
                                map.put("releaseTime", releaseTime);
                                map.put("textPath", textPath);
                                map.put("abolishState", abolishState);
                                PromptDialog2 promptDialog = new PromptDialog2(ResultList4Activity.this,
                                		progressBar);
                                promptDialog.setText("是否确定添加到我的常用法规？");
                                promptDialog.setMap(map);
                                promptDialog.sethandler(handler);
                            } else {
                                Intent i = new Intent(ResultList4Activity.this, LoginActivity.class);
                                startActivity(i);
                            }
                        }
                    }
                };
                layInfoLayout.setOnClickListener(l);
                lawTitle.setOnClickListener(l);
                layout.setOnClickListener(l);
                layButout.setOnClickListener(l);
            } else {
                // An empty placeholder for rows the adapter reports but data does not hold yet.
                v = new LinearLayout(ResultList4Activity.this);
            }
            return v;
        }
    }

    /**
     * Starts a fresh search or re-sort: the top spinner is shown and isFirst is set, so the next
     * 102 reply rebuilds the adapter. Callers reset data, dataCount and page before calling.
     */
    public void getLaws() {
    	progressbar.setVisibility(View.VISIBLE);
        isFirst = true;
        HttpClintGet clint = new HttpClintGet(handler,ResultList4Activity.this);
        Map map = new HashMap();
        map.put("username", sp.getString("userName", "-1347690246"));
        map.put("court", sp.getString("pwd", "0000"));
        // The key is spelled "keyWrod", and page is put as an Integer while pagesize is a string.
        map.put("keyWrod", keyword);
        map.put("page", page);
        map.put("pagesize", "10");
        map.put("dbn", "nbk");
        if ("time".equals(sortMethod)) {
            map.put("sort", "2");
        } else {
            map.put("sort", "1");
        }
        clint.getLawsList(map);
    }

    /**
     * Same request as getLaws, except that isFirst is false so addView keeps the existing list and
     * adapter; the top spinner is not shown, and the footer serves as the loading sign.
     */
    private void getLawsListAgain() {
        isFirst = false;
        HttpClintGet clint = new HttpClintGet(handler,ResultList4Activity.this);
        Map map = new HashMap();
        map.put("username", sp.getString("userName", "-1347690246"));
        map.put("court", sp.getString("pwd", "0000"));
        map.put("keyWrod", keyword);
        map.put("page", page);
        map.put("pagesize", "10");
        map.put("dbn", "nbk");
        if ("time".equals(sortMethod)) {
            map.put("sort", "2");
        } else {
            map.put("sort", "1");
        }
        // 日志中不输出密码
        Map logMap = new HashMap(map);
        logMap.remove("court");
        // Printed to standard output; the request still sends the full map including court.
        System.out.println("------map===>" + logMap);
        clint.getLawsList(map);
    }

    /**
     * Appends each law as a numbered map, so numbers continue across pages (11, 12, … on page
     * two). A null list changes nothing, including refreshItem, and returns null, while addView
     * still attaches a new footer.
     */
    private List<Map<String, String>> getdata(List<LawBean> lawsList) {
        if (lawsList != null) {

            for (LawBean law : lawsList) {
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
            // adapter.count grows by size whatever the page length: a last page of 4 rows gives
            // data 24 and count 30, so rows 24 to 29 are empty placeholders and onScroll then
            // drops the footer because 31 > 25.
            if(mListView != null){
	            startIndex = startIndex + size;
	            Log.v("startindex", "" + startIndex);
	            adapter.count = adapter.count + size;
	            adapter.notifyDataSetChanged();
	            mListView.removeFooterView(loadingLayout);
            }
            refreshItem = true;
            // The go-to-top button appears once more than one page's worth of rows is loaded.
            if (data.size() > 10) {
                goHeadButton.setVisibility(View.VISIBLE);
            }
            return data;
        }
        return null;
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.isActive();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Menu item ids 2, 3 and 4 open the collection list, exit the app and show the about
        // dialog; the superclass is called afterwards in every case.
        case 2:
            Intent intent = new Intent(ResultList4Activity.this, MyCollectionListActivity.class);
            Bundle bun = new Bundle();
            bun.putString("username", sp.getString("userName", "-1347690246"));
            bun.putString("court", sp.getString("pwd", "0000"));
            intent.putExtras(bun);
            startActivity(intent);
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
            finish();
            break;
        case R.id.search_list_searchButton:
            closeInputMethod();
            // data is replaced and dataCount reset before getLaws, so row numbering starts at 1
            // again and getView sees only the new results.
            dataCount = 0;
            data = new ArrayList<Map<String, String>>();
            page = 1;
            getLaws();
            break;
        case R.id.search_list_sort1:
            dataCount = 0;
            data = new ArrayList<Map<String, String>>();
            // An empty sortMethod sends sort code "1"; the tapped tab then gets the _04
            // background.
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
            // Jumps the list back to its first row.
            mListView.setSelection(0);
            break;
        default:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // near the end of the loaded items: request the next page
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1 && totalItemCount <= data.size() + 1) {
            if (refreshItem) {
                refreshItem = false;
                if (mThread == null || !mThread.isAlive()) {
                    mThread = new Thread() {
                        public void run() {
                            page++;

                            getLawsListAgain();
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    };
                    // run() is called directly rather than start(), so page++, the request and
                    // message 1 all execute on the calling UI thread inside this callback, before
                    // onScroll returns.
                    mThread.run();
                }
            }
        } else if (totalItemCount > data.size() + 1) {
        	if(mListView != null)
            mListView.removeFooterView(loadingLayout);
        }
    }

    public void addCollectionLaw(Map map) {
        // Sends the given map through HttpClintGet with this activity's handler attached.
        HttpClintGet clint = new HttpClintGet(handler, ResultList4Activity.this);
        clint.addCollectionLaw(map);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
