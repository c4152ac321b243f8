package com.c3733.sdk.core.net;

/**
 * The server's calls. Each posts its values as form fields to the base URL plus the call's name.
 */
public final class ApiClient {

	public static void submitItem(String id, String text, HttpCallback callback) {
		post("/submitItem", callback, "id", id, "text", text);
	}

	public static void verifyCode(String newPhone, String newCode, String step, String phone, String code,
			HttpCallback callback) {
		post("/verifyCode", callback, "newPhone", newPhone, "newCode", newCode, "step", step, "phone", phone,
				"code", code);
	}

	private static void post(String path, HttpCallback callback, String... fields) {
		new Thread(new HttpRequest(ServerConfig.getBaseUrl() + path, fields, callback)).start();
	}

}
