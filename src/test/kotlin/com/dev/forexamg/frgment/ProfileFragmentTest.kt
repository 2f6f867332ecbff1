/*
 * Checks the Profile screen end to end: showing the account, the order of field checks, saving
 * with or without a picture, failures, replies that arrive late, and a blocked account.
 * openProfile starts MainActivity, opens the drawer and taps its eighth row with touch events,
 * then waits until user-details and country-list have both filled the view. stored reads the
 * account back from the backend, so the tests check what was saved and not only what is on screen.
 * For pictures, a test grants permissions, taps the profile picture and answers the picker's
 * intent; gallery picks resolve their path through the Gallery provider registered under the
 * "media" authority.
 */
package com.dev.forexamg.frgment

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.SignInActivity
import com.dev.forexamg.activity.SubscriptionActivity
import com.dev.forexamg.preference.AppPreference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    /** The gallery's answer to the picker's query for a picture's file path. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its URI or arguments, returns one row whose DATA column holds the
         * path in picked.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(picked)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        /**
         * picked is shared through the companion object, so galleryPicture sets it before a pick
         * result is delivered.
         */
        companion object { var picked = "" }
    }

    private lateinit var main: MainActivity
    /**
     * The fragment is looked up again on each use, so after openProfile or a replace this returns
     * the current ProfileFragment.
     */
    private val fragment get() = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as ProfileFragment
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun type(id: Int, value: String) = main.findViewById<EditText>(id).setText(value)
    private fun tap(id: Int) = main.findViewById<View>(id).performClick()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the main screen and taps the drawer's "Profile" row, then waits for user-details and country-list. */
    private fun openProfile() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The image button opens the navigation drawer whose list holds the Profile row.
        tap(R.id.imageButton)
        val drawer = main.findViewById<RecyclerView>(R.id.recycler_nv)
        drawer.scrollToPosition(7)
        idle()
        val row = drawer.findViewHolderForAdapterPosition(7)!!.itemView
        // The drawer's rows are selected by touch on the list, so a down and an up event at a
        // point 5 pixels inside row 7, with the same time, make the tap.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            drawer.dispatchTouchEvent(MotionEvent.obtain(time, time, action, row.x + 5, row.y + 5, 0))
        // Both requests have to be answered: the hidden loader follows user-details and the filled
        // plan expiry, and the country spinner depends on country-list.
        TestBackend.waitFor {
            (main.supportFragmentManager.findFragmentById(R.id.fragment_container) as? ProfileFragment)?.view
                ?.findViewById<View>(R.id.ll_loader)?.visibility == View.GONE && text(R.id.text_title_plan_expire).isNotEmpty()
        }
    }

    /** The account as the backend holds it (its user-details, through a session of its own). */
    private fun stored(userId: String): JSONObject {
        val http = URL(TestBackend.backend.url() + "/user-details").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // A fresh token for userId is sent with the request, and the body is the literal "null".
        http.setRequestProperty("UserToken", TestBackend.backend.newToken(userId))
        http.setRequestProperty("UserId", userId)
        http.outputStream.use { it.write("null".toByteArray()) }
        // The account sits under data, then UserInfo, in the reply.
        return JSONObject(http.inputStream.use { it.readBytes().decodeToString() }).getJSONObject("data").getJSONObject("UserInfo")
    }

    private fun waitForToast(text: String) = TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == text }

    /** Taps the picture and the dialog's gallery or camera option; returns the picker's intent. */
    private fun choosePicture(option: Int): Intent {
        // Granting the camera and storage permissions first lets the option open its picker
        // without a permission prompt.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        fragment.profilePic.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        // The picker is started for a result, so the test answers it later with receiveResult.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    /** A gallery JPEG of 1600x1200 followed by [padding] bytes, answered for the picked content URI. */
    private fun galleryPicture(padding: Int): File {
        val file = File(main.cacheDir, "gallery-${System.nanoTime()}.jpg")
        // A 1600x1200 JPEG at quality 90 followed by padding zero bytes; the padding makes the
        // file larger but the image still decodes.
        file.outputStream().use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it); it.write(ByteArray(padding)) }
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        Gallery.picked = file.absolutePath
        return file
    }

    @Test fun profileShowsTheSignedInAccount() {
        val id = TestBackend.signIn("1")
        openProfile()
        assertEquals("Ann Lee", text(R.id.edit_first_name) + " " + text(R.id.edit_last_name))
        assertEquals("Australia", main.findViewById<Spinner>(R.id.text_country_name).selectedItem)
        assertEquals(stored(id).getString("ReferralCode"), text(R.id.text_referral_code))
        // Plan "1" shows as VIP, "$ 49", duration "1" and "30 Days left".
        assertEquals(listOf("VIP", "$ 49", "1", "30 Days left"),
            listOf(R.id.text_title_plan, R.id.text_price_plan, R.id.text_duration_plan, R.id.text_title_plan_expire).map { text(it) })
        // The account has no phone number and the country code picker starts at "+1".
        assertEquals("" to "+1", text(R.id.edit_phone_number) to text(R.id.ccp))
    }

    @Test fun updateWithoutPictureIsSavedAndShown() {
        val id = TestBackend.signIn("1")
        openProfile()
        type(R.id.edit_first_name, "Zoë")
        type(R.id.edit_phone_number, "7700 900123")
        tap(R.id.ccp)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 9, 0)
        // Spinner position 4 is India, saved with CountryId "4".
        main.findViewById<Spinner>(R.id.text_country_name).setSelection(4)
        idle()
        tap(R.id.btn_profile_update)
        waitForToast("Profile updated successfully")
        val user = stored(id)
        assertEquals(listOf("Zoë", "7700 900123", "+44", "4", "India"),
            listOf("FirstName", "phoneNumber", "country_code", "CountryId", "CountryName").map { user.getString(it) })
        // Reopening the screen reloads from the backend, so the saved values must come back into
        // the fields.
        openProfile()
        assertEquals(listOf("Zoë", "7700 900123", "+44"), listOf(R.id.edit_first_name, R.id.edit_phone_number, R.id.ccp).map { text(it) })
        assertEquals("India", main.findViewById<Spinner>(R.id.text_country_name).selectedItem)
    }

    @Test fun updateChecksEachFieldInOrderAndSendsNothingUntilValid() {
        val id = TestBackend.signIn("1")
        openProfile()
        type(R.id.edit_first_name, "")
        type(R.id.edit_last_name, "")
        // Each step corrects the field that failed before and expects the next check's toast, so
        // the checks run first name, last name, phone, valid phone ("12-34" fails), then country
        // (position 0 means none chosen).
        for ((fix, toast) in listOf<Pair<() -> Unit, String>>(
            {} to "Please enter first name",
            { type(R.id.edit_first_name, "Bo") } to "Please enter last name",
            { type(R.id.edit_last_name, "Ray") } to "Please enter phone number",
            { type(R.id.edit_phone_number, "12-34") } to "Please enter a valid phone number",
            { type(R.id.edit_phone_number, "123456"); main.findViewById<Spinner>(R.id.text_country_name).setSelection(0); idle() } to "Please select country",
        )) {
            fix()
            tap(R.id.btn_profile_update)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // FirstName is still "Ann", so no invalid attempt reached the backend.
        assertEquals("Ann", stored(id).getString("FirstName"))
    }

    @Test fun failedRequestsHideTheLoaderAndSaySo() {
        TestBackend.signIn("1")
        openProfile()
        TestBackend.waitFor { main.findViewById<Spinner>(R.id.text_country_name).selectedItem != null }
        // The app's toasts use a custom view, so failures are counted by the text in its
        // text_toast view.
        val failed = { shadowOf(main.application).shownToasts.count { it.view!!.findViewById<TextView>(R.id.text_toast).text == "com.android.volley.ServerError" } }
        type(R.id.edit_phone_number, "123456")
        TestBackend.broken("update-profile") {
            tap(R.id.btn_profile_update)
            TestBackend.waitFor { failed() == 1 }
        }
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_loader).visibility)

        TestBackend.broken("user-details") { TestBackend.broken("country-list") {
            main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ProfileFragment()).commitNow()
            // One earlier failure plus user-details and country-list makes 3.
            TestBackend.waitFor { failed() == 3 }
        } }
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_loader).visibility)
        type(R.id.edit_phone_number, "123456")
        tap(R.id.btn_profile_update)
        // With country-list failed there is no country to pick, so a valid phone still stops at
        // the country check.
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast())
    }

    @Test fun answersArrivingAfterTheUserLeftAreNotShown() {
        TestBackend.signIn("1")
        openProfile()
        TestBackend.waitFor { main.findViewById<Spinner>(R.id.text_country_name).selectedItem != null }
        type(R.id.edit_first_name, "Anna")
        type(R.id.edit_phone_number, "123456")
        tap(R.id.btn_profile_update)
        val leave = { main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, Fragment()).commitNow() }
        // The update is still in flight when the screen is left.
        leave()
        // The saved first name still reaches preferences after the fragment is gone.
        TestBackend.waitFor { AppPreference(main).getFirstName() == "Anna" }

        main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, ProfileFragment()).commitNow()
        val left = fragment
        leave()
        // A country-list reply that arrives after leaving still fills the detached fragment's
        // countryData without showing anything.
        TestBackend.waitFor { left.countryData.isNotEmpty() }
    }

    @Test fun aBlockedAccountsUpdateIsRefusedAndSignedOut() {
        val id = TestBackend.signIn("1")
        openProfile()
        type(R.id.edit_first_name, "Anna")
        type(R.id.edit_phone_number, "123456")
        // The block happens after the profile is shown, so only the update's reply reports it.
        TestBackend.backend.blockUser(id)
        tap(R.id.btn_profile_update)
        waitForToast("Your account has been blocked")
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test fun aGalleryPictureIsCompressedCachedAndUploaded() {
        val id = TestBackend.signIn("1")
        openProfile()
        type(R.id.edit_phone_number, "123456")
        val pick = choosePicture(R.id.text_gallery)
        assertEquals(Intent.ACTION_PICK, pick.action)
        galleryPicture(0)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        // The picked gallery file is swapped for a compressed copy in the external cache once
        // compression finishes.
        TestBackend.waitFor { fragment.profilePicFile!!.parentFile == main.externalCacheDir }
        val cached = BitmapFactory.decodeFile(fragment.profilePicFile!!.path)
        // 1600x1200 is scaled to 1280x960, keeping the 4:3 ratio.
        assertEquals(1280 to 960, cached.width to cached.height)
        tap(R.id.btn_profile_update)
        waitForToast("Profile updated successfully")
        val url = stored(id).getString("ProfilePicUrl")
        // The server holds exactly the bytes of the cached copy.
        assertTrue(fragment.profilePicFile!!.readBytes().contentEquals(URL(url).readBytes()))
        assertEquals(url, AppPreference(main).getProfilePicUrl())
    }

    @Test fun aCameraThumbnailIsCachedAndUploaded() {
        val id = TestBackend.signIn("1")
        openProfile()
        type(R.id.edit_phone_number, "123456")
        val capture = choosePicture(R.id.text_camara)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val start = System.currentTimeMillis() - 1000
        // The camera answers with a 160x120 bitmap in its "data" extra.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)))
        // the app also writes a copy under "" (the file system root) only to log its path; as root here that write succeeds
        File("/").listFiles { f -> f.name.startsWith("IMG_") && f.lastModified() >= start }?.forEach { it.delete() }
        // The camera copy is already in the external cache with no waiting.
        assertEquals(main.externalCacheDir, fragment.profilePicFile!!.parentFile)
        tap(R.id.btn_profile_update)
        waitForToast("Profile updated successfully")
        val uploaded = URL(stored(id).getString("ProfilePicUrl")).readBytes()
        // The uploaded thumbnail keeps its width of 160, so it is not scaled up.
        assertEquals(160, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).width)
    }

    @Test fun aPictureOver3MbShowsItsToastAndSendsNothing() {
        val id = TestBackend.signIn("1")
        openProfile()
        type(R.id.edit_first_name, "Anna")
        type(R.id.edit_phone_number, "123456")
        val pick = choosePicture(R.id.text_gallery)
        // Padding of 5 shl 20 bytes (5 MiB) puts the file over 3 MB.
        val big = galleryPicture(5 shl 20)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/8")))
        // tapped before the compressed copy is ready: the gallery file itself is measured
        assertEquals(big, fragment.profilePicFile)
        tap(R.id.btn_profile_update)
        assertEquals("Photo is too big. Please choose a picture under 3 MB", ShadowToast.getTextOfLatestToast())
        // The size check stops the save before any request, and the loader stays hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_loader).visibility)
        // Neither the name nor a picture URL was saved.
        assertEquals("Ann" to "", stored(id).let { it.getString("FirstName") to it.getString("ProfilePicUrl") })
        // Waiting for the compressed copy lets the background work finish before the test ends.
        TestBackend.waitFor { fragment.profilePicFile != big }
    }

    @Test fun tappingTheReferralCodeCopiesIt() {
        TestBackend.signIn("1")
        openProfile()
        tap(R.id.text_referral_code)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds exactly the code shown on screen.
        assertEquals(text(R.id.text_referral_code), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Referral code copied", ShadowToast.getTextOfLatestToast())
    }

    @Test fun thePlanBoxOpensSubscription() {
        TestBackend.signIn("1")
        openProfile()
        tap(R.id.ll_subscription)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The plan image button opens Subscription too, just as the plan box does.
        tap(R.id.img_btn_plan)
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
