/*
 * Mutable record of six String fields, including profile and booking URLs, with no validation.
 */
package com.dev.forexamg.model

class ModelBook (var id: String,
                 var name: String,
                 var profileUrl: String,
                 var experience: String,
                 var description: String,
                 var bookingUrl: String)
