/*
 * Shows the current user's masked phone number, a code input and a confirm button, and sends the
 * typed code to the server for checking. The confirm button starts disabled and
 * ButtonEnableWatcher toggles it as the input changes. onClick reads the current user and passes
 * the reply to VerifyCallback, which uses this view's host and callback fields to open the next
 * step. A help link appears only when ServerConfig has a service link, so every use of helpButton
 * allows for it being null.
 */
package com.c3733.sdk.core.ui.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.base.BaseView;
import com.c3733.sdk.core.base.ViewFactory;
import com.c3733.sdk.core.common.ToastUtil;
import com.c3733.sdk.core.net.ApiClient;
import com.c3733.sdk.core.net.ServerConfig;
import com.c3733.sdk.core.res.Strings;
import com.c3733.sdk.core.ui.floatview.view.FloatPageHost;
import com.c3733.sdk.core.util.ListItem;
import com.c3733.sdk.core.util.LoadingDialog;
import com.c3733.sdk.core.util.UserInfo;
import com.c3733.sdk.core.util.listener.DoneCallback;

@SuppressLint("ViewConstructor")
public final class VerifyCodeView extends BaseView {

	private EditText codeInput;
	/**
	 * Package-visible so ButtonEnableWatcher can enable and disable it.
	 */
	TextView confirmButton;
	private ImageView backArrow;
	private TextView helpButton;

	/**
	 * Read by VerifyCallback to change pages and to pass callback on to the next step.
	 */
	final FloatPageHost host;
	final DoneCallback callback;

	public VerifyCodeView(Context context,
			FloatPageHost host,
			DoneCallback callback) {
		super(context);
		this.host = host;
		this.callback = callback;
	}

	@Override
	protected final void initListeners() {
		backArrow.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// helpButton is only created when a service link exists, so it can be null here.
		if (helpButton != null) {
			helpButton.setOnClickListener(this);
		}
	}

	/**
	 * Nothing to load: the phone text is filled in directly by initViews.
	 */
	@Override
	protected final void loadData(Context context) {
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected final void initViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);

		RelativeLayout layout = new RelativeLayout(context);
		layout.setId(layout.hashCode());
		addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(92)));
		layout.addView(ViewFactory.createTextView(context, Strings.verifyTitle, Color.BLACK, Gravity.CENTER, true, dp(32)),
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		backArrow = ViewFactory.createImageView(context, "arrow_left_black");
		backArrow.setPadding(dp(28), dp(27), dp(28), dp(27));
		layout.addView(backArrow, new RelativeLayout.LayoutParams(dp(77), dp(92)));

		View bottom = new View(context);
		bottom.setBackgroundColor(0xffebebeb);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(1));
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(bottom, p);

		ScrollView scrollView = new ScrollView(context);
		addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(content);
		content.setPadding(dp(36), dp(36), dp(36), dp(36));

		TextView text = ViewFactory.createTextView(context, Strings.verifyLabel, 0xff333438, Gravity.CENTER, false, dp(30));
		LinearLayout.LayoutParams pc = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pc.topMargin = dp(42);
		content.addView(text, pc);

		TextView phoneNoText = ViewFactory.createTextView(context, "", 0xff333333, Gravity.CENTER_VERTICAL, false, dp(28));
		phoneNoText.setBackgroundDrawable(ListItem.roundRect(0xfff6f7f8, dp(55)));
		phoneNoText.setPadding(dp(30), 0, dp(30), 0);
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(90));
		p1.topMargin = dp(40);
		content.addView(phoneNoText, p1);
		// The phone is read once, when the view is built; with no current user the field stays
		// blank.
		UserInfo u = CoreApi.getCurrentUserInfo();
		if (u != null) {
			phoneNoText.setText(u.maskedPhone);
		}

		codeInput = ViewFactory.createEditText(context, Strings.codeHint);
		codeInput.setBackgroundDrawable(ListItem.roundRect(0xfff6f7f8, dp(55)));
		codeInput.setPadding(dp(30), 0, dp(30), 0);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(90));
		p2.topMargin = dp(40);
		content.addView(codeInput, p2);

		confirmButton = ViewFactory.createTextView(context, Strings.confirmText, Color.WHITE, Gravity.CENTER, true, dp(32));
		StateListDrawable bg = new StateListDrawable();
		// A StateListDrawable uses the first entry that matches, and the empty array below matches
		// any state, so the enabled gradient must come first or it would never show.
		bg.addState(new int[] { android.R.attr.state_enabled }, ListItem.gradientRoundRect(0xff32b768, 0xff56d76a, dp(55)));
		// Disabled look: a half-transparent fill and stroke, with alpha 0x80.
		bg.addState(new int[] {}, ListItem.strokedRoundRect(0x8057c051, dp(55), 0, 0x8057c051));
		confirmButton.setBackgroundDrawable(bg);
		LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(90));
		p3.topMargin = dp(150);
		content.addView(confirmButton, p3);

		// The help link is added only when the service link is non-empty.
		String serviceLink = ServerConfig.getServiceLink();
		if (!TextUtils.isEmpty(serviceLink)) {
			helpButton = ViewFactory.createTextView(context, Strings.helpText, 0xff165dff, Gravity.CENTER, false, dp(26));
			int padding = dp(20);
			helpButton.setPadding(dp(60), padding, dp(60), padding);
			LinearLayout.LayoutParams p4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			p4.topMargin = dp(5);
			p4.gravity = Gravity.CENTER_HORIZONTAL;
			content.addView(helpButton, p4);
		}

		// Starts disabled because the input starts empty; the watcher added next re-enables it as
		// soon as the user types.
		confirmButton.setEnabled(false);
		codeInput.addTextChangedListener(new ButtonEnableWatcher(this));
	}

	@Override
	public final void onClick(View v) {
		if (v == backArrow) {
			host.goBack();
		} else if (helpButton != null && v == helpButton) {
			// Reads the service link again at click time rather than reusing the one read in
			// initViews.
			host.openLink(ServerConfig.getServiceLink(), "");
		} else if (v == confirmButton) {
			// With no current user a confirm click does nothing: no toast and no request.
			UserInfo u = CoreApi.getCurrentUserInfo();
			if (u != null) {
				String code = codeInput.getText().toString();
				// A second check besides the watcher; an empty code only shows the hint.
				if (TextUtils.isEmpty(code)) {
					ToastUtil.show(Strings.codeHint);
				} else {
					LoadingDialog.show();
					// The user and code go into VerifyCallback so the next step gets the same
					// phone and code that were sent here.
					ApiClient.verifyCode("", "", "1", u.phone, code,
							new VerifyCallback(this, u, code));
				}
			}
		}
	}

}
