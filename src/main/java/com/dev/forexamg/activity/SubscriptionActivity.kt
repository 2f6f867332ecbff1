/*
 * Shows the subscription plan stored in preferences and offers a renew or upgrade button. onCreate
 * calls init to bind the views, then fills them from preference values and reformats the end date
 * from "yyyy-MM-dd" to "dd MMM yyyy". The button reads the preferences again when clicked. Two
 * things pick the branch: the expire flag, where "1" means expired, and whether the plan title is
 * "VVIP". Both purchase branches open PlanPurchaseActivity with different extras.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper

import java.text.SimpleDateFormat

class SubscriptionActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar;
    lateinit var toolbarBack: ImageButton;
    lateinit var toolBarText: TextView;
    private lateinit var expire: TextView;
    private lateinit var btnRenew: Button;
    lateinit var membershipMethod: TextView;
    lateinit var membershipType: TextView;
    private lateinit var price:TextView;
    private lateinit var newPlanPrice:TextView;
    lateinit var tvNewPlanTitle:TextView;
    lateinit var llUpdatePlan: LinearLayout;
    /**
     * Created on first access, when applicationContext is already available.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        // Must run before any view field is touched, because the lateinit fields throw
        // UninitializedPropertyAccessException if read unassigned.
        init();
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // SimpleDateFormat.parse throws ParseException when the stored string does not match
        // "yyyy-MM-dd".
        val date = sdf.parse(preferenceHelper.getSubPlanStartDate())
        val date2 = sdf.parse(preferenceHelper.getSubPlanEndDate())
        val planCurrency = preferenceHelper.getSubPlanPaymentType()
        membershipType.text=preferenceHelper.getSubTitle()+" "
        // For example, a price of "10" and a duration of "3" produce "$ 10 per 3 months".
        price.text="$ "+preferenceHelper.getSubPrice()+ " per " +preferenceHelper.getSubDuration()+" months"
        newPlanPrice.text="$ "+preferenceHelper.getSubUpgradePlanPrice()
        tvNewPlanTitle.text=getString(R.string.lblUpgradePlan)+"("+preferenceHelper.getSubUpgradePlanTitle()+")"

        val sdf2 = SimpleDateFormat("dd MMM yyyy")
        expire.text = sdf2.format(date2)
        membershipMethod.text=planCurrency
        // Only the exact string "1" counts as expired; any other stored value, including an empty
        // one, is treated as active.
        if (preferenceHelper.getExpire()!= "1"){  // if not expire

            // An active VVIP plan hides the upgrade section, while any other active plan shows it
            // with the upgrade label.
            if (preferenceHelper.getSubTitle().equals("VVIP")){
                llUpdatePlan.visibility=View.GONE;
            }else{
                llUpdatePlan.visibility=View.VISIBLE;
                btnRenew.setText(R.string.upgrade_membership_now)
            }
        }else{ // expired
            llUpdatePlan.visibility=View.VISIBLE;
            btnRenew.setText(R.string.renew_plan)
        }
        // Checks connectivity first. Without a network, only the NoInternet toast is shown.
        btnRenew.setOnClickListener{
            var networkUtility = CheckInternet();
            if (networkUtility.isNetworkAvailable(this@SubscriptionActivity)){
                // Uses the current preference values at click time, not the ones read in onCreate.
                if (preferenceHelper.getExpire()!= "1"){
                    if (preferenceHelper.getSubTitle().equals("VVIP")){
                        ToastMessage().makeToast(this@SubscriptionActivity, getString(R.string.activated_plan));
                    }else{
                        preferenceHelper.setIsRenew(1)
                        intent = Intent(this@SubscriptionActivity,PlanPurchaseActivity::class.java);
                        // renew=2 together with upgrade=1 marks an upgrade, while the expired
                        // branch sends renew=1 with no upgrade extra.
                        intent.putExtra("renew",2);
                        intent.putExtra("upgrade",1);
                        preferenceHelper.setIsUpgrade(1)

                        startActivity(intent);
                    }

                }else{
                    preferenceHelper.setIsRenew(1)
                    intent = Intent(this@SubscriptionActivity,PlanPurchaseActivity::class.java);
                    intent.putExtra("renew",1);
                    startActivity(intent);
                }

            }else{
                ToastMessage().makeToast(this@SubscriptionActivity, getString(R.string.NoInternet));

            }
        }
        toolbarBack.setOnClickListener{
            finish()
        }
        toolBarText.setText(R.string.my_subscription);
    }

    /**
     * Looks up every view once; the ids must exist in activity_subscription or the non-null fields
     * receive null.
     */
    private fun init() {
        toolbar = findViewById(R.id.toolbar_back);
        toolbarBack = findViewById(R.id.btn_back);
        toolBarText = findViewById(R.id.text_toolbar);
        expire = findViewById(R.id.text_expire);
        membershipMethod = findViewById(R.id.text_method);
        membershipType = findViewById(R.id.text_type);
        price = findViewById(R.id.text_price);
        newPlanPrice = findViewById(R.id.text_new_plan_price)
        llUpdatePlan = findViewById(R.id.ll_update_plan)
        btnRenew = findViewById(R.id.btn_renew_plan);
        tvNewPlanTitle = findViewById(R.id.tvNewPlanTitle);
    }
}
