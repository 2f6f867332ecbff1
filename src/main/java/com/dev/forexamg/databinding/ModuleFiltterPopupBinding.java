/*
 * Binds a popup layout with a RelativeLayout root holding one RecyclerView, rcvModuleFilterList.
 * inflate creates the root, and bind resolves the list or throws NullPointerException with its
 * resource name.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ModuleFiltterPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvModuleFilterList;

  private ModuleFiltterPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvModuleFilterList) {
    this.rootView = rootView;
    this.rcvModuleFilterList = rcvModuleFilterList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFiltterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFiltterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters; the manual addView below is the attach step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_filtter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFiltterPopupBinding bind(@NonNull View rootView) {
    RecyclerView rcvModuleFilterList = ViewBindings.findChildViewById(rootView, R.id.rcvModuleFilterList);
    if (rcvModuleFilterList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rcvModuleFilterList);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, otherwise ClassCastException is thrown after the list was
    // found.
    return new ModuleFiltterPopupBinding((RelativeLayout) rootView, rcvModuleFilterList);
  }
}
