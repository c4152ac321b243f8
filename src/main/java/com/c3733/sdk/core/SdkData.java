package com.c3733.sdk.core;

import java.util.ArrayList;
import java.util.List;

import com.c3733.sdk.core.util.ListItem;

/**
 * Data the host hands to the pages: the items that the profile dropdown offers.
 */
public final class SdkData {

	private static final SdkData INSTANCE = new SdkData();

	public final List<ListItem> itemList = new ArrayList<ListItem>();

	public static SdkData getInstance() {
		return INSTANCE;
	}

}
