package com.dev.forexamg

import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app as Robolectric hosts it: every device has an ANDROID_ID, Robolectric's has none until one is set; and each
 * test starts as a new process does, without AppCompat's night mode or live activities from the tests before it.
 */
class TestForexAmgApp : ForexAmgApp() {
    override fun onCreate() {
        super.onCreate()
        // These statics outlive one test in the same JVM. Night mode is reset, and delegates of
        // earlier activities are dropped.
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        // Set after super.onCreate, so only code that reads ANDROID_ID later gets this value.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
    }
}
