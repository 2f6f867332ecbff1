/*
 * Binds the upgrade_pop_up_yes_no layout, whose LinearLayout root holds one required button;
 * inflate creates the view and hands it to bind, which returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class UpgradePopUpYesNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgradeYes;

  private UpgradePopUpYesNoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpgradeYes) {
    this.rootView = rootView;
    this.btnUpgradeYes = btnUpgradeYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradePopUpYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradePopUpYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView only when asked means the parent
    // supplies just the layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.upgrade_pop_up_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradePopUpYesNoBinding bind(@NonNull View rootView) {
    int id;
    // If btn_upgrade_yes is absent, the break skips the return, and id, already set, is resolved
    // to its resource name for the exception message.
    missingId: {
      id = R.id.btn_upgrade_yes;
      Button btnUpgradeYes = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeYes == null) {
        break missingId;
      }

      return new UpgradePopUpYesNoBinding((LinearLayout) rootView, btnUpgradeYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
