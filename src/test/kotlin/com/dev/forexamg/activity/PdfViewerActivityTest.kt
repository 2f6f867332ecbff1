/*
 * Tests PdfViewerActivity. It downloads pdfUrl into its cache dir under the URL's file name and
 * shows it. A file that is already cached is shown without being fetched again. A download that
 * breaks off must toast "Download failed" and hide the loader, and must leave nothing that stops a
 * later full download.
 */
package com.dev.forexamg.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dev.forexamg.R
import com.dev.forexamg.TestBackend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PdfViewerActivityTest {

    /** Opens the viewer as a tap on a book does and waits until it shows the file. */
    private fun open(url: String): PdfViewerActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PdfViewerActivity::class.java)
            .putExtra("title", "Forex basics").putExtra("pdfUrl", url)
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        // The PDF view becomes visible only after the file is in place, so this wait covers both
        // the download and the display.
        TestBackend.waitFor { viewer.findViewById<View>(R.id.pdf_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.ll_loader).visibility)
        return viewer
    }

    @Test fun theBookIsDownloadedIntoTheCacheOnceAndShown() {
        // Builds the file URL from the API base by replacing its /API/api path with the backend's
        // /files path.
        val url = TestBackend.backend.url().replace("/API/api", "/files/ebook-forex-basics.pdf")
        val viewer = open(url)
        assertEquals("Forex basics", viewer.findViewById<TextView>(R.id.text_toolbar).text.toString())
        val cached = File(viewer.cacheDir, "ebook-forex-basics.pdf")
        assertArrayEquals(File("stubs/backend/files/ebook-forex-basics.pdf").readBytes(), cached.readBytes())

        // Overwriting the cached copy shows whether the second open reads the cache. A new
        // download would put the PDF bytes back.
        cached.writeText("kept")
        open(url)
        assertEquals("kept", cached.readText())
    }

    @Test fun aDownloadThatBreaksOffShowsItsFailureAndIsFetchedAgainNextTime() {
        val server = ServerSocket(0)
        // A one-shot raw server declares a chunked body and announces a chunk of hex 400 (1024)
        // bytes. It then sends only a few bytes and closes, so the client's stream ends early.
        thread { server.accept().use { it.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n%PDF-1.4".toByteArray()) } }
        val intent = Intent(ApplicationProvider.getApplicationContext(), PdfViewerActivity::class.java)
            .putExtra("title", "Price action").putExtra("pdfUrl", "http://127.0.0.1:${server.localPort}/ebook-price-action.pdf")
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, intent).setup().get()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "Download failed" }
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.ll_loader).visibility)
        // Closes the listening socket that the thread's accept no longer needs.
        server.close()

        open(TestBackend.backend.url().replace("/API/api", "/files/ebook-price-action.pdf"))
        // The first viewer shares the cache dir with the second open. The full bytes there show
        // that the broken attempt left no file treated as cached.
        assertArrayEquals(File("stubs/backend/files/ebook-price-action.pdf").readBytes(), File(viewer.cacheDir, "ebook-price-action.pdf").readBytes())
    }
}
