/*
 * Binds layout_navigation_drawer_item, a LinearLayout root with one TextView, text_drawer_item.
 * inflate inflates the layout, attaches it to the parent only when asked, and passes the root to
 * bind. bind finds the TextView or throws a NullPointerException naming its ID.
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

public final class LayoutNavigationDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDrawerItem;

  private LayoutNavigationDrawerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDrawerItem) {
    this.rootView = rootView;
    this.textDrawerItem = textDrawerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here, so the parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.layout_navigation_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationDrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the labeled block still gives one exit for the failure path; a break
    // leaves id at R.id.text_drawer_item.
    missingId: {
      id = R.id.text_drawer_item;
      TextView textDrawerItem = ViewBindings.findChildViewById(rootView, id);
      if (textDrawerItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the TextView is found.
      return new LayoutNavigationDrawerItemBinding((LinearLayout) rootView, textDrawerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
