package com.c3733.sdk.core.ui.verify;

import com.c3733.sdk.core.common.ToastUtil;
import com.c3733.sdk.core.net.HttpCallback;
import com.c3733.sdk.core.net.HttpResult;
import com.c3733.sdk.core.util.LoadingDialog;

/**
 * Handles the step-two verify response. The server message is toasted on both outcomes; on success
 * the DoneCallback runs and the page goes back.
 */
final class NextStepCallback extends HttpCallback {

	private NextStepView owner;

	NextStepCallback(NextStepView owner) {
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
		if (result.isSuccess()) {
			if (owner.callback != null) {
				owner.callback.onDone();
			}
			owner.host.goBack();
		}
	}

}
