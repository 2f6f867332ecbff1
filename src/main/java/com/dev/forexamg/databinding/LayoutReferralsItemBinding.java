/*
 * Wraps the referral list item layout so callers get its profile image and its email, member id
 * and name text views as typed fields instead of repeating id lookups. A caller either inflates
 * the layout through an inflate overload or passes an existing root to bind. Both paths end in
 * bind, which resolves every child, and the private constructor only stores what bind found.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutReferralsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgProfilePic;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textMemberId;

  @NonNull
  public final TextView textName;

  private LayoutReferralsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgProfilePic, @NonNull TextView textEmail,
      @NonNull TextView textMemberId, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imgProfilePic = imgProfilePic;
    this.textEmail = textEmail;
    this.textMemberId = textMemberId;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferralsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout parameters from
    // the parent without adding the view. Attaching is done separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_referrals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferralsItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so after a break the message names the first missing
    // view. For example, if text_email is absent the block exits there, and text_member_id and
    // text_name are never looked up.
    missingId: {
      id = R.id.img_profile_pic;
      CircleImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_member_id;
      TextView textMemberId = ViewBindings.findChildViewById(rootView, id);
      if (textMemberId == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // only after all four children were found.
      return new LayoutReferralsItemBinding((ConstraintLayout) rootView, imgProfilePic, textEmail,
          textMemberId, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
