package com.dev.forexamg.model

import java.io.Serializable

/**
 * No serialVersionUID is declared, so changing fields breaks reading older serialized copies.
 */
class ModelEBook(
    var ID: String,
    var Title: String,
    var ThumbUrl: String,
    var FileUrl: String,
    var IsForVVIP: String,
    var CreatedDateTime: String
) : Serializable
