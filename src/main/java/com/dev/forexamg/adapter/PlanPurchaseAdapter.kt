/*
 * Lists subscription plans in a RecyclerView and sends a tapped plan to PaymentActivity, either
 * directly or through a payment-method dialog. The owner supplies the plans, the renew and upgrade
 * values and the existing-plan detail through setData1. Each row's click handler reads the stored
 * subtitle, renew and upgrade preferences at tap time and then launches payment, shows a toast or
 * opens showAlertDialog. The info dialog lists a plan's features with FeatureAdapter, and its
 * Start button replays the row click, so both entry points share one decision path. In the payment
 * dialog, five check listeners keep one method selected, update a shared PaymentMode and the
 * payable amount, and the Pay button turns that mode into the paymentUrl extra.
 */
package com.dev.forexamg.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.activity.PaymentActivity
import com.dev.forexamg.model.ExistPlanDetail
import com.dev.forexamg.model.FeaturesList
import com.dev.forexamg.model.ModelSubscription
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper

import java.util.ArrayList

/**
 * context is used to inflate dialogs, to load radio images with Glide and to start
 * PaymentActivity. The AppCompat AlertDialog.Builder used by both dialogs needs a context that
 * carries an AppCompat theme.
 */
class PlanPurchaseAdapter(var context: Context) : RecyclerView.Adapter<PlanPurchaseAdapter.ViewHolder>() {
    /**
     * Built on first access from the application context, so it does not hold the adapter's
     * context. It is shared by every row and both dialogs.
     */
    private val preferenceHelper: IPreferenceHelper by lazy {
        AppPreference(context.applicationContext)
    }
    /**
     * Holds the plans shown as rows. setData1 stores the caller's list object itself rather than a
     * copy, so getItemCount and binding follow whatever is in that list.
     */
    var data = arrayListOf<ModelSubscription>()
    /**
     * In the shown code, renew only decides the Start button label in infoDialog. The click paths
     * read preferenceHelper.isRenew instead.
     */
    var renew=0
    var upgrade=0
    /**
     * Detail of the plan the user already has. It may be null, and every read in showAlertDialog
     * goes through a safe call.
     */
    var mExistPlanDetail:ExistPlanDetail?=null

    /**
     * Used only when preferenceHelper.them is false. The other branch uses radio_un_check instead
     * of radio_light for unselected options, and radio_check for the selected one in both cases.
     */
    val radioCheckImgId = R.drawable.radio_check
    val radioUnCheckImgId = R.drawable.radio_light

    /**
     * Replaces all four inputs at once. It does not notify the adapter, so the caller has to
     * trigger a refresh before rows reflect the new list.
     */
    fun setData1(
        data: ArrayList<ModelSubscription>,
        renew: Int,
        upgrade: Int,
        mExistPlanDetail: ExistPlanDetail?
    ) {
        this.data = data
        this.renew = renew
        this.upgrade = upgrade
        this.mExistPlanDetail = mExistPlanDetail

        // trimToSize only shrinks the list's backing capacity to its current size; the elements
        // and their order are unchanged.
        Logger().printLog("PLAN_DATA",data.trimToSize().toString())
        

    }

