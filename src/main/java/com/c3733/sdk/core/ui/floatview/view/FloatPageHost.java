package com.c3733.sdk.core.ui.floatview.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the SDK's pages as a stack: the last one shown is on top.
 */
public final class FloatPageHost extends FrameLayout {

	public FloatPageHost(Context context) {
		super(context);
	}

	public final void showPage(View page) {
		addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final void goBack() {
		removeViewAt(getChildCount() - 1);
	}

	public final void openLink(String url, String title) {
		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title));
	}

}
