/*
 * Builds a SOAP request from a method name and string parameters, sends it on a new thread, and
 * returns the response to the caller's thread through a Handler. The callback receives the
 * SoapObject body, or null on any failure, so callers need a null check instead of a catch.
 */
package com.telvefen.util;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP 1.1 call off the main thread; the callback runs on the main thread with the response, or
 * null when the call fails. The endpoint is system property ws.url, else the namespace's address.
 */
public class WebServiceUtils {

	public interface WebServiceCallBack {
		void callBack(SoapObject result);
	}

	public static void callWebService(final String nameSpace, final String methodName,
			HashMap<String, String> params, final WebServiceCallBack callBack) {
		SoapObject request = new SoapObject(nameSpace, methodName);
		// Copying into a TreeMap adds the properties in sorted key order, so the request is the
		// same whatever order the HashMap iterates; a null key throws NullPointerException here,
		// before any request.
		for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
			request.addProperty(param.getKey(), param.getValue());
		}
		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		// Read on every call, so setting the property changes the endpoint for later requests
		// without restarting anything.
		final HttpTransportSE transport = new HttpTransportSE(System.getProperty("ws.url", nameSpace));

		// Created on the calling thread, which must have a Looper; the callback then runs on that
		// thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				callBack.callBack((SoapObject) msg.obj);
			}
		};
		new Thread() {
			@Override
			public void run() {
				SoapObject result = null;
				try {
					// The SOAP action is the namespace and method name joined by a slash.
					transport.call(nameSpace + "/" + methodName, envelope);
					// Any exception from the call or from this cast leaves result null.
					result = (SoapObject) envelope.bodyIn;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent even when the call failed, so the callback always fires exactly once per
				// request.
				handler.sendMessage(handler.obtainMessage(0, result));
			}
		}.start();
	}
}
