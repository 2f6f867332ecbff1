package com.dev.forexamg.download.callback

/**
 * Callback listener for the success and failure of a download.
 */
interface DownloadListener {
    /**
     * On success, this gets fired
     * @param path Path of the downloaded file
     */
    fun onSuccess(path: String)

    /**
     * On failure, this gets fired
     * @param error Gives the error message
     */
    fun onFailure(error: String)
}
