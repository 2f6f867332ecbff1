/*
 * Holds typed references to the views of the fragment_profile layout, so callers can use its
 * buttons, text fields, spinner, image views and containers without doing their own lookups.
 * Either inflate overload builds the layout and hands the root to bind. bind finds each child ID
 * in a fixed order and passes the results to the private constructor. bind can also be called on
 * its own, on a view already inflated from this layout. Each view field is final and set once, so
 * a binding stays tied to the one view tree it was built from, and bind returns only when every
 * listed child was found.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public final class FragmentProfileBinding implements ViewBinding {

  /**
   * This is the root of the inflated tree, exposed through getRoot. bind casts the root to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button btnProfileUpdate;

  @NonNull public final CountryCodePicker ccp;

  @NonNull public final EditText editFirstName;

  @NonNull public final EditText editLastName;

  @NonNull public final EditText editPhoneNumber;

  @NonNull public final ImageView imgBtnPlan;

  @NonNull public final CircleImageView imgProfilePic;

  @NonNull public final LinearLayout linearLayout3;

  @NonNull public final LinearLayout llLoader;

  @NonNull public final RelativeLayout llSubscription;

  @NonNull public final LinearLayout llcenter;

  @NonNull public final Spinner textCountryName;

  @NonNull public final TextView textDescriptionPlan;

  @NonNull public final TextView textDurationPlan;

  @NonNull public final TextView textPricePlan;

  @NonNull public final TextView textReferralCode;

  @NonNull public final TextView textTitlePlan;

  @NonNull public final TextView textTitlePlanExpire;

  @NonNull public final TextInputLayout tlFirstName;

  @NonNull public final TextInputLayout tlLastName;

  @NonNull public final TextInputLayout tlPhoneNumber;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProfileUpdate, @NonNull CountryCodePicker ccp,
      @NonNull EditText editFirstName, @NonNull EditText editLastName,
      @NonNull EditText editPhoneNumber, @NonNull ImageView imgBtnPlan,
      @NonNull CircleImageView imgProfilePic, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llLoader, @NonNull RelativeLayout llSubscription,
      @NonNull LinearLayout llcenter, @NonNull Spinner textCountryName,
      @NonNull TextView textDescriptionPlan, @NonNull TextView textDurationPlan,
      @NonNull TextView textPricePlan, @NonNull TextView textReferralCode,
      @NonNull TextView textTitlePlan, @NonNull TextView textTitlePlanExpire,
      @NonNull TextInputLayout tlFirstName, @NonNull TextInputLayout tlLastName,
      @NonNull TextInputLayout tlPhoneNumber) {
    this.rootView = rootView;
    this.btnProfileUpdate = btnProfileUpdate;
    this.ccp = ccp;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editPhoneNumber = editPhoneNumber;
    this.imgBtnPlan = imgBtnPlan;
    this.imgProfilePic = imgProfilePic;
    this.linearLayout3 = linearLayout3;
    this.llLoader = llLoader;
    this.llSubscription = llSubscription;
    this.llcenter = llcenter;
    this.textCountryName = textCountryName;
    this.textDescriptionPlan = textDescriptionPlan;
    this.textDurationPlan = textDurationPlan;
    this.textPricePlan = textPricePlan;
    this.textReferralCode = textReferralCode;
    this.textTitlePlan = textTitlePlan;
    this.textTitlePlanExpire = textTitlePlanExpire;
    this.tlFirstName = tlFirstName;
    this.tlLastName = tlLastName;
    this.tlPhoneNumber = tlPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent. The root gets no layout params derived from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when a parent is given, so the parent only supplies layout
    // params for the root and the returned view is the layout root itself. Attaching, if
    // requested, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an ID is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * This works on any view inflated from fragment_profile, not just the ones made by inflate. It
   * costs one child search per field.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside this labeled block so that it still holds the last ID tried when a
    // break jumps past the return. Each lookup sets id first, so the error path names exactly the
    // view that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if btn_profile_update
      // exists but ccp does not, the break at the ccp check leaves id = R.id.ccp, and only that ID
      // is reported even if later views are also absent.
      id = R.id.btn_profile_update;
      // findChildViewById searches below rootView, and its generic result is assigned to the
      // declared type. A view that has this ID but a different class therefore fails with
      // ClassCastException instead of taking the missing-ID path.
      Button btnProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileUpdate == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.edit_first_name;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.img_btn_plan;
      ImageView imgBtnPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnPlan == null) {
        break missingId;
      }

      id = R.id.img_profile_pic;
      // The view under img_profile_pic must be a CircleImageView; a plain ImageView with this ID
      // would fail the typed assignment.
      CircleImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      LinearLayout llLoader = ViewBindings.findChildViewById(rootView, id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.ll_subscription;
      RelativeLayout llSubscription = ViewBindings.findChildViewById(rootView, id);
      if (llSubscription == null) {
        break missingId;
      }

      id = R.id.llcenter;
      LinearLayout llcenter = ViewBindings.findChildViewById(rootView, id);
      if (llcenter == null) {
        break missingId;
      }

      id = R.id.text_country_name;
      // The field type is Spinner, so the layout must put a Spinner under text_country_name. Any
      // other widget with that ID breaks the assignment.
      Spinner textCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textCountryName == null) {
        break missingId;
      }

      id = R.id.text_description_plan;
      TextView textDescriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionPlan == null) {
        break missingId;
      }

      id = R.id.text_duration_plan;
      TextView textDurationPlan = ViewBindings.findChildViewById(rootView, id);
      if (textDurationPlan == null) {
        break missingId;
      }

      id = R.id.text_price_plan;
      TextView textPricePlan = ViewBindings.findChildViewById(rootView, id);
      if (textPricePlan == null) {
        break missingId;
      }

      id = R.id.text_referral_code;
      TextView textReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (textReferralCode == null) {
        break missingId;
      }

      id = R.id.text_title_plan;
      TextView textTitlePlan = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePlan == null) {
        break missingId;
      }

      id = R.id.text_title_plan_expire;
      TextView textTitlePlanExpire = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePlanExpire == null) {
        break missingId;
      }

      id = R.id.tl_first_name;
      TextInputLayout tlFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tlFirstName == null) {
        break missingId;
      }

      id = R.id.tl_last_name;
      TextInputLayout tlLastName = ViewBindings.findChildViewById(rootView, id);
      if (tlLastName == null) {
        break missingId;
      }

      id = R.id.tl_phone_number;
      TextInputLayout tlPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tlPhoneNumber == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnProfileUpdate, ccp,
          editFirstName, editLastName, editPhoneNumber, imgBtnPlan, imgProfilePic, linearLayout3,
          llLoader, llSubscription, llcenter, textCountryName, textDescriptionPlan,
          textDurationPlan, textPricePlan, textReferralCode, textTitlePlan, textTitlePlanExpire,
          tlFirstName, tlLastName, tlPhoneNumber);
    }
    // getResourceName turns the numeric ID back into a package:type/entry string such as
    // com.dev.forexamg:id/ccp, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A layout that lacks any required view surfaces as this
    // NullPointerException at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
