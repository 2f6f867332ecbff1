/*
 * Binds the views of the resources_item_layout row. inflate creates the layout and passes its root
 * to bind, which looks up each required child by id. bind either returns a holder of typed
 * references or throws, naming the first id it could not find. The RelativeLayout root also serves
 * as rlResourceRoot, so callers reach the row container through either getRoot or that field.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ResourcesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgTypeIcon;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final RelativeLayout rlResourceRoot;

  @NonNull
  public final TextView tvResourceFileName;

  private ResourcesItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDownload, @NonNull ImageView imgTypeIcon, @NonNull ImageView imgView,
      @NonNull RelativeLayout rlResourceRoot, @NonNull TextView tvResourceFileName) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.imgTypeIcon = imgTypeIcon;
    this.imgView = imgView;
    this.rlResourceRoot = rlResourceRoot;
    this.tvResourceFileName = tvResourceFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourcesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourcesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so parent only supplies layout params; it is
    // added here only when attachToParent is set, and the binding is returned in both cases.
    View root = inflater.inflate(R.layout.resources_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourcesItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the missing view's id; the code after the block turns that id into a resource name
    // for the exception.
    missingId: {
      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgTypeIcon;
      ImageView imgTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeIcon == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // This view is not looked up: the root itself is the container, and the cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout rlResourceRoot = (RelativeLayout) rootView;

      id = R.id.tvResourceFileName;
      TextView tvResourceFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceFileName == null) {
        break missingId;
      }

      return new ResourcesItemLayoutBinding((RelativeLayout) rootView, imgDownload, imgTypeIcon,
          imgView, rlResourceRoot, tvResourceFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
