/*
 * Binds layout_country_drop_down, whose root is itself the TextView, so textDropDown and getRoot
 * return the same object. inflate inflates without attaching, adds the root to the parent only
 * when asked, then calls bind.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dev.forexamg.R;

public final class LayoutCountryDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textDropDown;

  private LayoutCountryDropDownBinding(@NonNull TextView rootView, @NonNull TextView textDropDown) {
    this.rootView = rootView;
    this.textDropDown = textDropDown;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_country_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryDropDownBinding bind(@NonNull View rootView) {
    // This explicit check reports a null argument as a NullPointerException naming rootView. No
    // child lookup is needed afterwards.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the passed view is not a TextView.
    TextView textDropDown = (TextView) rootView;

    return new LayoutCountryDropDownBinding((TextView) rootView, textDropDown);
  }
}
