/*
 * Holds plan constants: "1"/"0" flags for VVIP status, plus the plan labels.
 */
package com.dev.forexamg.utils

object PLAN_TYPE {
    const val IS_VVIP="1"
    const val IS_NOT_VVIP="0"
    const val VVIP="VVIP"
    const val VIP="VIP"
}
