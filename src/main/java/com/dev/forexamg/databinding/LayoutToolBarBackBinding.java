/*
 * Binds the back-button toolbar layout, whose root is a Toolbar exposed both through getRoot and
 * as toolbarBack. bind looks up the back ImageButton, then the title TextView, and throws on the
 * first one missing. Both inflate overloads end in bind.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutToolBarBackBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView textToolbar;

  @NonNull
  public final Toolbar toolbarBack;

  private LayoutToolBarBackBinding(@NonNull Toolbar rootView, @NonNull ImageButton btnBack,
      @NonNull TextView textToolbar, @NonNull Toolbar toolbarBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.textToolbar = textToolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolBarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolBarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that parent only shapes layout parameters; the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tool_bar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBarBackBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress. For example, if btn_back is missing, text_toolbar is
    // never searched and the message names btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.text_toolbar;
      TextView textToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolbar == null) {
        break missingId;
      }

      // The root is reused without a lookup and id is unchanged. A root that is not an androidx
      // Toolbar, such as the platform android.widget.Toolbar, throws ClassCastException here.
      Toolbar toolbarBack = (Toolbar) rootView;

      return new LayoutToolBarBackBinding((Toolbar) rootView, btnBack, textToolbar, toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
