package com.dev.forexamg.requestHelper

/**
 * Receives a request's outcome; error text can be empty.
 */
interface VolleyCallback {
    fun onSuccessResponse(result: String)
    fun onErrorResponse(result: String)
}
