/*
 * Gives typed access to the fragment_referrals layout: its two LinearLayouts, ll_empty and
 * ll_loader, and its RecyclerView. inflate builds the layout and passes the root to bind. bind
 * looks up the three children in order and creates the binding only if all of them exist;
 * otherwise it throws, naming the first missing ID.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

@SuppressWarnings("unused")
public final class FragmentReferralsBinding implements ViewBinding {

  /**
   * bind casts the root to ConstraintLayout, so the layout must have one at its top.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout llEmpty;

  @NonNull public final LinearLayout llLoader;

  @NonNull public final RecyclerView recyclerReferrals;

  private FragmentReferralsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llLoader,
      @NonNull RecyclerView recyclerReferrals) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.llLoader = llLoader;
    this.recyclerReferrals = recyclerReferrals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; any parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    // If this flag is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the missing ID. For example, if only
    // recycler_referrals is absent, the first two checks pass and the message names
    // recycler_referrals.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.recycler_referrals;
      // A view with this ID that is not a RecyclerView fails with ClassCastException instead of
      // the missing-ID message.
      RecyclerView recyclerReferrals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReferrals == null) {
        break missingId;
      }

      return new FragmentReferralsBinding((ConstraintLayout) rootView, llEmpty, llLoader,
          recyclerReferrals);
    }
    // The numeric ID is turned back into its resource name so the exception text points to the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
