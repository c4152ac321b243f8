/*
 * After each edit, enables the owning VerifyCodeView's confirm button only when the code input is
 * non-empty, so deleting the last character disables it again.
 */
package com.c3733.sdk.core.ui.verify;

import android.text.Editable;
import android.text.TextUtils;

import com.c3733.sdk.core.util.listener.TextWatcherAdapter;

final class ButtonEnableWatcher extends TextWatcherAdapter {

	private VerifyCodeView owner;

	ButtonEnableWatcher(VerifyCodeView owner) {
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		owner.confirmButton.setEnabled(!TextUtils.isEmpty(s.toString()));
	}

}
