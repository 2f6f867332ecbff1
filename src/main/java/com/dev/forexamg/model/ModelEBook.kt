/*
 * Serializable e-book record in which every field, even the creation date-time, is a plain String.
 */
package com.dev.forexamg.model

import java.io.Serializable

class ModelEBook(
    var ID: String,
    var title: String,
    var thumbUrl: String,
    var fileUrl: String,
    var isForVVIP: String,
    var CreatedDateTime: String
) : Serializable
