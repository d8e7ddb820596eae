/*
 * Stand-in for ShareSDK's share customisation hook (see cn.sharesdk.onekeyshare.OnekeyShare).
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
