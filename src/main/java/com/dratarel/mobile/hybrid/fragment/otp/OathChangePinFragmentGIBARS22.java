/*
 * Variant of the PIN change screen whose fingerprint step uses the new-feature title and whose new
 * and confirm steps hide the PIN pattern label.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.view.View;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.gibars22.R;

public class OathChangePinFragmentGIBARS22  extends OathChangePinFragment {
    @Override
    public void setSettingsTitle() {
        activity.setTitle(R.string.common_title_new_feature);
    }

    @Override
    protected void showPinLabel(View view, int step) {
        TextView pinText = view.findViewById(R.id.oath_pin_text);
        pinText.setVisibility(View.GONE);
    }
}
