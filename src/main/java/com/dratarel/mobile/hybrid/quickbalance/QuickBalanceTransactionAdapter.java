package com.dratarel.mobile.hybrid.quickbalance;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.model.QuickBalance.TransactionData;

import java.util.List;

public class QuickBalanceTransactionAdapter extends RecyclerView.Adapter<QuickBalanceTransactionAdapter.MyViewHolder> {

    private final List<TransactionData> transactions;
    private final BaseNativeFragment fragment;

    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private final int typeFour = 4;

    public QuickBalanceTransactionAdapter(List<TransactionData> transactionsData, BaseNativeFragment fragment) {
        this.transactions = transactionsData;
        this.fragment = fragment;
    }

    /**
     * Prefixes the amount with a minus for the types listed in settings (default 1 and 4)
     * Applies red color text for type 3 and 4
     * Applies green color text for type 2
     *
     * @param transaction {@link TransactionData}
     * @param holder MyViewHolder View Holder to map element that needs to be inflated
     */
    private void applyAmountStyle(TransactionData transaction, MyViewHolder holder) {

        // The setting must be a comma-separated list of integers with no spaces; any other entry
        // makes parseInt throw while binding.
        String typesArray = HalApplication.getInstance().getSettings().getPropertyOrDefault("quickBalance.transaction.types.with.minus.prefix", "1,4");
        String[] types = typesArray.split(",");
        for (String s : types) {
            if (Integer.parseInt(s) == transaction.getType()) {
                // The amount text was already set in onBindViewHolder, so the minus is added only
                // here and is not repeated on rebinding.
                holder.amount.setText("-".concat(transaction.getAmount()));
            }
        }

        // The layout's own colors are restored first, so type 1 and other types show them.
        holder.amount.setTextColor(holder.defaultAmountColors);
        holder.currency.setTextColor(holder.defaultCurrencyColors);
        switch (transaction.getType()) {
            case typeOne:
                break;
            case typeTwo:
                holder.amount.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorQuickBalanceTextGreen));
                holder.currency.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorQuickBalanceTextGreen));
                break;
            case typeThree:
                holder.amount.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorQuickBalanceTextRed));
                holder.currency.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorQuickBalanceTextRed));
                break;
            case typeFour:
                holder.amount.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorQuickBalanceTextRed));
                holder.currency.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorQuickBalanceTextRed));
                break;
            default:
                break;
        }
    }

    /**
     * Binds data from {@link TransactionData} to the holder.
     * Display transactions according to style implementation.
     *
     * @param holder View Holder to map element that needs to be inflated
     * @param position position of {@link TransactionData} in transactions list
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TransactionData data = transactions.get(position);

        holder.paymentDetails.setText(data.getPaymentDetails());
        holder.amount.setText(data.getAmount());
        holder.currency.setText(data.getCurrency());
        holder.dueDate.setText(data.getDueDate());

        applyAmountStyle(data, holder);
    }

    /**
     * Inflates the row_quick_balance_transaction layout and wraps it in a holder.
     *
     * @return MyViewHolder
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_quick_balance_transaction, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView paymentDetails, amount, currency, dueDate;
        private final ColorStateList defaultAmountColors, defaultCurrencyColors;

        public MyViewHolder(View view) {
            super(view);

            paymentDetails = view.findViewById(R.id.quick_balance_transaction_paymentDetails);
            amount = view.findViewById(R.id.quick_balance_transaction_amount);
            currency = view.findViewById(R.id.quick_balance_transaction_currency);
            dueDate = view.findViewById(R.id.quick_balance_transaction_date);
            defaultAmountColors = amount.getTextColors();
            defaultCurrencyColors = currency.getTextColors();
        }
    }
}
