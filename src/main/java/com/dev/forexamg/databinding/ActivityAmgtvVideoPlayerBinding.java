/*
 * Wraps the video player screen's layout so callers get typed, non-null references to its player,
 * next and previous arrows, loader, completion panels and file text views. Callers either inflate
 * the activity_amgtv_video_player layout through inflate, which then calls bind, or pass an
 * already inflated root straight to bind. bind resolves each child by ID in a fixed order and
 * builds the object in one step, so a finished instance never holds a null view. The first missing
 * ID aborts construction with an exception that names it.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityAmgtvVideoPlayerBinding implements ViewBinding {
  /**
   * Top-level layout of the screen, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once by the constructor, so they keep pointing at the
   * views found when bind ran.
   */
  @NonNull
  public final ImageView imgNextPlay;

  @NonNull
  public final ImageView imgPrePlay;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final LinearLayout llMarkAsComplete;

  @NonNull
  public final LinearLayout llNonComplete;

  @NonNull
  public final PlayerView playerAMGTV;

  @NonNull
  public final RelativeLayout rlDescribtion;

  @NonNull
  public final RelativeLayout rlToolBarRoot;

  @NonNull
  public final TextView tvFileDescribtion;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileNumber;

  /**
   * Private, so bind is the only path that builds an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ActivityAmgtvVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNextPlay, @NonNull ImageView imgPrePlay,
      @NonNull LinearLayout llLoader, @NonNull LinearLayout llMarkAsComplete,
      @NonNull LinearLayout llNonComplete, @NonNull PlayerView playerAMGTV,
      @NonNull RelativeLayout rlDescribtion, @NonNull RelativeLayout rlToolBarRoot,
      @NonNull TextView tvFileDescribtion, @NonNull TextView tvFileName,
      @NonNull TextView tvFileNumber) {
    this.rootView = rootView;
    this.imgNextPlay = imgNextPlay;
    this.imgPrePlay = imgPrePlay;
    this.llLoader = llLoader;
    this.llMarkAsComplete = llMarkAsComplete;
    this.llNonComplete = llNonComplete;
    this.playerAMGTV = playerAMGTV;
    this.rlDescribtion = rlDescribtion;
    this.rlToolBarRoot = rlToolBarRoot;
    this.tvFileDescribtion = tvFileDescribtion;
    this.tvFileName = tvFileName;
    this.tvFileNumber = tvFileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmgtvVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmgtvVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so bind receives this layout's own
    // root rather than the parent that an attaching inflate would return. An attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_amgtv_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmgtvVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so if both imgNextPlay and ll_loader are absent, the error
      // names imgNextPlay because the first failure breaks out.
      id = R.id.imgNextPlay;
      ImageView imgNextPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgNextPlay == null) {
        break missingId;
      }

      id = R.id.imgPrePlay;
      ImageView imgPrePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPrePlay == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.llMarkAsComplete;
      LinearLayout llMarkAsComplete = ViewBindings.findChildViewById(rootView, id);
      if (llMarkAsComplete == null) {
        break missingId;
      }

      id = R.id.llNonComplete;
      LinearLayout llNonComplete = ViewBindings.findChildViewById(rootView, id);
      if (llNonComplete == null) {
        break missingId;
      }

      id = R.id.playerAMGTV;
      PlayerView playerAMGTV = ViewBindings.findChildViewById(rootView, id);
      if (playerAMGTV == null) {
        break missingId;
      }

      id = R.id.rlDescribtion;
      RelativeLayout rlDescribtion = ViewBindings.findChildViewById(rootView, id);
      if (rlDescribtion == null) {
        break missingId;
      }

      id = R.id.rlToolBarRoot;
      RelativeLayout rlToolBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBarRoot == null) {
        break missingId;
      }

      id = R.id.tvFileDescribtion;
      TextView tvFileDescribtion = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDescribtion == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileNumber;
      TextView tvFileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNumber == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is another type fails
      // here with a ClassCastException even when all children were found.
      return new ActivityAmgtvVideoPlayerBinding((ConstraintLayout) rootView, imgNextPlay,
          imgPrePlay, llLoader, llMarkAsComplete, llNonComplete, playerAMGTV, rlDescribtion,
          rlToolBarRoot, tvFileDescribtion, tvFileName, tvFileNumber);
    }
    // Reached only through a break, so id still holds the ID that failed; getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
