package com.c3733.sdk.core.config;

/**
 * The notice that the profile page shows, set by the host; null when there is none.
 */
public final class NoticeConfig {

	private static NoticeConfig instance;

	public String notice;

	public static NoticeConfig getInstance() {
		return instance;
	}

	public static void setInstance(NoticeConfig config) {
		instance = config;
	}

}
