package com.c3733.sdk.core.net;

/**
 * Server settings that the host sets: the base URL that ApiClient posts to and the service link.
 */
public final class ServerConfig {

	private static String baseUrl;
	private static String serviceLink;

	public static String getBaseUrl() {
		return baseUrl;
	}

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

	public static String getServiceLink() {
		return serviceLink;
	}

	public static void setServiceLink(String link) {
		serviceLink = link;
	}

}
