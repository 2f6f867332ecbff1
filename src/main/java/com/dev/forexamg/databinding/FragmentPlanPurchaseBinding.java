/*
 * Binds fragment_plan_purchase and holds its loader and plan list under a ConstraintLayout root.
 * Either inflate overload inflates the tree detached and adds it to the parent only on request. It
 * then passes the tree to bind, which resolves both children or throws with the name of the first
 * missing one.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class FragmentPlanPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final RecyclerView recyclerPlan;

  /**
   * Private so only bind, after both lookups succeed, can create an instance.
   */
  private FragmentPlanPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLoader, @NonNull RecyclerView recyclerPlan) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.recyclerPlan = recyclerPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false and the parent only informs layout params; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_plan_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // ll_loader is checked first, so if both ids are missing the message names ll_loader.
    missingId: {
      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.recycler_plan;
      RecyclerView recyclerPlan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlan == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentPlanPurchaseBinding((ConstraintLayout) rootView, llLoader, recyclerPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
