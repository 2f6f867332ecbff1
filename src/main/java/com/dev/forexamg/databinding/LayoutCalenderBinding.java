/*
 * Wraps the views of layout_calender: a CardView root holding a Button and a MaterialCalendarView.
 * Both inflate methods end in bind, which can also take a root that is already inflated. bind
 * looks up each child by ID and throws a NullPointerException naming the first one missing. The
 * object holds only final references, so it stays tied to that one view tree.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class LayoutCalenderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialCalendarView calendarView;

  private LayoutCalenderBinding(@NonNull CardView rootView, @NonNull Button btnSubmit,
      @NonNull MaterialCalendarView calendarView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the inflated root itself rather
    // than the parent, which is what bind needs. The parent here only supplies layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_calender, parent, false);
    // Passing true for attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      return new LayoutCalenderBinding((CardView) rootView, btnSubmit, calendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
