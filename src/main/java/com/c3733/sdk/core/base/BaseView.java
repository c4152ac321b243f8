package com.c3733.sdk.core.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.c3733.sdk.core.util.UserInfo;

/**
 * Base of the pages: builds the views, then attaches the listeners, then loads the data.
 */
public abstract class BaseView extends LinearLayout implements View.OnClickListener {

	public BaseView(Context context) {
		super(context);
		initViews(context);
		initListeners();
		loadData(context);
	}

	protected abstract void initViews(Context context);

	protected abstract void initListeners();

	protected abstract void loadData(Context context);

	protected final int dp(int size) {
		return UserInfo.scale(size);
	}

}
