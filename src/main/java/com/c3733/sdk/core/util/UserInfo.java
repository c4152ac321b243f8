package com.c3733.sdk.core.util;

import android.content.res.Resources;

/**
 * The signed-in user; scale turns a size of the design (drawn at twice mdpi) into screen pixels.
 */
public final class UserInfo {

	public String phone;
	public String maskedPhone;
	public int verified;

	public static int scale(int size) {
		return (int) (size * Resources.getSystem().getDisplayMetrics().density / 2);
	}

}
