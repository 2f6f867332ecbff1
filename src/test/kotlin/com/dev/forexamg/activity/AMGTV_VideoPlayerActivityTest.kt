/*
 * Drives the video player from the AMG TV list. play signs in with a plan, opens MainActivity on
 * stored fragment "1", taps a module and then a clip, and builds the player from the intent that
 * the tap started. The tests check the lesson counter, name, description and media URI, and that
 * the next and previous buttons hide at the ends. They also check that marking a lesson complete
 * reaches the module's counter after returning. main and screen hold the two controllers, so the
 * second test can destroy the player and resume the main screen.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AMGTV_VideoPlayerActivityTest {

    private lateinit var main: ActivityController<MainActivity>
    private lateinit var screen: ActivityController<AMGTV_VideoPlayerActivity>

    private fun modules() = main.get().findViewById<RecyclerView>(R.id.recycler_amg_tv)

    /** Signs in, opens AMG TV, taps clip [clip] of module [module] and starts the player as the tap asks. */
    private fun play(planId: String, module: Int, clip: Int): AMGTV_VideoPlayerActivity {
        TestBackend.signIn(planId)
        // Storing "1" as the last fragment makes MainActivity open on the AMG TV list, whose
        // recycler_amg_tv the helper reads.
        AppPreference(ApplicationProvider.getApplicationContext()).setLastFragment("1")
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until both module rows are bound and the loader is gone, so the clicks below land
        // on real rows.
        TestBackend.waitFor { modules().childCount == 2 && main.get().findViewById<View>(R.id.ll_loader).visibility == View.GONE }
        // Drains every activity start that MainActivity made while setting up, so the read after
        // the clip tap returns that tap's intent.
        while (shadowOf(main.get()).nextStartedActivity != null) Unit
        modules().getChildAt(module).findViewById<View>(R.id.ll_module).performClick()
        val clips = modules().getChildAt(module).findViewById<RecyclerView>(R.id.recycler_amg_tv)
        TestBackend.waitFor { clips.childCount > clip }
        clips.getChildAt(clip).findViewById<View>(R.id.cardAmgTvRoot).performClick()
        val intent: Intent = shadowOf(main.get()).nextStartedActivity
        // Pausing and stopping main puts it in the background behind the player. The second test
        // later restarts it from this state.
        main.pause().stop()
        screen = Robolectric.buildActivity(AMGTV_VideoPlayerActivity::class.java, intent).setup()
        return screen.get()
    }

    private fun text(player: AMGTV_VideoPlayerActivity, id: Int) = player.findViewById<TextView>(id).text.toString()

    @Test fun thePlayerStepsThroughTheModuleWithLessonNumberAndDescription() {
        val player = play("2", 1, 0)
        assertEquals("Advanced trading", text(player, R.id.text_toolbar))
        assertEquals("Lesson 1 of 2", text(player, R.id.tvFileNumber))
        assertEquals("Lesson 3 - Risk management", text(player, R.id.tvFileName))
        assertEquals("Position size and stop loss.", text(player, R.id.tvFileDescribtion))
        assertEquals(View.INVISIBLE, player.findViewById<View>(R.id.imgPrePlay).visibility)
        // The URI ends in the backend's lesson file path, so the player was given the clip's file
        // URL.
        assertTrue(player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/files/lesson.mp4"))

        player.findViewById<View>(R.id.imgNextPlay).performClick()
        assertEquals("Lesson 2 of 2", text(player, R.id.tvFileNumber))
        assertEquals("Lesson 4 - Price action", text(player, R.id.tvFileName))
        // On the last lesson the next button is hidden, just as the previous button is hidden on
        // the first lesson.
        assertEquals(View.INVISIBLE, player.findViewById<View>(R.id.imgNextPlay).visibility)
        player.findViewById<View>(R.id.imgPrePlay).performClick()
        assertEquals("Lesson 3 - Risk management", text(player, R.id.tvFileName))
    }

    @Test fun markAsCompleteIsStoredAndTheListShowsItViewedOnReturn() {
        val player = play("1", 0, 1)
        assertEquals("Lesson 2 of 2", text(player, R.id.tvFileNumber))
        player.findViewById<View>(R.id.llNonComplete).performClick()
        // The complete row appears only after the backend answers on the main looper, so the test
        // has to wait rather than assert at once.
        TestBackend.waitFor { player.findViewById<View>(R.id.llMarkAsComplete).visibility == View.VISIBLE }
        assertEquals(View.GONE, player.findViewById<View>(R.id.llNonComplete).visibility)

        player.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(player.isFinishing)
        screen.pause().stop().destroy()
        // player is null after destroy, so the activity releases its player when it is destroyed.
        assertNull(player.player)
        main.start().resume()
        // Returning to main refetches module progress. With one of the first module's two clips
        // marked, it reads "1/2 Completed".
        TestBackend.waitFor { modules().childCount == 2 &&
            modules().getChildAt(0).findViewById<TextView>(R.id.tvCompletedVideoNum).text.toString() == "1/2 Completed" }
    }
}
