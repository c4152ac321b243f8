package com.c3733.sdk.core.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.c3733.sdk.core.CoreApi;

/**
 * Finds the SDK's resources by name in the host app.
 */
public final class ResourceUtil {

	public static Drawable getDrawable(String name) {
		Activity activity = CoreApi.getActivity();
		return activity.getDrawable(activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
	}

}
