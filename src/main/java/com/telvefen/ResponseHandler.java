/*
 * Turns one JSON reply body into a Message for another Handler, all inside the constructor. The
 * call name picks one of three parsers, and an unknown name sends nothing. Each parser reports
 * through sendMessage on the wrapped handler, never on this object, even though this object is
 * itself a Handler. The handler must therefore be stored before parsing starts, as the constructor
 * does first.
 */
package com.telvefen;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvefen.bean.LawBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one server reply for the named call and posts the outcome to the given handler. Codes
 * sent: 102 with a result map, 103 for a search without a match, 105/106/104 for collect changes,
 * 1001 on a JSON error.
 */
public class ResponseHandler extends Handler {
	/**
	 * Receiver of every result message; the parsers only build messages and forward them here.
	 */
	Handler handler;
	public ResponseHandler(Handler handler, String methodName,String body) {
		this.handler = handler;
		Log.d("==", "==" + body);
		if("selectCollect".equals(methodName)){
			myCollection(body);
		}else if("searchClause".equals(methodName)){
			searchClause(body);
		}else if("addDeleteCollect".equals(methodName)){
			addCollect(body);
		}
		
	}
	
	/**
	 * Walks meassage[0].count and meassage[0].list[0].news and turns each news entry into a
	 * LawBean. getBoolean on result only checks that the key holds a boolean: its value is
	 * ignored, and a missing or non-boolean result goes to the 1001 path. If news is absent, the
	 * message is still sent, with what left at 0 and no obj.
	 */
	public void myCollection(String body){
		try {
			List<LawBean> list = new ArrayList<LawBean>();
			JSONObject obj = new JSONObject(body);
			Log.d("obj==", "obj==" + obj.toString());
			obj.getBoolean("result");
			Message msg = handler.obtainMessage();
			JSONArray meassage = obj.getJSONArray("meassage");
			JSONObject jo = meassage.getJSONObject(0);
			String count = jo.optString("count");
			JSONArray listObj = jo.getJSONArray("list");
			jo = listObj.getJSONObject(0);
			JSONArray news = jo.optJSONArray("news");
			if (news != null) {
				for (int i = 0; i < news.length(); i++) {
					LawBean lb = new LawBean();
					JSONObject news1 = news.optJSONObject(i);
					lb.setId(news1.optString("cid"));
					lb.setTitle(news1.optString("title")); 
					lb.setReleaseUnit("发布单位:" + news1.optString("pub"));
					String rjs5 = news1.optString("titleDate");
					// optString returns an empty string for a missing key, so only an
					// eight-character value is split: 20150301 becomes 2015-03-01, and anything
					// else leaves just the label.
					if(rjs5 != null && rjs5.length() == 8){
						
						lb.setReleaseTime("发布时间:"+ rjs5.substring(0, 4) +"-" + rjs5.substring(4, 6) + "-" + rjs5.substring(6, 8)); 
					}else{
						lb.setReleaseTime("发布时间:"); 
					}
					lb.setTextPath(news1.optString("fileName"));
					lb.setAbolishState(news1.optString("flagfilename"));
					list.add(lb);
				}
				
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("list", list);
				map.put("count", count);
				msg.what = 102;
				msg.obj = map;
			}
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			// A fresh message is obtained here because the one built in the try block is out of
			// scope.
			Message msg = handler.obtainMessage();
			msg.what = 1001;
			handler.sendMessage(msg);
		}
	}
	/**
	 * Same layout as myCollection, but with rid/rjs fields and the collect flag. news is read with
	 * getJSONArray, so a positive count with no news array ends in 1001. The server's keyword is
	 * passed back in the map.
	 */
	public void searchClause(String body){
		try {
			List list = new ArrayList();
			JSONObject obj = new JSONObject(body);
			obj.getBoolean("result");
			Message msg = handler.obtainMessage();
			JSONArray meassage = obj.getJSONArray("meassage");
			JSONObject jo = meassage.getJSONObject(0);
			String count = jo.optString("count");
			String keyword = jo.optString("keyword");
			// A zero count is reported as 103, which the list screens show as no match.
			if(count != null && Integer.parseInt(count) > 0){
				JSONArray listObj = jo.getJSONArray("list");
				jo = listObj.getJSONObject(0);
				JSONArray news = jo.getJSONArray("news");
				for (int i = 0; i < news.length(); i++) {
					LawBean lb = new LawBean();
					JSONObject news1 = news.optJSONObject(i);
					lb.setId(news1.optString("rid"));
					lb.setTitle(news1.optString("rjs0"));
					lb.setReleaseUnit("发布单位:" + news1.optString("rjs10"));
					String rjs5 = news1.optString("rjs5");
					if(rjs5 != null && rjs5.length() == 8){
						
						lb.setReleaseTime("发布时间:"+ rjs5.substring(0, 4) +"-" + rjs5.substring(4, 6) + "-" + rjs5.substring(6, 8)); 
					}else{
						lb.setReleaseTime("发布时间:"); 
					}
					lb.setTextPath(news1.optString("rjs8"));
					lb.setAbolishState(news1.optString("rjs11"));
					lb.setIsCollect(news1.optInt("iscollect"));
					list.add(lb);
				}
				
				Map<String, Object> reMap = new HashMap<String, Object>();
				reMap.put("list", list);
				reMap.put("count", count);
				reMap.put("keyword", keyword);
				msg.what = 102;
				msg.obj = reMap;
			}else{
				msg.what = 103;
			}
			
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 1001;
			handler.sendMessage(msg);
		}
	}
	public void addCollect(String body){
		try {
			JSONObject obj = new JSONObject(body);
			// Android's JSONObject.getString turns a boolean into text, so both string and boolean
			// results reach these branches: 1 or true gives 105, 2 or false gives 106, and
			// anything else gives 104.
			String result = obj.getString("result");
			Message msg = handler.obtainMessage();
			if("1".equals(result)){
				msg.what = 105;
			}else if("2".equals(result)){
				msg.what = 106;
			}else if("true".equals(result)){
				msg.what = 105;
			}else if("false".equals(result)){
				msg.what = 106;
			}else{
				msg.what = 104;
			}
			 
			// The raw body is attached for every outcome, so the receiver can read further fields
			// itself.
			msg.obj = body;
			 
			handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			Message msg = handler.obtainMessage();
			msg.what = 1001;
			handler.sendMessage(msg);
		}
	}
	
}
