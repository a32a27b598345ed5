/*
 * Shows a server-defined modal with buttons and input fields taken from the page JSON, using
 * OnMessageDialog.dialogTypeOf for its type. The title and subtitle are rendered from HTML to
 * plain text. Newlines in the subtitle become <br></br> before rendering so they survive it.
 * Literal "[br/]" markers become line breaks afterwards. If either step fails, for example because
 * the subtitle is missing, the error is logged and that text stays null.
 */
package com.dratarel.mobile.hybrid.web.api;

import android.text.Html;

import com.google.gson.Gson;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

import java.util.List;

public class OnOpenModal extends AbstractOnWebEvent {

    public OnOpenModal(MainActivity activity) {
        super(activity);
    }

    @Override
    public String buildScript(String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                JsonData modalParams = gson.fromJson(json, JsonData.class);
                List buttonsArr = modalParams.getArray("buttonsArr");
                List inputFields = modalParams.getArray("inputFields");

                String title = null;
                try {
                    title = Html.fromHtml(modalParams.getString("title")).toString();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                String message = null;
                try {
                    message = Html.fromHtml(modalParams.getString("subtitle").replaceAll("\n", "<br></br>")).toString()
                            .replaceAll("(\\[br\\/\\])", "\n");
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                activity.showServerModal(buttonsArr, inputFields, title, message, OnMessageDialog.dialogTypeOf(modalParams));
            }
        });
        return null;
    }
}
