/*
 * Builds and queues Volley string requests that carry device and session values read from
 * AppPreference, and reports each outcome through a VolleyCallback. Every public method follows
 * the same path. It reads the preference values into a map and wraps the callback in a success
 * listener and an error listener. It then defines an anonymous StringRequest whose getHeaders
 * returns that map, and adds the request to the queue from MySingleton. Three methods send a JSON
 * body with GET or POST, and getImageResponse sends a multipart form with an optional picture.
 */
package com.dev.forexamg.requestHelper

import android.app.Activity
import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyLog
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.dev.forexamg.Logger
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import org.apache.http.entity.mime.MultipartEntity
import org.apache.http.entity.mime.content.FileBody
import org.apache.http.entity.mime.content.StringBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets

/**
 * Holds the activity so each request can reach the queue through MySingleton and so preferences
 * can be read from its application context.
 */
class RequestHelper(private val activity: Activity) {

    /**
     * Created on first use and backed by the application context rather than the activity; each
     * method reads its values at call time, so a token saved after construction is picked up by
     * the next request.
     */
    private val preferenceHelper: IPreferenceHelper by lazy {
        AppPreference(activity.applicationContext)
    }

    // Verbose logging only when running under the app's own package
    internal val allowLogs: Boolean = activity.applicationContext.packageName == "com.dev.forexamg"

    /**
     * Sends the JSON text of jsonBody as a POST, with the device and session values sent as HTTP
     * headers.
     */
    @Suppress("NAME_SHADOWING")
    fun getPostResponse(url: String?, jsonBody: JSONObject?, callback: VolleyCallback) {
        if (url != null) {
            Logger().printLog("LOG_VOLLEY", url)
        }
        // Kotlin's toString on a null receiver returns the text "null", so a null jsonBody becomes
        // that four-letter body.
        val requestBody = jsonBody.toString()
        // These keys become HTTP header names through getHeaders below; DeviceType and LanguageId
        // are fixed at "1", and the rest come straight from preferences.
        val parameters = HashMap<String, String>()
        parameters["DeviceId"] = preferenceHelper.deviceId
        parameters["DeviceType"] = "1"
        parameters["OSVersion"] = preferenceHelper.osVersion
        parameters["DeviceName"] = preferenceHelper.deviceName
        parameters["UserToken"] = preferenceHelper.userToken
        parameters["UserId"] = preferenceHelper.userId
        parameters["LanguageId"] = "1"
        parameters["DeviceToken"] = preferenceHelper.deviceToken

        // A non-empty body goes to onSuccessResponse and an empty one to onErrorResponse with an
        // empty message. The try also catches exceptions thrown inside onSuccessResponse itself,
        // so a caller whose success handler fails then also receives onErrorResponse("").
        val res = Response.Listener<String> { response ->
            try {
                if (response != null && response != "") {
                    if (allowLogs) Logger().printLog("LOG_VOLLEY", response)
                    callback.onSuccessResponse(response)
                } else {
                    callback.onErrorResponse("")
                }
            } catch (e: Exception) {
                callback.onErrorResponse("")
            }
        }
        val er = Response.ErrorListener { error ->
            if (allowLogs) {
                // networkResponse is null when no HTTP reply arrived, for example on a timeout or
                // with no connection; the catch absorbs the resulting exception so that logging
                // never stops the callback below.
                try {
                    Logger().printLog("LOG_VOLLEY", error.networkResponse.data.toString())
                } catch (ex: Exception) {
                    Log.d("lvj", "fjoijfg")
                }
            }
            // The caller only gets the error's class name and message from toString; the status
            // code and response body are not passed on.
            callback.onErrorResponse(error.toString())
        }

        val postRequest = object : StringRequest(Request.Method.POST, url, res, er) {
            // Volley encodes getParams into the body only when getBody is not overridden; getBody
            // is overridden below, so this map reaches the server only through getHeaders.
            override fun getParams(): Map<String, String> = parameters

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                // This reads the getParams override above, so the header set and the parameter map
                // are the same object.
                val params = params
                params.keys.forEach { k ->
                    if (allowLogs) {
                        Logger().printLog("LOG_VOLLEY", "mHeader: " + k)
                    }
                }
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getBody(): ByteArray? {
                // The body is the JSON text captured when the method was called, encoded as UTF-8
                // to match the charset declared in getBodyContentType.
                return try {
                    Logger().printLog("LOG_VOLLEY", requestBody)
                    requestBody.toByteArray(Charsets.UTF_8)
                } catch (uee: UnsupportedEncodingException) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8")
                    null
                }
            }

            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }

