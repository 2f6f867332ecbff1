/*
 * Serializable video record whose fields, including the viewed flag, are all Strings.
 */
package com.dev.forexamg.model

import java.io.Serializable

class ModelAmgTv(
    var id: String,
    var modelNo: String,
    var moduleName: String,
    var fileUrl: String,
    var fileName: String,
    var thumbnail: String,
    var isForVVIP: String,
    var isviewed: String,
    var description: String
) : Serializable

/**
 * String flags that match the String-typed isviewed field.
 */
const val VIDEO_VIEWED = "1"
const val VIDEO_NOT_VIEWED = "0"
