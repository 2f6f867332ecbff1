/*
 * Checks the AMG TV list inside the main screen: modules with their viewed counts, and clip lists
 * that load when a module is expanded. It also checks which clips a VIP or VVIP plan may play,
 * repeated and failed reloads, an expired plan and a blocked account. start stores "1" as the last
 * fragment before building MainActivity. openAmgTv also waits for both modules and a hidden
 * loader, then drains the started-activity record. expand taps a module header and waits for that
 * row's own nested clip list, which uses the same view id as the outer list.
 */
package com.dev.forexamg.frgment

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.AMGTV_VideoPlayerActivity
import com.dev.forexamg.activity.SignInActivity
import com.dev.forexamg.adapter.AmgTvAdapter
import com.dev.forexamg.model.ModelAmgTv
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AmgTvFragmentTest {

    /** Signs in and opens MainActivity on AMG TV, the last screen it restores; returns it with the modules shown. */
    private fun openAmgTv(planId: String): MainActivity {
        TestBackend.signIn(planId)
        val main = start()
        // the list loads once more when its end first shows; taps wait for that
        TestBackend.waitFor { list(main).childCount == 2 && main.findViewById<View>(R.id.ll_loader).visibility == View.GONE }
        // Empties the record of screens started so far, so tests read only the ones their own taps
        // start.
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main
    }

    private fun start(): MainActivity {
        AppPreference(ApplicationProvider.getApplicationContext()).setLastFragment("1")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.recycler_amg_tv)

    /** Expands module [index] and returns its clip rows. */
    private fun expand(main: MainActivity, index: Int): RecyclerView {
        list(main).getChildAt(index).findViewById<View>(R.id.ll_module).performClick()
        // Looked up inside the row, so it finds the clip list rather than the outer module list.
        val clips = list(main).getChildAt(index).findViewById<RecyclerView>(R.id.recycler_amg_tv)
        TestBackend.waitFor { clips.childCount > 0 }
        return clips
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test fun modulesShowTheirClipsAndViewedCounts() {
        val main = openAmgTv("1")
        val first = list(main).getChildAt(0)
        assertEquals("Forex basics", text(first, R.id.text_module_name))
        // None of the first module's two clips has been viewed.
        assertEquals("0/2 Completed", text(first, R.id.tvCompletedVideoNum))
        assertEquals("Advanced trading", text(list(main).getChildAt(1), R.id.text_module_name))
        val clips = expand(main, 1)
        assertEquals(listOf("Lesson 3 - Risk management", "Lesson 4 - Price action"),
            (0 until clips.childCount).map { text(clips.getChildAt(it), R.id.text_description) })
    }

    @Test fun aVvipClipAsksAVipMemberToUpgrade() {
        val main = openAmgTv("1")
        val clips = expand(main, 1)
        // a row that showed the locked clip, reused for the free one, loses the grey
        val adapter = clips.adapter as AmgTvAdapter
        // A fresh holder is bound to the locked clip at position 1 and then to the free clip at 0,
        // as a recycled row would be.
        val reused = adapter.createViewHolder(clips, 0)
        adapter.bindViewHolder(reused, 1)
        adapter.bindViewHolder(reused, 0)
        // The free clip must show white text, not the colour left over from the locked one.
        assertEquals(main.getColor(R.color.white), reused.description.currentTextColor)
        clips.getChildAt(1).findViewById<View>(R.id.cardAmgTvRoot).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // When a VIP taps the VVIP clip, the upgrade dialog answers instead of the player.
        assertTrue(dialog.findViewById<View>(R.id.btn_upgrade_yes) != null)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * Suppresses the warnings for the unchecked cast of the play list and the deprecated
     * getSerializable.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @Test fun aVipMemberPlaysTheFreeClipsAndAVvipMemberThemAll() {
        var main = openAmgTv("1")
        expand(main, 1).getChildAt(0).findViewById<View>(R.id.cardAmgTvRoot).performClick()
        var bundle = shadowOf(main).nextStartedActivity.also {
            assertEquals(AMGTV_VideoPlayerActivity::class.java.name, it.component!!.className)
        }.getBundleExtra("BUNDLE")!!
        // A VIP's play list holds only the playable clip "3" and starts at index 0.
        assertEquals(listOf("3"), (bundle.getSerializable("PLAY_LIST") as ArrayList<ModelAmgTv>).map { it.id })
        assertEquals(0, bundle.getInt("playIndex"))

        main = openAmgTv("2")
        expand(main, 1).getChildAt(1).findViewById<View>(R.id.cardAmgTvRoot).performClick()
        bundle = shadowOf(main).nextStartedActivity.getBundleExtra("BUNDLE")!!
        // A VVIP's list holds both clips and starts at the one tapped.
        assertEquals(listOf("3", "4"), (bundle.getSerializable("PLAY_LIST") as ArrayList<ModelAmgTv>).map { it.id })
        assertEquals(1, bundle.getInt("playIndex"))
    }

    @Test fun twoLoadsAtOnceListEachModuleOnceAndAFailedLoadShowsTheListAgain() {
        TestBackend.signIn("1")
        AppPreference(ApplicationProvider.getApplicationContext()).setLastFragment("1")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val loader = main.findViewById<View>(R.id.ll_loader)
        TestBackend.waitFor { list(main).childCount == 2 && loader.visibility == View.GONE }
        // left and opened again twice while the first reload is on its way
        controller.pause().resume().pause().resume()
        TestBackend.waitFor { loader.visibility == View.GONE }
        // Gives late responses time to arrive, and idle then runs their callbacks, so any
        // duplicate would show in the count.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list(main).adapter!!.itemCount)
        TestBackend.broken("amgtv-list") {
            controller.pause().resume()
            TestBackend.waitFor { loader.visibility == View.GONE }
        }
        // After a failed load, the scroll view holding the list is visible again.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.nestedScrollView).visibility)
    }

    @Test fun aPlanThatEndsWhileSignedInShowsNoVideosThenTheRenewal() {
        val id = TestBackend.signIn("1")
        // The plan was paid for a period that ended yesterday.
        TestBackend.backend.markPaid(id, "1", LocalDate.now().minusDays(40).toString(), LocalDate.now().minusDays(1).toString())
        val main = start()
        val empty = main.findViewById<View>(R.id.rlEmptyVideo)
        TestBackend.waitFor { empty.visibility == View.VISIBLE }
        assertEquals(0, list(main).childCount)
        // Five seconds of looper time let the delayed move to plan purchase run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(main.getString(R.string.plan_expire), ShadowToast.getTextOfLatestToast())
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is PlanPurchaseFragment)
    }

    @Test fun aBlockedAccountIsSignedOut() {
        val id = TestBackend.signIn("1")
        TestBackend.backend.blockUser(id)
        val main = start()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Your account has been blocked" }
        // Drains the record and looks for sign-in among the screens started.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == SignInActivity::class.java.name })
        assertTrue(main.isFinishing)
        // The token is cleared on sign-out.
        assertEquals("", AppPreference(main).getUserToken())
    }
}
