/*
 * Accepts exactly 11 digits: a 1, then 3 to 9, then nine more; null gives false.
 */
package com.telvefen.util;

public class PhoneUtil {

	/**
	 * 11 位大陆手机号
	 */
	public static boolean isMobileNumber(String number) {
		return number != null && number.matches("1[3-9]\\d{9}");
	}
}
