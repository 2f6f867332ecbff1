/*
 * Inflates fragment_e_book and keeps its loader, ebook list and refresh container as final typed
 * fields under a FrameLayout root. Both inflate overloads end in bind. bind looks the three
 * children up in order and either builds the holder or throws, naming the first absent id.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class FragmentEBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final RecyclerView recyclerEbook;

  @NonNull
  public final SwipeRefreshLayout refreshEbook;

  private FragmentEBookBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoader,
      @NonNull RecyclerView recyclerEbook, @NonNull SwipeRefreshLayout refreshEbook) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.recyclerEbook = recyclerEbook;
    this.refreshEbook = refreshEbook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent controls the manual addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_e_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so attachment does not change which views
    // are required.
    return bind(root);
  }

  @NonNull
  public static FragmentEBookBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.recycler_ebook;
      RecyclerView recyclerEbook = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEbook == null) {
        break missingId;
      }

      id = R.id.refresh_ebook;
      SwipeRefreshLayout refreshEbook = ViewBindings.findChildViewById(rootView, id);
      if (refreshEbook == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout's root has another type.
      return new FragmentEBookBinding((FrameLayout) rootView, llLoader, recyclerEbook,
          refreshEbook);
    }
    // Only reached through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
