/*
 * The closing screen of provisioning, opened when the enable_provision_result_view resource is
 * true. Its finish button returns to the home screen.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;

public class OathProvisionResultFragment extends BaseNativeFragment {
    public static String resultPageName = "oath_provision_result";

    private Button finishButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishButton = view.findViewById(R.id.oath_otp_provision_finish_button);
        finishButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click goes through the static callFinish helper, which calls the private
                // finish on this instance.
                callFinish(OathProvisionResultFragment.this);
            }
        });
    }

    @Override
    public String pageName() {
        return resultPageName;
    }

    static void callFinish(final OathProvisionResultFragment oathFragment) {
        oathFragment.finish();
    }

    private void finish()
    {
        // Opens home without passing data.
        activity.getNavigator().openHome();
    }

    @Override
    public int useTitleId() {
        return R.string.oath_provision_title;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_provision_result;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(
            MainActivity activity, String pageName) {
        return null;
    }
}
