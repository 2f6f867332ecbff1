/*
 * Downloads the PDF named by the intent's pdfUrl into the app cache and shows it in a PDFView,
 * with the intent's title in the toolbar. onCreate binds the views and starts RetrivePDFfromUrl.
 * Its onPreExecute hides the viewer and shows the loader, and doInBackground copies the file off
 * the main thread. onPostExecute then loads the file or reports the failure.
 */
package com.dev.forexamg.activity

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.github.barteksc.pdfviewer.PDFView
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class PdfViewerActivity : AppCompatActivity() {
    lateinit var pdfView: PDFView
    lateinit var llLoader: LinearLayout
    lateinit var file: File
    lateinit var tempLoc: String
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: ImageButton
    private lateinit var toolBarText: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        setToolbarData()
        pdfView = findViewById(R.id.pdf_view)
        llLoader = findViewById(R.id.ll_loader)
        val title = intent.getStringExtra("title")
        val pdfUrl = intent.getStringExtra("pdfUrl")
        toolBarText.setText(title)
        // The cache directory is passed to the task as a path string; both the finished file and
        // its part file live there.
        tempLoc = this.cacheDir.absolutePath
        RetrivePDFfromUrl(pdfView, llLoader, tempLoc).execute(pdfUrl)
    }

    private fun setToolbarData() {
        toolbar = findViewById(R.id.toolbar_back)
        toolbarBack = findViewById(R.id.btn_back)
        toolBarText = findViewById(R.id.text_toolbar)
        // Back goes through the dispatcher, so any registered back callbacks get to handle it
        // before the default finish.
        toolbarBack.setOnClickListener { getOnBackPressedDispatcher().onBackPressed() }
    }

    /**
     * Nested rather than inner class: it holds only the two views and the cache path it is given,
     * with no reference to the activity itself.
     */
    class RetrivePDFfromUrl(
        var pdfView: PDFView,
        var llLoader: LinearLayout,
        var tempLoc: String
    ) :
        AsyncTask<String, Void?, File>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pdfView.visibility = View.GONE
            llLoader.visibility = View.VISIBLE
        }

        override fun doInBackground(vararg urls: String): File {
            val filename = urls[0].split("/").last()
            val file = File("$tempLoc/$filename")
            var part: File? = null
            try {
                val url = URL(urls[0])
                // An existing file is reused without being fetched again; a download is written to
                // its own part file and renamed only once complete, so a failed or still running
                // one is never taken for the cached file.
                if (file.exists()) {
                } else {
                    // createTempFile picks a name not already in tempLoc, starting with pdf and
                    // ending in .part.
                    part = File.createTempFile("pdf", ".part", File(tempLoc))
                    url.openStream().use { input ->
                        BufferedInputStream(
                            input
                        ).use { dataInputStream ->
                            FileOutputStream(part.path).use { outputStream ->
                                val data =
                                    ByteArray(1024)
                                var count: Int
                                // Copies in chunks of up to 1024 bytes; read returns the number of
                                // bytes it filled, and -1 at the end of the stream ends the loop.
                                while (dataInputStream.read(data, 0, 1024)
                                        .also { count = it } != -1
                                ) {
                                    outputStream.write(data, 0, count)
                                }
                            }
                        }
                    }
                    // Renaming publishes the finished download under its cache name.
                    part.renameTo(file)
                }
            } catch (e: Exception) {
                // On failure the part file is dropped and the File returned does not exist, unless
                // an earlier download completed it.
                e.printStackTrace()
                part?.delete()
            }
            return file
        }

        override fun onPostExecute(result: File) {
            // Runs on the main thread once the download finishes, then swaps the loader for the
            // viewer, or shows the failure.
            if (!result.exists()) {
                llLoader.visibility = View.GONE
                ToastMessage().makeToast(pdfView.context, pdfView.context.getString(R.string.download_failed))
                return
            }
            pdfView.fromFile(result).load()
            pdfView.visibility = View.VISIBLE
            llLoader.visibility = View.GONE
        }
    }
}
