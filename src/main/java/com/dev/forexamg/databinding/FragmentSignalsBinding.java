/*
 * Wraps the fragment_signals layout and exposes the edit_search EditText, the ll_calender and
 * ll_loader LinearLayouts and the recycler_signals RecyclerView. inflate produces the view tree
 * and bind gathers the four children in order. The private constructor stores them together with
 * the ConstraintLayout root. If any child is missing, bind throws instead of returning a binding,
 * so a returned binding has every field set.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

@SuppressWarnings("unused")
public final class FragmentSignalsBinding implements ViewBinding {

  /**
   * bind casts the root to ConstraintLayout, so the layout must use one at its top.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final EditText editSearch;

  @NonNull public final LinearLayout llCalender;

  @NonNull public final LinearLayout llLoader;

  @NonNull public final RecyclerView recyclerSignals;

  private FragmentSignalsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editSearch,
      @NonNull LinearLayout llCalender, @NonNull LinearLayout llLoader,
      @NonNull RecyclerView recyclerSignals) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.llCalender = llCalender;
    this.llLoader = llLoader;
    this.recyclerSignals = recyclerSignals;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached, so the parent is only used for layout params.
    View root = inflater.inflate(R.layout.fragment_signals, parent, false);
    // This needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before every lookup, it identifies the failing view when a break
    // leaves the block. For example, if edit_search and ll_calender are found but ll_loader is
    // not, the message names ll_loader and recycler_signals is never searched.
    missingId: {
      id = R.id.edit_search;
      // The found view is assigned as an EditText, so another widget type under edit_search fails
      // with ClassCastException.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.ll_calender;
      LinearLayout llCalender = ViewBindings.findChildViewById(rootView, id);
      if (llCalender == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.recycler_signals;
      RecyclerView recyclerSignals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSignals == null) {
        break missingId;
      }

      // The four children reach the constructor in the same order the fields are declared.
      return new FragmentSignalsBinding((ConstraintLayout) rootView, editSearch, llCalender, llLoader,
          recyclerSignals);
    }
    // The ID is resolved to its package:type/entry name so the error names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
