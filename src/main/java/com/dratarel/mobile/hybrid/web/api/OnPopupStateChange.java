/*
 * Tracks whether the page has a popup open. Opening one saves the current action bar items and
 * closing one restores them, so toolbar items changed while the popup is shown are put back
 * afterwards.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnPopupStateChange extends AbstractOnWebEvent {
    public OnPopupStateChange(MainActivity activity) {
        super(activity);
    }

    static void applyPopupState(OnPopupStateChange target, Boolean isPopupOpen) {
        target.setPopupOpen(isPopupOpen);
    }


    private void setPopupOpen(Boolean isPopupOpen) {
        activity.setPopupOpen(isPopupOpen);
        // The value is never null here, because buildScript falls back to false.
        if (isPopupOpen) {
            activity.saveActionBarItems();
        } else {
            activity.restoreActionBarItems();
        }
    }

    @Override
    public String buildScript(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonData data = JsonData.fromJson(value);
                Boolean isPopupOpen;
                try {
                    // Boolean.valueOf accepts a null string, so a missing value gives false
                    // without an exception. "TRUE" gives true, while "1" or "yes" give false.
                    isPopupOpen = Boolean.valueOf(data.getString("isPopupOpen"));
                } catch (Exception ex) {
                    AppLogger.logTaggedException("Could not parse popup state.", ex);
                    isPopupOpen = false;
                }

                applyPopupState(OnPopupStateChange.this, isPopupOpen);
            }
        });
        return null;
    }
}
