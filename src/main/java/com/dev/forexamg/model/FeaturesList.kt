/*
 * Mutable record that pairs two text fields with an Int availability value.
 */
package com.dev.forexamg.model

class FeaturesList(
    var featureTitle: String,
    var featureName: String,
    var isAvailable: Int
)
