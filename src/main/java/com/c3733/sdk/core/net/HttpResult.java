package com.c3733.sdk.core.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's JSON reply: code 1 is success, message says what happened.
 */
public final class HttpResult {

	private final JSONObject json;

	HttpResult(String body) throws JSONException {
		json = new JSONObject(body);
	}

	public final boolean isSuccess() {
		return json.optInt("code") == 1;
	}

	public final String getMessage() {
		return json.optString("message");
	}

}
