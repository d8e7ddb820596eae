/*
 * Stand-in for the ShareSDK sign-in and share service, which is not rebuilt here: only the members
 * the app calls. No platform account is ever signed in.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	/**
	 * Ignores the name, unlike ShareSDK; the result is never valid.
	 */
	public static Platform getPlatform(Context context, String name) {
		return new Platform();
	}
}
