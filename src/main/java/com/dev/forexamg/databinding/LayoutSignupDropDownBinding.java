/*
 * Binds a layout whose root is itself the drop-down TextView, so there are no children to look up
 * and both the root and textDropDown refer to one view.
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

public final class LayoutSignupDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textDropDown;

  private LayoutSignupDropDownBinding(@NonNull TextView rootView, @NonNull TextView textDropDown) {
    this.rootView = rootView;
    this.textDropDown = textDropDown;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_signup_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupDropDownBinding bind(@NonNull View rootView) {
    // bind does no lookup that would otherwise fail on null, and casting null succeeds. Without
    // this guard it would return a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a TextView.
    TextView textDropDown = (TextView) rootView;

    return new LayoutSignupDropDownBinding((TextView) rootView, textDropDown);
  }
}
