/*
 * Binds the widgets of the layout_alert_payment layout to typed, final fields, so callers can
 * reach them by name. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up twenty-seven descendant views by id in a fixed order, stops at the first one that is
 * absent, and throws a NullPointerException carrying that id's resource name. Only when every
 * lookup succeeds does it cast the root to ConstraintLayout and call the private constructor, so a
 * returned instance never holds a null field.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class LayoutAlertPaymentBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot. It is whatever view bind was given, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public and final, like every widget field here. It is set once by the constructor, and bind
     * has already confirmed the value is non-null, so callers can use it without a null check.
     */
    @NonNull
    public final Button btnPay;

    /**
     * A second ConstraintLayout, found by its own id under the root and held apart from rootView.
     * Both have the same type, so code that needs the outer container should call getRoot rather
     * than read this field.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imgCard;

    @NonNull
    public final ImageView imgPayFast;

    @NonNull
    public final ImageView imgPayPal;

    @NonNull
    public final ImageView imgPersonalBalance;

    @NonNull
    public final ImageView imgSkrill;

    /**
     * These numbered containers are bound the same way as the named widgets. Removing one from the
     * layout, or changing its id, makes bind throw, even if no caller ever reads the field.
     */
    @NonNull
    public final LinearLayout linearLayout10;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final LinearLayout linearLayout9;

    /**
     * The odd spellings in this name and in rlHisoty match the view ids exactly. Renaming a field
     * without renaming its id in the layout breaks the lookup in bind.
     */
    @NonNull
    public final LinearLayout llExistingPlanHisotiry;

    /**
     * Each radio button is a separate field, and nothing in this class links them. Any selection
     * among them has to be read from each button's own checked state.
     */
    @NonNull
    public final RadioButton radioCard;

    @NonNull
    public final RadioButton radioPayFast;

    @NonNull
    public final RadioButton radioPaypal;

    @NonNull
    public final RadioButton radioPersonalBalance;

    @NonNull
    public final RadioButton radioSkrill;

    @NonNull
    public final RelativeLayout rlHisoty;

    @NonNull
    public final TextView textBalanceAmount;

    @NonNull
    public final TextView textNoBalance;

    @NonNull
    public final TextView tvExistPlanDayLeft;

    @NonNull
    public final TextView tvExistPlanPrice;

    @NonNull
    public final TextView tvExistPlanRemainingBalance;

    @NonNull
    public final TextView tvExistPlanTitle;

    @NonNull
    public final TextView tvPayableAmount;

    /**
     * Private, so instances come only from bind, after it has checked all twenty-seven views. Each
     * argument is stored unchanged in the field of the same name.
     */
    private LayoutAlertPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgCard,
            @NonNull ImageView imgPayFast, @NonNull ImageView imgPayPal,
            @NonNull ImageView imgPersonalBalance, @NonNull ImageView imgSkrill,
            @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
            @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
            @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
            @NonNull LinearLayout llExistingPlanHisotiry, @NonNull RadioButton radioCard,
            @NonNull RadioButton radioPayFast, @NonNull RadioButton radioPaypal,
            @NonNull RadioButton radioPersonalBalance, @NonNull RadioButton radioSkrill,
            @NonNull RelativeLayout rlHisoty, @NonNull TextView textBalanceAmount,
            @NonNull TextView textNoBalance, @NonNull TextView tvExistPlanDayLeft,
            @NonNull TextView tvExistPlanPrice, @NonNull TextView tvExistPlanRemainingBalance,
            @NonNull TextView tvExistPlanTitle, @NonNull TextView tvPayableAmount) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.constraintLayout = constraintLayout;
        this.imgCard = imgCard;
        this.imgPayFast = imgPayFast;
        this.imgPayPal = imgPayPal;
        this.imgPersonalBalance = imgPersonalBalance;
        this.imgSkrill = imgSkrill;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.llExistingPlanHisotiry = llExistingPlanHisotiry;
        this.radioCard = radioCard;
        this.radioPayFast = radioPayFast;
        this.radioPaypal = radioPaypal;
        this.radioPersonalBalance = radioPersonalBalance;
        this.radioSkrill = radioSkrill;
        this.rlHisoty = rlHisoty;
        this.textBalanceAmount = textBalanceAmount;
        this.textNoBalance = textNoBalance;
        this.tvExistPlanDayLeft = tvExistPlanDayLeft;
        this.tvExistPlanPrice = tvExistPlanPrice;
        this.tvExistPlanRemainingBalance = tvExistPlanRemainingBalance;
        this.tvExistPlanTitle = tvExistPlanTitle;
        this.tvPayableAmount = tvPayableAmount;
    }

    /**
     * Returns the view bind received. After inflate, that is the layout's top view, even when it
     * was also attached to a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes get no layout params until the
     * view is placed in a container.
     */
    @NonNull
    public static LayoutAlertPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false because an inflate call that attaches returns the parent, not
        // the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.layout_alert_payment, parent, false);
        // If attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Routing through bind means a freshly inflated layout gets the same per-id check as a
        // view supplied by a caller.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry all twenty-seven ids. The view itself must also be
     * a ConstraintLayout: the cast runs only after every lookup has passed, and it throws
     * ClassCastException otherwise.
     */
    @NonNull
    public static LayoutAlertPaymentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every failed lookup jumps out of this labeled block to the error path below, with id
        // left holding the resource id that just failed. Falling off the end of the block is
        // impossible, because its last statement returns.
        missingId: {
            // The lookup order decides which id gets reported. For example, a layout lacking both
            // img_card and radio_skrill reports img_card, because its lookup runs earlier. Fixing
            // that one and binding again would then report radio_skrill.
            id = R.id.btn_pay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            // Searches beneath the root for R.id.constraintLayout, so the view found here is a
            // descendant and separate from the rootView that is passed to the constructor.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.img_card;
            ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.img_pay_fast;
            ImageView imgPayFast = ViewBindings.findChildViewById(rootView, id);
            if (imgPayFast == null) {
                break missingId;
            }

            id = R.id.img_pay_pal;
            ImageView imgPayPal = ViewBindings.findChildViewById(rootView, id);
            if (imgPayPal == null) {
                break missingId;
            }

            id = R.id.img_personal_balance;
            ImageView imgPersonalBalance = ViewBindings.findChildViewById(rootView, id);
            if (imgPersonalBalance == null) {
                break missingId;
            }

            id = R.id.img_skrill;
            ImageView imgSkrill = ViewBindings.findChildViewById(rootView, id);
            if (imgSkrill == null) {
                break missingId;
            }

            id = R.id.linearLayout10;
            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout10 == null) {
                break missingId;
            }

            id = R.id.linearLayout11;
            LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout11 == null) {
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

            id = R.id.linearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.linearLayout9;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }

            id = R.id.llExistingPlanHisotiry;
            LinearLayout llExistingPlanHisotiry = ViewBindings.findChildViewById(rootView, id);
            if (llExistingPlanHisotiry == null) {
                break missingId;
            }

            id = R.id.radio_card;
            RadioButton radioCard = ViewBindings.findChildViewById(rootView, id);
            if (radioCard == null) {
                break missingId;
            }

            id = R.id.radio_pay_fast;
            RadioButton radioPayFast = ViewBindings.findChildViewById(rootView, id);
            if (radioPayFast == null) {
                break missingId;
            }

            id = R.id.radio_paypal;
            RadioButton radioPaypal = ViewBindings.findChildViewById(rootView, id);
            if (radioPaypal == null) {
                break missingId;
            }

            id = R.id.radio_personal_balance;
            RadioButton radioPersonalBalance = ViewBindings.findChildViewById(rootView, id);
            if (radioPersonalBalance == null) {
                break missingId;
            }

            id = R.id.radio_skrill;
            RadioButton radioSkrill = ViewBindings.findChildViewById(rootView, id);
            if (radioSkrill == null) {
                break missingId;
            }

            id = R.id.rlHisoty;
            RelativeLayout rlHisoty = ViewBindings.findChildViewById(rootView, id);
            if (rlHisoty == null) {
                break missingId;
            }

            id = R.id.text_balance_amount;
            TextView textBalanceAmount = ViewBindings.findChildViewById(rootView, id);
            if (textBalanceAmount == null) {
                break missingId;
            }

            id = R.id.text_no_balance;
            TextView textNoBalance = ViewBindings.findChildViewById(rootView, id);
            if (textNoBalance == null) {
                break missingId;
            }

            id = R.id.tvExistPlanDayLeft;
            TextView tvExistPlanDayLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvExistPlanDayLeft == null) {
                break missingId;
            }

            id = R.id.tvExistPlanPrice;
            TextView tvExistPlanPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvExistPlanPrice == null) {
                break missingId;
            }

            id = R.id.tvExistPlanRemainingBalance;
            TextView tvExistPlanRemainingBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvExistPlanRemainingBalance == null) {
                break missingId;
            }

            id = R.id.tvExistPlanTitle;
            TextView tvExistPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExistPlanTitle == null) {
                break missingId;
            }

            id = R.id.tvPayableAmount;
            TextView tvPayableAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPayableAmount == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups returned non-null. Argument order must
            // match the constructor's parameter list, because several neighbouring parameters
            // share a type, such as the six numbered LinearLayouts, and swapping them would still
            // compile.
            return new LayoutAlertPaymentBinding((ConstraintLayout) rootView, btnPay, constraintLayout,
                    imgCard, imgPayFast, imgPayPal, imgPersonalBalance, imgSkrill, linearLayout10,
                    linearLayout11, linearLayout6, linearLayout7, linearLayout8, linearLayout9,
                    llExistingPlanHisotiry, radioCard, radioPayFast, radioPaypal,
                    radioPersonalBalance, radioSkrill, rlHisoty, textBalanceAmount, textNoBalance,
                    tvExistPlanDayLeft, tvExistPlanPrice, tvExistPlanRemainingBalance,
                    tvExistPlanTitle, tvPayableAmount);
        }
        // Converts the failing numeric id into its package:type/entry resource name, so the
        // message says which view is missing rather than showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // bind either returns a fully bound instance or throws; it never returns null or a partly
        // bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
