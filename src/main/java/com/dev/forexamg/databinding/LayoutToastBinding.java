/*
 * Binds the toast layout: a LinearLayout root, also exposed as toastLayoutRoot, that contains the
 * text_toast view. inflate creates the root and calls bind, which requires text_toast and throws
 * NullPointerException naming it when it is absent.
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

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textToast;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  private LayoutToastBinding(@NonNull LinearLayout rootView, @NonNull TextView textToast,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.textToast = textToast;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    TextView textToast = ViewBindings.findChildViewById(rootView, R.id.text_toast);
    if (textToast == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_toast);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // toastLayoutRoot is the root itself rather than a looked-up child, so it cannot be missing,
    // but the cast fails if the root is not a LinearLayout.
    LinearLayout toastLayoutRoot = (LinearLayout) rootView;

    return new LayoutToastBinding((LinearLayout) rootView, textToast, toastLayoutRoot);
  }
}
