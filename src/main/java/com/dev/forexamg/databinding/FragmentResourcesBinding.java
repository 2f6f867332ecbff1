/*
 * Binds the fragment_resources layout, whose root is a FrameLayout. The binding exposes the
 * ll_loader LinearLayout, the rcvResources RecyclerView and the refreshResources
 * SwipeRefreshLayout as typed fields. inflate creates the view tree and bind fills the fields.
 * Each child is searched for separately from the root, and the binding is built only when all
 * three are present.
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

@SuppressWarnings("unused")
public final class FragmentResourcesBinding implements ViewBinding {

  /**
   * bind casts the root to FrameLayout, so this layout's top element must be a FrameLayout and not
   * some other ViewGroup.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final LinearLayout llLoader;

  @NonNull public final RecyclerView rcvResources;

  @NonNull public final SwipeRefreshLayout refreshResources;

  private FragmentResourcesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoader,
      @NonNull RecyclerView rcvResources, @NonNull SwipeRefreshLayout refreshResources) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.rcvResources = rcvResources;
    this.refreshResources = refreshResources;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the code below
    // decides whether to add the root.
    View root = inflater.inflate(R.layout.fragment_resources, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourcesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so the code after the block reports the
    // first child that was not found. For example, if ll_loader exists but rcvResources does not,
    // the message names rcvResources.
    missingId: {
      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.rcvResources;
      RecyclerView rcvResources = ViewBindings.findChildViewById(rootView, id);
      if (rcvResources == null) {
        break missingId;
      }

      id = R.id.refreshResources;
      // The SwipeRefreshLayout is looked up on its own from the root, so it must carry this ID
      // somewhere below the root, as the RecyclerView must.
      SwipeRefreshLayout refreshResources = ViewBindings.findChildViewById(rootView, id);
      if (refreshResources == null) {
        break missingId;
      }

      return new FragmentResourcesBinding((FrameLayout) rootView, llLoader, rcvResources,
          refreshResources);
    }
    // This path is reached only through a break, so id always names an ID that was looked up and
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
