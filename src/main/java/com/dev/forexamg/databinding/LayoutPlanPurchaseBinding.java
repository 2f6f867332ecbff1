/*
 * Binds layout_plan_purchase, a LinearLayout root with two ImageViews and five TextViews for the
 * current plan, description, duration, price and title. inflate creates the tree, attaches it only
 * on request and hands it to bind. bind looks up img_info and img_plan, takes llSubscription as
 * the root itself, then looks up the five text views. It throws a NullPointerException naming the
 * first missing ID. llSubscription and getRoot therefore return the same LinearLayout.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutPlanPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgPlan;

  @NonNull
  public final LinearLayout llSubscription;

  @NonNull
  public final TextView textCurrentPlan;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor takes nine views, and bind passes the same object for llSubscription and
   * rootView.
   */
  private LayoutPlanPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgInfo,
      @NonNull ImageView imgPlan, @NonNull LinearLayout llSubscription,
      @NonNull TextView textCurrentPlan, @NonNull TextView textDescription,
      @NonNull TextView textDuration, @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.imgPlan = imgPlan;
    this.llSubscription = llSubscription;
    this.textCurrentPlan = textCurrentPlan;
    this.textDescription = textDescription;
    this.textDuration = textDuration;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, since bind must get that root
    // and not the parent.
    View root = inflater.inflate(R.layout.layout_plan_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID tried, so on a break it names the missing view. For example, with
    // text_description absent, the message carries its resource name and the three later lookups
    // never run.
    missingId: {
      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_plan;
      ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      // Unlike the other fields, this one is not searched for; the root is cast directly. A root
      // that is not a LinearLayout throws ClassCastException here, after img_info and img_plan
      // were found.
      LinearLayout llSubscription = (LinearLayout) rootView;

      id = R.id.text_current_plan;
      TextView textCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPlan == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutPlanPurchaseBinding((LinearLayout) rootView, imgInfo, imgPlan, llSubscription,
          textCurrentPlan, textDescription, textDuration, textPrice, textTitle);
    }
    // getResourceName renders id as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
