/*
 * Checks the E-Book grid: two columns, paging as the user scrolls, refresh on pull, and how taps
 * differ between plans. openBooks restores the E-Books screen for a given plan and waits until the
 * first ten books are loaded and at least one cell is laid out, so titles and tap can index child
 * views. Plan "1" sees the third book locked behind an upgrade dialog, while plan "2" opens it in
 * PdfViewerActivity. Children are read by layout position, so scrolling changes which books titles
 * returns.
 */
package com.dev.forexamg.frgment

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.PdfViewerActivity
import com.dev.forexamg.adapter.EBookAdapter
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

@RunWith(RobolectricTestRunner::class)
class EBookFragmentTest {

    /** Signs in and opens E-Books, the last screen MainActivity restores; waits for the first page of 10. */
    private fun openBooks(planId: String): MainActivity {
        TestBackend.signIn(planId)
        AppPreference(ApplicationProvider.getApplicationContext()).setLastFragment("5")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A cell must be laid out as well as loaded, because titles and tap read child views
        // rather than adapter data.
        TestBackend.waitFor { loaded(main) && grid(main).adapter!!.itemCount == 10 && grid(main).childCount > 0 }
        // Startup launches are drained so each test's nextStartedActivity only sees its own taps.
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main
    }

    private fun grid(main: MainActivity) = main.findViewById<RecyclerView>(R.id.recycler_ebook)

    private fun loaded(main: MainActivity) = main.findViewById<View>(R.id.ll_loader).visibility == View.GONE

    private fun titles(main: MainActivity) =
        (0 until grid(main).childCount).map { grid(main).getChildAt(it).findViewById<TextView>(R.id.text_name).text.toString() }

    private fun tap(main: MainActivity, i: Int) = grid(main).getChildAt(i).findViewById<View>(R.id.llEBook).performClick()

    @Test fun booksShowInTwoColumnsPagedByScrollingAndRefreshedByPull() {
        val main = openBooks("1")
        assertEquals(2, (grid(main).layoutManager as GridLayoutManager).spanCount)
        // The first three titles follow the backend's order: "Forex basics", "Risk management",
        // "Price action".
        assertEquals(listOf("Forex basics", "Risk management", "Price action"), titles(main).take(3))

        // Scrolling to position 9, the last book of the first page, asks for the next page; it
        // brings one more book, so the count goes from 10 to 11.
        grid(main).scrollToPosition(9)
        TestBackend.waitFor { grid(main).adapter!!.itemCount == 11 }
        grid(main).scrollToPosition(10)
        // With position 10 scrolled into view, the last laid-out cell shows the eleventh book.
        TestBackend.waitFor { titles(main).lastOrNull() == "Building a trading plan" }

        // a pull, made at the top of the list, runs the layout's refresh listener
        grid(main).scrollToPosition(0)
        TestBackend.waitFor { titles(main).firstOrNull() == "Forex basics" }
        // The refresh layout's private mListener field is read by reflection, so its
        // OnRefreshListener can be called directly instead of simulating a drag.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(main.findViewById(R.id.refresh_ebook)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After a refresh the list holds only the first page again, 10 books, not 11 plus 10.
        TestBackend.waitFor { loaded(main) && grid(main).adapter!!.itemCount == 10 }
    }

    @Test fun aVvipBookAsksAVipMemberToUpgradeAndFreeBooksOpenTheViewer() {
        var main = openBooks("1")
        // a cell that showed the VVIP book, reused for a free one, loses the grey
        val adapter = grid(main).adapter as EBookAdapter
        // A holder is created and bound by hand so the same cell can show book 2 and then book 0.
        val reused = adapter.createViewHolder(grid(main), 0)
        adapter.bindViewHolder(reused, 2)
        adapter.bindViewHolder(reused, 0)
        // Binding the free book after the VVIP one must put the name colour back to white, or a
        // recycled cell would stay grey.
        assertEquals(main.getColor(R.color.white), reused.txtName.currentTextColor)
        tap(main, 2)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.btn_upgrade_yes) != null)
        // A locked book opens only the upgrade dialog; no activity is started.
        assertNull(shadowOf(main).nextStartedActivity)

        tap(main, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, intent.component!!.className)
        assertEquals("Forex basics", intent.getStringExtra("title"))
        // The PDF URL comes from the book's file path on the backend, so only its ending is
        // compared.
        assertTrue(intent.getStringExtra("pdfUrl")!!.endsWith("/files/ebook-forex-basics.pdf"))

        // Plan "2" can open the third book ("Price action"), the one that asked the plan "1"
        // member to upgrade.
        main = openBooks("2")
        tap(main, 2)
        assertEquals("Price action", shadowOf(main).nextStartedActivity.getStringExtra("title"))
    }
}
