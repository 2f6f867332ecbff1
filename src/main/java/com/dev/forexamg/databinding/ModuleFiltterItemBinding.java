/*
 * Binds a module filter list item: a LinearLayout root, also exposed as moduleFitterItemRoot, and
 * a tvModuleName text view. inflate creates the view and calls bind, which fails with
 * NullPointerException if the text view is absent.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ModuleFiltterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout moduleFitterItemRoot;

  @NonNull
  public final TextView tvModuleName;

  private ModuleFiltterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moduleFitterItemRoot, @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.moduleFitterItemRoot = moduleFitterItemRoot;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFiltterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFiltterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so that parent only supplies layout parameters, and attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.module_filtter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFiltterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first inside the block and sets no id. A wrong root type therefore
      // throws ClassCastException instead of the missing-view message.
      LinearLayout moduleFitterItemRoot = (LinearLayout) rootView;

      // This is the only lookup. If it fails, id still holds this value when the block exits, so
      // the message names tvModuleName.
      id = R.id.tvModuleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      return new ModuleFiltterItemBinding((LinearLayout) rootView, moduleFitterItemRoot, tvModuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
