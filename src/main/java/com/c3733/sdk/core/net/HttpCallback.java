package com.c3733.sdk.core.net;

/**
 * Receives the outcome of an ApiClient call on the main thread.
 */
public abstract class HttpCallback {

	public abstract void onFailure(int code, String message);

	public abstract void onSuccess(HttpResult result);

}
