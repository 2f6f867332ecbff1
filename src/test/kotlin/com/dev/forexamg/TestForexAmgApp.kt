package com.dev.forexamg

import android.provider.Settings

/** The app as Robolectric hosts it: every device has an ANDROID_ID, Robolectric's has none until one is set. */
class TestForexAmgApp : ForexAmgApp() {
    override fun onCreate() {
        super.onCreate()
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
    }
}
