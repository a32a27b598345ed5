package com.dratarel.ipqr.mobile.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dratarel.ipqr.mobile.sdk.IIPQRMobile;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.AmountWithNullTextWatcher;
import com.dratarel.ipqr.mobile.sdk.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK settings: the default debtor account (one of the stored accounts) and the payment limit,
 * entered as an amount and kept in hundredths.
 */
public class IPQRSettingsPageActivity extends Activity {

    private final List<Account> accounts = new ArrayList<>();
    private RadioGroup accountsGroup;
    private EditText limitInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IIPQRMobile ipqrMobile = DataHolder.getInstance().getIpqrMobileInterface();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        accountsGroup = new RadioGroup(this);
        Account defaultAccount = DataHolder.getInstance().getDefaultAccount();
        // A null account list leaves the group empty, so nothing can be checked and the default
        // account is kept.
        if (DataHolder.getInstance().getAccounts() != null) {
            accounts.addAll(DataHolder.getInstance().getAccounts());
        }
        for (int i = 0; i < accounts.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Button ids start at 1, and id k maps back to accounts.get(k - 1). No id may be 0 or
            // negative, because getCheckedRadioButtonId returns -1 when nothing is checked.
            button.setId(i + 1);
            button.setText(accounts.get(i).getAccountNumber() + " " + accounts.get(i).getCurrency());
            accountsGroup.addView(button);
            // Accounts are equal by account number only, so the default is checked even if its
            // balance or currency has changed.
            if (accounts.get(i).equals(defaultAccount)) {
                accountsGroup.check(i + 1);
            }
        }
        layout.addView(accountsGroup);

        limitInput = new EditText(this);
        limitInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        limitInput.setText(Utility.formatLimit(ipqrMobile.getLimit()));
        limitInput.addTextChangedListener(new AmountWithNullTextWatcher(limitInput, null));
        layout.addView(limitInput);

        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> {
            int checked = accountsGroup.getCheckedRadioButtonId();
            // With no button checked the stored default account stays as it is.
            if (checked > 0) {
                DataHolder.getInstance().setDefaultAccount(this, accounts.get(checked - 1));
            }
            // Only the digits count, and they give the limit in hundredths. For example, the text
            // "12.50" becomes 1250. Empty text leaves the limit unchanged.
            String digits = limitInput.getText().toString().replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                ipqrMobile.setLimit(Long.parseLong(digits));
            }
            finish();
        });
        layout.addView(save);
        setContentView(layout);
    }
}
