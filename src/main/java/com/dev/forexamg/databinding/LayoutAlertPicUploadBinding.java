/*
 * Binds the layout_alert_pic_upload layout to five typed, final widget fields plus its root.
 * inflate inflates the layout and passes the root to bind. bind looks up the five views by id in
 * order, throws a NullPointerException naming the first one it cannot find, and otherwise casts
 * the root to ConstraintLayout and builds the binding.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutAlertPicUploadBinding implements ViewBinding {
    /**
     * Private; returned by getRoot. It is the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A descendant found by its own id, separate from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final TextView textCamara;

    @NonNull
    public final TextView textGallery;

    /**
     * Private, so every instance comes from bind, with all five views already checked for null.
     */
    private LayoutAlertPicUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout6,
            @NonNull LinearLayout linearLayout7, @NonNull TextView textCamara,
            @NonNull TextView textGallery) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.textCamara = textCamara;
        this.textGallery = textGallery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlertPicUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertPicUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching is done by hand below, so bind
        // receives the layout's own root rather than the parent, which an attaching inflate call
        // would return. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_alert_pic_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlertPicUploadBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A lookup that returns null breaks out of this block with id still set to that view's
        // resource id. Only a run where every lookup succeeds reaches the return.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            // For example, if constraintLayout and both numbered containers are found but
            // text_camara is not, id holds R.id.text_camara, and the exception names it;
            // text_gallery is never looked up.
            id = R.id.text_camara;
            TextView textCamara = ViewBindings.findChildViewById(rootView, id);
            if (textCamara == null) {
                break missingId;
            }

            id = R.id.text_gallery;
            TextView textGallery = ViewBindings.findChildViewById(rootView, id);
            if (textGallery == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout, and otherwise throws
            // ClassCastException even though all lookups succeeded.
            return new LayoutAlertPicUploadBinding((ConstraintLayout) rootView, constraintLayout,
                    linearLayout6, linearLayout7, textCamara, textGallery);
        }
        // getResourceName gives the package:type/entry form of the failing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
