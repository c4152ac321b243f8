package com.c3733.sdk.core.util.listener;

/**
 * Told when a page's work is done.
 */
public interface DoneCallback {

	void onDone();

}
