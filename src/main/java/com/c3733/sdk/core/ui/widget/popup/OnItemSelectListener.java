package com.c3733.sdk.core.ui.widget.popup;

import com.c3733.sdk.core.util.ListItem;

/**
 * Receives the item picked in an ItemPopup.
 */
public interface OnItemSelectListener {

	void setSelectedItem(ListItem item);

}
