package com.dev.forexamg.activity

import android.widget.Spinner
import java.io.File
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    @Test fun theCountrySpinnerShowsTheBackendsCountries() {
        TestBackend.backend
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        val country = signUp.findViewById<Spinner>(R.id.text_country_name)
        TestBackend.waitFor { country.adapter != null }
        val names = (0 until country.adapter.count).map { country.adapter.getItem(it).toString() }
        assertEquals("Country", names[0])
        val countries = JSONObject(File("stubs/backend/data.json").readText()).getJSONArray("countries")
        assertEquals((0 until countries.length()).map { countries.getJSONObject(it).getString("Name") }, names.drop(1))
    }
}
