/*
 * Builds a title bar with a back arrow, two rounded input fields and a confirm button, then sends
 * the confirmed values through ApiClient. BaseView's constructor runs initViews, initListeners and
 * loadData before this class's constructor stores host, step, phone, code and callback, so only
 * onClick may read those fields. NextStepCallback dismisses the loading dialog and toasts the
 * reply.
 */
package com.c3733.sdk.core.ui.verify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.base.BaseView;
import com.c3733.sdk.core.base.ViewFactory;
import com.c3733.sdk.core.common.ToastUtil;
import com.c3733.sdk.core.net.ApiClient;
import com.c3733.sdk.core.res.Strings;
import com.c3733.sdk.core.ui.floatview.view.FloatPageHost;
import com.c3733.sdk.core.util.ListItem;
import com.c3733.sdk.core.util.LoadingDialog;
import com.c3733.sdk.core.util.UserInfo;
import com.c3733.sdk.core.util.listener.DoneCallback;

/**
 * Second step of code verification. It sends the new phone and its code with the step, phone and
 * code of the first step. On success, NextStepCallback runs the DoneCallback and leaves the page.
 */
@SuppressLint("ViewConstructor")
public final class NextStepView extends BaseView {

	private ImageView backArrow;
	private EditText phoneInput;
	private EditText codeInput;
	private TextView confirmButton;

	/**
	 * Package-private so that NextStepCallback can reach them; callback may be null, and
	 * NextStepCallback checks for that.
	 */
	final FloatPageHost host;
	final DoneCallback callback;
	private final String step;
	private final String phone;
	private final String code;

	public NextStepView(Context context, FloatPageHost host, String step, String phone, String code,
			DoneCallback callback) {
		// super runs the three init methods immediately, before the assignments below, so during
		// those methods the fields set here are still null.
		super(context);
		this.host = host;
		this.step = step;
		this.phone = phone;
		this.code = code;
		this.callback = callback;
	}

	@Override
	protected final void initViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);

		RelativeLayout layout = new RelativeLayout(context);
		addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(92)));
		layout.addView(ViewFactory.createTextView(context, Strings.verifyTitle, Color.BLACK, Gravity.CENTER, true, dp(32)),
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		backArrow = ViewFactory.createImageView(context, "arrow_left_black");
		backArrow.setPadding(dp(28), dp(27), dp(28), dp(27));
		// A touch area of dp(77) by dp(92); the padding leaves dp(21) by dp(38) for the arrow
		// image itself.
		layout.addView(backArrow, new RelativeLayout.LayoutParams(dp(77), dp(92)));

		phoneInput = addField(context, Strings.newPhoneHint);
		codeInput = addField(context, Strings.newCodeHint);
		// UserInfo.scale(45) equals dp(45), which is half the button's dp(90) height, so the ends
		// are fully rounded.
		confirmButton = ViewFactory.createButton(context, UserInfo.scale(45), Strings.confirmText);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(90));
		p.setMargins(dp(36), dp(150), dp(36), 0);
		addView(confirmButton, p);
	}

	private EditText addField(Context context, String hint) {
		EditText field = ViewFactory.createEditText(context, hint);
		// Replaces the background that createEditText cleared with a rounded light grey one.
		field.setBackgroundDrawable(ListItem.roundRect(0xfff6f7f8, dp(55)));
		field.setPadding(dp(30), 0, dp(30), 0);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(90));
		p.setMargins(dp(36), dp(40), dp(36), 0);
		addView(field, p);
		return field;
	}

	@Override
	protected final void initListeners() {
		backArrow.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Nothing to load: the values this page sends come from the constructor and the inputs.
	 */
	@Override
	protected final void loadData(Context context) {
	}

	@Override
	public final void onClick(View v) {
		// One listener handles both views; goBack removes the host's top page, which is this one
		// when it was the last page shown.
		if (v == backArrow) {
			host.goBack();
		} else if (v == confirmButton) {
			String newPhone = phoneInput.getText().toString();
			String newCode = codeInput.getText().toString();
			// An empty field shows its hint instead of sending.
			if (TextUtils.isEmpty(newPhone)) {
				ToastUtil.show(Strings.newPhoneHint);
			} else if (TextUtils.isEmpty(newCode)) {
				ToastUtil.show(Strings.newCodeHint);
			} else {
				// The dialog cannot be cancelled, so it stays up until NextStepCallback dismisses
				// it on either outcome.
				LoadingDialog.show();
				ApiClient.verifyCode(newPhone, newCode, step, phone, code, new NextStepCallback(this));
			}
		}
	}

}
