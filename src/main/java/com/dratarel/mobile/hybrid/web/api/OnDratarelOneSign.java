/*
 * Each call reads its inputs from the JSON before touching preferences, and both branches test
 * isDratarelOneInstalledOnDevice() separately: once to choose between showProgress and
 * showInfoMessage, and once to choose between signing at once and polling later. buildScript
 * returns null in every case.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.os.Handler;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.halcomone.SignDocumentPollDratarelOneAsyncTask;
import com.dratarel.mobile.hybrid.utils.DratarelOneConstants;
import com.dratarel.mobile.model.JsonData;

/**
 * Handles a sign request from the web page: stores the document identifiers in preferences, then
 * either hands the mobile response id to the installed Dratarel One app or starts polling after
 * pollInterval milliseconds.
 */
public class OnDratarelOneSign extends AbstractOnWebEvent {

	public OnDratarelOneSign(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {

		JsonData dratarelOneWindowParams = JsonData.fromJson(json);

		final String responseId = dratarelOneWindowParams.getString("responseId");
		final String documentType = dratarelOneWindowParams.getString("documentType");
        final String docId = dratarelOneWindowParams.getString("docId");
        final Integer pollInterval = dratarelOneWindowParams.getInteger("pollInterval");

		activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOC_ID, docId);
        activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOCUMENT_TYPE, documentType);
        activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_DOCUMENT_RESPONSE_ID, responseId);

		final String mobileResponseId = dratarelOneWindowParams.getString("mobileResponseId");
		activity.progressSuppressed = true;

		if (activity.getApp().getAuthToken().isDratarelOneInstalledOnDevice()) {
			activity.showProgress();
		} else {
			activity.showInfoMessage(R.string.common_label_dratarel_one_confirm_authorization);
		}

		// The request type is stored on both branches. It is written even when nothing is signed
		// because mobileResponseId is missing.
		activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.DRATAREL_ONE_REQUEST_TYPE, DratarelOneConstants.DratarelOneRequestType.PAYMENT_AUTHORIZATION.name());

		if (activity.getApp().getAuthToken().isDratarelOneInstalledOnDevice()) {
			// A null or empty mobileResponseId is only logged. This branch does not fall back to
			// polling, so nothing further happens for this request.
			if (mobileResponseId != null && !mobileResponseId.isEmpty()) {
				activity.getApp().getAuthToken().signRequestInDratarelOne(mobileResponseId, DratarelOneConstants.DratarelOneRequestType.PAYMENT_AUTHORIZATION.name());
			} else {
				AppLogger.logInfo("Missing mobile response id when trying to sign payment authorization request in Dratarel One app!");
			}
		} else {
			// The delayed task captures the final local docId, documentType and responseId, so it
			// uses this call's values rather than re-reading preferences. For example, a
			// pollInterval of 2000 starts the task two seconds after posting.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					new SignDocumentPollDratarelOneAsyncTask(activity, docId, documentType, responseId).execute();
				}
			}, pollInterval);
		}

		return null;
	}
}
