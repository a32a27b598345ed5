/*
 * Shows a list of payments fetched on a background thread through the QR mobile interface, with
 * pull-to-refresh and an empty-state text. onViewCreated reads an "otp" value from the page's JSON
 * data, binds the views and starts the first load. Each load builds a task through createTask. The
 * task's constructor shows progress, doInBackground fetches the payments, and onPostExecute either
 * shows an error modal or installs a PaymentsArrayAdapter, then switches between the list and the
 * empty text. Back navigation opens the action chooser screen.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratarel.ipqr.mobile.sdk.model.Payment;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;

import java.util.ArrayList;
import java.util.List;

public class IPQRPaymentsListFragment extends BaseNativeFragment {

    public static final String PAGE_NAME = "ipqr_payments_list";

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    TextView emptyTextView;

    IPQRMobileInterface mobileInterface;


    /**
     * The String result is an error message, with null meaning success; payments is written on the
     * background thread and read afterwards in onPostExecute.
     */
    class PaymentsListTask extends AsyncTask<String, CharSequence, String> {

        List<Payment> payments;
        String otp;

        public PaymentsListTask(String pOtp) {
            otp = pOtp;
            // Progress is shown as soon as the task is constructed, on the creating thread; the
            // hideProgress call at the end of onPostExecute balances it on both the error and the
            // success path.
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                payments = mobileInterface.getPayments(otp);
            } catch (Exception e) {
                // Any exception becomes its message; an exception whose message is null reaches
                // onPostExecute as success with payments still null.
                return e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorMessage) {
            if (errorMessage != null) {
                emptyTextView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                activity.showModal(activity.getString(R.string.common_label_error), errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogElementsWrapper(
                        DialogType.Error, new OneButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                }));
            } else {
                // A null result is replaced by an empty list, so the adapter is still built and
                // the empty text is shown.
                if (payments == null)
                    payments = new ArrayList<Payment>();
                PaymentsArrayAdapter adapter = new PaymentsArrayAdapter(activity, payments);
                if (adapter.getCount() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyTextView.setVisibility(View.GONE);
                }
                listView.setAdapter(adapter);
            }
            hideProgress();
        }

    }

    /**
     * Subclasses override this hook to supply their own task type; loadPayments creates every task
     * through it.
     */
    public PaymentsListTask createTask(String otp) {
        return new PaymentsListTask(otp);
    }

    @Override
    public int  useFragmentLayoutId() {
        return R.layout.fragment_ipqr_payments_list;
    }

    @Override
    public int  useTitleId() {
        return R.string.title_ipqr_paymets_list;
    }

    @Override
    public String  pageName() {
        return PAGE_NAME;
    }


    @Override
    public boolean useBackPressed() {
        // Always consumes the back press by opening the chooser screen.
        activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
        return true;
    }

    protected void loadPayments(String pOtp) {
        createTask(pOtp).execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String otp = getJsonData().getString("otp");
        // Must be assigned before loadPayments runs, because doInBackground reads mobileInterface.
        mobileInterface = activity.getApp().getQrMobileInterface();
        listView = (ListView) view.findViewById(R.id.ipqr_payments_list_view);
        emptyTextView = (TextView) view.findViewById(R.id.ipqr_list_empty_textview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_ipqr_payments_list);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh shows the list again, reloads with a null otp, and stops the swipe
                // spinner at once; the task's own progress indicator covers the load itself.
                listView.setVisibility(View.VISIBLE);
                loadPayments(null);
                refreshLayout.setRefreshing(false);
            }
        });
        // Runs last so that every view field and mobileInterface are set before the task's
        // callbacks use them.
        loadPayments(otp);
    }
}
