/*
 * Binds the forgot-password layout, giving typed access to its submit button, email field, loader,
 * sign-up and sign-in views, two guidelines and its container views. inflate loads
 * activity_forgot_password and hands the root to bind, which checks nine child IDs in a fixed
 * order and constructs the binding only once all of them are found. Because construction is
 * all-or-nothing, code holding an instance can use any field without null checks, while a layout
 * missing a view fails in bind with that view's resource name.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editEmail;

  /**
   * Guidelines are looked up like any other child, so they must carry these IDs in the layout even
   * though they draw nothing.
   */
  @NonNull
  public final Guideline guidelineFormEnd;

  @NonNull
  public final Guideline guidelineFormStart;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final LinearLayout llSignUp;

  @NonNull
  public final TextView textSignIn;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText editEmail, @NonNull Guideline guidelineFormEnd,
      @NonNull Guideline guidelineFormStart, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llLoader,
      @NonNull LinearLayout llSignUp, @NonNull TextView textSignIn) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editEmail = editEmail;
    this.guidelineFormEnd = guidelineFormEnd;
    this.guidelineFormStart = guidelineFormStart;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.llLoader = llLoader;
    this.llSignUp = llSignUp;
    this.textSignIn = textSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps root pointing at this layout's own
    // top view, which bind needs. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error names when several views are
      // missing: btn_submit is checked first and text_sign_in last.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.guideline_form_end;
      Guideline guidelineFormEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFormEnd == null) {
        break missingId;
      }

      id = R.id.guideline_form_start;
      Guideline guidelineFormStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFormStart == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }

      id = R.id.text_sign_in;
      TextView textSignIn = ViewBindings.findChildViewById(rootView, id);
      if (textSignIn == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, btnSubmit, editEmail,
          guidelineFormEnd, guidelineFormStart, imageView, linearLayout, llLoader, llSignUp,
          textSignIn);
    }
    // Only reached through a break, with id left at the failed lookup; getResourceName yields the
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
