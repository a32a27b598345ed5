/*
 * Shows the first step of the OATH provisioning wizard. It inflates its layout, turns bracket tags
 * in the description text into HTML, and hides the activity's progress indicator. When the app
 * already holds a valid auth token, shouldOverrideView sends navigation to the delete-token screen
 * instead of this page. The next button opens the provisioning form with no data.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;

public class OathProvisionStartFragment extends BaseNativeFragment {

    public static String pageId = "oath_provision_start";
    private Button nextButton;

    protected void openFormFragment() {
        activity.getNavigator().openScreenWithData(OathProvisionFormFragment.class, null);
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String name) {
        // With a valid token, the delete-token screen replaces this page; without one, no override
        // class is returned.
        if(activity.getApp().hasValidAuthToken()) {
            return OathProvisionDeleteTokenFragment.class;
        }

        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_provision_start, container, false);
        TextView provisionDescription = (TextView) view.findViewById(R.id.oath_otp_provision_wizard_description);
        // Bracket tags become angle tags before HTML parsing, so a resource text like [b]Step
        // 1[/b] turns into <b>Step 1</b>. The lazy group matches each bracket pair on its own
        // rather than running from the first [ to the last ].
        String html = provisionDescription.getText().toString().replaceAll("\\[(.*?)\\]", "<$1>");
        provisionDescription.setText(Html.fromHtml(html));
        activity.hideProgress(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = (Button) view.findViewById(R.id.oath_otp_provision_wizard_next_button);
        // openFormFragment is protected, so a subclass may override where this button leads.
        nextButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                openFormFragment();
            }
        });
    }

    @Override
    public String pageName() {
        return pageId;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_provision_title;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_provision_start;
    }

    private boolean isAvailable() {
        return true;
    }
}
