package com.dev.forexamg.model

/**
 * A trade idea; id "0" marks a date header row in the list.
 */
class ModelSignals(
    var id: String,
    var dateTime: String,
    var thumbnail: String,
    var massage: String,
    var fileUrl: String,
    var fileName: String,
    var isActive: String
)
