/*
 * A variant of the bill-payment form for a branded build that changes only the look of the purpose
 * spinner and inherits everything else. The closed spinner gets the primary text color, and each
 * dropdown row gets a divider drawable as its background, with the last row set to plain white.
 * Unlike the base adapter, this one does not set a text size on the closed view.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dratarel.mobile.hybrid.gibars22.R;

public class IPQRBillPaymentFormFragmentGIBARS22 extends IPQRBillPaymentFormFragment {

    @NonNull
    @Override
    protected ArrayAdapter<String> createPurposeAdapter() {
        ArrayAdapter<String> purposeAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, purposeItems) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // The drawable is fetched for every row and applied only when it resolves.
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dr_spinner_divider);
                if (drawable != null) {
                    view.setBackground(drawable);
                }

                // The last row's divider background is replaced by plain white.
                if (position == getCount() - 1) {
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                }

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                return view;
            }
        };

        // Fully qualified because the imported R here is the branded module's, while the row
        // layout comes from the base module's resources.
        purposeAdapter.setDropDownViewResource(com.dratarel.mobile.hybrid.R.layout.spinner_default_row);
        return purposeAdapter;
    }

    /**
     * Only delegates, so the base setup runs unchanged.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
