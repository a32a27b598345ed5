/*
 * Opens an email composer from page parameters. Progress is shown while the JSON is read and
 * hidden just before sendEmail. Parsing runs on the calling thread; both UI steps are posted with
 * runOnUiThread. Name, link and body always come from the JSON fields, while recipient and subject
 * may instead come from a mailto URI given as the address.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.net.MailTo;
import android.net.ParseException;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnMailTo extends AbstractOnWebEvent {

    private final String mailtoScheme = "mailto";

    public OnMailTo(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String json) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showProgress();
            }
        });

        Gson gson = new Gson();
        JsonData mailtoParams = gson.fromJson(json, JsonData.class);
        String address = mailtoParams.getString("address");
        String subject = mailtoParams.getString("subject");

        // Check if we got mailto URI in address parameter.
        if (address != null && address.startsWith(mailtoScheme)) {
            // The prefix test is case-sensitive, so an address written as "MAILTO:" is not parsed
            // and is passed on unchanged.
            try {
                MailTo mailTo = MailTo.parse(address);
                // When parsing succeeds, the URI's subject replaces the JSON subject, even if the
                // JSON carried its own.
                address = mailTo.getTo();
                subject = mailTo.getSubject();
            } catch (ParseException e) {
                // On a parse failure, the raw address, still starting with mailto, and the JSON
                // subject are passed on as they were.
                AppLogger.logTaggedException("Unable to parse mailto href parameter!", e);
            }
        }

        final String name = mailtoParams.getString("name");
        final String link = mailtoParams.getString("link");
        final String content = mailtoParams.getString("body");
        // Final copies let the runnable capture the values, since address and subject may have
        // been reassigned above.
        final String finalAddress = address;
        final String finalSubject = subject;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.hideProgress(false);
                activity.getNavigator().sendEmail(finalAddress, name, link, finalSubject, content);
            }
        });
		
        return null;

    }
}
