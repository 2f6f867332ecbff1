/*
 * Mutable notification record; the date stays a String, and nothing here fixes its format.
 */
package com.dev.forexamg.model

class ModelNotification(var id: String,
                        var title: String,
                        var body: String,
                        var date: String)
