/*
 * Binds layout_plan_info, a LinearLayout root with a Button, a close ImageView, an inner
 * LinearLayout, a RecyclerView and three TextViews for title, price and duration. Either inflate
 * method inflates without attaching, adds the root to the parent only when asked, and calls bind.
 * bind resolves the seven children in the order btn_start, img_close, linearLayout4,
 * recycler_feature, text_duration, text_price, text_title. The first one absent ends the call with
 * a NullPointerException naming it. The resulting object exposes only final references, so it
 * stays tied to the tree passed to bind.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutPlanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerFeature;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  private LayoutPlanInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView imgClose, @NonNull LinearLayout linearLayout4,
      @NonNull RecyclerView recyclerFeature, @NonNull TextView textDuration,
      @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgClose = imgClose;
    this.linearLayout4 = linearLayout4;
    this.recyclerFeature = recyclerFeature;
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
  public static LayoutPlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that the inflater returns the inflated root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if both text_price and
    // text_title are absent, only text_price is reported, because the break skips the later
    // lookup.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.recycler_feature;
      // bind only locates the RecyclerView; no adapter or layout manager is set on it here.
      RecyclerView recyclerFeature = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeature == null) {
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

      // Casting to LinearLayout throws ClassCastException if the root has another type; this
      // happens only after all seven children were found.
      return new LayoutPlanInfoBinding((LinearLayout) rootView, btnStart, imgClose, linearLayout4,
          recyclerFeature, textDuration, textPrice, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
