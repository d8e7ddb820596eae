/*
 * Holds one static flag that screens share directly; AppTest resets it before each test.
 */
package com.telvefen;

public class AppConstants {
	/** Set once MyCollectionListActivity has been opened, so MyCollectionListActivity.self exists. */
	public static boolean IS_OPEN = false;
}
