package com.c3733.sdk.core.common;

import android.widget.Toast;

import com.c3733.sdk.core.CoreApi;

/**
 * Shows short messages on the host activity.
 */
public final class ToastUtil {

	public static void show(String message) {
		Toast.makeText(CoreApi.getActivity(), message, Toast.LENGTH_SHORT).show();
	}

}
