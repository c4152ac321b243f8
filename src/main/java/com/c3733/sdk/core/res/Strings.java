/*
 * Holds the fixed texts of the profile and verify pages. Several also serve as toast messages,
 * such as a field's hint shown when that field is empty, and the tests find views by matching
 * these texts.
 */
package com.c3733.sdk.core.res;

/**
 * The texts of the pages.
 */
public final class Strings {

	public static final String profileTitle = "Edit profile";
	public static final String itemLabel = "Item";
	public static final String itemPrompt = "Please choose an item";
	public static final String inputLabel = "Please enter your text";
	public static final String inputHint = "Up to 10 characters";
	public static final String submitText = "Submit";
	/**
	 * %s takes the host's notice; with the example host, the test expects "Notice: Check your
	 * details before you submit.".
	 */
	public static final String noticeFormat = "Notice: %s";
	public static final String noItemsMessage = "No items to choose from";
	public static final String verifyTitle = "Verify phone";
	public static final String verifyLabel = "A code was sent to your phone";
	public static final String codeHint = "Please enter the code";
	public static final String confirmText = "Confirm";
	public static final String helpText = "Need help?";
	public static final String newPhoneHint = "Please enter the new phone number";
	public static final String newCodeHint = "Please enter the new phone's code";

}
