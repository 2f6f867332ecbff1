/*
 * Wraps the fragment_dashboard layout and exposes thirteen text and container views under a
 * RelativeLayout root as final fields. Callers either inflate through one of the overloads or hand
 * an existing root to bind. Both paths run the same ordered lookup, and the object is created only
 * if every view was found. A missing view or a root of another type ends in an exception instead
 * of a partly filled holder.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The edit fields are typed TextView, so the layout may place any TextView subclass at these
   * ids; a view of an unrelated type fails the cast in bind.
   */
  @NonNull
  public final TextView editEmail;

  @NonNull
  public final TextView editFacebook;

  @NonNull
  public final TextView editLink;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final LinearLayout llPersonalBalance;

  @NonNull
  public final TextView textPersonalBalance;

  @NonNull
  public final TextView textReferral;

  @NonNull
  public final TextView textReferralPercentage;

  @NonNull
  public final TextView textSubscription;

  @NonNull
  public final TextView tvHowReffralWork;

  /**
   * Only bind calls this, after checking each argument, so all thirteen public fields are non-null
   * once the object exists.
   */
  private FragmentDashboardBinding(@NonNull RelativeLayout rootView, @NonNull TextView editEmail,
      @NonNull TextView editFacebook, @NonNull TextView editLink, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llFacebook, @NonNull LinearLayout llLink,
      @NonNull LinearLayout llLoader, @NonNull LinearLayout llPersonalBalance,
      @NonNull TextView textPersonalBalance, @NonNull TextView textReferral,
      @NonNull TextView textReferralPercentage, @NonNull TextView textSubscription,
      @NonNull TextView tvHowReffralWork) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editFacebook = editFacebook;
    this.editLink = editLink;
    this.llEmail = llEmail;
    this.llFacebook = llFacebook;
    this.llLink = llLink;
    this.llLoader = llLoader;
    this.llPersonalBalance = llPersonalBalance;
    this.textPersonalBalance = textPersonalBalance;
    this.textReferral = textReferral;
    this.textReferralPercentage = textReferralPercentage;
    this.textSubscription = textSubscription;
    this.tvHowReffralWork = tvHowReffralWork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only shapes the root's layout
    // params, and the add below is done explicitly. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only the earliest missing
    // view is reported even if several are absent. For example, with ll_email and ll_loader both
    // missing, id stops at R.id.ll_email after three successful lookups, and the message names
    // ll_email alone.
    missingId: {
      id = R.id.edit_email;
      // The generic lookup is assigned to a TextView here, so a view of another type at this id
      // throws ClassCastException rather than yielding null.
      TextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_facebook;
      TextView editFacebook = ViewBindings.findChildViewById(rootView, id);
      if (editFacebook == null) {
        break missingId;
      }

      id = R.id.edit_link;
      TextView editLink = ViewBindings.findChildViewById(rootView, id);
      if (editLink == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_facebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.ll_personal_balance;
      LinearLayout llPersonalBalance = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalBalance == null) {
        break missingId;
      }

      id = R.id.text_personal_balance;
      TextView textPersonalBalance = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalBalance == null) {
        break missingId;
      }

      id = R.id.text_referral;
      TextView textReferral = ViewBindings.findChildViewById(rootView, id);
      if (textReferral == null) {
        break missingId;
      }

      id = R.id.text_referral_percentage;
      TextView textReferralPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textReferralPercentage == null) {
        break missingId;
      }

      id = R.id.text_subscription;
      TextView textSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textSubscription == null) {
        break missingId;
      }

      id = R.id.tvHowReffralWork;
      TextView tvHowReffralWork = ViewBindings.findChildViewById(rootView, id);
      if (tvHowReffralWork == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the layout's root to be
      // a RelativeLayout.
      return new FragmentDashboardBinding((RelativeLayout) rootView, editEmail, editFacebook,
          editLink, llEmail, llFacebook, llLink, llLoader, llPersonalBalance, textPersonalBalance,
          textReferral, textReferralPercentage, textSubscription, tvHowReffralWork);
    }
    // id still holds the value set just before the failing lookup, and getResourceName expands it
    // to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers see a missing view as a null failure
    // that carries the view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
