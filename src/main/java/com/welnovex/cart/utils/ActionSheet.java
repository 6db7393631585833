/*
 * Builds a bottom sheet of buttons as a fragment. The Builder writes the title, button titles,
 * cancel title, outside-touch flag and listener straight into one ActionSheet, and show() adds it
 * over the activity's content under the builder's tag. onCreateView lays out a dimmed full-screen
 * overlay holding a white panel pinned to the bottom, with the optional title, one button per
 * other title and the cancel button last. Every way out ends in dismiss(), which removes the
 * fragment and tells the listener whether it was a cancel.
 */
package com.welnovex.cart.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet of buttons over a dimmed overlay, shown in the activity's content view.
 */
public class ActionSheet extends Fragment {

	private String title, cancelButtonTitle;
	/**
	 * Must be set through the Builder before the view is built, since onCreateView reads its
	 * length.
	 */
	private String[] otherButtonTitles;
	/**
	 * cancelled is set only by cancel() and passed on to onDismiss; dismissed makes later
	 * dismiss() calls return at once.
	 */
	private boolean cancelableOnTouchOutside, cancelled, dismissed;
	private ActionSheetListener listener;

	public interface ActionSheetListener {

		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		int padding = (int) OpenCartUtils.convertDpToPixel(8, context);
		FrameLayout overlay = new FrameLayout(context);
		// Alpha 0x88 over black gives a half-transparent dim.
		overlay.setBackgroundColor(0x88000000);
		overlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cancelableOnTouchOutside) {
					cancel();
				}
			}
		});
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(padding, padding, padding, padding);
		panel.setBackgroundColor(Color.WHITE);
		// Clickable so taps on the panel are consumed there and do not fall through to the
		// overlay's cancel listener.
		panel.setClickable(true);
		overlay.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		if (title != null) {
			TextView titleText = new TextView(context);
			titleText.setText(title);
			titleText.setGravity(Gravity.CENTER);
			titleText.setPadding(padding, padding, padding, padding);
			panel.addView(titleText);
		}
		for (int i = 0; i < otherButtonTitles.length; i++) {
			// A final copy for each pass, so each listener reports its own position; e.g. the
			// third title reports 2.
			final int index = i;
			Button button = new Button(context);
			button.setText(otherButtonTitles[i]);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reported before removal; onDismiss then follows with false, since a button
					// press is not a cancel.
					listener.onOtherButtonClick(ActionSheet.this, index);
					dismiss();
				}
			});
			panel.addView(button);
		}
		Button cancelButton = new Button(context);
		cancelButton.setText(cancelButtonTitle);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		panel.addView(cancelButton);
		return overlay;
	}

	private void cancel() {
		// Set before dismiss() so that onDismiss receives true.
		cancelled = true;
		dismiss();
	}

	// The listener's onDismiss calls dismiss() again, so only the first call acts.
	public void dismiss() {
		if (dismissed) {
			return;
		}
		dismissed = true;
		getFragmentManager().beginTransaction().remove(this).commit();
		listener.onDismiss(this, cancelled);
	}

	public static class Builder {

		private final FragmentManager fragmentManager;
		private final ActionSheet actionSheet = new ActionSheet();
		private String tag = "actionSheet";

		public Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setActionSheetTitle(String title) {
			actionSheet.title = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			actionSheet.otherButtonTitles = titles;
			return this;
		}

		public Builder setCancelButtonTitle(String title) {
			actionSheet.cancelButtonTitle = title;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			actionSheet.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			actionSheet.listener = listener;
			return this;
		}

		// Fragment.getTag() is final, so the tag is given when the sheet is added.
		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public ActionSheet show() {
			// android.R.id.content is the activity's content frame, so the overlay covers the
			// existing layout.
			fragmentManager.beginTransaction().add(android.R.id.content, actionSheet, tag).commit();
			return actionSheet;
		}
	}
}
