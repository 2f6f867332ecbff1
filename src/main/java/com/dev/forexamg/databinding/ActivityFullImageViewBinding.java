/*
 * Binds the full-screen image layout, whose one looked-up child is a zoomable image view. bind
 * treats the root itself as the base layout, then finds the zoom view by ID and throws with its
 * name if it is absent.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.otaliastudios.zoom.ZoomImageView;

public final class ActivityFullImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, cast once in bind, so callers can reach it by this name as
   * well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout fullImageBaseLayout;

  @NonNull
  public final ZoomImageView imgZoomImage;

  private ActivityFullImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fullImageBaseLayout, @NonNull ZoomImageView imgZoomImage) {
    this.rootView = rootView;
    this.fullImageBaseLayout = fullImageBaseLayout;
    this.imgZoomImage = imgZoomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after a detached inflate keeps the returned root as the layout's top view;
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_full_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullImageViewBinding bind(@NonNull View rootView) {
    // The root view doubles as the base layout; the child lookup keeps its ID for the error message.
    ConstraintLayout fullImageBaseLayout = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type throws ClassCastException
    // instead of the missing-view error.
    int id;
    missingId: {
      id = R.id.imgZoomImage;
      ZoomImageView imgZoomImage = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomImage == null) {
        break missingId;
      }

      return new ActivityFullImageViewBinding((ConstraintLayout) rootView, fullImageBaseLayout,
          imgZoomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
