package com.c3733.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SdkData;
import com.c3733.sdk.core.config.NoticeConfig;
import com.c3733.sdk.core.net.ServerConfig;
import com.c3733.sdk.core.ui.floatview.view.FloatPageHost;
import com.c3733.sdk.core.ui.profile.ProfileEditView;
import com.c3733.sdk.core.ui.verify.VerifyCodeView;
import com.c3733.sdk.core.util.ListItem;
import com.c3733.sdk.core.util.UserInfo;
import com.c3733.sdk.core.util.listener.DoneCallback;

/**
 * The host's part: sets up the SDK and shows the profile page, or the verify page when the extra
 * "page" is "verify". The extra "baseUrl" is the server's address; the host closes when a page is done.
 */
public final class ExampleActivity extends Activity implements DoneCallback {

	FloatPageHost host;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CoreApi.init(this);
		UserInfo user = new UserInfo();
		user.phone = "13800000001";
		user.maskedPhone = "138****0001";
		CoreApi.setCurrentUserInfo(user);
		SdkData.getInstance().itemList.clear();
		SdkData.getInstance().itemList.add(new ListItem("1", "Reading"));
		SdkData.getInstance().itemList.add(new ListItem("2", "Music"));
		NoticeConfig notice = new NoticeConfig();
		notice.notice = "<b>Check your details before you submit.</b>";
		NoticeConfig.setInstance(notice);
		ServerConfig.setServiceLink("https://example.com/help");
		ServerConfig.setBaseUrl(getIntent().getStringExtra("baseUrl"));
		host = new FloatPageHost(this);
		setContentView(host);
		host.showPage("verify".equals(getIntent().getStringExtra("page")) ? new VerifyCodeView(this, host, this)
				: new ProfileEditView(this, host, this));
	}

	@Override
	public final void onDone() {
		finish();
	}

}