            // Runs on a Volley worker thread. It decodes the bytes as UTF-8 whatever charset the
            // server declares, and builds a cache entry from the response's cache headers so the
            // queue can apply its usual caching rules.
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                if (allowLogs) {
                    Logger().printLog("LOG_VOLLEY", response.statusCode.toString())
                    Logger().printLog("LOG_VOLLEY", response.toString())
                }
                response.data.toString()
                return Response.success(String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response))
            }
        }
        // The method returns right after queueing; the listeners above run later, when Volley
        // delivers the result.
        MySingleton.getInstance(activity).addToRequestQueue(postRequest)
    }

    /**
     * Same flow as getPostResponse with two differences: the header map also carries ReferralCode,
     * and the response and request body are logged only when allowLogs is true. Exceptions from
     * onSuccessResponse are not caught here, unlike in getPostResponse.
     */
    @Suppress("NAME_SHADOWING")
    fun getUserDetail(url: String?, jsonBody: JSONObject?, callback: VolleyCallback) {
        if (url != null) {
            Logger().printLog("LOG_VOLLEY", url)
        }
        val requestBody = jsonBody.toString()
        val parameters = HashMap<String, String>()
        parameters["DeviceId"] = preferenceHelper.deviceId
        parameters["DeviceType"] = "1"
        parameters["OSVersion"] = preferenceHelper.osVersion
        parameters["DeviceName"] = preferenceHelper.deviceName
        parameters["UserToken"] = preferenceHelper.userToken
        parameters["UserId"] = preferenceHelper.userId
        parameters["LanguageId"] = "1"
        parameters["DeviceToken"] = preferenceHelper.deviceToken
        // ReferralCode is the one header that getUserDetail sends and the other methods do not.
        parameters["ReferralCode"] = preferenceHelper.referralCode

        val res = Response.Listener<String> { response ->
            if (response != null && response != "") {
                if (allowLogs) Logger().printLog("LOG_VOLLEY", response)
                callback.onSuccessResponse(response)
            } else {
                callback.onErrorResponse("")
            }
        }
        val er = Response.ErrorListener { error ->
            callback.onErrorResponse(error.toString())
        }

        val postRequest = object : StringRequest(Request.Method.POST, url, res, er) {
            override fun getParams(): Map<String, String> {
                return parameters
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params = params
                params.keys.forEach { k ->
                    if (allowLogs) {
                        Logger().printLog("LOG_VOLLEY", "mHeader: " + k)
                    }
                }
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getBody(): ByteArray? {
                return try {
                    if (allowLogs) {
                        Logger().printLog("LOG_VOLLEY", requestBody)
                    }
                    requestBody.toByteArray(Charsets.UTF_8)
                } catch (uee: UnsupportedEncodingException) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8")
                    null
                }
            }

            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }

            override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                if (allowLogs) {
                    Logger().printLog("LOG_VOLLEY", response.statusCode.toString())
                    Logger().printLog("LOG_VOLLEY", response.toString())
                }
                response.data.toString()
                return Response.success(String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response))
            }
        }
        MySingleton.getInstance(activity).addToRequestQueue(postRequest)
    }

    /**
     * Sends a multipart POST with profile fields and an optional picture; the device values again
     * travel as headers, because getParams is not used once getBody is overridden.
     */
    fun getImageResponse(
        url: String?, file: File?,
        firstName: String, lastName: String, countryId: String, phoneNumber: String, countryCode: String,
        callback: VolleyCallback
    ) {
        val reqEntity = MultipartEntity()
        // With a null file the ProfilePicture part is left out, and only the five text fields are
        // sent.
        file?.let {
            reqEntity.addPart("ProfilePicture", FileBody(file))
        }
        // Only the two name parts set UTF-8 explicitly; CountryId, phoneNumber and country_code
        // use StringBody's default charset.
        reqEntity.addPart("FirstName", StringBody(firstName, StandardCharsets.UTF_8))
        reqEntity.addPart("LastName", StringBody(lastName, StandardCharsets.UTF_8))
        reqEntity.addPart("CountryId", StringBody(countryId))
        reqEntity.addPart("phoneNumber", StringBody(phoneNumber))
        reqEntity.addPart("country_code", StringBody(countryCode))

        if (allowLogs) {
            if (url != null) {
                Logger().printLog("LOG_VOLLEY", url)
            }
        }
        // Same header set as getPostResponse; ReferralCode is not included here.
        val parameters = HashMap<String, String>()

        parameters["DeviceId"] = preferenceHelper.deviceId
        parameters["DeviceType"] = "1"
        parameters["OSVersion"] = preferenceHelper.osVersion
        parameters["DeviceName"] = preferenceHelper.deviceName
        parameters["UserToken"] = preferenceHelper.userToken
        parameters["UserId"] = preferenceHelper.userId
        parameters["LanguageId"] = "1"
        parameters["DeviceToken"] = preferenceHelper.deviceToken

        val res = Response.Listener<String> { response ->
            if (response != null && response != "") {
                if (allowLogs) {
                    Logger().printLog("LOG_VOLLEY", response)
                }
                callback.onSuccessResponse(response)
            } else {
                callback.onErrorResponse("")
            }
        }
        // Any Volley failure, including the wrapped IOException from getBody, reaches the caller
        // as onErrorResponse with the error's text.
        val er = Response.ErrorListener { error ->  callback.onErrorResponse(error.toString())  }


        val multipartRequest = object : StringRequest(Request.Method.POST, url, res, er) {
            override fun getParams(): Map<String, String> {
                return parameters
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params = params
                params.keys.forEach { k ->
                    if (allowLogs) {
                        Logger().printLog("LOG_VOLLEY", "mHeader: " + k)
                    }
                }
                return params
            }

            override fun getBodyContentType(): String {
                // The entity's content type carries its generated multipart boundary, so it must
                // come from the same reqEntity that getBody writes, or the server could not split
                // the parts.
                return reqEntity.contentType.value
            }

            @Throws(com.android.volley.AuthFailureError::class)
            override fun getBody(): ByteArray {
                // The whole entity, file included, is serialized into memory, so a large picture
                // is held in full as a byte array before sending.
                val bos = ByteArrayOutputStream()
                try {
                    // On an IOException nothing is sent; Volley hands the error to the callback.
                    reqEntity.writeTo(bos)
                } catch (e: IOException) {
                    VolleyLog.e("IOException writing to ByteArrayOutputStream")
                    // The exception is wrapped because Volley's getBody may only let
                    // AuthFailureError escape; the original IOException is kept as its cause.
                    throw AuthFailureError("IOException writing to ByteArrayOutputStream", e)
                }

                return bos.toByteArray()
            }

            // Uses the same UTF-8 decoding and cache-header handling as the JSON methods.
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> {

                if (allowLogs) {
                    Logger().printLog("LOG_VOLLEY", response.statusCode.toString())
                    Logger().printLog("LOG_VOLLEY", response.toString())
                }
                response.data.toString()
                return Response.success(String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response))
            }

        }
        MySingleton.getInstance(activity).addToRequestQueue(multipartRequest)
    }


    /**
     * Same header and listener setup as getPostResponse, but with GET. Header names and the body
     * are logged whether or not allowLogs is set, and onSuccessResponse is not wrapped in a try.
     */
    @Suppress("NAME_SHADOWING")
    fun getGetResponse(url: String?, jsonBody: JSONObject?, callback: VolleyCallback) {
        if (url != null) {
            Logger().printLog("LOG_VOLLEY", url)
        }
        // As in the other JSON methods, a null jsonBody gives the text "null".
        val requestBody = jsonBody.toString()
        val parameters = HashMap<String, String>()
        parameters["DeviceId"] = preferenceHelper.deviceId
        parameters["DeviceType"] = "1"
        parameters["OSVersion"] = preferenceHelper.osVersion
        parameters["DeviceName"] = preferenceHelper.deviceName
        parameters["UserToken"] = preferenceHelper.userToken
        parameters["UserId"] = preferenceHelper.userId
        parameters["LanguageId"] = "1"
        parameters["DeviceToken"] = preferenceHelper.deviceToken

        val res = Response.Listener<String> { response ->
            if (response != null && response != "") {
                if (allowLogs) {
                        Logger().printLog("LOG_VOLLEY", response)
                }
                callback.onSuccessResponse(response)
            } else {
                callback.onErrorResponse("")
            }
        }
        val er = Response.ErrorListener { error ->
            callback.onErrorResponse(error.toString())
        }

        // Volley does not append getParams to the URL for GET, so the device map reaches the
        // server only as headers.
        val getRequest = object : StringRequest(Request.Method.GET, url, res, er) {
            override fun getParams(): Map<String, String> {
                return parameters
            }

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params = params
                params.keys.forEach { k ->

                    Logger().printLog("LOG_VOLLEY", "mHeader: " + k)
                }
                return params
            }

            @Throws(AuthFailureError::class)
            override fun getBody(): ByteArray? {
                return try {
                    Logger().printLog("LOG_VOLLEY", requestBody)
                    requestBody.toByteArray(Charsets.UTF_8)
                } catch (uee: UnsupportedEncodingException) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8")
                    null
                }
            }

            override fun getBodyContentType(): String {
                return "application/json; charset=utf-8"
            }

            // Decoded as UTF-8 like the POST variants; because the cache entry is built from the
            // response headers, a repeated GET for the same URL may be answered from Volley's
            // cache.
            override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                if (allowLogs) {
                    Logger().printLog("LOG_VOLLEY", response.statusCode.toString())
                    Logger().printLog("LOG_VOLLEY", response.toString())
                }
                response.data.toString()
                return Response.success(String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response))
            }
        }
        MySingleton.getInstance(activity).addToRequestQueue(getRequest)
    }
}
