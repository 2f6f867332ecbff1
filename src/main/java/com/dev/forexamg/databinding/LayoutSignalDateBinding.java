/*
 * Binds the signal date layout, a LinearLayout holding one date text view; both inflate overloads
 * defer to bind, which finds that view and stores it with the root.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutSignalDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDate;

  private LayoutSignalDateBinding(@NonNull LinearLayout rootView, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignalDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignalDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the addView call below decides attachment.
    // parent still supplies layout parameters and must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_signal_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignalDateBinding bind(@NonNull View rootView) {
    // With one required child the lookup needs no labelled block. A missing view throws
    // NullPointerException carrying the full resource name of text_date.
    TextView textDate = ViewBindings.findChildViewById(rootView, R.id.text_date);
    if (textDate == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.text_date);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSignalDateBinding((LinearLayout) rootView, textDate);
  }
}
