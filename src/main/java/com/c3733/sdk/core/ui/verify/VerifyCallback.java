/*
 * Handles the reply to the code check sent by VerifyCodeView. Every reply dismisses the loading
 * dialog and shows the message; on success it moves on to a NextStepView built from the phone and
 * code that were sent.
 */
package com.c3733.sdk.core.ui.verify;

import com.c3733.sdk.core.common.ToastUtil;
import com.c3733.sdk.core.net.HttpCallback;
import com.c3733.sdk.core.net.HttpResult;
import com.c3733.sdk.core.util.LoadingDialog;
import com.c3733.sdk.core.util.UserInfo;

final class VerifyCallback extends HttpCallback {

	private VerifyCodeView owner;
	private UserInfo userInfo;
	/**
	 * onFailure's int parameter shadows this field, so inside that method code means the failure
	 * code.
	 */
	private String code;

	VerifyCallback(VerifyCodeView owner, UserInfo userInfo, String code) {
		this.owner = owner;
		this.userInfo = userInfo;
		this.code = code;
	}

	@Override
	public final void onFailure(int code, String message) {
		LoadingDialog.dismiss();
		ToastUtil.show(message);
	}

	@Override
	public final void onSuccess(HttpResult result) {
		LoadingDialog.dismiss();
		ToastUtil.show(result.getMessage());
		if (result.isSuccess()) {
			// First step passed: replace this page with the second step.
			owner.host.goBack();
			// Uses the user captured at click time, not a fresh read, so the phone matches the one
			// just checked.
			owner.host.showPage(new NextStepView(owner.getContext(), owner.host, "2", userInfo.phone, code, owner.callback));
		}
	}

}
