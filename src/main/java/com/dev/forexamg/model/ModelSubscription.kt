package com.dev.forexamg.model

/**
 * One plan of subscription-plan-list. paymentUrl is PayPal's, useBalance pays from the personal
 * balance and cardUrl is the BitPay URL.
 */
class ModelSubscription(
    var id: String,
    var title: String,
    var price: String,
    var duration: String,
    var service: String,
    var label: String,
    var description: String,
    var paymentUrl: String,
    var useBalance: String,
    var payFastUrl: String,
    var cardUrl: String,
    var successUrl: String,
    var offlineSuccessUrl: String,
    var cancelUrl: String,
    var featuresList: ArrayList<FeaturesList>,
    var skrillPayPaymentURL: String
)
