/*
 * Inflates the fragment_book_session layout and keeps typed references to its loader, list and
 * refresh views so callers need no repeated lookups. Both inflate overloads end in bind. bind
 * finds each required child by id and stops at the first one that is absent, throwing with that
 * view's resource name. Otherwise it casts the root to FrameLayout and builds the holder, whose
 * fields never change afterwards.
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

public final class FragmentBookSessionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final RecyclerView rcvBookSession;

  @NonNull
  public final SwipeRefreshLayout refreshBook;

  /**
   * Private so that bind is the only way in, which means every field was found and is non-null.
   */
  private FragmentBookSessionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoader,
      @NonNull RecyclerView rcvBookSession, @NonNull SwipeRefreshLayout refreshBook) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.rcvBookSession = rcvBookSession;
    this.refreshBook = refreshBook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params suited to it;
   * attachment is done by hand afterwards. Passing attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static FragmentBookSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookSessionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.rcvBookSession;
      RecyclerView rcvBookSession = ViewBindings.findChildViewById(rootView, id);
      if (rcvBookSession == null) {
        break missingId;
      }

      id = R.id.refresh_book;
      SwipeRefreshLayout refreshBook = ViewBindings.findChildViewById(rootView, id);
      if (refreshBook == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentBookSessionBinding((FrameLayout) rootView, llLoader, rcvBookSession,
          refreshBook);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
