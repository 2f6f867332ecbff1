/*
 * Wraps the subscription screen layout and exposes its root plus eight child views as typed final
 * fields, so callers skip repeated lookups. A caller gets an instance from inflate, which builds
 * the tree from R.layout.activity_subscription and passes it to bind, or by calling bind on a tree
 * it already has. bind looks up each required child in a fixed order and throws at the first one
 * that is absent, so every field of a returned binding is non-null. The instance only holds view
 * references and keeps no other state.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRenewPlan;

  @NonNull
  public final LinearLayout llUpdatePlan;

  @NonNull
  public final TextView textExpire;

  @NonNull
  public final TextView textMethod;

  @NonNull
  public final TextView textNewPlanPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView tvNewPlanTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRenewPlan, @NonNull LinearLayout llUpdatePlan,
      @NonNull TextView textExpire, @NonNull TextView textMethod,
      @NonNull TextView textNewPlanPrice, @NonNull TextView textPrice, @NonNull TextView textType,
      @NonNull TextView tvNewPlanTitle) {
    this.rootView = rootView;
    this.btnRenewPlan = btnRenewPlan;
    this.llUpdatePlan = llUpdatePlan;
    this.textExpire = textExpire;
    this.textMethod = textMethod;
    this.textNewPlanPrice = textNewPlanPrice;
    this.textPrice = textPrice;
    this.textType = textType;
    this.tvNewPlanTitle = tvNewPlanTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as the ConstraintLayout it was cast to
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout parameters that
    // suit the parent without adding the view; the add, if wanted, happens next.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so code after the block knows which view
    // was missing when a lookup fails.
    int id;
    // Each break leaves this labeled block at the first null lookup; the return at its end runs
    // only when all eight views were found.
    missingId: {
      id = R.id.btn_renew_plan;
      Button btnRenewPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewPlan == null) {
        break missingId;
      }

      id = R.id.ll_update_plan;
      LinearLayout llUpdatePlan = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePlan == null) {
        break missingId;
      }

      id = R.id.text_expire;
      TextView textExpire = ViewBindings.findChildViewById(rootView, id);
      if (textExpire == null) {
        break missingId;
      }

      id = R.id.text_method;
      TextView textMethod = ViewBindings.findChildViewById(rootView, id);
      if (textMethod == null) {
        break missingId;
      }

      id = R.id.text_new_plan_price;
      TextView textNewPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (textNewPlanPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.tvNewPlanTitle;
      TextView tvNewPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPlanTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnRenewPlan,
          llUpdatePlan, textExpire, textMethod, textNewPlanPrice, textPrice, textType,
          tvNewPlanTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // text_method gives a name of the form package:id/text_method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
