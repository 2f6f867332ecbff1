/*
 * Holds plan figures as mutable Strings, so prices, day counts and balances must be parsed before
 * any arithmetic.
 */
package com.dev.forexamg.model

class ExistPlanDetail(
    var existPlanTitle: String,
    var existPlanPrice: String,
    var existPlanDays: String,
    var existPlanLeftDays: String,
    var remainingBalance : String,
    var vvipPlanPrice : String,
    var fromBalancePay : String,
    var fromOtherPay : String
)
