/*
 * Shows a date picker for a page field and sends the chosen date back through DoSetDate.
 * buildScript stores each request's fields on the instance, and the shared dateSetListener reads
 * dateFormat and fieldId from there when a date is picked. A later request on the same instance
 * therefore replaces what an earlier open dialog reports. The picker opens only when readonly is
 * explicitly false. Whether the format equals "MMMM YYYY" is passed to showDatePicker as a flag.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class OnOpenDatePicker extends AbstractOnWebEvent {

	String dateText;
	String dateFormat;
	Long maxDateMillis;
	Long minDateMillis;
	Boolean readOnly;
	String fieldId;
	String dialogLabel;

	/**
	 * DatePicker reports monthOfYear as zero-based, so one is added before sending it. For
	 * example, picking March gives monthOfYear 2 and sends "3". The calendar is built at midnight
	 * in the default time zone.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year,
							  int monthOfYear, int dayOfMonth) {

			GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
			long dateInMillis = calendar.getTimeInMillis();
			String selectedDateString = formatDate(new Date(dateInMillis), dateFormat);

			new DoSetDate(activity).execute(DoSetDate.toDateFormatJson(selectedDateString, fieldId,
					dateFormat, Integer.toString(monthOfYear + 1), Integer.toString(year)));
		}
	};

	public OnOpenDatePicker(MainActivity activity) {
		super(activity);
	}

	/**
	 * Only errors thrown by format are caught. They are logged and give null. The pattern is
	 * compiled with the default locale.
	 */
	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		String formattedDate = null;
		try {
			formattedDate = formatter.format(date);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		return formattedDate;
	}

	/**
	 * An empty dateText, or a parse failure that is logged, yields the current time. The text is
	 * read in UTC with the default locale. A "MMMM YYYY" format is replaced by dd.MM.yyyy before
	 * parsing.
	 */
	public static Date parseDate(String dateText, String dateFormat) {
		Date date = new Date();
		if (!dateText.isEmpty()) {
			Locale locale = Locale.getDefault();
			if (dateFormat.equals("MMMM YYYY")) {
				dateFormat = "dd.MM.yyyy";
			}
			SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, locale);
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				date = formatter.parse(dateText);
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}
		return date;
	}

	@Override
	public String buildScript(String json) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Gson gson = new Gson();
				JsonData datePickerParams = gson.fromJson(json, JsonData.class);

				dateText = datePickerParams.getString("date");
				dateFormat = datePickerParams.getString("format");
				maxDateMillis = datePickerParams.getLong("maxDate");
				minDateMillis = datePickerParams.getLong("minDate");
				readOnly = datePickerParams.getBoolean("readonly");
				fieldId = datePickerParams.getString("id");
				dialogLabel = datePickerParams.getString("dialogLabel");

				// Boolean.FALSE.equals treats a missing readonly value (null) like true, so the
				// picker stays closed.
				if (Boolean.FALSE.equals(readOnly)) {
					activity.showDatePicker(
							parseDate(dateText, dateFormat),
							maxDateMillis,
							minDateMillis,
							dateSetListener,
							dateFormat.equals("MMMM YYYY"),
							dialogLabel
					);
				}
			}
		});
		return null;
	}
}
