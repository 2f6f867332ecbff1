/*
 * Binds the layout_amg_tv_item layout to four typed, final widget fields plus its root
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind looks up an
 * ImageButton, two LinearLayouts and a TextView by id, throws a NullPointerException naming the
 * first missing one, and otherwise builds the binding.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutAmgTvItemBinding implements ViewBinding {
    /**
     * Private; exposed through getRoot as the exact view bind was given.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnPlayStatus;

    /**
     * This field and llAMGTvRoot are both LinearLayouts found under the root by their own ids.
     * Neither is the root itself, which only getRoot returns.
     */
    @NonNull
    public final LinearLayout cardAmgTvRoot;

    @NonNull
    public final LinearLayout llAMGTvRoot;

    @NonNull
    public final TextView textDescription;

    /**
     * Private, so bind is the only source of instances, and bind checks all four views before
     * calling it.
     */
    private LayoutAmgTvItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnPlayStatus, @NonNull LinearLayout cardAmgTvRoot,
            @NonNull LinearLayout llAMGTvRoot, @NonNull TextView textDescription) {
        this.rootView = rootView;
        this.btnPlayStatus = btnPlayStatus;
        this.cardAmgTvRoot = cardAmgTvRoot;
        this.llAMGTvRoot = llAMGTvRoot;
        this.textDescription = textDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAmgTvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAmgTvItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params for the root, and attaching is done
        // separately. This way bind gets the layout's own root rather than the parent. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_amg_tv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAmgTvItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null lookup breaks out here with id left at the failing resource id. For example, if
        // btn_play_status and cardAmgTvRoot are found but llAMGTvRoot is not, the message names
        // llAMGTvRoot, and text_description is never looked up.
        missingId: {
            id = R.id.btn_play_status;
            ImageButton btnPlayStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayStatus == null) {
                break missingId;
            }

            id = R.id.cardAmgTvRoot;
            LinearLayout cardAmgTvRoot = ViewBindings.findChildViewById(rootView, id);
            if (cardAmgTvRoot == null) {
                break missingId;
            }

            id = R.id.llAMGTvRoot;
            LinearLayout llAMGTvRoot = ViewBindings.findChildViewById(rootView, id);
            if (llAMGTvRoot == null) {
                break missingId;
            }

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new LayoutAmgTvItemBinding((ConstraintLayout) rootView, btnPlayStatus,
                    cardAmgTvRoot, llAMGTvRoot, textDescription);
        }
        // Converts the failing id into its package:type/entry resource name for the exception
        // message, so a missing view is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
