package com.dev.forexamg.model

import java.io.Serializable

/**
 * Serializable, so every field added later must also be serializable to keep instances
 * transferable.
 */
class ModelAmgTv(
    var ID: String,
    var ModelNo: String,
    var ModuleName: String,
    var fileUrl: String,
    var fileName: String,
    var thumbnail: String,
    var isForVVIP: String,
    var Isviewed: String,
    var Description: String
) : Serializable
