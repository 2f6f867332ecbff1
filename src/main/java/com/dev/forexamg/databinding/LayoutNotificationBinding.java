/*
 * Binds layout_notification, a LinearLayout root with two TextViews, text_date and
 * text_notification. bind takes llNotificationRoot as the root itself rather than looking it up,
 * so that field and getRoot refer to the same LinearLayout. It then finds the two text views and
 * throws a NullPointerException naming the first one missing. inflate creates the tree, attaches
 * it to the parent only when asked, and feeds it to bind.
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

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotificationRoot;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textNotification;

  private LayoutNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotificationRoot, @NonNull TextView textDate,
      @NonNull TextView textNotification) {
    this.rootView = rootView;
    this.llNotificationRoot = llNotificationRoot;
    this.textDate = textDate;
    this.textNotification = textNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast happens before any lookup and before id is assigned. A root of another type
      // therefore throws ClassCastException rather than the missing-ID exception.
      LinearLayout llNotificationRoot = (LinearLayout) rootView;

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_notification;
      TextView textNotification = ViewBindings.findChildViewById(rootView, id);
      if (textNotification == null) {
        break missingId;
      }

      return new LayoutNotificationBinding((LinearLayout) rootView, llNotificationRoot, textDate,
          textNotification);
    }
    // id is always assigned before any break, since the only breaks follow the text_date and
    // text_notification lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
