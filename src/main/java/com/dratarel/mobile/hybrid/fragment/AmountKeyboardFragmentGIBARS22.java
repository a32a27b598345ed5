/*
 * Amount keypad variant with its own resources: it leaves the cancel button and the activity title
 * untouched, shows the currency next to the amount, and can relabel the page with a custom title.
 * Going back does not restore a saved title, because none is saved here.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.activity.AppNavigator;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.gibars22.R;

public class AmountKeyboardFragmentGIBARS22 extends AmountKeyboardFragment {
    /**
     * The empty body means the cancel button gets no click listener.
     */
    @Override
    protected void setupCancelButton(View ll) {
    }

    @Override
    protected void setTitle() {
    }

    private void setupCustomTitle(View view) {
        String customTitle = getJsonData().getString("customTitle");
        // Labels change only when customTitle is present in the JSON data.
        if(customTitle != null) {
            ((TextView) view.findViewById(R.id.amount_title)).setText(customTitle);
            ((TextView) view.findViewById(R.id.amount_enter_label)).setText(R.string.common_title_enter_value);
            ((Button) view.findViewById(R.id.amount_keyborad_confirm)).setText(R.string.common_button_use_this_value);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent setup, so this hint color replaces the one set there.
        amountTextView.setHintTextColor(getResources().getColor(R.color.colorTextPrimary));
        ((TextView) view.findViewById(R.id.currency_text)).setText(getJsonData().get(0).getString("amountCurrency"));
        setupCustomTitle(view);
    }

    @Override
    public MainActivity.ActionBarState useActionBarState(String location) {
        return MainActivity.ActionBarState.Back;
    }

    @Override
    public void navigateBack() {
        activity.getNavigator().openPage(null, AppNavigator.OpenAction.WebOpenOnly);
    }
}
