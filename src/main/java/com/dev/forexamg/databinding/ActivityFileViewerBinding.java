/*
 * Binds the file viewer layout, exposing its progress bar and web view as typed fields. inflate
 * builds the activity_file_viewer layout and passes its root to bind. bind looks up the progress
 * bar and then the web view, and throws with the name of the first one missing.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ActivityFileViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewFileViewer;

  private ActivityFileViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull WebView webViewFileViewer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewFileViewer = webViewFileViewer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after a detached inflate so bind always sees the layout root; an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileViewerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewFileViewer;
      WebView webViewFileViewer = ViewBindings.findChildViewById(rootView, id);
      if (webViewFileViewer == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout's top view to be one; the cast also matches
      // the type that getRoot returns.
      return new ActivityFileViewerBinding((RelativeLayout) rootView, progressBar,
          webViewFileViewer);
    }
    // id holds whichever of the two lookups failed, for example webViewFileViewer when only the
    // progress bar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
