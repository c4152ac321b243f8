/*
 * Starts ExampleActivity with the page and baseUrl extras and drives the pages through views found
 * by their text or hint. Each test gets a fresh local server seeded with two phone=code pairs.
 * Requests run on their own threads, so submit idles the main looper until the posted reply
 * reaches the callback and the dialog closes.
 */
package com.c3733.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SdkData;
import com.c3733.sdk.core.net.ServerConfig;
import com.c3733.sdk.core.res.Strings;
import com.c3733.sdk.core.ui.verify.NextStepView;
import com.c3733.sdk.core.ui.verify.VerifyCodeView;
import com.c3733.sdk.core.util.ListItem;
import com.c3733.sdk.core.util.ResourceUtil;

import server.StandInServer;

/**
 * Runs both pages through the example host against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public final class ExampleActivityTest {

	private StandInServer server;

	@Before
	public final void startServer() throws Exception {
		// Port 0 lets the system pick a free port. 13800000001 is the example user's phone, and
		// 13900000002 with code 2222 is the new phone for step two.
		server = new StandInServer(0, "13800000001=1111", "13900000002=2222");
	}

	@After
	public final void stopServer() {
		server.stop();
	}

	private ExampleActivity start(String page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class)
				.putExtra("page", page).putExtra("baseUrl", server.url());
		return Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
	}

	// The text view under root whose text or hint is text.
	private static TextView find(View root, String text) {
		// A null hint becomes "null" through String.valueOf rather than throwing. The search is
		// depth-first and returns the first match in child order.
		if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
				|| text.equals(String.valueOf(((TextView) root).getHint())))) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	// Clicks, waits until the loading dialog is gone, and returns the toast.
	private static String submit(View button) throws InterruptedException {
		button.performClick();
		// Waits at most 500 rounds of 10 ms, about 5 s. Each idle runs the posted HttpRequest on
		// the main thread, whose callback dismisses the dialog and shows the toast.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	private static void pick(View dropdown, int position) {
		dropdown.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((ListView) popup.getContentView()).performItemClick(null, position, position);
		assertFalse(popup.isShowing());
	}

	@Test
	public final void showsEachPage() {
		assertNotNull(find(start(null).host, "Notice: Check your details before you submit."));
		assertNotNull(ResourceUtil.getDrawable("arrow_left_black"));
		assertNotNull(ResourceUtil.getDrawable("ic_item_green_down_arrow"));
		assertNotNull(find(start("verify").host, "138****0001"));
	}

	@Test
	public final void profileSubmitVerifiesUserAndLeaves() throws Exception {
		ExampleActivity activity = start(null);
		// Position 1 is "Music", whose id is "2" in the list that onCreate fills.
		pick(find(activity.host, Strings.itemPrompt), 1);
		find(activity.host, "Music").performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(1, ((ListView) popup.getContentView()).getCheckedItemPosition());
		// "Hello world!" has 12 characters; the page keeps 10, so the server echoes "Hello worl".
		find(activity.host, Strings.inputHint).setText("Hello world!");
		assertEquals("Saved \"Hello worl\" for item 2", submit(find(activity.host, Strings.submitText)));
		// Success is expected to set verified to 1, run onDone, which finishes the activity, and
		// remove the page.
		assertEquals(1, CoreApi.getCurrentUserInfo().verified);
		assertTrue(activity.isFinishing());
		assertEquals(0, activity.host.getChildCount());
	}

	@Test
	public final void profileErrorsKeepThePage() throws Exception {
		ExampleActivity activity = start(null);
		TextView dropdown = find(activity.host, Strings.itemPrompt);
		TextView submit = find(activity.host, Strings.submitText);
		submit.performClick();
		assertEquals(Strings.itemPrompt, ShadowToast.getTextOfLatestToast());
		// A new popup copies the list when it is built, so this item sits at position 2. Its empty
		// id passes the page's checks, but the server rejects it.
		SdkData.getInstance().itemList.add(new ListItem("", "No id"));
		pick(dropdown, 2);
		submit.performClick();
		assertEquals(Strings.inputLabel, ShadowToast.getTextOfLatestToast());
		find(activity.host, Strings.inputHint).setText("Hi");
		assertEquals("Item and text are required", submit(submit));
		// The extra path segment makes the server answer 404.
		ServerConfig.setBaseUrl(server.url() + "/elsewhere");
		assertEquals("Server error 404", submit(submit));
		// Stopping the server at once leaves its address with nothing listening, so the connection
		// fails.
		StandInServer gone = new StandInServer(0);
		ServerConfig.setBaseUrl(gone.url());
		gone.stop();
		assertTrue(submit(submit).startsWith("Network error"));
		assertEquals(1, activity.host.getChildCount());
		assertEquals(0, CoreApi.getCurrentUserInfo().verified);
		SdkData.getInstance().itemList.clear();
		dropdown.performClick();
		assertEquals(Strings.noItemsMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public final void verifyBothStepsAndLeave() throws Exception {
		ExampleActivity activity = start("verify");
		find(activity.host, Strings.codeHint).setText("1111");
		assertEquals("Step 1 passed", submit(find(activity.host, Strings.confirmText)));
		// NextStepView at index 0 shows that VerifyCodeView was removed before the next page was
		// added.
		assertTrue(activity.host.getChildAt(0) instanceof NextStepView);
		find(activity.host, Strings.newPhoneHint).setText("13900000002");
		find(activity.host, Strings.newCodeHint).setText("2222");
		assertEquals("Step 2 passed", submit(find(activity.host, Strings.confirmText)));
		assertTrue(activity.isFinishing());
		assertEquals(0, activity.host.getChildCount());
	}

	@Test
	public final void verifyBranches() throws Exception {
		ExampleActivity activity = start("verify");
		TextView confirm = find(activity.host, Strings.confirmText);
		// Confirm stays disabled until the code field has text.
		assertFalse(confirm.isEnabled());
		find(activity.host, Strings.codeHint).setText("2222");
		assertTrue(confirm.isEnabled());
		assertEquals("Wrong code in step 1", submit(confirm));
		assertTrue(activity.host.getChildAt(0) instanceof VerifyCodeView);
		find(activity.host, Strings.helpText).performClick();
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://example.com/help", link.getDataString());
		ServerConfig.setServiceLink("");
		assertNull(find(new VerifyCodeView(activity, activity.host, null), Strings.helpText));

		// Built with step "2" and correct first-step values, so the failure below comes only from
		// the new code.
		activity.host.showPage(new NextStepView(activity, activity.host, "2", "13800000001", "1111", null));
		confirm = find(activity.host.getChildAt(1), Strings.confirmText);
		confirm.performClick();
		assertEquals(Strings.newPhoneHint, ShadowToast.getTextOfLatestToast());
		find(activity.host, Strings.newPhoneHint).setText("13900000002");
		confirm.performClick();
		assertEquals(Strings.newCodeHint, ShadowToast.getTextOfLatestToast());
		find(activity.host, Strings.newCodeHint).setText("1111");
		assertEquals("Wrong code in step 2", submit(confirm));
		// A failed step two keeps both pages.
		assertEquals(2, activity.host.getChildCount());
	}

}
