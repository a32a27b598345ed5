/*
 * Entry screen for instant payments: a settings button and three clickable layouts, each
 * forwarding to the QR mobile interface taken from the application. The interface is fetched in
 * onViewCreated before any listener is attached. The layouts are protected fields so subclasses
 * can restyle them after calling super.onViewCreated.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;

public class InstantPaymentChoseAction extends BaseNativeFragment {
    private static String instantPaymentPageName = "Instant payment";
    protected ConstraintLayout firstLayout;
    protected ConstraintLayout secondLayout;
    protected ConstraintLayout thirdLayout;

    /**
     * Both fields stay null until onViewCreated; the click listeners read mobileInterface only at
     * click time.
     */
    HalApplication halApplication;
    IPQRMobileInterface mobileInterface;

    @Override
    public String  pageName() {
        return instantPaymentPageName;
    }

    @Override
    public int  useFragmentLayoutId() {
        return R.layout.instant_payment_actions;
    }

    @Override
    public int  useTitleId() {
        return R.string.common_instantpayment_label;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        halApplication = getHalApplication();
        // Must be assigned here because every listener below, and the subclass's menu handler,
        // call through this field.
        mobileInterface = halApplication.getQrMobileInterface();

        // Button Settings
        Button btnSettings = view.findViewById(R.id.btn_settings);
        btnSettings.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mobileInterface.openSettings();
            }
        });

        // The three layouts map to scanning a QR code, showing a QR code and opening the payments
        // list, in that order.
        firstLayout = view.findViewById(R.id.firstLayout);
        firstLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mobileInterface.scanQr();
            }
        });

        secondLayout = view.findViewById(R.id.secondLayout);
        secondLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mobileInterface.showQr();
            }
        });

        thirdLayout = view.findViewById(R.id.thirdLayout);
        thirdLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mobileInterface.openPaymentsList();
            }
        });
    }
}
