/*
 * Offers a second route to the login call: request picks the SOAP operation and its arguments from
 * an action code, then calls WebServiceUtils after the same connectivity check HttpClintGet uses.
 * getLoginMap builds the login XML in the same form as HttpClintGet.parserGet. No Handler is held,
 * so the reply is not passed on to any caller.
 */
package com.telvefen.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class HttpUtil {
    
    private Context context;
    
    public HttpUtil(Context context) {
        this.context = context;
        
    }
    
    public void request(Map map,int action) {

        if (!ConnectionUtil.isNetworkAvailable(context)) {
            Util.alertResult("请检查网络状态！", context);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            String webServiceMethodName = null;
            
            // Only action 0 is mapped; any other code leaves the method name null and params
            // empty, and the call below is still made with them.
            switch (action) {
                case 0:
                    webServiceMethodName = "loginVerify";
                    params = getLoginMap(map);
                    break;
                default:
                    break;
            }

            WebServiceUtils.callWebService("http://ws.example/service/SearchPort", webServiceMethodName, params,new WebServiceUtils.WebServiceCallBack() {

                        @Override
                        public void callBack(SoapObject result) {
                            if (result != null) {
                                String files = result.getProperty(0).toString();
                            } 

                        }
                    });
        }
    }
    
    // Escapes text placed inside an XML element
    private static String escapeXml(String text) {
        // Ampersands go first so the entities from later replacements are not escaped twice.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private HashMap<String, String> getLoginMap(Map map){
        HashMap<String, String> params = new HashMap<String, String>();

        final String username = "" + map.get("username");
        final String court = "" + map.get("court");
        final String version = "" + map.get("version");

        // As in HttpClintGet's login, pwd is filled from "court", and only name and pwd are
        // escaped.
        final String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?>"
                + "<param>"
                + "<name>"
                + escapeXml(username)
                + "</name>"
                + "<pwd>"
                + escapeXml(court)
                + "</pwd>"
                + "<vnum>"
                + version
                + "</vnum>"
                + "<p>YOUR_APP_ID</p>" + "</param>";

        params.put("arg0", xml);
        
        return params;
    }
    
    
}
