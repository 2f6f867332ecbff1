/*
 * Result callback carrying a string for both outcomes, success and error.
 */
package com.dev.forexamg.requestHelper;

public interface VolleyCallback {
    void onSuccessResponse(String result);

    void onErrorResponse(String result);
}
