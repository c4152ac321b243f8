/*
 * Asks the input method manager to hide the soft keyboard of the window that owns the given token;
 * flag 0 sets no condition on hiding.
 */
package com.c3733.sdk.core.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public final class KeyboardUtil {

	public static void hide(Context context, IBinder windowToken) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(windowToken, 0);
	}

}
