/*
 * Binds the widgets of the fragment_withdrawal_equest layout to typed, final fields, so callers
 * can reach them without their own id lookups. Either inflate overload inflates that layout and
 * hands the new root to bind. bind looks up fourteen descendant views by id in a fixed order and
 * passes them, with the root, to the private constructor. If any id cannot be found, bind throws a
 * NullPointerException naming the first missing one, so every instance it returns has a non-null
 * reference in every field. No field changes after construction.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentWithdrawalEquestBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which the ViewBinding interface requires. bind
     * casts the view it was given to ConstraintLayout before this is stored.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final, so callers read widgets directly. Each is assigned once, by the
     * constructor, from a lookup that bind has already checked for null; the same holds for every
     * widget field below.
     */
    @NonNull
    public final Button btnWithdrawal;

    @NonNull
    public final Button btnWithdrawalUpdate;

    @NonNull
    public final EditText editAccountNumber;

    @NonNull
    public final EditText editBankName;

    @NonNull
    public final EditText editPayPalEmail;

    @NonNull
    public final EditText editSkrillEmail;

    @NonNull
    public final EditText editSwiftCode;

    @NonNull
    public final LinearLayout llLoader;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextInputLayout tlAccountNumber;

    @NonNull
    public final TextInputLayout tlBankName;

    @NonNull
    public final TextInputLayout tlPayPalEmail;

    @NonNull
    public final TextInputLayout tlSkrillEmail;

    @NonNull
    public final TextInputLayout tlSwiftCode;

    /**
     * Private, so bind is the only way to build an instance, and bind checks each argument for
     * null first. Each argument is stored as-is in the field of the same name.
     */
    private FragmentWithdrawalEquestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWithdrawal,
            @NonNull Button btnWithdrawalUpdate, @NonNull EditText editAccountNumber,
            @NonNull EditText editBankName, @NonNull EditText editPayPalEmail,
            @NonNull EditText editSkrillEmail, @NonNull EditText editSwiftCode,
            @NonNull LinearLayout llLoader, @NonNull NestedScrollView nestedScrollView,
            @NonNull TextInputLayout tlAccountNumber, @NonNull TextInputLayout tlBankName,
            @NonNull TextInputLayout tlPayPalEmail, @NonNull TextInputLayout tlSkrillEmail,
            @NonNull TextInputLayout tlSwiftCode) {
        this.rootView = rootView;
        this.btnWithdrawal = btnWithdrawal;
        this.btnWithdrawalUpdate = btnWithdrawalUpdate;
        this.editAccountNumber = editAccountNumber;
        this.editBankName = editBankName;
        this.editPayPalEmail = editPayPalEmail;
        this.editSkrillEmail = editSkrillEmail;
        this.editSwiftCode = editSwiftCode;
        this.llLoader = llLoader;
        this.nestedScrollView = nestedScrollView;
        this.tlAccountNumber = tlAccountNumber;
        this.tlBankName = tlBankName;
        this.tlPayPalEmail = tlPayPalEmail;
        this.tlSkrillEmail = tlSkrillEmail;
        this.tlSwiftCode = tlSwiftCode;
    }

    /**
     * Returns the exact view passed to bind. When the binding was made through inflate, that is
     * the layout's own top view, not any parent it was attached to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's layout_
     * attributes are not turned into layout params until the view is added to some container.
     */
    @NonNull
    public static FragmentWithdrawalEquestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalEquestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params for the root.
        // Attaching is always false here and is done by hand below. This is needed because an
        // inflate call that attaches returns the parent, and bind must receive the layout's own
        // root instead.
        View root = inflater.inflate(R.layout.fragment_withdrawal_equest, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a freshly inflated layout goes through the same
        // missing-view check as a view a caller passes in.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all fourteen ids. The view itself must also be a
     * ConstraintLayout: otherwise the cast at construction throws ClassCastException, and this
     * happens only after every lookup has succeeded.
     */
    @NonNull
    public static FragmentWithdrawalEquestBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A failed lookup breaks out of this labeled block, skips the constructor call and lands
        // on the error path with id still holding that lookup's resource id. Only a pass where all
        // lookups succeed reaches the return.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing the message names
            // the earliest one. For example, if btn_withdrawal is found but btn_withdrawal_update
            // is not, id holds R.id.btn_withdrawal_update at the break, and the exception names
            // that id.
            id = R.id.btn_withdrawal;
            Button btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawal == null) {
                break missingId;
            }

            id = R.id.btn_withdrawal_update;
            Button btnWithdrawalUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawalUpdate == null) {
                break missingId;
            }

            id = R.id.edit_account_number;
            EditText editAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (editAccountNumber == null) {
                break missingId;
            }

            id = R.id.edit_bank_name;
            EditText editBankName = ViewBindings.findChildViewById(rootView, id);
            if (editBankName == null) {
                break missingId;
            }

            id = R.id.edit_pay_pal_email;
            EditText editPayPalEmail = ViewBindings.findChildViewById(rootView, id);
            if (editPayPalEmail == null) {
                break missingId;
            }

            id = R.id.edit_skrill_email;
            EditText editSkrillEmail = ViewBindings.findChildViewById(rootView, id);
            if (editSkrillEmail == null) {
                break missingId;
            }

            id = R.id.edit_swift_code;
            EditText editSwiftCode = ViewBindings.findChildViewById(rootView, id);
            if (editSwiftCode == null) {
                break missingId;
            }

            id = R.id.ll_loader;
            LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
            if (llLoader == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.tl_account_number;
            TextInputLayout tlAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tlAccountNumber == null) {
                break missingId;
            }

            id = R.id.tl_bank_name;
            TextInputLayout tlBankName = ViewBindings.findChildViewById(rootView, id);
            if (tlBankName == null) {
                break missingId;
            }

            id = R.id.tl_pay_pal_email;
            TextInputLayout tlPayPalEmail = ViewBindings.findChildViewById(rootView, id);
            if (tlPayPalEmail == null) {
                break missingId;
            }

            id = R.id.tl_skrill_email;
            TextInputLayout tlSkrillEmail = ViewBindings.findChildViewById(rootView, id);
            if (tlSkrillEmail == null) {
                break missingId;
            }

            id = R.id.tl_swift_code;
            TextInputLayout tlSwiftCode = ViewBindings.findChildViewById(rootView, id);
            if (tlSwiftCode == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned non-null.
            return new FragmentWithdrawalEquestBinding((ConstraintLayout) rootView, btnWithdrawal,
                    btnWithdrawalUpdate, editAccountNumber, editBankName, editPayPalEmail,
                    editSkrillEmail, editSwiftCode, llLoader, nestedScrollView, tlAccountNumber,
                    tlBankName, tlPayPalEmail, tlSkrillEmail, tlSwiftCode);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable resource name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means a caller never receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
