package com.c3733.sdk.core.util;

import android.app.ProgressDialog;

import com.c3733.sdk.core.CoreApi;

/**
 * The modal progress dialog shown on the host activity while a request runs.
 */
public final class LoadingDialog {

	private static ProgressDialog dialog;

	public static void show() {
		dialog = ProgressDialog.show(CoreApi.getActivity(), null, null, true, false);
	}

	public static void dismiss() {
		dialog.dismiss();
	}

}
