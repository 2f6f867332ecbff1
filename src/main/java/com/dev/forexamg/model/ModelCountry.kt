/*
 * Mutable country record that keeps its id, phone code and country code all as Strings.
 */
package com.dev.forexamg.model

class ModelCountry(var id: String,
                   var phoneCode: String,
                   var countryCode: String,
                   var name: String)
