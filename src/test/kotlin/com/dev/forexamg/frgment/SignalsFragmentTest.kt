/*
 * Tests the Trade Ideas screen, reached as MainActivity.signal, against TestBackend. It covers
 * paging older signals in from the top, search, the date filter, live socket updates, full-screen
 * images, downloads, link spans in descriptions, and plan expiry. openMain signs in with a plan id
 * and builds the activity through a controller kept in a field, so close() can destroy it after
 * each test. rows reads the adapter's data directly and turns date-header entries, those with id
 * "0", into "#" plus the first ten characters of their dateTime. Assertions therefore compare
 * signal ids and days in adapter order, where position 0 is the newest signal at the bottom of the
 * screen.
 */
package com.dev.forexamg.frgment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dev.forexamg.ForexAmgApp
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.FullImageViewActivity
import com.dev.forexamg.expandableTextview.ExpandableTextView
import com.dev.forexamg.expandableTextview.UnderlinedClickableSpan
import com.dev.forexamg.preference.AppPreference
import com.otaliastudios.zoom.ZoomImageView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class SignalsFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Set by openMain from signIn's result, so the expiry test can change that user's plan.
     */
    private lateinit var userId: String
    /**
     * The header key a signal created today gets in rows, formed from the UTC date in ISO form.
     */
    private val today = "#" + LocalDate.now(ZoneOffset.UTC)
    /**
     * The four newest rows of the unfiltered first page, with a date header as the third.
     */
    private val firstPageStart = listOf("26", "25", "#2025-05-13", "24")

    /** Signs in with the plan and opens the main screen as the app does, on Trade Ideas, with its first page shown. */
    private fun openMain(planId: String = "1"): MainActivity {
        userId = TestBackend.signIn(planId)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // With page one loaded, currentPage reads 2; page two brings it to 3.
        TestBackend.waitFor { main.signal.isAdded && main.signal.currentPage == 2 }
        frame()
        return main
    }

    @After fun close() {
        // The guard covers tests that never call openMain, such as the link-span test, which
        // builds a bare Activity.
        if (::controller.isInitialized) controller.destroy()
    }

    /**
     * Idling 20 ms of looper time runs the posted layout and scroll work.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The rows from the bottom of the screen up: a signal's ID, or "#day" for a date header. */
    private fun rows(main: MainActivity) = main.signal.adapter.data.map { if (it.id == "0") "#" + it.dateTime.take(10) else it.id }

    /** The row at [position], scrolled into view. */
    private fun row(main: MainActivity, position: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.recycler_signals)
        list.scrollToPosition(position)
        frame()
        // The !! fails if the row was never laid out. Scrolling and idling first gives the list
        // the chance to bind it.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun scrollToTop(main: MainActivity) {
        val list = main.findViewById<RecyclerView>(R.id.recycler_signals)
        // The list's top is its last adapter position, because position 0 sits at the bottom.
        // Reaching the top asks for the next, older page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        frame()
    }

    @Test fun theListShowsTheNewestAtTheBottomUnderDateHeadersAndLoadsOlderPagesAtTheTopUntilTheLast() {
        val main = openMain()
        assertEquals(firstPageStart, rows(main).take(4))
        assertEquals("May 13", row(main, 2).findViewById<TextView>(R.id.text_date).text.toString())
        assertEquals("SELL GBPUSD now, SL 30 pips, TP 60 pips", row(main, 0).findViewById<TextView>(R.id.text_signals_description).text.toString())
        // Page one ends on signals 6 and 5 with no header below them for their day.
        assertEquals(listOf("8", "7", "#2025-05-07", "6", "5"), rows(main).takeLast(5))
        scrollToTop(main)
        TestBackend.waitFor { main.signal.currentPage == 3 }
        // no header between the pages' two signals of May 6; the oldest day gets its header at the top
        assertEquals(listOf("6", "5", "4", "#2025-05-06", "3", "2", "1", "#2025-05-05"), rows(main).takeLast(8))
        // 33 rows in all: every signal plus one header per day.
        assertEquals(33, rows(main).size)
        // Once the last page is in, scrolling to the top again loads nothing. The loader stays
        // hidden and the count stays 33.
        scrollToTop(main)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_loader).visibility)
        assertEquals(33, rows(main).size)
    }

    @Test fun aFailedPageHidesTheLoaderSaysSoAndTheNextScrollLoadsIt() {
        val main = openMain()
        val loader = main.findViewById<View>(R.id.ll_loader)
        // Inside the broken block the signals-list request fails. The hidden loader shows the
        // failure was handled.
        TestBackend.broken("signals-list") {
            scrollToTop(main)
            TestBackend.waitFor { loader.visibility == View.GONE }
        }
        assertEquals("com.android.volley.ServerError", ShadowToast.getTextOfLatestToast())
        // Scrolling to row 0 and back to the top repeats the trigger. The page that failed now
        // loads, moving currentPage to 3.
        row(main, 0)
        scrollToTop(main)
        TestBackend.waitFor { main.signal.currentPage == 3 }
    }

    /** Types [text] into the search field and fires its search action, as the keyboard does; waits for page 1. */
    private fun search(main: MainActivity, text: String) {
        val search = main.findViewById<EditText>(R.id.edit_search)
        search.setText(text)
        // Masking imeOptions with IME_MASK_ACTION gives the action id this field's keyboard would
        // send, so onEditorAction takes the same path as a real search key.
        search.onEditorAction(search.imeOptions and EditorInfo.IME_MASK_ACTION)
        TestBackend.waitFor { main.signal.currentPage == 2 }
    }

    @Test fun theSearchActionReloadsFromPageOneWithTheMatchingSignals() {
        val main = openMain()
        search(main, "xauusd")
        // Only the matching signals come back, each day's header listed after its signals.
        assertEquals(listOf("20", "#2025-05-11", "12", "#2025-05-08", "4", "#2025-05-06"), rows(main))
    }

    private fun pickDates(main: MainActivity, vararg days: Int) {
        main.findViewById<View>(R.id.ll_calender).performClick()
        // Tapping the calendar row opens an AlertDialog, which the shadow returns as the latest
        // dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val calendar = dialog.findViewById<MaterialCalendarView>(R.id.calendarView)!!
        // The calendar is moved to the month of the sample signals, so the day cells to tap are
        // shown.
        calendar.currentDate = CalendarDay.from(2025, 4, 1)
        frame()
        for (day in days) tap(calendar, CalendarDay.from(2025, 4, day))
        dialog.findViewById<View>(R.id.btn_submit)!!.performClick()
        // Submit must close the dialog before the filtered reload is awaited.
        assertTrue(!dialog.isShowing)
        TestBackend.waitFor { main.signal.currentPage == 2 }
    }

    /** Taps the calendar's day cell for [day], as a user does. */
    private fun tap(view: View, day: CalendarDay): Boolean {
        // A day cell is matched by the class's simple name and its getDate result, read by
        // reflection. isShown skips cells that are not on screen.
        if (view.javaClass.simpleName == "DayView" && view.isShown &&
            view.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(view) == day) return view.performClick()
        // Otherwise the search recurses depth first into a ViewGroup's children, and any() stops
        // at the first matching cell.
        return view is android.view.ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), day) }
    }

    @Test fun theDateFilterReloadsWithARangeOneDayOrNone() {
        val main = openMain()
        // Days 8 and 6 picked in reverse order still give the range 6 to 8, inclusive at both
        // ends. Picking only day 7 gives that day's signals alone.
        pickDates(main, 8, 6)
        assertEquals(listOf("12", "11", "10", "#2025-05-08", "8", "7", "#2025-05-07", "6", "5", "4", "#2025-05-06"), rows(main))
        pickDates(main, 7)
        assertEquals(listOf("8", "7", "#2025-05-07"), rows(main))
        // Picking no day clears the filter, and the first page returns.
        pickDates(main)
        assertEquals(firstPageStart, rows(main).take(4))
    }

    @Test fun aSignalAddedEditedAndDeletedReachesTheOpenListLive() {
        val main = openMain()
        // Live changes arrive over the socket, so it must be connected before the backend adds
        // anything.
        TestBackend.waitFor { main.signal.mSocket.connected() }
        // The VVIP-only signal is added first. Its absence from the rows shows that plan 1 filters
        // it out.
        val vvipOnly = TestBackend.backend.addSignal("BUY NZDUSD VVIP", true)
        val added = TestBackend.backend.addSignal("BUY NZDUSD now", false)
        TestBackend.waitFor { rows(main)[0] == added }
        // a new day: the signal at the bottom under its date header; the VVIP one is not for a VIP plan
        assertEquals(listOf(added, today) + firstPageStart, rows(main).take(6))
        frame()
        assertEquals("BUY NZDUSD now", row(main, 0).findViewById<TextView>(R.id.text_signals_description).text.toString())
        TestBackend.backend.editSignal(added, "BUY NZDUSD closed")
        // An edit replaces the message of the row in place, read from the adapter item's massage
        // field.
        TestBackend.waitFor { main.signal.adapter.data[0].massage == "BUY NZDUSD closed" }
        TestBackend.backend.deleteSignal(added)
        TestBackend.backend.deleteSignal(vvipOnly)
        // After both deletes the list is back to the first page. Today's header has gone with its
        // only signal.
        TestBackend.waitFor { rows(main)[0] == "26" }
        assertEquals(firstPageStart, rows(main).take(4))
    }

    @Test fun aVvipPlanGetsVvipSignalsAndADeleteKeepsAHeaderThatStillHasSignals() {
        val main = openMain("2")
        TestBackend.waitFor { main.signal.mSocket.connected() }
        val vvip = TestBackend.backend.addSignal("SELL NZDUSD VVIP", true)
        TestBackend.waitFor { rows(main)[0] == vvip }
        val sameDay = TestBackend.backend.addSignal("BUY NZDUSD now", false)
        TestBackend.waitFor { rows(main)[0] == sameDay }
        // Both of today's signals sit under a single header, with the newest at position 0.
        assertEquals(listOf(sameDay, vvip, today, "26"), rows(main).take(4))
        TestBackend.backend.deleteSignal(vvip)
        TestBackend.waitFor { rows(main)[1] != vvip }
        // Deleting one of two signals under a day keeps that day's header.
        assertEquals(listOf(sameDay, today, "26"), rows(main).take(3))
        TestBackend.backend.deleteSignal(sameDay)
        TestBackend.waitFor { rows(main)[0] == "26" }
    }

    @Test fun aLiveAddReachesAnEmptyListAndADeleteOfTheOldestLoadedSignalLeavesTheRest() {
        val main = openMain()
        TestBackend.waitFor { main.signal.mSocket.connected() }
        // A search with no matches empties the list. That is the case in which a live add must
        // create the row and its header together.
        search(main, "CHFJPY")
        assertEquals(listOf<String>(), rows(main))
        val added = mutableListOf(TestBackend.backend.addSignal("BUY CHFJPY 0", false))
        try {
            TestBackend.waitFor { rows(main).isNotEmpty() }
            assertEquals(listOf(added[0], today), rows(main))
            // 21 matches: page 1 holds the newest 20, with no header for its oldest day while a page is left
            for (i in 1..20) added += TestBackend.backend.addSignal("BUY CHFJPY $i", false)
            // 22 rows: the 21 signals plus today's header.
            TestBackend.waitFor { rows(main).size == 22 }
            search(main, "CHFJPY")
            // Searching again reloads page one: the newest 20 of the 21, newest first. That is
            // every added id except the first one.
            assertEquals(added.drop(1).reversed(), rows(main))
            // removeAt(1) takes the oldest signal page one shows. After its delete, 19 rows
            // remain, with the rest unchanged.
            TestBackend.backend.deleteSignal(added.removeAt(1))
            TestBackend.waitFor { rows(main).size == 19 }
            assertEquals(added.drop(1).reversed(), rows(main))
        } finally {
            // Every added signal is deleted even when an assertion fails, so the backend is left
            // without them.
            for (id in added) TestBackend.backend.deleteSignal(id)
        }
    }

    @Test fun aVvipPlansEmptyListTakesALiveAdd() {
        val main = openMain("2")
        TestBackend.waitFor { main.signal.mSocket.connected() }
        search(main, "CHFJPY")
        val added = TestBackend.backend.addSignal("SELL CHFJPY VVIP", true)
        try {
            TestBackend.waitFor { rows(main).isNotEmpty() }
            // On a VVIP plan, the VVIP signal enters the empty list together with today's header.
            assertEquals(listOf(added, today), rows(main))
        } finally {
            TestBackend.backend.deleteSignal(added)
        }
    }

    @Test fun aSignalsPictureOpensFullScreenWhereItZoomsAndASwipeDownClosesIt() {
        val main = openMain()
        // Row 1's preview image opens FullImageViewActivity and passes the image URL as the
        // IMAGE_URL extra.
        row(main, 1).findViewById<View>(R.id.img_signal_preview).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FullImageViewActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("IMAGE_URL")!!.endsWith("/files/chart-eurusd.png"))
        val full = Robolectric.buildActivity(FullImageViewActivity::class.java, intent).setup().get()
        val image = full.findViewById<ZoomImageView>(R.id.imgZoomImage)
        // Touches begin only after the image load has set a drawable.
        TestBackend.waitFor { image.drawable != null }
        frame()
        val t = SystemClock.uptimeMillis()
        touch(full, t, t, MotionEvent.ACTION_DOWN, 100f)
        // The second finger goes down at pointer index 1, which is shifted into the action. Each
        // move then spreads the fingers 30 px further apart, from 50 px to 200 px after five
        // steps: a pinch out.
        touch(full, t, t + 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 150f)
        for (i in 1..5) touch(full, t, t + 10 + 20L * i, MotionEvent.ACTION_MOVE, 100f - 15 * i, 150f + 15 * i)
        touch(full, t, t + 150, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 25f, 225f)
        touch(full, t, t + 160, MotionEvent.ACTION_UP, 25f)
        frame()
        // A zoom above 1 shows the pinch was taken as a zoom.
        assertTrue(image.zoom > 1f)
        // A one-finger drag down from y 100 to 400 within 80 ms must finish the activity.
        touch(full, t + 1000, t + 1000, MotionEvent.ACTION_DOWN, 100f)
        touch(full, t + 1000, t + 1040, MotionEvent.ACTION_MOVE, 250f)
        touch(full, t + 1000, t + 1080, MotionEvent.ACTION_UP, 400f)
        assertTrue(full.isFinishing)
    }

    /** A touch of one finger, or two for a pinch, at x 160 and these heights. */
    private fun touch(activity: FullImageViewActivity, down: Long, time: Long, action: Int, vararg ys: Float) {
        // Pointer ids equal their indexes, 0 and 1.
        val props = Array(ys.size) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(ys.size) { MotionEvent.PointerCoords().apply { x = 160f; y = ys[it]; pressure = 1f; size = 1f } }
        // Each event has meta state, button state, device, edge flags, source and flags all zero,
        // and x and y precision 1.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, time, action, ys.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test fun aSignalsFileDownloadsIntoDownloadsOnlyWithPermissionAndAFailureIsToasted() {
        val main = openMain()
        row(main, 1).findViewById<View>(R.id.btn_download).performClick()
        // Without permission, the click requests it with code 100 and shows no toast yet.
        assertEquals(100, shadowOf(main).lastRequestedPermission.requestCode)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // Granting everything in ForexAmgApp.REQUIRED_PERMISSIONS lets the second click go ahead.
        shadowOf(main.application).grantPermissions(*ForexAmgApp.REQUIRED_PERMISSIONS)
        val resolver = shadowOf(main.contentResolver)
        val saved = ByteArrayOutputStream()
        // Fixing the next insert id ties the saved file's stream to the registered Downloads URI
        // ending in /1.
        resolver.setNextDatabaseIdForInserts(0)
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString() + "/1"), saved)
        row(main, 1).findViewById<View>(R.id.btn_download).performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast())
        // The last insert's values show the display name and the Download/ForexAMG relative path
        // the file was saved under.
        val values = resolver.insertStatements.last().contentValues
        assertEquals("chart-eurusd.png", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Download/ForexAMG", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The bytes written must equal the backend's file on disk.
        assertTrue(File("stubs/backend/files/chart-eurusd.png").readBytes().contentEquals(saved.toByteArray()))
        // downloadFile is called directly on the adapter. The missing file's URL is built by
        // swapping the API path for /files/missing.png, and it must end in the failure toast.
        main.signal.adapter.downloadFile(TestBackend.backend.url().replace("/API/api", "/files/missing.png"), "missing.png")
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.download_failed) }
    }

    @Test fun aDescriptionsLinkOpensInTheBrowserAndANullTextShowsNothing() {
        // A bare Activity is enough to host the view; this test needs no sign-in or backend.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ExpandableTextView(screen)
        // Setting the text wraps the URL in an UnderlinedClickableSpan. single() fails if there is
        // no such span or more than one.
        view.text = "Chart at https://example.com/eurusd"
        (view.text as Spanned).getSpans(0, view.text.length, UnderlinedClickableSpan::class.java).single().onClick(view)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://example.com/eurusd"), intent.action to intent.data)
        // A null text is shown as an empty string.
        view.text = null
        assertEquals("", view.text.toString())
    }

    @Test fun whenThePlanExpiresThePollMovesToPlanPurchase() {
        val main = openMain()
        val today = LocalDate.now(ZoneOffset.UTC)
        // The plan is marked paid for a 30-day window that ended yesterday, so by today it has
        // expired.
        TestBackend.backend.markPaid(userId, "1", today.minusDays(31).toString(), today.minusDays(1).toString())
        // Five seconds of looper time give the screen's periodic check the chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        TestBackend.waitFor { AppPreference(main).getExpire() == "1" }
        // The stored expiry flag changes first, while the container still shows SignalsFragment.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is SignalsFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(main.getString(R.string.plan_expire), ShadowToast.getTextOfLatestToast())
        // After a further five seconds, the expiry toast is shown and PlanPurchaseFragment has
        // taken the container.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is PlanPurchaseFragment)
    }
}
