/*
 * Binds the fragment_web_url_display layout, a FrameLayout root holding a WebView found by the
 * webviewUrlShow ID. inflate builds the tree and bind looks up that single child. If the child is
 * absent, bind throws and names its ID, so a returned binding always has both the root and the
 * WebView set.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

@SuppressWarnings("unused")
public final class FragmentWebUrlDisplayBinding implements ViewBinding {

  /**
   * bind casts the root to FrameLayout, so the layout must have a FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewUrlShow;

  private FragmentWebUrlDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewUrlShow) {
    this.rootView = rootView;
    this.webviewUrlShow = webviewUrlShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebUrlDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebUrlDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_web_url_display, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebUrlDisplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break can only mean the WebView is missing, and id then holds
    // R.id.webviewUrlShow for the message.
    missingId: {
      id = R.id.webviewUrlShow;
      WebView webviewUrlShow = ViewBindings.findChildViewById(rootView, id);
      if (webviewUrlShow == null) {
        break missingId;
      }

      return new FragmentWebUrlDisplayBinding((FrameLayout) rootView, webviewUrlShow);
    }
    // The numeric ID is converted to its resource name before it goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
