/*
 * Creates the text, image, input and button views that the pages put together, setting colour,
 * gravity, typeface and text size in raw pixels. Callers pass sizes they have already scaled,
 * while the input and the button scale their own text sizes through UserInfo.scale.
 */
package com.c3733.sdk.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3733.sdk.core.util.ListItem;
import com.c3733.sdk.core.util.ResourceUtil;
import com.c3733.sdk.core.util.UserInfo;

/**
 * Builds the plain views of the pages. Sizes are in pixels.
 */
public final class ViewFactory {

	public static TextView createTextView(Context context, String text, int color, int gravity, boolean bold, int size) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(color);
		view.setGravity(gravity);
		// COMPLEX_UNIT_PX takes the size as raw pixels, so callers pass dp(32) rather than 32; the
		// default sp unit would scale it a second time.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		if (bold) {
			view.setTypeface(Typeface.DEFAULT_BOLD);
		}
		return view;
	}

	public static TextView createLabel(Context context, String text, int color, int size) {
		return createTextView(context, text, color, Gravity.START, false, size);
	}

	public static ImageView createImageView(Context context, String drawableName) {
		ImageView view = new ImageView(context);
		// The drawable is looked up by name through CoreApi's activity, so CoreApi.init must have
		// run before any page is built.
		view.setImageDrawable(ResourceUtil.getDrawable(drawableName));
		return view;
	}

	public static EditText createEditText(Context context, String hint) {
		EditText view = new EditText(context);
		view.setHint(hint);
		view.setSingleLine();
		// Clearing the background removes the default underline, so callers can set their own, as
		// NextStepView does with a rounded grey fill.
		view.setBackgroundDrawable(null);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UserInfo.scale(28));
		return view;
	}

	public static TextView createButton(Context context, int radius, String text) {
		TextView view = createTextView(context, text, Color.WHITE, Gravity.CENTER, true, UserInfo.scale(32));
		// Green fill with corners of the given radius; the text is white, bold and scale(32)
		// pixels.
		view.setBackgroundDrawable(ListItem.roundRect(0xff32b768, radius));
		return view;
	}

}
