/*
 * Shows or hides the date picker's shared container, creating the picker on first use; hiding uses
 * INVISIBLE, so the container keeps its layout space.
 */
package app.bridge;

import android.view.View;

import vn.fenrotix.gamebai.CMDatePicker;

public class DatePickerVisibilityTask implements Runnable {
	private final boolean show;

	public DatePickerVisibilityTask(final boolean show) {
		this.show = show;
	}

	@Override
	public void run() {
		if (CMDatePicker.container == null) {
			CMDatePicker.createDatePicker();
		}
		CMDatePicker.container.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}
}
