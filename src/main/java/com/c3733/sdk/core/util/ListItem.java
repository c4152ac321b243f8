/*
 * Pairs an item's id with its display name. Static helpers build GradientDrawable backgrounds: a
 * solid rounded rectangle, a left-to-right two-colour gradient, and a solid one with an outline.
 */
package com.c3733.sdk.core.util;

import android.graphics.drawable.GradientDrawable;

/**
 * An item of the profile dropdown, and the rounded backgrounds the pages draw.
 */
public final class ListItem {

	public final String id;
	public final String name;

	public ListItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static GradientDrawable roundRect(int color, float radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public static GradientDrawable gradientRoundRect(int from, int to, int radius) {
		// The fill runs from the from colour at the left edge to the to colour at the right.
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { from, to });
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public static GradientDrawable strokedRoundRect(int color, float radius, int strokeWidth, int strokeColor) {
		// Builds on roundRect, so the fill and radius match, then adds the border.
		GradientDrawable drawable = roundRect(color, radius);
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}

}
