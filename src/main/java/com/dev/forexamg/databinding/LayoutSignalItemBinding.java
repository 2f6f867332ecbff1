/*
 * Binds a signal list item: a download button, a preview image and its container, a date, an
 * expandable description and a more/less toggle text. inflate produces the root and defers to
 * bind, which checks the children in field order and fails on the first one missing; the
 * constructor just records the results. llContentHolder is the root itself, so it and getRoot
 * return the same ConstraintLayout.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.dev.forexamg.expandableTextview.ExpandableTextView;

public final class LayoutSignalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final ImageView imgSignalPreview;

  @NonNull
  public final ConstraintLayout llContentHolder;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final TextView textSignalsDate;

  @NonNull
  public final ExpandableTextView textSignalsDescription;

  @NonNull
  public final TextView textSignalsMoreLess;

  private LayoutSignalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull ImageView imgSignalPreview,
      @NonNull ConstraintLayout llContentHolder, @NonNull LinearLayout llPreview,
      @NonNull TextView textSignalsDate, @NonNull ExpandableTextView textSignalsDescription,
      @NonNull TextView textSignalsMoreLess) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imgSignalPreview = imgSignalPreview;
    this.llContentHolder = llContentHolder;
    this.llPreview = llPreview;
    this.textSignalsDate = textSignalsDate;
    this.textSignalsDescription = textSignalsDescription;
    this.textSignalsMoreLess = textSignalsMoreLess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here, and the attach is done by hand below, so a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_signal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the message after the labelled block names the view
    // that failed; every lookup after a failed one is skipped.
    missingId: {
      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_signal_preview;
      ImageView imgSignalPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgSignalPreview == null) {
        break missingId;
      }

      // There is no lookup here: the root view is reused as llContentHolder and id is left
      // unchanged. A root that is not a ConstraintLayout throws ClassCastException here, before
      // ll_preview is searched.
      ConstraintLayout llContentHolder = (ConstraintLayout) rootView;

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.text_signals_date;
      TextView textSignalsDate = ViewBindings.findChildViewById(rootView, id);
      if (textSignalsDate == null) {
        break missingId;
      }

      id = R.id.text_signals_description;
      // The declared type requires the view with this id to be the app's ExpandableTextView. Any
      // other widget under this id fails the generic assignment with ClassCastException rather
      // than the missing-view message.
      ExpandableTextView textSignalsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSignalsDescription == null) {
        break missingId;
      }

      id = R.id.text_signals_more_less;
      TextView textSignalsMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (textSignalsMoreLess == null) {
        break missingId;
      }

      return new LayoutSignalItemBinding((ConstraintLayout) rootView, btnDownload, imgSignalPreview,
          llContentHolder, llPreview, textSignalsDate, textSignalsDescription, textSignalsMoreLess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
