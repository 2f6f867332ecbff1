/*
 * Binds the web page layout, whose RelativeLayout root must contain a WebView with the id
 * webviewFullPage. inflate creates the tree from R.layout.activity_web_page and calls bind. bind
 * returns a binding that holds both views, or throws a NullPointerException naming the missing id.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ActivityWebPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webviewFullPage;

  private ActivityWebPageBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webviewFullPage) {
    this.rootView = rootView;
    this.webviewFullPage = webviewFullPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no layout parameters taken
   * from a parent.
   */
  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webviewFullPage;
      WebView webviewFullPage = ViewBindings.findChildViewById(rootView, id);
      if (webviewFullPage == null) {
        break missingId;
      }

      // Reached only when the WebView was found; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityWebPageBinding((RelativeLayout) rootView, webviewFullPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
