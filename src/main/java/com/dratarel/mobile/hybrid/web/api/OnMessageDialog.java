/*
 * Shows a modal dialog whose title and message may each be either the name of a string resource or
 * literal text from the page. Each key is looked up with getStringResourceId. A result of 0 means
 * no such resource, so the key itself is shown: the title after Html.fromHtml, the message after
 * tag stripping. The dialog type comes from dialogTypeOf, which OnOpenModal also uses. The click
 * listener acts only when the current fragment is an AbstractOathOtpCalculator.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.otp.AbstractOathOtpCalculator;
import com.dratarel.mobile.model.JsonData;

public class OnMessageDialog extends AbstractOnWebEvent {

	public OnMessageDialog(MainActivity activity) { super(activity); }

	@Override
	public String buildScript(String json) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Gson gson = new Gson();
				JsonData messageDialogParams = gson.fromJson(json, JsonData.class);
				String title = null;
				// Any exception while building the title is logged and leaves the title null. The
				// dialog is still shown.
				try {
					String titleKey = messageDialogParams.getString("title");
					int resourceId = getStringResourceId(titleKey);
					if (resourceId == 0) {
						title = Html.fromHtml(titleKey).toString();
					} else {
						title = activity.getString(resourceId);
					}
				} catch (Exception e) {
					AppLogger.logException(e);
				}

				String messageKey = messageDialogParams.getString("message");
				if (messageKey == null)
					messageKey = "";
				int resourceId = getStringResourceId(messageKey);

				String message;
				if (resourceId != 0) {
					message = activity.getString(resourceId);
				} else {
					// Removes tags and turns every literal "[br/]" into a line break. A missing
					// message is shown as empty text.
					message = messageKey.replaceAll("<[^>]+>", "").trim().replaceAll("(\\[br\\/\\])", "\n");
				}
				activity.showModal(title, message, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AbstractBaseFragment currentFragment = activity.getNavigator().getCurrentFragment();
						if (currentFragment == null)
							return;
						if ((currentFragment instanceof AbstractOathOtpCalculator)) {
							// A fingerprint restart is considered only on API level P and later.
							// On older versions, or when the signing method is not
							// USED_FINGERPRINT, the labels are refreshed instead.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
								if (((AbstractOathOtpCalculator) currentFragment).getSigningMethod() != null && ((AbstractOathOtpCalculator) currentFragment).getSigningMethod().equals(AbstractOathOtpCalculator.SigningMethod.USED_FINGERPRINT)) {
									((AbstractOathOtpCalculator) currentFragment).startFingerprintAuthentication();
									return;
								}
							}

							((AbstractOathOtpCalculator) currentFragment).updateLabels();

						}
					}
				}, new DialogElementsWrapper(dialogTypeOf(messageDialogParams)));
			}
		});
		return null;
	}

	/**
	 * Returns 0 when the app package has no string resource with that name. Both lookups treat 0
	 * as the signal to use the text literally.
	 */
	private int getStringResourceId(String resourceName) {
		return activity.getResources().getIdentifier(resourceName, "string", activity.getPackageName());
	}

	/**
	 * Classifies by substring of the lower-cased type, checked in order: warning, then info or
	 * changenickname, then error. So "warningError" maps to Warning. Any other non-empty value
	 * goes to valueOfIgnoreCase, and if that throws, the exception is logged and Warning is kept.
	 * Warning is also kept for a null or empty type.
	 */
	public static DialogType dialogTypeOf(JsonData messageDialogParams) {
		DialogType dialogType = DialogType.Warning;
		try {
			String type = messageDialogParams.getString("type");
			if (type != null && !TextUtils.isEmpty(type)) {
				if (type.toLowerCase().contains("warning")) {
					dialogType = DialogType.Warning;
				} else if (type.toLowerCase().contains("info") || type.toLowerCase().contains("changenickname")) {
					dialogType = DialogType.Info;
				} else if (type.toLowerCase().contains("error")) {
					dialogType = DialogType.Error;
				} else {
					dialogType = DialogType.valueOfIgnoreCase(type);
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		return dialogType;
	}
}
