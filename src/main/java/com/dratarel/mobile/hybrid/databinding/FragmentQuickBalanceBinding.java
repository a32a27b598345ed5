/*
 * Binds the fragment_quick_balance layout into one object whose final fields hold direct view
 * references, so callers avoid repeated lookups. Calls run from inflate(inflater) to
 * inflate(inflater, parent, attach) to bind(root). bind can also be called alone on a view tree
 * inflated elsewhere. It looks up each required child id in turn and hands the results to the
 * private constructor. The root must be a ScrollView, and it is exposed both by getRoot() and by
 * the quickBalanceScroll field. A missing child id stops bind with a NullPointerException naming
 * that id, so a partly filled binding is never returned.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentQuickBalanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); set once in the constructor from the same
   * view bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView quickBalanceBalances;

  @NonNull
  public final LinearLayout quickBalanceBalancesContainer;

  @NonNull
  public final TextView quickBalanceBalancesNoData;

  @NonNull
  public final LinearLayout quickBalanceContainer;

  @NonNull
  public final RecyclerView quickBalanceLastTransactions;

  @NonNull
  public final LinearLayout quickBalanceLastTransactionsContainer;

  @NonNull
  public final TextView quickBalanceMainAccountNickname;

  /**
   * Same object as the root: bind casts rootView itself instead of searching for a child, so this
   * field and getRoot() refer to one ScrollView.
   */
  @NonNull
  public final ScrollView quickBalanceScroll;

  @NonNull
  public final TextView quickBalanceTransactionNoData;

  @NonNull
  public final LinearLayout quickBalanceWaitingOrder;

  @NonNull
  public final TextView quickBalanceWaitingOrderAmount;

  @NonNull
  public final LinearLayout quickBalanceWaitingOrderContainer;

  @NonNull
  public final TextView quickBalanceWaitingOrderCurrency;

  @NonNull
  public final TextView quickBalanceWaitingOrderNoData;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private FragmentQuickBalanceBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView quickBalanceBalances,
      @NonNull LinearLayout quickBalanceBalancesContainer,
      @NonNull TextView quickBalanceBalancesNoData, @NonNull LinearLayout quickBalanceContainer,
      @NonNull RecyclerView quickBalanceLastTransactions,
      @NonNull LinearLayout quickBalanceLastTransactionsContainer,
      @NonNull TextView quickBalanceMainAccountNickname, @NonNull ScrollView quickBalanceScroll,
      @NonNull TextView quickBalanceTransactionNoData,
      @NonNull LinearLayout quickBalanceWaitingOrder,
      @NonNull TextView quickBalanceWaitingOrderAmount,
      @NonNull LinearLayout quickBalanceWaitingOrderContainer,
      @NonNull TextView quickBalanceWaitingOrderCurrency,
      @NonNull TextView quickBalanceWaitingOrderNoData) {
    this.rootView = rootView;
    this.quickBalanceBalances = quickBalanceBalances;
    this.quickBalanceBalancesContainer = quickBalanceBalancesContainer;
    this.quickBalanceBalancesNoData = quickBalanceBalancesNoData;
    this.quickBalanceContainer = quickBalanceContainer;
    this.quickBalanceLastTransactions = quickBalanceLastTransactions;
    this.quickBalanceLastTransactionsContainer = quickBalanceLastTransactionsContainer;
    this.quickBalanceMainAccountNickname = quickBalanceMainAccountNickname;
    this.quickBalanceScroll = quickBalanceScroll;
    this.quickBalanceTransactionNoData = quickBalanceTransactionNoData;
    this.quickBalanceWaitingOrder = quickBalanceWaitingOrder;
    this.quickBalanceWaitingOrderAmount = quickBalanceWaitingOrderAmount;
    this.quickBalanceWaitingOrderContainer = quickBalanceWaitingOrderContainer;
    this.quickBalanceWaitingOrderCurrency = quickBalanceWaitingOrderCurrency;
    this.quickBalanceWaitingOrderNoData = quickBalanceWaitingOrderNoData;
  }

  /**
   * Satisfies ViewBinding with the narrower ScrollView return type, so callers can use scroll
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentQuickBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentQuickBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater uses parent only to build the root's layout
    // params and returns the layout root itself. With true it would return parent, and bind would
    // then be handed the wrong view. The optional attach happens separately below.
    View root = inflater.inflate(R.layout.fragment_quick_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every lookup up to quick_balance_main_account_nickname succeeds but
   * quick_balance_transaction_no_data is absent, id still holds that value when the block exits.
   * The exception then names it, and later ids are never checked.
   */
  @NonNull
  public static FragmentQuickBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block: break missingId jumps past the return to the error path below, with id left
    // at the lookup that failed.
    missingId: {
      id = R.id.quick_balance_balances;
      // findChildViewById returns null when nothing under rootView has the id, which is why each
      // result is tested before the next lookup.
      RecyclerView quickBalanceBalances = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceBalances == null) {
        break missingId;
      }

      id = R.id.quick_balance_balances_container;
      LinearLayout quickBalanceBalancesContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceBalancesContainer == null) {
        break missingId;
      }

      id = R.id.quick_balance_balances_no_data;
      TextView quickBalanceBalancesNoData = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceBalancesNoData == null) {
        break missingId;
      }

      id = R.id.quick_balance_container;
      LinearLayout quickBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceContainer == null) {
        break missingId;
      }

      id = R.id.quick_balance_last_transactions;
      RecyclerView quickBalanceLastTransactions = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceLastTransactions == null) {
        break missingId;
      }

      id = R.id.quick_balance_last_transactions_container;
      LinearLayout quickBalanceLastTransactionsContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceLastTransactionsContainer == null) {
        break missingId;
      }

      id = R.id.quick_balance_main_account_nickname;
      TextView quickBalanceMainAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceMainAccountNickname == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so id is not updated here. A root that is
      // not a ScrollView throws ClassCastException at this point, after the earlier lookups
      // passed.
      ScrollView quickBalanceScroll = (ScrollView) rootView;

      id = R.id.quick_balance_transaction_no_data;
      TextView quickBalanceTransactionNoData = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceTransactionNoData == null) {
        break missingId;
      }

      id = R.id.quick_balance_waiting_order;
      LinearLayout quickBalanceWaitingOrder = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceWaitingOrder == null) {
        break missingId;
      }

      id = R.id.quick_balance_waiting_order_amount;
      TextView quickBalanceWaitingOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceWaitingOrderAmount == null) {
        break missingId;
      }

      id = R.id.quick_balance_waiting_order_container;
      LinearLayout quickBalanceWaitingOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceWaitingOrderContainer == null) {
        break missingId;
      }

      id = R.id.quick_balance_waiting_order_currency;
      TextView quickBalanceWaitingOrderCurrency = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceWaitingOrderCurrency == null) {
        break missingId;
      }

      id = R.id.quick_balance_waiting_order_no_data;
      TextView quickBalanceWaitingOrderNoData = ViewBindings.findChildViewById(rootView, id);
      if (quickBalanceWaitingOrderNoData == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is cast again for the root field,
      // giving it and quickBalanceScroll the same object.
      return new FragmentQuickBalanceBinding((ScrollView) rootView, quickBalanceBalances,
          quickBalanceBalancesContainer, quickBalanceBalancesNoData, quickBalanceContainer,
          quickBalanceLastTransactions, quickBalanceLastTransactionsContainer,
          quickBalanceMainAccountNickname, quickBalanceScroll, quickBalanceTransactionNoData,
          quickBalanceWaitingOrder, quickBalanceWaitingOrderAmount,
          quickBalanceWaitingOrderContainer, quickBalanceWaitingOrderCurrency,
          quickBalanceWaitingOrderNoData);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout's id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
