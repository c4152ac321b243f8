/*
 * Builds a form page where the user picks an item from a popup list, types a value of at most 10
 * characters, and submits both to the server. initViews creates every widget that initListeners
 * and onClick use, so it has to run before them, and loadData fills the notice text from
 * NoticeConfig. Clicking the dropdown opens an ItemPopup that has this view registered as both its
 * dismiss and item-select listener, and onDismiss flips the arrow back. Submitting shows a loading
 * dialog and passes the reply to SubmitCallback, which reads this view's callback and host fields.
 */
package com.c3733.sdk.core.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.SdkData;
import com.c3733.sdk.core.base.BaseView;
import com.c3733.sdk.core.base.ViewFactory;
import com.c3733.sdk.core.common.ToastUtil;
import com.c3733.sdk.core.config.NoticeConfig;
import com.c3733.sdk.core.net.ApiClient;
import com.c3733.sdk.core.res.Strings;
import com.c3733.sdk.core.ui.floatview.view.FloatPageHost;
import com.c3733.sdk.core.ui.widget.popup.ItemPopup;
import com.c3733.sdk.core.ui.widget.popup.OnItemSelectListener;
import com.c3733.sdk.core.util.KeyboardUtil;
import com.c3733.sdk.core.util.ListItem;
import com.c3733.sdk.core.util.LoadingDialog;
import com.c3733.sdk.core.util.ResourceUtil;
import com.c3733.sdk.core.util.UserInfo;
import com.c3733.sdk.core.util.listener.DoneCallback;

