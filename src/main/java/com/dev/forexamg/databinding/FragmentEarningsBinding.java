/*
 * Binds fragment_earnings: a ConstraintLayout root holding a loader, a transaction history list,
 * three amount texts and one plain view, all kept as final fields. Inflation and binding follow
 * one path. inflate builds the view tree detached, optionally adds it to the parent, then bind
 * resolves the six children in declared order. Any absent child stops the walk and raises an
 * exception naming it, so a constructed holder has every field set.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class FragmentEarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final RecyclerView recyclerTransactionHistory;

  @NonNull
  public final TextView textEarnedAmount;

  @NonNull
  public final TextView textPersonalBalance;

  @NonNull
  public final TextView textWithdrawalAmount;

  /**
   * Typed as plain View, so any widget with the id view satisfies this lookup and no type mismatch
   * can fail for it.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the sole caller and passes only non-null references.
   */
  private FragmentEarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLoader, @NonNull RecyclerView recyclerTransactionHistory,
      @NonNull TextView textEarnedAmount, @NonNull TextView textPersonalBalance,
      @NonNull TextView textWithdrawalAmount, @NonNull View view) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.recyclerTransactionHistory = recyclerTransactionHistory;
    this.textEarnedAmount = textEarnedAmount;
    this.textPersonalBalance = textPersonalBalance;
    this.textWithdrawalAmount = textWithdrawalAmount;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, giving a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Six lookups run in this order. For instance, if text_earned_amount is absent, the first two
    // succeed, id becomes R.id.text_earned_amount, and the last three are never tried.
    missingId: {
      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.recycler_transaction_history;
      RecyclerView recyclerTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTransactionHistory == null) {
        break missingId;
      }

      id = R.id.text_earned_amount;
      TextView textEarnedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textEarnedAmount == null) {
        break missingId;
      }

      id = R.id.text_personal_balance;
      TextView textPersonalBalance = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalBalance == null) {
        break missingId;
      }

      id = R.id.text_withdrawal_amount;
      TextView textWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, else ClassCastException.
      return new FragmentEarningsBinding((ConstraintLayout) rootView, llLoader,
          recyclerTransactionHistory, textEarnedAmount, textPersonalBalance, textWithdrawalAmount,
          view);
    }
    // The numeric id from the failed step is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
