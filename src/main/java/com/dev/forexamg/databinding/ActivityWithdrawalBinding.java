/*
 * Binds the withdrawal form layout and gives typed access to its submit button and amount field.
 * It also covers three parallel option groups, each with an image, a detail container, a radio
 * button and a text view. inflate builds the tree from R.layout.activity_withdrawal and hands it
 * to bind. bind looks up all fourteen children one at a time and stops at the first missing one,
 * throwing a NullPointerException that names its resource id, so a returned binding has every
 * field set. The fields are public and final, so callers can change the views they point to but
 * can never swap them for other views.
 */
package com.dev.forexamg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dev.forexamg.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWithdrawalSubmit;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final ImageView imgPayPal;

  @NonNull
  public final ImageView imgSkrill;

  @NonNull
  public final LinearLayout llBankDetail;

  @NonNull
  public final LinearLayout llPayPalDetail;

  @NonNull
  public final LinearLayout llSkrillDetail;

  /**
   * The three radio buttons are bound separately, and nothing in this binding makes them mutually
   * exclusive.
   */
  @NonNull
  public final RadioButton radioBank;

  @NonNull
  public final RadioButton radioPaypal;

  @NonNull
  public final RadioButton radioSkrill;

  @NonNull
  public final TextView textAccountNo;

  @NonNull
  public final TextView textPayPal;

  @NonNull
  public final TextView textSkrill;

  /**
   * The parameter order must match the argument order in bind; many parameters share a type, so a
   * swap would still compile and silently bind the wrong view.
   */
  private ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWithdrawalSubmit, @NonNull EditText editAmount, @NonNull ImageView imgBank,
      @NonNull ImageView imgPayPal, @NonNull ImageView imgSkrill,
      @NonNull LinearLayout llBankDetail, @NonNull LinearLayout llPayPalDetail,
      @NonNull LinearLayout llSkrillDetail, @NonNull RadioButton radioBank,
      @NonNull RadioButton radioPaypal, @NonNull RadioButton radioSkrill,
      @NonNull TextView textAccountNo, @NonNull TextView textPayPal, @NonNull TextView textSkrill) {
    this.rootView = rootView;
    this.btnWithdrawalSubmit = btnWithdrawalSubmit;
    this.editAmount = editAmount;
    this.imgBank = imgBank;
    this.imgPayPal = imgPayPal;
    this.imgSkrill = imgSkrill;
    this.llBankDetail = llBankDetail;
    this.llPayPalDetail = llPayPalDetail;
    this.llSkrillDetail = llSkrillDetail;
    this.radioBank = radioBank;
    this.radioPaypal = radioPaypal;
    this.radioSkrill = radioSkrill;
    this.textAccountNo = textAccountNo;
    this.textPayPal = textPayPal;
    this.textSkrill = textSkrill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and if several views are missing only the first in this
    // order is reported; for example, missing both edit_amount and text_skrill reports
    // edit_amount.
    missingId: {
      id = R.id.btn_withdrawal_submit;
      Button btnWithdrawalSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawalSubmit == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      EditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.img_bank;
      ImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.img_pay_pal;
      ImageView imgPayPal = ViewBindings.findChildViewById(rootView, id);
      if (imgPayPal == null) {
        break missingId;
      }

      id = R.id.img_skrill;
      ImageView imgSkrill = ViewBindings.findChildViewById(rootView, id);
      if (imgSkrill == null) {
        break missingId;
      }

      id = R.id.ll_bank_detail;
      LinearLayout llBankDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBankDetail == null) {
        break missingId;
      }

      id = R.id.ll_pay_pal_detail;
      LinearLayout llPayPalDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPayPalDetail == null) {
        break missingId;
      }

      id = R.id.ll_skrill_detail;
      LinearLayout llSkrillDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSkrillDetail == null) {
        break missingId;
      }

      id = R.id.radio_bank;
      RadioButton radioBank = ViewBindings.findChildViewById(rootView, id);
      if (radioBank == null) {
        break missingId;
      }

      id = R.id.radio_paypal;
      RadioButton radioPaypal = ViewBindings.findChildViewById(rootView, id);
      if (radioPaypal == null) {
        break missingId;
      }

      id = R.id.radio_skrill;
      RadioButton radioSkrill = ViewBindings.findChildViewById(rootView, id);
      if (radioSkrill == null) {
        break missingId;
      }

      id = R.id.text_account_no;
      TextView textAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (textAccountNo == null) {
        break missingId;
      }

      id = R.id.text_pay_pal;
      TextView textPayPal = ViewBindings.findChildViewById(rootView, id);
      if (textPayPal == null) {
        break missingId;
      }

      id = R.id.text_skrill;
      TextView textSkrill = ViewBindings.findChildViewById(rootView, id);
      if (textSkrill == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the arguments
      // must line up with the constructor's parameter order.
      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, btnWithdrawalSubmit,
          editAmount, imgBank, imgPayPal, imgSkrill, llBankDetail, llPayPalDetail, llSkrillDetail,
          radioBank, radioPaypal, radioSkrill, textAccountNo, textPayPal, textSkrill);
    }
    // Converts id to its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
