/*
 * Runnable that sets the shared date picker to a date given as text. It creates the picker first
 * if its container is still null, then parses the text with the given pattern in the default
 * locale; on a parse failure it prints the trace and leaves the picker unchanged.
 */
package app.bridge;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.fenrotix.gamebai.CMDatePicker;

public class DateUpdateTask implements Runnable {
	private final String pattern;
	private final String dateText;

	public DateUpdateTask(final String pattern, final String dateText) {
		this.pattern = pattern;
		this.dateText = dateText;
	}

	@Override
	public void run() {
		if (CMDatePicker.container == null) {
			CMDatePicker.createDatePicker();
		}

		final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
		final Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(dateText));
		} catch (final ParseException e) {
			e.printStackTrace();
			return;
		}

		// Calendar.MONTH is zero-based, which is the month form that DatePicker.updateDate takes,
		// so no adjustment is needed.
		CMDatePicker.datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
	}
}
