/*
 * Mutable record of nine String fields; profilePic and profilePicUrl, like countryName and
 * countryID, are set separately, and nothing keeps them consistent.
 */
package com.dev.forexamg.model

class ModelReferral(var firstName: String,
                    var lastName: String,
                    var email: String,
                    var countryName: String,
                    var countryID: String,
                    var profilePic: String,
                    var profilePicUrl: String,
                    var referralCode: String,
                    var userId: String)
