/*
 * Binds a fragment layout with a LinearLayout root that holds a loader layout, a NestedScrollView,
 * a RecyclerView and the RelativeLayout rlEmptyVideo. inflate builds the tree from
 * R.layout.fragment_amg_tv and calls bind. bind finds the four children in order and throws a
 * NullPointerException naming the first missing id, so a returned binding has no null fields.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class FragmentAmgTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Only the view is bound here; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerAmgTv;

  @NonNull
  public final RelativeLayout rlEmptyVideo;

  private FragmentAmgTvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoader,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerAmgTv,
      @NonNull RelativeLayout rlEmptyVideo) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.nestedScrollView = nestedScrollView;
    this.recyclerAmgTv = recyclerAmgTv;
    this.rlEmptyVideo = rlEmptyVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmgTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmgTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters; whether to attach is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_amg_tv, parent, false);
    // Throws NullPointerException when the flag is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmgTvBinding bind(@NonNull View rootView) {
    int id;
    // The order is loader, scroll view, list, empty view; the first null among them decides the
    // error message.
    missingId: {
      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_amg_tv;
      RecyclerView recyclerAmgTv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAmgTv == null) {
        break missingId;
      }

      id = R.id.rlEmptyVideo;
      RelativeLayout rlEmptyVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentAmgTvBinding((LinearLayout) rootView, llLoader, nestedScrollView,
          recyclerAmgTv, rlEmptyVideo);
    }
    // Gives a name of the form package:id/entry, such as package:id/recycler_amg_tv when the list
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
