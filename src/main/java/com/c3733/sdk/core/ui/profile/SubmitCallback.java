/*
 * Receives the server reply to a ProfileEditView submit. Both outcomes close the loading dialog
 * and show the message; only a successful result marks the current user as verified, runs the
 * owner's done callback and leaves the page.
 */
package com.c3733.sdk.core.ui.profile;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.common.ToastUtil;
import com.c3733.sdk.core.net.HttpCallback;
import com.c3733.sdk.core.net.HttpResult;
import com.c3733.sdk.core.util.LoadingDialog;
import com.c3733.sdk.core.util.UserInfo;

final class SubmitCallback extends HttpCallback {

	private ProfileEditView owner;

	SubmitCallback(ProfileEditView owner) {
		this.owner = owner;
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
		// A reply that is not a success only shows its message and leaves the form open for
		// another try.
		if (result.isSuccess()) {
			UserInfo userInfo = CoreApi.getCurrentUserInfo();
			if (userInfo != null) {
				userInfo.verified = 1;
			}
			if (owner.callback != null) {
				owner.callback.onDone();
			}
			// Runs after the done callback, so the callback fires while this page is still shown.
			owner.host.goBack();
		}
	}

}
