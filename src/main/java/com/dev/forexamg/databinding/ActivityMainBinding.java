/*
 * Binds the main drawer screen: the drawer root, a fragment container, and a navigation panel with
 * a profile picture, name text, menu list and labeled mode switch. inflate loads activity_main and
 * passes its root to bind. bind uses the root as the drawer itself and finds the six children in
 * order. It constructs the binding only if every child is present, and otherwise throws with the
 * first missing ID.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.github.angads25.toggle.LabeledSwitch;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same DrawerLayout as rootView; bind passes the root for both.
   */
  @NonNull
  public final DrawerLayout drawerMain;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CircleImageView imgProfilePic;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final RecyclerView recyclerNv;

  @NonNull
  public final LabeledSwitch switchMode;

  @NonNull
  public final TextView textNameDrawer;

  /**
   * Private; bind reaches it only after all child lookups succeed, so every field is non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerMain,
      @NonNull FrameLayout fragmentContainer, @NonNull CircleImageView imgProfilePic,
      @NonNull LinearLayout navigationLayout, @NonNull RecyclerView recyclerNv,
      @NonNull LabeledSwitch switchMode, @NonNull TextView textNameDrawer) {
    this.rootView = rootView;
    this.drawerMain = drawerMain;
    this.fragmentContainer = fragmentContainer;
    this.imgProfilePic = imgProfilePic;
    this.navigationLayout = navigationLayout;
    this.recyclerNv = recyclerNv;
    this.switchMode = switchMode;
    this.textNameDrawer = textNameDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so bind gets the DrawerLayout itself even
    // when a parent is supplied; an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root view doubles as the drawer; each child lookup keeps its ID for the error message.
    DrawerLayout drawerMain = (DrawerLayout) rootView;

    // The drawer cast above runs before any lookup, so a root that is not a DrawerLayout throws
    // ClassCastException rather than the missing-view error.
    int id;
    missingId: {
      // Children are checked from fragment_container to text_name_drawer, and the first absent one
      // is the one reported.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_profile_pic;
      CircleImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      LinearLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.recycler_nv;
      RecyclerView recyclerNv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNv == null) {
        break missingId;
      }

      id = R.id.switch_mode;
      LabeledSwitch switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.text_name_drawer;
      TextView textNameDrawer = ViewBindings.findChildViewById(rootView, id);
      if (textNameDrawer == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerMain, fragmentContainer,
          imgProfilePic, navigationLayout, recyclerNv, switchMode, textNameDrawer);
    }
    // Only reached through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
