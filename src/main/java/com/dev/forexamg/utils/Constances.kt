/*
 * Holds shared constant keys and small helpers that look up a MIME type from a URL's file
 * extension, test whether that type is an image, and turn a file's byte length into whole
 * kilobytes or megabytes.
 */
package com.dev.forexamg.utils

import android.util.Log
import android.webkit.MimeTypeMap

import java.io.File

const val FROM_BACKGROUND_NOTIFICATION = "backNoti"
const val MAX_PROFILE_FILE_SIZE = 3
const val FULL_VIEW_URL = "FULL_VIEW_URL"
const val IMAGE_URL_const = "IMAGE_URL"



/**
 * Starts as an empty string, so a URL with no extension gives "" while an unknown extension gives
 * null.
 */
fun getMimeType(url: String?): String? {
    var type: String? = ""
    val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
    if (extension != null) {
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
    return type
}

fun isImageMimeType(type: String): Boolean {
    return type.contains("image", true)
}

/**
 * Returns null when no MIME type is found; an empty type gives false.
 */
fun urlHasImage(url: String?): Boolean? {
    val mimeType = getMimeType(url)
    mimeType?.let { return isImageMimeType(it) }
    return null
}

fun getFileSizeInKB(file: File): Long {
    return file.length() / 1024
}

/**
 * Both divisions truncate: 3,000,000 bytes gives 2929 KB and then 2 MB.
 */
fun getFileSizeInMB(file: File): Long {
    var fileInMb = getFileSizeInKB(file) / 1024
    Log.e("fileMB",fileInMb.toString())
    return fileInMb
}
