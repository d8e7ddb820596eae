/*
 * Stand-in for ShareSDK's WeChat platform (see cn.sharesdk.framework.ShareSDK): its name only.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
