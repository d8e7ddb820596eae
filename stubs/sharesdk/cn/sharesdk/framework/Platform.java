/*
 * Stand-in for a ShareSDK platform (see cn.sharesdk.framework.ShareSDK): no account is ever valid.
 */
package cn.sharesdk.framework;

public class Platform {

	/**
	 * Always false here, unlike ShareSDK, which reports a stored authorization.
	 */
	public boolean isValid() {
		return false;
	}

	public void removeAccount() {
	}

	public static class ShareParams {
	}
}