public final class ProfileEditView
		extends BaseView
		implements PopupWindow.OnDismissListener, OnItemSelectListener {
	
	private ImageView backArrow;
	private ImageView arrowIcon;
	private TextView infoText;
	private TextView dropdownView;
	private EditText inputField;
	private TextView submitButton;

	/**
	 * Set only in setSelectedItem, together with the dropdown text; submit reads its id once that
	 * text no longer equals the prompt.
	 */
	private ListItem selectedItem;
	/**
	 * Created on the first dropdown click that finds items, then reused for every later open.
	 */
	private ItemPopup popup;
	/**
	 * Package-visible, like callback, because SubmitCallback reads both after a successful submit.
	 */
	FloatPageHost host;
	final DoneCallback callback;

	public ProfileEditView(Context context,
			FloatPageHost host,
			DoneCallback callback) {
		super(context);
		this.host = host;
		this.callback = callback;
	}

	// Flips the dropdown arrow vertically while the popup is open.
	private void animateArrow(boolean opening) {
		// Drops any flip still running, so the new one starts from its own start scale.
		arrowIcon.clearAnimation();
		ScaleAnimation anim;
		if (opening) {
			// 0.5f of its own size pivots on the icon's centre. Scaling Y from 1 to -1 mirrors the
			// arrow upside down.
			anim = new ScaleAnimation(1, 1, 1, -1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		} else {
			// Mirror of the opening flip: Y runs from -1 back to 1, so the arrow ends upright.
			anim = new ScaleAnimation(1, 1, -1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		anim.setDuration(200);
		// Keeps the end scale after the 200 ms run; without it the flipped arrow would snap back
		// upright while the popup is still open.
		anim.setFillAfter(true);
		arrowIcon.startAnimation(anim);
	}

	@Override
	protected final void initListeners() {
		// All three clicks go to onClick; these fields stay null until initViews builds them.
		backArrow.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dropdownView.setOnClickListener(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected final void initViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Color.WHITE);

		RelativeLayout layout = new RelativeLayout(context);
		layout.setId(layout.hashCode());
		// Header bar 92 tall, holding the centred title, the back arrow and a bottom divider.
		addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(92)));
		layout.addView(ViewFactory.createTextView(context, Strings.profileTitle, Color.BLACK, Gravity.CENTER, true, dp(32)),
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		backArrow = ViewFactory.createImageView(context, "arrow_left_black");
		backArrow.setPadding(dp(28), dp(27), dp(28), dp(27));
		// A 77 by 92 box minus 28 and 27 of padding per side leaves 21 by 38 for the image, so the
		// tap area is much larger than the icon.
		layout.addView(backArrow, new RelativeLayout.LayoutParams(dp(77), dp(92)));

		View bottom = new View(context);
		bottom.setBackgroundColor(0xffebebeb);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(1));
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(bottom, p);

		ScrollView scrollView = new ScrollView(context);
		// Takes the height below the header so the form can scroll when it is taller than the
		// space left.
		addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(content);
		content.setPadding(dp(36), dp(36), dp(36), dp(36));

		// Starts empty and stays empty unless loadData finds a notice.
		infoText = ViewFactory.createLabel(context, "", Color.BLACK, dp(26));
		infoText.setPadding(0, 0, 0, dp(36));
		infoText.setGravity(Gravity.LEFT);
		content.addView(infoText);

		TextView label = ViewFactory.createTextView(context, Strings.itemLabel, Color.BLACK, Gravity.CENTER, false, dp(28));
		LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ps.topMargin = dp(10);
		content.addView(label, ps);

		RelativeLayout container = new RelativeLayout(getContext());
		// Its starting text is Strings.itemPrompt, and onClick compares against that exact string
		// to tell that no item has been picked.
		dropdownView = ViewFactory.createTextView(context, Strings.itemPrompt, Color.BLACK, Gravity.LEFT, false, dp(26));
		dropdownView.setPadding(dp(38), dp(28), dp(38), dp(28));
		dropdownView.setBackgroundDrawable(ListItem.roundRect(0xfff2f2f2, dp(12)));
		RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		container.addView(dropdownView, pr);

		arrowIcon = new ImageView(getContext());
		arrowIcon.setImageDrawable(ResourceUtil.getDrawable("ic_item_green_down_arrow"));
		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(dp(34), dp(34));
		p1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		p1.addRule(RelativeLayout.CENTER_VERTICAL);
		p1.rightMargin = dp(30);
		// Overlays the right end of the dropdown, vertically centred and 30 in from the edge; it
		// has no click listener of its own.
		container.addView(arrowIcon, p1);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = dp(30);
		content.addView(container, params);

		TextView text = ViewFactory.createTextView(context, Strings.inputLabel, Color.BLACK, Gravity.CENTER, false, dp(28));
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.rightMargin = dp(40);
		params.topMargin = dp(30);
		content.addView(text, params);

		inputField = ViewFactory.createEditText(context, Strings.inputHint);
		LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		p2.topMargin = dp(30);
		// Caps input at 10 characters; pasting 15 keeps the first 10.
		inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		content.addView(inputField, p2);
		
		View line = new View(context);
		line.setBackgroundColor(0xffebebeb);
		LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(1));
		pl.topMargin = dp(10);
		content.addView(line, pl);
		
		submitButton = ViewFactory.createButton(context, UserInfo.scale(45), Strings.submitText);
		
		LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(90));
		p3.setMargins(dp(110), dp(110), dp(110), 0);
		content.addView(submitButton, p3);
		
	}

	@Override
	public final void setSelectedItem(ListItem selectedItem) {
		// A null item is ignored, leaving the previous selection and dropdown text in place.
		if (selectedItem != null) {
			this.selectedItem = selectedItem;
			this.dropdownView.setText(selectedItem.name);
		}
	}

	@Override
	protected final void loadData(Context context) {
		NoticeConfig config = NoticeConfig.getInstance();
		if (config != null && !TextUtils.isEmpty(config.notice)) {
			// The notice is inserted into noticeFormat and the result parsed as HTML, so markup in
			// either becomes styled text.
			this.infoText.setText(Html.fromHtml(String.format(Strings.noticeFormat, config.notice)));
		}
	}

	@Override
	public final void onClick(View v) {
		// Hides the keyboard for every click, before the click is told apart.
		KeyboardUtil.hide(getContext(), inputField.getWindowToken());
		if (v == backArrow) {
			host.goBack();
		} else if (v == submitButton) {
			// Still showing the prompt means no item was picked, and selectedItem may be null.
			if (dropdownView.getText().toString().equals(Strings.itemPrompt)) {
				ToastUtil.show(Strings.itemPrompt);
			} else {
				String text = inputField.getText().toString();
				// An empty input stops the request and shows the input label as the hint.
				if (TextUtils.isEmpty(text)) {
					ToastUtil.show(Strings.inputLabel);
				} else {
					// The dialog stays up until SubmitCallback dismisses it on either outcome.
					LoadingDialog.show();
					ApiClient.submitItem(selectedItem.id, text, new SubmitCallback(this));
				}
			}
		} else if (v == dropdownView) {
			// With an empty shared item list no popup is created; only a toast is shown.
			if (SdkData.getInstance().itemList.size() > 0) {
				if (popup == null) {
					popup = new ItemPopup(dropdownView);
					popup.setOnDismissListener(this);
					popup.setOnItemSelectListener(this);
				}
				// Passes the current dropdown text, which is the prompt until an item has been
				// picked.
				popup.setSelectedText(dropdownView.getText().toString());
				popup.show();
				// Flips the arrow up; onDismiss flips it back when the popup closes.
				animateArrow(true);
			} else {
				ToastUtil.show(Strings.noItemsMessage);
			}
		}
	}

	@Override
	public final void onDismiss() {
		animateArrow(false);
	}

}
