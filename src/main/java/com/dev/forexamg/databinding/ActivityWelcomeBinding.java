/*
 * Binds the welcome screen layout: a FrameLayout root that holds a continue button, a TextView and
 * a WebView. A caller either inflates from R.layout.activity_welcome, which delegates to bind, or
 * calls bind on a view that is already inflated. bind finds the three children in the order
 * button, text, web view. It throws a NullPointerException naming the first one missing, so no
 * field of a returned binding is null.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView fullscreenContent;

  @NonNull
  public final WebView webViewWelcome;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull TextView fullscreenContent, @NonNull WebView webViewWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.fullscreenContent = fullscreenContent;
    this.webViewWelcome = webViewWelcome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so a null parent is allowed when not attaching; the manual addView
    // below handles the attach case.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.fullscreen_content;
      TextView fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.web_view_welcome;
      WebView webViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (webViewWelcome == null) {
        break missingId;
      }

      // Requires the passed root to be a FrameLayout, else the cast throws ClassCastException.
      return new ActivityWelcomeBinding((FrameLayout) rootView, btnContinue, fullscreenContent,
          webViewWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
