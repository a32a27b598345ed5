/*
 * Starts the system contact picker for phone numbers or for email addresses, depending on
 * contactInfoType compared without case. Any other or missing type does nothing. Exceptions are
 * logged rather than thrown. The picked contact comes back later through the activity's result
 * callback.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.content.Intent;
import android.provider.ContactsContract;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnOpenContactPicker extends AbstractOnWebEvent {

	/**
	 * The distinct codes 2345 and 2346 let a returned activity result be matched to a phone pick
	 * or an email pick.
	 */
	public static int phoneRequestCode = 2345;
	public static int emailRequestCode = 2346;

	public OnOpenContactPicker(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {
		try {
			JsonData data = JsonData.fromJson(json);

			if (data.getString("contactInfoType") != null) {
				if (data.getString("contactInfoType").equalsIgnoreCase("phone")) {
					Intent contactIntent = new Intent(Intent.ACTION_PICK,
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
					activity.startActivityForResult(contactIntent, phoneRequestCode);
				} else if (data.getString("contactInfoType").equalsIgnoreCase("email")) {
					Intent contactIntent = new Intent(Intent.ACTION_PICK,
							ContactsContract.CommonDataKinds.Email.CONTENT_URI);
					activity.startActivityForResult(contactIntent, emailRequestCode);
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}

		return null;
	}
}