    /**
     * Looks up each row view once, when the holder is created. Every id must exist in
     * layout_plan_purchase, because findViewById returning null would fail the non-null property
     * types during construction.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById<TextView>(R.id.text_title)
        var duration: TextView = view.findViewById<TextView>(R.id.text_duration)
        var price: TextView = view.findViewById<TextView>(R.id.text_price)
        var description: TextView = view.findViewById<TextView>(R.id.text_description)
        var next: ImageView = view.findViewById<ImageView>(R.id.img_plan)
        var llSubscription: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_subscription)
        var currentPlan: TextView = view.findViewById<TextView>(R.id.text_current_plan)
        var info: ImageView = view.findViewById<ImageView>(R.id.img_info)
    }

    /**
     * Inflates against the parent so the row gets its layout params, but with attachToRoot false
     * because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val vh = ViewHolder(LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_plan_purchase, viewGroup, false))
        return vh
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The local data shadows the list field, so inside this method this.data is needed to
        // reach the whole list.
        val data = data[position]

        Logger().printLog("PLAN_DATA",this.data.trimToSize().toString())
        
        viewHolder.title.text = data.title
        viewHolder.duration.text = data.duration
        // Plain string concatenation with no number formatting, so a price of "9.99" shows as
        // "$9.99".
        viewHolder.price.text = "$" + data.price
        viewHolder.description.text = data.description

        // Marks the row whose title equals the stored subtitle, provided the user is upgrading or
        // renewing. For example, with subTitle "Gold" and isRenew 1, only the Gold row shows the
        // badge; with both flags 0, no row does.
        if (preferenceHelper.subTitle == data.title && (preferenceHelper.isUpgrade == 1 || preferenceHelper.isRenew == 1)) {
            viewHolder.currentPlan.visibility = View.VISIBLE
        } else {
            viewHolder.currentPlan.visibility = View.GONE
        }

        // The lambda captures this row's plan values, and rebinding the holder replaces it with
        // the listener for the new position.
        viewHolder.info.setOnClickListener {
            infoDialog(
                viewHolder,
                data.title,
                data.price,
                data.duration,
                data.featuresList
            )
        }

        // The preferences are read when the row is tapped, not when it is bound, so flags changed
        // after binding still take effect.
        viewHolder.llSubscription.setOnClickListener {
            // A first purchase skips the method dialog and goes straight to PaymentActivity. It
            // passes useBalance as paymentUrl, which is the same extra the wallet option builds in
            // showAlertDialog.
            if (preferenceHelper.isRenew == 0) {
                val bundle = Bundle()
                bundle.putString("id", data.id)
                bundle.putString("paymentUrl", data.useBalance)
                bundle.putString("successUrl", data.successUrl)
                bundle.putString("offlineSuccessUrl", data.offlineSuccessUrl)
                bundle.putString("cancelUrl", data.cancelUrl)
                val intent = Intent(context, PaymentActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                context.startActivity(intent)
            } else if (preferenceHelper.isRenew == 1) {
                // With isRenew 1, isUpgrade 1 and subTitle "Gold", tapping Gold shows the toast
                // and tapping any other plan opens the dialog. With isRenew 1 and isUpgrade 0,
                // every row opens the dialog, including the current plan.
                if (preferenceHelper.isUpgrade == 1) {
                    if (data.title == preferenceHelper.subTitle) {
                        ToastMessage().makeToast(
                            context,
                            context.getString(R.string.samePlanNotUpgradable)
                        )
                    } else {
                        showAlertDialog(data)
                    }
                } else {
                    showAlertDialog(data)
                }
            } else {
                // Any isRenew value other than 0 or 1 only writes a log line; nothing opens.
                Log.e("test", "in else")
            }

        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun infoDialog(
        viewHolder: ViewHolder,
        titlePlan: String,
        pricePlan: String,
        durationPlan: String,
        featuresList: ArrayList<FeaturesList>
    ) {
        // Inflated with no root because the dialog supplies the parent later.
        val view =
            LayoutInflater.from(this.context).inflate(R.layout.layout_plan_info, null, false)
        val alertDialog = AlertDialog.Builder(this.context)
        alertDialog.setView(view)
        val dialog: AlertDialog = alertDialog.create()
        // Touching outside does not close the dialog. The close icon and the system back action
        // remain.
        dialog.setCanceledOnTouchOutside(false)
        if (dialog.window != null) {
            // A transparent window background means only the inflated layout's own background is
            // drawn, not the default dialog frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        val titleText = view.findViewById<TextView>(R.id.text_title)
        val recyclerFeatures = view.findViewById<RecyclerView>(R.id.recycler_feature)
        val priceText = view.findViewById<TextView>(R.id.text_price)
        val durationText = view.findViewById<TextView>(R.id.text_duration)
        val btnStart = view.findViewById<Button>(R.id.btn_start)
        val imgClose = view.findViewById<ImageView>(R.id.img_close)
        // Each opening of the dialog creates a fresh FeatureAdapter bound to this plan's features.
        val adapter = FeatureAdapter(this.context)

        val layoutManager = LinearLayoutManager(this.context)
        recyclerFeatures.adapter = adapter
        recyclerFeatures.layoutManager = layoutManager

        // The plan's features list is passed to FeatureAdapter as it is. The same feature
        // list is also used by the dialog's RecyclerView.
        adapter.setData1(featuresList)
        // Refreshes the feature list after setData1 so the rows appear when the dialog shows.
        adapter.notifyDataSetChanged()
        titleText.text = titlePlan
        priceText.text = "$$pricePlan"
        durationText.text = durationPlan

        // When renew is not 1, the button keeps the text defined in layout_plan_info.
        if (this.renew == 1) {
            btnStart.text = this.context.getString(R.string.renew)
        }

        // The dialog is not dismissed here, so whatever the row click opens appears on top of this
        // dialog.
        btnStart.setOnClickListener {
            // Start forwards a click to the row's llSubscription, so the dialog button follows the
            // same renew and upgrade rules as tapping the row.
            viewHolder.llSubscription.performClick()
        }
        imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /*
    * payment dialog*/
    private fun showAlertDialog(plan: ModelSubscription) {
        // Builds the payment-method dialog for a renewal or upgrade. PayPal is the starting
        // choice, and the Pay button starts PaymentActivity with the URL that matches the current
        // PaymentMode.
        val view = LayoutInflater.from(this.context)
            .inflate(R.layout.layout_alert_payment, null, false)
        val alertDialog = AlertDialog.Builder(this.context)
        alertDialog.setView(view)
        val dialog = alertDialog.create()
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        // 0 = personal balance, 1 = PayPal, 2 = PayFast, 3 = card, 4 = Skrill
        var PaymentMode = -1

        val radioWallet = view.findViewById<RadioButton>(R.id.radio_personal_balance)
        val radioPayPal = view.findViewById<RadioButton>(R.id.radio_paypal)
        val radioPayFast = view.findViewById<RadioButton>(R.id.radio_pay_fast)
        val radioStripe = view.findViewById<RadioButton>(R.id.radio_card)
        val radioSkrill = view.findViewById<RadioButton>(R.id.radio_skrill)


        val imgPayFast = view.findViewById<ImageView>(R.id.img_pay_fast)
        val imgStripe = view.findViewById<ImageView>(R.id.img_card)
        val imgSkrill = view.findViewById<ImageView>(R.id.img_skrill)
        val imgRadioWallet = view.findViewById<ImageView>(R.id.img_personal_balance)
        val imgPayPal = view.findViewById<ImageView>(R.id.img_pay_pal)

        val btnPay = view.findViewById<Button>(R.id.btn_pay)
        val textPersonalBalance = view.findViewById<TextView>(R.id.text_balance_amount)
        val textNoBalance = view.findViewById<TextView>(R.id.text_no_balance)
        val tvPayableAmount = view.findViewById<TextView>(R.id.tvPayableAmount)

        val llExistingPlanHistory = view.findViewById<LinearLayout>(R.id.llExistingPlanHisotiry)
        val tvExistPlanTitle = view.findViewById<TextView>(R.id.tvExistPlanTitle)
        val tvExistPlanDays = view.findViewById<TextView>(R.id.tvExistPlanDayLeft)
        val tvExistPlanPrice = view.findViewById<TextView>(R.id.tvExistPlanPrice)
        val tvExistPlanRemainingBalance = view.findViewById<TextView>(R.id.tvExistPlanRemainingBalance)

        // The existing-plan summary and the payable-amount line appear only for upgrades. Days
        // read as left over total; for example, 12 days left of 30 shows "12/30". A missing title
        // or price falls back to an empty string.
        if (preferenceHelper.isUpgrade==1){
            llExistingPlanHistory.visibility=View.VISIBLE
            tvPayableAmount.visibility=View.VISIBLE
            tvExistPlanTitle.text=mExistPlanDetail?.existPlanTitle ?: ""
            tvExistPlanPrice.text= mExistPlanDetail?.existPlanPrice ?: ""
            tvExistPlanDays.text="${mExistPlanDetail?.existPlanLeftDays}/${mExistPlanDetail?.existPlanDays}"
            tvExistPlanRemainingBalance.text=mExistPlanDetail?.remainingBalance
        }else{
            llExistingPlanHistory.visibility=View.GONE
            tvPayableAmount.visibility=View.GONE
        }



        // The Float balance is concatenated as is, so 20.0 shows as "$20.0".
        textPersonalBalance.text =
            "$" + preferenceHelper.getPersonalBalance().toString()
        // The price string is parsed with toFloat, so a non-numeric price throws here before the
        // dialog is shown. With a balance of 20.0 and a price of "25", the no-balance warning
        // becomes visible. It is only a warning: the wallet option can still be selected.
        if (preferenceHelper.getPersonalBalance() < plan.price.toFloat()) {
            textNoBalance.visibility = View.VISIBLE
        } else {
            textNoBalance.visibility = View.GONE
        }

        // PayPal is checked before any listener is attached, so no listener runs for it.
        // PaymentMode is therefore set by hand here, which means -1 never reaches the Pay button.
        radioPayPal.isChecked = true
        PaymentMode = 1

        tvPayableAmount.text="Payable Amount : $${mExistPlanDetail?.fromBalancePay}"

        // Exclusive selection is enforced by hand. Unchecking the other buttons fires their
        // listeners with b false, and those do nothing. Setting this button to checked again
        // changes nothing, so it does not re-fire. The separate ImageViews are redrawn through
        // Glide so that only the wallet indicator shows as checked. The wallet is the only method
        // that shows fromBalancePay.
        radioWallet.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                radioWallet.isChecked = true
                radioPayPal.isChecked = false
                radioPayFast.isChecked = false
                radioStripe.isChecked = false
                radioSkrill.isChecked = false

                if (preferenceHelper.them) {
                    Glide.with(context).load(R.drawable.radio_check).into(imgRadioWallet)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgPayPal)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgPayFast)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgStripe)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgSkrill)
                } else {
                    Glide.with(context).load(radioCheckImgId).into(imgRadioWallet)
                    Glide.with(context).load(radioUnCheckImgId).into(imgPayPal)
                    Glide.with(context).load(radioUnCheckImgId).into(imgPayFast)
                    Glide.with(context).load(radioUnCheckImgId).into(imgStripe)
                    Glide.with(context).load(radioUnCheckImgId).into(imgSkrill)
                }
                PaymentMode = 0
                tvPayableAmount.text="Payable Amount : $${mExistPlanDetail?.fromBalancePay}"
            }
        }

        // Same pattern as the wallet listener, with PaymentMode 1. Selecting PayPal here shows
        // fromOtherPay.
        radioPayPal.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                radioWallet.isChecked = false
                radioPayPal.isChecked = true
                radioPayFast.isChecked = false
                radioStripe.isChecked = false
                radioSkrill.isChecked = false

                if (preferenceHelper.them) {
                    Glide.with(this.context).load(R.drawable.radio_un_check)
                        .into(imgRadioWallet)
                    Glide.with(this.context).load(R.drawable.radio_un_check).into(imgPayFast)
                    Glide.with(this.context).load(R.drawable.radio_un_check).into(imgStripe)
                    Glide.with(this.context).load(R.drawable.radio_check).into(imgPayPal)
                    Glide.with(this.context).load(R.drawable.radio_un_check).into(imgSkrill)
                } else {
                    Glide.with(this.context).load(radioUnCheckImgId).into(imgRadioWallet)
                    Glide.with(this.context).load(radioUnCheckImgId).into(imgPayFast)
                    Glide.with(this.context).load(radioUnCheckImgId).into(imgStripe)
                    Glide.with(this.context).load(radioUnCheckImgId).into(imgSkrill)
                    Glide.with(this.context).load(radioCheckImgId).into(imgPayPal)
                }
                PaymentMode = 1

                tvPayableAmount.text="Payable Amount : $${mExistPlanDetail?.fromOtherPay}"
            }
        }

        // Same exclusive-selection pattern, with PaymentMode 2 and fromOtherPay as the payable
        // amount.
        radioPayFast.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                radioWallet.isChecked = false
                radioPayPal.isChecked = false
                radioStripe.isChecked = false
                radioPayFast.isChecked = true
                radioSkrill.isChecked = false

                if (preferenceHelper.them) {
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgPayPal)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgRadioWallet)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgStripe)
                    Glide.with(context).load(R.drawable.radio_check).into(imgPayFast)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgSkrill)
                } else {
                    Glide.with(context).load(radioUnCheckImgId).into(imgPayPal)
                    Glide.with(context).load(radioUnCheckImgId).into(imgRadioWallet)
                    Glide.with(context).load(radioUnCheckImgId).into(imgStripe)
                    Glide.with(context).load(radioUnCheckImgId).into(imgSkrill)
                    Glide.with(context).load(radioCheckImgId).into(imgPayFast)
                }
                PaymentMode = 2

                tvPayableAmount.text="Payable Amount : $${mExistPlanDetail?.fromOtherPay}"
            }
        }

        // Same exclusive-selection pattern for the card option, with PaymentMode 3 and
        // fromOtherPay.
        radioStripe.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                radioWallet.isChecked = false
                radioPayPal.isChecked = false
                radioPayFast.isChecked = false
                radioStripe.isChecked = true
                radioSkrill.isChecked = false

                if (preferenceHelper.them) {
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgPayPal)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgRadioWallet)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgPayFast)
                    Glide.with(context).load(R.drawable.radio_check).into(imgStripe)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgSkrill)
                } else {
                    Glide.with(context).load(radioUnCheckImgId).into(imgPayPal)
                    Glide.with(context).load(radioUnCheckImgId).into(imgRadioWallet)
                    Glide.with(context).load(radioUnCheckImgId).into(imgPayFast)
                    Glide.with(context).load(radioUnCheckImgId).into(imgSkrill)
                    Glide.with(context).load(radioCheckImgId).into(imgStripe)
                }
                PaymentMode = 3
                tvPayableAmount.text="Payable Amount : $${mExistPlanDetail?.fromOtherPay}"
            }
        }

        // Same exclusive-selection pattern for Skrill, with PaymentMode 4 and fromOtherPay.
        radioSkrill.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                radioWallet.isChecked = false
                radioPayPal.isChecked = false
                radioPayFast.isChecked = false
                radioStripe.isChecked = false
                radioSkrill.isChecked = true

                if (preferenceHelper.them) {
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgPayPal)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgRadioWallet)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgPayFast)
                    Glide.with(context).load(R.drawable.radio_check).into(imgSkrill)
                    Glide.with(context).load(R.drawable.radio_un_check).into(imgStripe)
                } else {
                    Glide.with(context).load(radioUnCheckImgId).into(imgPayPal)
                    Glide.with(context).load(radioUnCheckImgId).into(imgRadioWallet)
                    Glide.with(context).load(radioUnCheckImgId).into(imgPayFast)
                    Glide.with(context).load(radioUnCheckImgId).into(imgStripe)
                    Glide.with(context).load(radioCheckImgId).into(imgSkrill)
                }
                PaymentMode = 4
                tvPayableAmount.text="Payable Amount : $${mExistPlanDetail?.fromOtherPay}"

            }
        }
        // The dialog is dismissed before the activity starts. PaymentMode only changes which plan
        // field becomes paymentUrl: 0 uses useBalance, 1 paymentUrl, 2 payFastUrl, 3 cardUrl and 4
        // skrillPayPaymentURL. The id, success, offline-success and cancel extras are identical in
        // every branch, and all of them travel under the "BUNDLE" key.
        btnPay.setOnClickListener {
            dialog.dismiss()
            if (PaymentMode == 0) {
                val bundle = Bundle()
                bundle.putString("id", plan.id)
                bundle.putString("paymentUrl", plan.useBalance)
                bundle.putString("successUrl", plan.successUrl)
                bundle.putString("cancelUrl", plan.cancelUrl)
                bundle.putString("offlineSuccessUrl", plan.offlineSuccessUrl)
                val intent = Intent(this.context, PaymentActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                this.context.startActivity(intent)
            } else if (PaymentMode == 1) {
                val bundle = Bundle()
                bundle.putString("id", plan.id)
                bundle.putString("paymentUrl", plan.paymentUrl)
                bundle.putString("successUrl", plan.successUrl)
                bundle.putString("cancelUrl", plan.cancelUrl)
                bundle.putString("offlineSuccessUrl", plan.offlineSuccessUrl)
                val intent = Intent(this.context, PaymentActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                this.context.startActivity(intent)
            } else if (PaymentMode == 2) {
                val bundle = Bundle()
                bundle.putString("id", plan.id)
                bundle.putString("paymentUrl", plan.payFastUrl)
                bundle.putString("successUrl", plan.successUrl)
                bundle.putString("cancelUrl", plan.cancelUrl)
                bundle.putString("offlineSuccessUrl", plan.offlineSuccessUrl)
                val intent = Intent(this.context, PaymentActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                this.context.startActivity(intent)
            } else if (PaymentMode == 3) {
                val bundle = Bundle()
                bundle.putString("id", plan.id)
                bundle.putString("paymentUrl", plan.cardUrl)
                bundle.putString("successUrl", plan.successUrl)
                bundle.putString("cancelUrl", plan.cancelUrl)
                bundle.putString("offlineSuccessUrl", plan.offlineSuccessUrl)
                val intent = Intent(this.context, PaymentActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                this.context.startActivity(intent)
            } else if (PaymentMode==4){
                val bundle = Bundle()
                bundle.putString("id", plan.id)
                bundle.putString("paymentUrl", plan.skrillPayPaymentURL)
                bundle.putString("successUrl", plan.successUrl)
                bundle.putString("cancelUrl", plan.cancelUrl)
                bundle.putString("offlineSuccessUrl", plan.offlineSuccessUrl)
                val intent = Intent(this.context, PaymentActivity::class.java)
                intent.putExtra("BUNDLE", bundle)
                this.context.startActivity(intent)
            }
        }
        dialog.show()
    }
}
