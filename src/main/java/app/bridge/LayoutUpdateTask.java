/*
 * Runnable that moves and resizes the shared date picker to the given margins and size, creating
 * the picker first if its container is still null. The values go straight into the layout params,
 * so they are pixel counts or LayoutParams size constants.
 */
package app.bridge;

import android.widget.LinearLayout;

import vn.fenrotix.gamebai.CMDatePicker;

public class LayoutUpdateTask implements Runnable {
	private final int width;
	private final int topMargin;
	private final int leftMargin;
	private final int height;
	
	public LayoutUpdateTask(final int leftMargin, final int topMargin, final int width, final int height) {
		this.leftMargin = leftMargin;
		this.topMargin = topMargin;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void run() {
		if (CMDatePicker.container == null) {
			CMDatePicker.createDatePicker();
		}
		// The cast requires the picker to sit in a LinearLayout; setting the params back lays it out again.
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)CMDatePicker.datePicker.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		layoutParams.topMargin = topMargin;
		layoutParams.width = width;
		layoutParams.height = height;
		CMDatePicker.datePicker.setLayoutParams(layoutParams);
	}
}
