/*
 * Binds a book-session item layout: a RelativeLayout root that holds a book button, a
 * RoundedImageView, an inner LinearLayout and three text views. inflate creates the tree from
 * R.layout.book_session_item_layout and passes it to bind, and bind can also wrap an item view
 * that already exists. bind finds the six children in order and throws a NullPointerException
 * naming the first one missing, so every field of a returned binding is non-null.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class BookSessionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBook;

  /**
   * This type comes from the roundedimageview library; if the layout puts a different view type on
   * img_book_pic, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgBookPic;

  /**
   * Bound as a child view, separate from the RelativeLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llBookSessionRoot;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textExpirince;

  @NonNull
  public final TextView textName;

  private BookSessionItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBook,
      @NonNull RoundedImageView imgBookPic, @NonNull LinearLayout llBookSessionRoot,
      @NonNull TextView textDescription, @NonNull TextView textExpirince,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.imgBookPic = imgBookPic;
    this.llBookSessionRoot = llBookSessionRoot;
    this.textDescription = textDescription;
    this.textExpirince = textExpirince;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookSessionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookSessionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach false sizes the root for that parent, but leaves adding it to
    // the flag below or to the caller.
    View root = inflater.inflate(R.layout.book_session_item_layout, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookSessionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; for example, a
    // missing text_name makes the message end with that id's resource name.
    missingId: {
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.img_book_pic;
      RoundedImageView imgBookPic = ViewBindings.findChildViewById(rootView, id);
      if (imgBookPic == null) {
        break missingId;
      }

      id = R.id.llBookSessionRoot;
      LinearLayout llBookSessionRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBookSessionRoot == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_expirince;
      TextView textExpirince = ViewBindings.findChildViewById(rootView, id);
      if (textExpirince == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new BookSessionItemLayoutBinding((RelativeLayout) rootView, btnBook, imgBookPic,
          llBookSessionRoot, textDescription, textExpirince, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
