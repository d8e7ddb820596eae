/*
 * Wraps the SOAP calls for login, law lists, law text and the user's collection. Each public
 * method first checks connectivity through ConnectionUtil and, when offline, only shows an alert.
 * Otherwise it packs the map values into an XML string sent as arg0 (list calls add page
 * arguments) and calls WebServiceUtils.callWebService. The callback either reports through
 * parseResult as handler message 101 or 1001, or passes the first reply property to
 * ResponseHandler with an operation tag. The Handler and Context from the constructor are shared
 * by every call.
 */
package com.telvefen.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvefen.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class HttpClintGet {

	/**
	 * Receives every result message; it must be non-null by the time a reply arrives, because
	 * parseResult calls obtainMessage on it.
	 */
	Handler handler;
	/**
	 * Used for the connectivity check and to show the offline alert.
	 */
	Context context;

	public HttpClintGet( Handler handler,Context context) {
		this.handler = handler;
		this.context = context;
	}

	/**
	 * Sends 101 with the raw reply text as obj when the text is a JSON object holding a boolean
	 * "result", whatever that boolean's value is. Anything else throws JSONException and sends
	 * 1001, including the empty string used for a null reply. For example, {"result":false} still
	 * yields 101, while "" yields 1001.
	 */
	public void parseResult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Only checks the reply: a missing or non-boolean "result" throws into the 1001 branch.
			jsonObject.getBoolean("result");
			Message message = handler.obtainMessage();
			message.what = 101;
			message.obj = result;
			handler.sendMessage(message);
		} catch (JSONException e) {
			e.printStackTrace();
			// The failure message carries no obj, so a receiver of 1001 gets no reply text.
			Message message = handler.obtainMessage();
			message.what = 1001;
			handler.sendMessage(message);
		}
	}

	// Escapes text placed inside an XML element
	private static String escapeXml(String text) {
		// Ampersands are replaced first so the entities added by the later replacements are not
		// escaped again: a<b&c becomes a&lt;b&amp;c. Quotes are left as they are, which element
		// text permits.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 登录验证
	 * 
	 */
	public void parserGet(final Map map) {

		// Offline, only the alert is shown: no request is made and the handler gets no message for
		// this call.
		if (!ConnectionUtil.isNetworkAvailable(context)) {
			Util.alertResult("请检查网络状态！", context);
		} else {
			String webServiceNameSpace = "http://ws.example/service/SearchPort";
			String webServiceMethodName = "loginVerify";

			HashMap<String, String> params = new HashMap<String, String>();

			// Concatenating with "" turns a missing key into the text "null", so these strings are
			// never null.
			final String username = "" + map.get("username");
			final String court = "" + map.get("court");
			final String version = "" + map.get("version");

			// The pwd element is filled from the "court" entry, and only name and pwd pass through
			// escapeXml.
			final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?>"
					+ "<param>"
					+ "<name>"
					+ escapeXml(username)
					+ "</name>"
					+ "<pwd>"
					+ escapeXml(court)
					+ "</pwd>" + "<vnum>" + version + "</vnum>" + "<p>YOUR_APP_ID</p>" + "</param>";

			// The whole request travels as the single SOAP argument arg0.
			params.put("arg0", xml);

			WebServiceUtils.callWebService(webServiceNameSpace, webServiceMethodName, params,
					new WebServiceUtils.WebServiceCallBack() {

						@Override
						public void callBack(SoapObject result) {
							System.out.println("登录============" + result);
							Log.d("==首页", "==首页" + result + "链接http://ws.example/service/SearchPort");
							// A null SoapObject is reported by parsing the empty string, which
							// reaches the handler as 1001; otherwise the text of property 0 is
							// parsed.
							if (result != null) {
								String files = result.getProperty(0).toString();
								parseResult(files);
							} else {
								parseResult("");
							}

						}
					});
		}
	}

	/**
	 * 获取我的文件夹
	 * 
	 */
	public void getMyCollection(Map map) {

		if (!ConnectionUtil.isNetworkAvailable(context)) {
			Util.alertResult("请检查网络状态！", context);
		} else {
			String webServiceNameSpace = "http://ws.example/service/SearchPort";
			String webServiceMethodName = "selectCollect";

			HashMap<String, String> params = new HashMap<String, String>();

			final String username = "" + map.get("username");
			final String court = "" + map.get("court");
			final String page = "" + map.get("page");
			final String pagesize = "" + map.get("pagesize");
			final String sort = "" + map.get("sort");

			final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?><param>"
					+ "<name>"
					+ escapeXml(username)
					+ "</name>"
					+ "<pwd>"
					+ escapeXml(court)
					+ "</pwd>"
					+ "<sorts>" + sort + "</sorts>" + "</param>";

			// The sort value goes inside the XML, while page and pagesize are sent as separate
			// SOAP arguments arg1 and arg2.
			params.put("arg0", xml);
			params.put("arg1", page);
			params.put("arg2", pagesize);

			WebServiceUtils.callWebService(webServiceNameSpace, webServiceMethodName, params,
					new WebServiceUtils.WebServiceCallBack() {

						@Override
						public void callBack(SoapObject result) {
							if (result != null) {
								String files = result.getProperty(0).toString();
								Log.d("==result", "==" + files);
								// The reply text is handed to ResponseHandler under the tag
								// "selectCollect", and the new instance is not stored.
								new ResponseHandler(handler,"selectCollect", files);
							} else {
								// Only a null reply goes through parseResult here, so the handler
								// sees it as 1001.
								parseResult("");
							}

						}
					});
		}
	}

	// 法律法规专题列表
	public void getLawsList(final Map map) {

		if (!ConnectionUtil.isNetworkAvailable(context)) {
			Util.alertResult("请检查网络状态！", context);
		} else {
			String webServiceNameSpace = "http://ws.example/service/SearchPort";
			String webServiceMethodName = "searchClause";

			HashMap<String, String> params = new HashMap<String, String>();

			final String username = "" + map.get("username");
			final String court = "" + map.get("court");
			// The key is read as "keyWrod", exactly as spelled; a missing entry becomes the text
			// "null".
			String keyword = "" + map.get("keyWrod");
			final String page = "" + map.get("page");
			final String pagesize = "" + map.get("pagesize");
			final String sort = "" + map.get("sort");
			String dbn = "" + map.get("dbn");
			// Without this step, a missing keyword or dbn would be sent as the literal text
			// "null"; here both become empty elements.
			if ("null".equals(keyword) || keyword == null) {
				keyword = "";
			}
			if ("null".equals(dbn) || dbn == null) {
				dbn = "";
			}
			// Of the values added since the name and pwd elements, only keyword is escaped; dbn
			// and sort are inserted as they are.
			final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?><param>"
					+ "<name>"
					+ escapeXml(username)
					+ "</name>"
					+ "<pwd>"
					+ escapeXml(court)
					+ "</pwd>"
					+ "<dbn>"
					+ dbn
					+ "</dbn>"
					+ "<keyword>"
					+ escapeXml(keyword)
					+ "</keyword>"
					+ "<sorts>"
					+ sort + "</sorts>" + "</param>";

			params.put("arg0", xml);
			params.put("arg1", page);
			params.put("arg2", pagesize);

			WebServiceUtils.callWebService(webServiceNameSpace, webServiceMethodName, params,
					new WebServiceUtils.WebServiceCallBack() {

						@Override
						public void callBack(SoapObject result) {
							if (result != null) {
								String files = result.getProperty(0).toString();
								// List replies go to ResponseHandler under the tag "searchClause"
								// rather than through parseResult.
								new ResponseHandler(handler,"searchClause", files);
							} else {
								parseResult("");
							}

						}
					});
		}
	}

	
	/**
	 * Sends back the path, id, title, release time, unit and state of one law, together with the
	 * keyword. The reply goes through parseResult, so the handler receives 101 with the reply text
	 * or 1001.
	 */
	public void getLawText(Map map) {

		if (!ConnectionUtil.isNetworkAvailable(context)) {
			Util.alertResult("请检查网络状态！", context);
		} else {
			String webServiceNameSpace = "http://ws.example/service/SearchPort";
			String webServiceMethodName = "searchContent";

			HashMap<String, String> params = new HashMap<String, String>();

			final String username = "" + map.get("username");
			final String court = "" + map.get("court");
			String keyword = "" + map.get("keyword");
			final String id = "" + map.get("id");
			final String title = "" + map.get("title");
			final String releaseUnit = "" + map.get("releaseUnit"); // 制定单位
			String releaseTime = "" + map.get("releaseTime"); // 公布时间
			if (releaseTime != null) {
				// Removes every hyphen; for example, 12-34-5 becomes 12345.
				releaseTime = releaseTime.replaceAll("-", "");
			}
			final String abolishState = "" + map.get("abolishState"); // 废止状态
			final String textPath = "" + map.get("textPath"); // 法规路径

			// The rid, fbtime, dept and flag elements are trimmed but not escaped. fileName is
			// neither trimmed nor escaped, title and keyword are escaped but not trimmed, and name
			// and pwd are trimmed then escaped.
			final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?>"
					+ "<param>"
					+ "<name>"
					+ escapeXml(username.trim())
					+ "</name>"
					+ "<pwd>"
					+ escapeXml(court.trim())
					+ "</pwd>"
					+ "<fileName>"
					+ textPath
					+ "</fileName>"
					+ // 法规路径
					"<rid>"
					+ id.trim()
					+ "</rid>"
					+ // 主键
					"<title>"
					+ escapeXml(title)
					+ "</title>"
					+ // 法律名称
					"<fbtime>"
					+ releaseTime.trim()
					+ "</fbtime>"
					+ // 公布时间
					"<dept>"
					+ releaseUnit.trim()
					+ "</dept>"
					+ // 制定单位

					"<flag>"
					+ abolishState.trim()
					+ "</flag>"
					+ // 废止状态
					"<keyword>"
					+ escapeXml(keyword)
					+ "</keyword>" + "</param>";

			params.put("arg0", xml);

			WebServiceUtils.callWebService(webServiceNameSpace, webServiceMethodName, params,
					new WebServiceUtils.WebServiceCallBack() {

						@Override
						public void callBack(SoapObject result) {
							if (result != null) {
								String files = result.getProperty(0).toString();
								// Unlike the list calls, this reply must be a JSON object with a
								// boolean "result" to reach the handler as 101.
								parseResult(files);
							} else {
								parseResult("");
							}

						}
					});
		}
	}
	
	/**
	 * 获取我的收藏法规
	 * 
	 */
	public void getMyCollectionList(Map map) {

		if (!ConnectionUtil.isNetworkAvailable(context)) {
			Util.alertResult("请检查网络状态！", context);
		} else {
			String webServiceNameSpace = "http://ws.example/service/SearchPort";
			// This method calls the same selectCollect operation with the same arguments as
			// getMyCollection; only the log tag differs.
			String webServiceMethodName = "selectCollect";

			HashMap<String, String> params = new HashMap<String, String>();

			final String username = "" + map.get("username");
			final String court = "" + map.get("court");
			final String page = "" + map.get("page");
			final String pagesize = "" + map.get("pagesize");
			final String sort = "" + map.get("sort");

			final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?><param>"
					+ "<name>"
					+ escapeXml(username)
					+ "</name>"
					+ "<pwd>"
					+ escapeXml(court)
					+ "</pwd>"
					+ "<sorts>" + sort + "</sorts>" + "</param>";

			params.put("arg0", xml);
			params.put("arg1", page);
			params.put("arg2", pagesize);

			WebServiceUtils.callWebService(webServiceNameSpace, webServiceMethodName, params,
					new WebServiceUtils.WebServiceCallBack() {

						@Override
						public void callBack(SoapObject result) {
							if (result != null) {
								String files = result.getProperty(0).toString();
								Log.d("get==", "get==" + files);
								new ResponseHandler(handler,"selectCollect", files);
							} else {
								parseResult("");
							}
						}
					});
		}
	}

	/**
	 * 添加收藏法规
	 * 
	 */
	public void addCollectionLaw(Map map) {
		if (!ConnectionUtil.isNetworkAvailable(context)) {
			Util.alertResult("请检查网络状态！", context);
		} else {
			String webServiceNameSpace = "http://ws.example/service/SearchPort";
			String webServiceMethodName = "addCollect";

			HashMap<String, String> params = new HashMap<String, String>();

			String username = "" + map.get("username");
			String court = "" + map.get("court");
			final String textPath = "" + map.get("textPath");
			// Name and court are trimmed before escaping, while textPath is sent exactly as given.
			username = username.trim();
			court = court.trim();
			final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?>"
					+ "<param>"
					+ "<name>"
					+ escapeXml(username)
					+ "</name>"
					+ "<pwd>"
					+ escapeXml(court)
					+ "</pwd>"
					+ "<fileName>"
					+ textPath
					+ "</fileName>"
					+ // 法条路径
					"</param>";

			params.put("arg0", xml);

			WebServiceUtils.callWebService(webServiceNameSpace, webServiceMethodName, params,
					new WebServiceUtils.WebServiceCallBack() {

						@Override
						public void callBack(SoapObject result) {
							if (result != null) {
								String files = result.getProperty(0).toString();
								Log.d("add==", "add==" + files);
								// Add and delete replies share the tag "addDeleteCollect", so the
								// tag alone does not tell them apart.
								new ResponseHandler(handler,"addDeleteCollect", files);
							} else {
								parseResult("");
							}

						}
					});
		}
	}

	/**
	 * 删除收藏法规
	 * 
	 */
	public void delCollectionLaw(Map map) {
		if (!ConnectionUtil.isNetworkAvailable(context)) {
			Util.alertResult("请检查网络状态！", context);
		} else {
			String webServiceNameSpace = "http://ws.example/service/SearchPort";
			String webServiceMethodName = "delCollect";

			HashMap<String, String> params = new HashMap<String, String>();

			String username = "" + map.get("username");
			String court = "" + map.get("court");
			// The file to delete is read from the "textPath" key, the same key addCollectionLaw
			// sends, and is trimmed before use.
			String rid = "" + map.get("textPath"); // 法律法规路径
			username = username.trim();
			court = court.trim();
			rid = rid.trim();
			final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?>"
					+ "<param>"
					+ "<name>"
					+ escapeXml(username)
					+ "</name>"
					+ "<pwd>"
					+ escapeXml(court)
					+ "</pwd>"
					+ "<fileName>"
					+ rid
					+ "</fileName>"
					+ "</param>";
			params.put("arg0", xml);

			WebServiceUtils.callWebService(webServiceNameSpace, webServiceMethodName, params,
					new WebServiceUtils.WebServiceCallBack() {

						@Override
						public void callBack(SoapObject result) {
							if (result != null) {
								String files = result.getProperty(0).toString();
								Log.d("del==", "del==" + files);
								new ResponseHandler(handler,"addDeleteCollect", files);
							} else {
								parseResult("");
							}

						}
					});
		}
	}
}
