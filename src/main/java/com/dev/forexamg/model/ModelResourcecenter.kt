/*
 * Serializable record that holds a resource's ID, file name and file URL as Strings.
 */
package com.dev.forexamg.model

import java.io.Serializable

class ModelResourcecenter(
    var ID: String,
    var fileName: String,
    var fileUrl: String
) : Serializable
