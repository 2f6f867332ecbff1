/*
 * Tests the materials list of MainActivity against TestBackend's three sample files: a pdf, a Word
 * document and a zip. openMaterials signs in with plan 1 and stores "3" as the last fragment
 * before the activity is built. It then waits for three rows and drains the activities launched
 * during start-up, so each later nextStartedActivity call sees only what the test itself caused.
 * Downloads go through DownloadManager, and the tests drive the success and failure toasts by
 * setting statuses on Robolectric's shadow of each request.
 */
package com.dev.forexamg.frgment

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import com.dev.forexamg.activity.FileViewerActivity
import com.dev.forexamg.preference.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResourcesFragmentTest {

    private fun openMaterials(): MainActivity {
        TestBackend.signIn("1")
        AppPreference(ApplicationProvider.getApplicationContext()).setLastFragment("3")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.waitFor { list(main).childCount == 3 }
        // Each nextStartedActivity call removes one intent from the queue, so the loop empties it.
        // The loop body does nothing.
        while (shadowOf(main).nextStartedActivity != null) Unit
        return main
    }

    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rcvResources)

    /**
     * getChildAt indexes laid-out child views, not adapter positions. With only three rows all of
     * them are laid out, so index and position match.
     */
    private fun row(main: MainActivity, i: Int) = list(main).getChildAt(i)

    @Test fun materialsAreListedWithAnIconByFileType() {
        val main = openMaterials()
        assertEquals(listOf("Risk sheet", "Trading plan", "Indicator settings"),
            (0..2).map { row(main, it).findViewById<TextView>(R.id.tvResourceFileName).text.toString() })
        // createdFromResId gives the drawable resource each icon was set from. In order, these are
        // the pdf, msword and zip icons, matching the three file types.
        assertEquals(listOf(R.drawable.file_icon_pdf, R.drawable.file_icon_msword, R.drawable.file_icon_zip),
            (0..2).map { shadowOf(row(main, it).findViewById<ImageView>(R.id.imgTypeIcon).drawable).createdFromResId })
    }

    @Test fun aPullEmptiesTheListAtOnceListsEachFileOnceAndEndsItsSpinnerWithoutNetwork() {
        val main = openMaterials()
        val spinner = main.findViewById<SwipeRefreshLayout>(R.id.refreshResources)
        // While the list request fails, the pull must still end its refresh spinner.
        TestBackend.broken("resource-center-list") {
            TestBackend.pull(spinner)
            TestBackend.waitFor { !spinner.isRefreshing }
        }
        // A 20 ms idle runs the posted UI work. The list then has no children, which shows a pull
        // clears the rows before any reply arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertEquals(0, list(main).childCount)
        TestBackend.pull(spinner)
        TestBackend.pull(spinner) // a second pull while the first is on its way
        TestBackend.waitFor { !spinner.isRefreshing }
        // The real sleep gives the replies to both pulls time to arrive, and the idle then
        // delivers them. A count of 3 rather than 6 shows the overlapping pulls did not list any
        // file twice.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list(main).adapter!!.itemCount)
        // With no active network, the pull must leave the spinner off at once. That is why this
        // check runs without waiting.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        TestBackend.pull(spinner)
        assertEquals(false, spinner.isRefreshing)
    }

    @Test fun aDocumentOpensTheFileViewer() {
        val main = openMaterials()
        // Row 1 is the Word document, which opens in the file viewer rather than downloading.
        row(main, 1).findViewById<View>(R.id.rlResourceRoot).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(FileViewerActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(FileViewerActivity::class.java, intent).setup().get()
        assertEquals("Trading plan", viewer.findViewById<TextView>(R.id.text_toolbar).text.toString())
        val web = viewer.findViewById<android.webkit.WebView>(R.id.webViewFileViewer)
        val url = shadowOf(web).lastLoadedUrl
        // The viewer loads an embedded gview URL that wraps the backend's file URL on 127.0.0.1.
        // Only the prefix and the file path are checked, because the port varies.
        assertTrue(url.startsWith("https://docs.google.com/gview?embedded=true&url=http://127.0.0.1:") && url.endsWith("/files/trading-plan.docx"))
        val client = shadowOf(web).webViewClient
        // The client's page callbacks are called directly with the loaded URL. After
        // onPageFinished the progress bar must be gone.
        client.onPageStarted(web, url, null)
        client.onPageFinished(web, url)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test fun anArchiveDownloadsWithAProgressBarAndAResultToast() {
        val main = openMaterials()
        val dm = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Tapping row 2, the zip archive, queues a download instead of opening a viewer.
        row(main, 2).findViewById<View>(R.id.rlResourceRoot).performClick()
        TestBackend.waitFor { dm.requestCount == 1 }
        // The progress bar is found as the last ProgressBar among the direct children of the
        // activity's content frame.
        val spinner = (main.findViewById<android.view.ViewGroup>(android.R.id.content).let { c ->
            (0 until c.childCount).map { c.getChildAt(it) } }).last { it is ProgressBar }
        assertEquals(View.VISIBLE, spinner.visibility)
        val request = dm.getRequest(0)
        // The destination name joins the title and the file name with an underscore. For example,
        // Indicator settings and indicators.zip give Indicator settings_indicators.zip.
        assertTrue(shadowOf(request).destination.path!!.endsWith("Indicator settings_indicators.zip"))
        // Setting the shadow request's status to successful is what the screen reacts to. It must
        // then hide the bar and toast the success string.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        TestBackend.waitFor { spinner.visibility == View.GONE }
        assertEquals(main.getString(R.string.downloadSucess), ShadowToast.getTextOfLatestToast())
    }

    @Test fun theDownloadIconDownloadsAnyFileAndAFailureIsToasted() {
        val main = openMaterials()
        val dm = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        row(main, 0).findViewById<View>(R.id.imgDownload).performClick()
        TestBackend.waitFor { dm.requestCount == 1 }
        // The download icon queues the row's own file URL, here the pdf of row 0.
        assertTrue(shadowOf(dm.getRequest(0)).uri.toString().endsWith("/files/risk-sheet.pdf"))
        // A failed status on the queued request must lead to the failure toast.
        shadowOf(dm.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.downloadFailed) }
    }

    @Test fun aDownloadRemovedFromTheDownloadsEndsAsAFailure() {
        val main = openMaterials()
        val manager = main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        row(main, 0).findViewById<View>(R.id.imgDownload).performClick()
        TestBackend.waitFor { shadowOf(manager).requestCount == 1 }
        // Removing the queued request from the manager, rather than setting a status, must also
        // end in the failure toast.
        manager.remove(0)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.downloadFailed) }
    }
}
