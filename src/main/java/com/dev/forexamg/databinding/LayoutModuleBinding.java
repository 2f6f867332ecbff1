/*
 * Binds layout_module, a LinearLayout root containing an ImageView, a nested LinearLayout, a
 * RecyclerView and two TextViews. Both inflate paths inflate without attaching, add the root to
 * the parent only on request, and then call bind. bind resolves img_expand, ll_module,
 * recycler_amg_tv, text_module_name and tvCompletedVideoNum in that order. The first absent child
 * aborts the bind with a NullPointerException carrying its resource name, so a partly filled
 * binding is never built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout llModule;

  @NonNull
  public final RecyclerView recyclerAmgTv;

  @NonNull
  public final TextView textModuleName;

  @NonNull
  public final TextView tvCompletedVideoNum;

  /**
   * This constructor is private, so instances come only from bind, which passes a non-null view
   * for every parameter.
   */
  private LayoutModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgExpand,
      @NonNull LinearLayout llModule, @NonNull RecyclerView recyclerAmgTv,
      @NonNull TextView textModuleName, @NonNull TextView tvCompletedVideoNum) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.llModule = llModule;
    this.recyclerAmgTv = recyclerAmgTv;
    this.textModuleName = textModuleName;
    this.tvCompletedVideoNum = tvCompletedVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, looks up the view and breaks out on null, leaving id at the failing view
    // for the message below.
    missingId: {
      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.ll_module;
      LinearLayout llModule = ViewBindings.findChildViewById(rootView, id);
      if (llModule == null) {
        break missingId;
      }

      id = R.id.recycler_amg_tv;
      // bind only locates the RecyclerView and sets no adapter or layout manager on it.
      RecyclerView recyclerAmgTv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAmgTv == null) {
        break missingId;
      }

      id = R.id.text_module_name;
      TextView textModuleName = ViewBindings.findChildViewById(rootView, id);
      if (textModuleName == null) {
        break missingId;
      }

      id = R.id.tvCompletedVideoNum;
      TextView tvCompletedVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedVideoNum == null) {
        break missingId;
      }

      return new LayoutModuleBinding((LinearLayout) rootView, imgExpand, llModule, recyclerAmgTv,
          textModuleName, tvCompletedVideoNum);
    }
    // This is reached only when a lookup returned null. The resource name makes the message
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
