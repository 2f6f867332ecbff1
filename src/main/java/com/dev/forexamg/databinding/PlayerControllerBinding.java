/*
 * Binds a media player control layout: play and pause images, position and duration texts, a
 * DefaultTimeBar, a fullscreen icon and two RelativeLayout containers. bind resolves these in
 * field order and throws NullPointerException naming the first one missing, while
 * rlPlayControllerRoot is the root reused. inflate always routes through bind, so a returned
 * binding holds a found view in every field.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final RelativeLayout rlPlayControllerRoot;

  @NonNull
  public final RelativeLayout rlSeek;

  @NonNull
  public final RelativeLayout rlTimes;

  private PlayerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoFullscreenIcon,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull RelativeLayout rlPlayControllerRoot,
      @NonNull RelativeLayout rlSeek, @NonNull RelativeLayout rlTimes) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.rlPlayControllerRoot = rlPlayControllerRoot;
    this.rlSeek = rlSeek;
    this.rlTimes = rlTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so that parent only provides layout parameters.
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // exo_duration, exo_pause, exo_play and exo_position are read from the ExoPlayer library's R
      // class, while exo_fullscreen_icon, exo_progress, rlSeek and rlTimes come from the app's R.
      // Each lookup uses whatever id value its class holds.
      id = com.google.android.exoplayer2.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      ImageView exoFullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = com.google.android.exoplayer2.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      // The view under exo_progress must be a DefaultTimeBar. Another widget type fails the
      // generic assignment with ClassCastException, not the missing-view message.
      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // The root is reused without a lookup and id is left unchanged. A root that is not a
      // RelativeLayout throws ClassCastException here, before rlSeek is searched.
      RelativeLayout rlPlayControllerRoot = (RelativeLayout) rootView;

      id = R.id.rlSeek;
      RelativeLayout rlSeek = ViewBindings.findChildViewById(rootView, id);
      if (rlSeek == null) {
        break missingId;
      }

      id = R.id.rlTimes;
      RelativeLayout rlTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlTimes == null) {
        break missingId;
      }

      return new PlayerControllerBinding((RelativeLayout) rootView, exoDuration, exoFullscreenIcon,
          exoPause, exoPlay, exoPosition, exoProgress, rlPlayControllerRoot, rlSeek, rlTimes);
    }
    // id holds the last attempted id. For example, if exo_play is missing, exo_position through
    // rlTimes are never searched and the message names exo_play in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
