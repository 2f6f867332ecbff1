/*
 * Writes one value under key with apply(), choosing the put call by the value's runtime type. Any
 * type other than Boolean, Int or String puts nothing, but apply() still runs.
 */
package com.dev.forexamg.preference

import android.content.SharedPreferences

fun set(preferences: SharedPreferences, key: String, value: Any) {
    val editor = preferences.edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is String -> editor.putString(key, value)
    }
    editor.apply()
}
