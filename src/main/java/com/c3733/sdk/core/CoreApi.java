package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.util.UserInfo;

/**
 * Entry point for the host: it hands in its Activity once and sets the signed-in user.
 */
public final class CoreApi {

	private static Activity activity;
	private static UserInfo currentUser;

	public static void init(Activity host) {
		activity = host;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static UserInfo getCurrentUserInfo() {
		return currentUser;
	}

	public static void setCurrentUserInfo(UserInfo user) {
		currentUser = user;
	}

}
