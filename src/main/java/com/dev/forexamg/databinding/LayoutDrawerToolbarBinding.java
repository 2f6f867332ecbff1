/*
 * Binds layout_drawer_toolbar, a Toolbar root holding two ImageButtons and two TextViews. Both
 * inflate paths end in bind, which resolves btn_notification, imageButton, text_toolbar and
 * tvModuleFilter in that order. It throws a NullPointerException naming the first one that is
 * absent. toolbarDrawer is the root itself, so it and getRoot return the same Toolbar.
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

public final class LayoutDrawerToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton btnNotification;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView textToolbar;

  @NonNull
  public final Toolbar toolbarDrawer;

  @NonNull
  public final TextView tvModuleFilter;

  private LayoutDrawerToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageButton btnNotification, @NonNull ImageButton imageButton,
      @NonNull TextView textToolbar, @NonNull Toolbar toolbarDrawer,
      @NonNull TextView tvModuleFilter) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.imageButton = imageButton;
    this.textToolbar = textToolbar;
    this.toolbarDrawer = toolbarDrawer;
    this.tvModuleFilter = tvModuleFilter;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drawer_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Inside this labeled block, each failed lookup breaks out with id still set to that view's
    // ID, which skips the constructor call. Success returns from inside the block.
    missingId: {
      id = R.id.btn_notification;
      ImageButton btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.text_toolbar;
      TextView textToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolbar == null) {
        break missingId;
      }

      // toolbarDrawer is not looked up; the root is cast to Toolbar instead. A root of another
      // type throws ClassCastException here, before tvModuleFilter is checked.
      Toolbar toolbarDrawer = (Toolbar) rootView;

      id = R.id.tvModuleFilter;
      TextView tvModuleFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleFilter == null) {
        break missingId;
      }

      return new LayoutDrawerToolbarBinding((Toolbar) rootView, btnNotification, imageButton,
          textToolbar, toolbarDrawer, tvModuleFilter);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
