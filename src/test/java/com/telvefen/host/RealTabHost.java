package com.telvefen.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host stand-in: lets the real TabHost run, so a tab's Intent content starts as on a device. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Host stand-in: the real TabSpec, for the same reason. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
