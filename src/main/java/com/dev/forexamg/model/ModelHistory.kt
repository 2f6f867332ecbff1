/*
 * Mutable history entry that stores its amount and date-time as unparsed Strings.
 */
package com.dev.forexamg.model

class ModelHistory (var title: String,
                    var dataTime: String,
                    var amount: String,
                    var flag: String)
