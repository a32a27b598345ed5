package com.dratarel.mobile.hybrid.quickbalance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.model.QuickBalance.BalanceData;

import java.util.List;

public class QuickBalanceBalancesAdapter extends RecyclerView.Adapter<QuickBalanceBalancesAdapter.MyViewHolder> {

    /**
     * The constructor reorders this same list in place, so the caller's list sees the same removal
     * and insertion.
     */
    private final List<BalanceData> balances;

    /**
     * Puts main currency balance of the account to first position for displaying.
     *
     * @param balanceData List of {@link BalanceData}.
     * @param mainCurrency Name of main currency.
     */
    public QuickBalanceBalancesAdapter(List<BalanceData> balanceData, String mainCurrency) {
        this.balances = balanceData;

        BalanceData mainCurrencyBalanceData = null;
        // Only the first balance whose currency matches is moved to the front; any later
        // duplicates stay where they were.
        for (int i = 0; i < this.balances.size(); i++) {
            if (this.balances.get(i).getCurrency().equals(mainCurrency)) {
                mainCurrencyBalanceData = this.balances.get(i);
                this.balances.remove(i);

                break;
            }
        }
        // When no currency matches, null is inserted at index 0, so the count is one higher than
        // the data and that row binds nothing.
        this.balances.add(0, mainCurrencyBalanceData);
    }

    /**
     * Binds data from {@link BalanceData} to the holder.
     * The first row shows the amount in large text, the others in small text.
     *
     * @param holder View Holder to map element that needs to be inflated
     * @param position position of {@link BalanceData} in balances list
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BalanceData data = balances.get(position);

        // Null only shows up at position 0 when the main currency was not found; that row's amount
        // and currency text are left unset.
        if (data != null) {
            // Row 0 fills only the large amount view and every other row only the small one, so
            // the view not written keeps whatever text the layout gives it.
            if (position == 0) {
                holder.largeAmount.setText(data.getCurrentBalance());
            } else {
                holder.smallAmount.setText(data.getCurrentBalance());
            }
            holder.currency.setText(data.getCurrency());

        }

    }

    /**
     * Inflates the row_quick_balance_amount layout and wraps it in a holder.
     *
     * @return MyViewHolder
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_quick_balance_amount, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return balances.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView currency, largeAmount, smallAmount;

        public MyViewHolder(View view) {
            super(view);

            largeAmount = view.findViewById(R.id.quick_balance_amount_large);
            smallAmount = view.findViewById(R.id.quick_balance_amount_small);
            currency = view.findViewById(R.id.quick_balance_currency);
        }
    }
}
