/*
 * Binds layout_ebook, a RelativeLayout root holding a RoundedImageView, a LinearLayout and a
 * TextView. Callers get an instance from inflate, which inflates, optionally attaches and then
 * delegates, or from bind on an existing tree. bind checks img_ebook_pic, llEBook and text_name in
 * that order and stops at the first one missing.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutEbookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgEbookPic;

  @NonNull
  public final LinearLayout llEBook;

  @NonNull
  public final TextView textName;

  private LayoutEbookBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgEbookPic, @NonNull LinearLayout llEBook,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.imgEbookPic = imgEbookPic;
    this.llEBook = llEBook;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets its LayoutParams type apply to the root's layout
    // attributes.
    View root = inflater.inflate(R.layout.layout_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEbookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_ebook_pic;
      RoundedImageView imgEbookPic = ViewBindings.findChildViewById(rootView, id);
      if (imgEbookPic == null) {
        break missingId;
      }

      id = R.id.llEBook;
      // findChildViewById returns null when no view with this ID exists under the root, and that
      // null triggers the break.
      LinearLayout llEBook = ViewBindings.findChildViewById(rootView, id);
      if (llEBook == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new LayoutEbookBinding((RelativeLayout) rootView, imgEbookPic, llEBook, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
