package com.dratarel.mobile.hybrid.quickbalance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.model.QuickBalance.BalanceData;
import com.dratarel.mobile.model.QuickBalance.QuickBalanceData;
import com.dratarel.mobile.model.QuickBalance.TransactionData;

import java.util.List;

/**
 * Binds quick balance data to the UI components.
 */
public class QuickBalanceFactory {

    private View view;
    private BaseNativeFragment fragment;
    private QuickBalanceData data;

    public QuickBalanceFactory(QuickBalanceData data, View view, BaseNativeFragment fragment) {
        this.fragment = fragment;
        this.view = view;
        this.data = data;
    }

    /**
     * Reads list {@link BalanceData}, sets the value to TextView object and displays using adapter.
     * If the balances list is empty for selected account shows message to the user.
     */
    public void showBalances() {

        // This list goes straight to the balances adapter, which reorders it in place, so the main
        // currency stays first in the model too.
        List<BalanceData> balances = data.getBalances();

        TextView mainAccountLabel = view.findViewById(R.id.quick_balance_main_account_nickname);
        mainAccountLabel.setText(data.getAccountNickname());

        // An empty list shows only the no-data text; the recycler view is never made visible in
        // that case.
        if (balances.isEmpty()) {
            TextView noBalances = (TextView) view.findViewById(R.id.quick_balance_balances_no_data);
            noBalances.setVisibility(View.VISIBLE);
        } else {
            RecyclerView balancesContainer = view.findViewById(R.id.quick_balance_balances);
            balancesContainer.setVisibility(View.VISIBLE);
            // Unfrozen while set up, frozen again afterwards
            balancesContainer.setLayoutFrozen(false);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            balancesContainer.setLayoutManager(layoutManager);

            RecyclerView.Adapter adapter = new QuickBalanceBalancesAdapter(balances, data.getMainCurrency());
            balancesContainer.setAdapter(adapter);
            // Freezing after the adapter is set keeps the list fixed in place.
            balancesContainer.setLayoutFrozen(true);
        }
    }

    /**
     * Reads list {@link TransactionData}, sets the value to TextView object and displays using adapter.
     * If the transactions list is empty for selected account shows message to the user;
     * if there is no list, hides the transactions section.
     */
    public void showTransactions() {

        List<TransactionData> transactions = data.getTransactions();

        // A null list hides the whole transactions section, while an empty list keeps the section
        // and shows the no-data text.
        if (transactions == null) {
            LinearLayout transactionContainer = view.findViewById(R.id.quick_balance_last_transactions_container);
            transactionContainer.setVisibility(View.GONE);
        } else if (!transactions.isEmpty()) {
            RecyclerView transactionContainer = view.findViewById(R.id.quick_balance_last_transactions);
            transactionContainer.setVisibility(View.VISIBLE);
            // Unfrozen while set up, frozen again afterwards
            transactionContainer.setLayoutFrozen(false);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            transactionContainer.setLayoutManager(layoutManager);

            // The fragment is passed on so the adapter can resolve colors from its context.
            RecyclerView.Adapter adapter = new QuickBalanceTransactionAdapter(transactions, fragment);
            transactionContainer.setAdapter(adapter);
            transactionContainer.setLayoutFrozen(true);
        } else {
            TextView noTransactions = (TextView) view.findViewById(R.id.quick_balance_transaction_no_data);
            noTransactions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets waiting orders value to TextView object.
     * If waiting orders are empty for selected account shows message to the user;
     * if there are none, hides the waiting orders section.
     */
    public void showWaitingOrders() {

        if (data.getWaitingOrders() != null) {
            // An empty string hides only the amount row and shows the no-data text; null hides the
            // whole container.
            if (!data.getWaitingOrders().equals("")) {
                String waitingOrders = data.getWaitingOrders();
                // Waiting orders carry no currency of their own, so the account's main currency is
                // shown with them.
                String mainCurrency = data.getMainCurrency();

                ((TextView) view.findViewById(R.id.quick_balance_waiting_order_amount)).setText(waitingOrders);
                ((TextView) view.findViewById(R.id.quick_balance_waiting_order_currency)).setText(mainCurrency);
            } else {
                LinearLayout rowWaitingOrder = view.findViewById(R.id.quick_balance_waiting_order);
                rowWaitingOrder.setVisibility(View.GONE);

                TextView noWaitingOrders = view.findViewById(R.id.quick_balance_waiting_order_no_data);
                noWaitingOrders.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout rowWaitingOrders = view.findViewById(R.id.quick_balance_waiting_order_container);
            rowWaitingOrders.setVisibility(View.GONE);

        }
    }
}
