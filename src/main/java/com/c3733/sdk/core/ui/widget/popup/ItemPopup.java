/*
 * Builds a single-choice dropdown from a copy of SdkData's items: the constructor fills a ListView
 * with the item names, and setSelectedText checks the row whose name matches. show sizes the popup
 * to the anchor's width and opens it below the anchor. A row click hands the item at that position
 * to the listener, then dismisses the popup.
 */
package com.c3733.sdk.core.ui.widget.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.c3733.sdk.core.SdkData;
import com.c3733.sdk.core.util.ListItem;

/**
 * Lists the items of SdkData by name below its anchor, with the current choice checked. Picking a
 * row hands the item to the listener and closes the popup.
 */
public final class ItemPopup extends PopupWindow implements AdapterView.OnItemClickListener {

	private final View anchor;
	private final ListView listView;
	/**
	 * Copied at construction, so positions stay aligned with the adapter's names; items added to
	 * SdkData later appear only in a popup built afterwards.
	 */
	private final List<ListItem> items = new ArrayList<ListItem>(SdkData.getInstance().itemList);
	private OnItemSelectListener listener;

	public ItemPopup(View anchor) {
		super(anchor.getContext());
		this.anchor = anchor;
		List<String> names = new ArrayList<String>();
		for (ListItem item : items) {
			names.add(item.name);
		}
		listView = new ListView(anchor.getContext());
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(anchor.getContext(),
				android.R.layout.simple_list_item_single_choice, names));
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}

	public final void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	public final void setSelectedText(String text) {
		for (int i = 0; i < items.size(); i++) {
			// Each row is set checked or unchecked. Text that matches no name clears every row,
			// and with duplicate names single-choice mode leaves the last match checked.
			listView.setItemChecked(i, items.get(i).name.equals(text));
		}
	}

	public final void show() {
		// The width is read when the popup is shown, after the anchor has been laid out and has a
		// width.
		setWidth(anchor.getWidth());
		showAsDropDown(anchor);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener must be set before a row is clicked; position indexes the copied list.
		listener.setSelectedItem(items.get(position));
		dismiss();
	}

}
