/*
 * Extends the payments list with a "no data" card whose visibility mirrors the parent's empty
 * text. It swaps in its own task through createTask. That task delegates fetching and list
 * handling to the parent, then copies the empty text's visibility onto the card.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.dratarel.mobile.hybrid.gibars22.R;

public class IPQRPaymentsListFragmentGIBARS22 extends IPQRPaymentsListFragment {

    public static final String TAG = "IPQRPaymentsListFragmentGIBARS22";
    private CardView cardView;

    @SuppressLint("StaticFieldLeak")
    private class PaymentsListTaskGIBARS22 extends PaymentsListTask {

        public PaymentsListTaskGIBARS22(String otp) {
            super(otp);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
               // The parent already catches exceptions and returns their message; pass it on.
               return super.doInBackground(params);
            } catch (Exception e) {
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String errorMessage) {
            super.onPostExecute(errorMessage);
            // Runs after super, so emptyTextView is final: VISIBLE after an error or an empty
            // list, GONE otherwise, and the card follows it.
            cardView.setVisibility(emptyTextView.getVisibility());
            hideProgress();
        }

    }

    @Override
    public PaymentsListTask createTask(String otp) {
        return new PaymentsListTaskGIBARS22(otp);
    }

    @Override
    public String  pageName() {
        return TAG;
    }

    @Override
    protected void loadPayments(String pOtp) {
        createTask(pOtp).execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts inside super.onViewCreated, but onPostExecute is posted to the
        // main thread and runs after this method returns, so cardView is set by then.
        cardView = view.findViewById(R.id.cardViewNoData);
    }

}
