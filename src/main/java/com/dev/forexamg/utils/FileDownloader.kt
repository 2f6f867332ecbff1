/*
 * An AsyncTask that downloads a resource file through the system DownloadManager and reports the
 * result with a toast. onPreExecute shows a progress bar on the UI thread. doInBackground builds
 * the target path under the public Downloads directory, enqueues the request, and hands a polling
 * loop to a single-thread executor. The loop queries the download's status, sends progress
 * messages to a main-thread handler, and on success, failure or a missing row hides the progress
 * bar on the UI thread. doInBackground returns as soon as polling is submitted, so onPostExecute
 * runs before the download ends.
 */
package com.dev.forexamg.utils

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.dev.forexamg.MainActivity
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.model.ModelResourcecenter

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FileDownloader(
    context: Context,
    activity: Activity,
mModelResourcecenter: ModelResourcecenter
) :
    AsyncTask<Int, Int, Int>() {

    val mModelResourcecenter : ModelResourcecenter = mModelResourcecenter
    val context = context
    val activity = activity
    private val UPDATE_DOWNLOAD_PROGRESS = 1
    /**
     * Its one thread runs the polling task submitted in doInBackground.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(1)
    /**
     * Set in onPreExecute before doInBackground runs, so the polling task can always hide it.
     */
    lateinit var mprogressbar: ProgressBarHandler
    /**
     * Runs on the main thread and receives each progress percentage in arg1; returning true marks
     * the message handled.
     */
    private val mainHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == UPDATE_DOWNLOAD_PROGRESS) {
                var progress = msg.arg1
            }
            return true
        }
    })

    override fun onPreExecute() {
        super.onPreExecute()
        mprogressbar = ProgressBarHandler(activity)
        mprogressbar.showProgressBar()
    }

    override fun doInBackground(vararg params: Int?): Int {

        var downloadmanager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        var uri = Uri.parse(mModelResourcecenter.fileUrl)

        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        var lastSegment = ""
        // Takes the text after the last '/' only when the URL contains a dot anywhere, e.g.
        // ".../files/report.pdf" gives "report.pdf".
        if(mModelResourcecenter.fileUrl.contains('.')) {
           lastSegment = mModelResourcecenter.fileUrl.substring(mModelResourcecenter.fileUrl.lastIndexOf('/') + 1)
        }

        val externalDir: File? =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Throws if the public Downloads directory is unavailable.
        var  folderPath = externalDir!!.path
        var folder = File(folderPath)
        if(!folder.exists()){
            folder.mkdirs()
        }
        // Downloads go into a subfolder named after the app_name string with " Resources"
        // appended.
        var resourcesFolder = File(folder, context.getString(R.string.app_name)+" Resources")
        if(!resourcesFolder.exists()){
            resourcesFolder.mkdirs()
        }
        // For fileName "Notes" and segment "a%20b.pdf" the result is "Notes_a b.pdf".
        val fileName = toFileName("${mModelResourcecenter.fileName}_${lastSegment}")
        request.setDestinationUri(Uri.fromFile(File(resourcesFolder, fileName)))

        // The returned id is the only link the polling loop has to this download.
        val downloadId = downloadmanager.enqueue(request)
        // A failed download and one removed from the download manager end the same way.
        val showFailure = Runnable {
            mprogressbar.hideProgressBar()

            ToastMessage().makeToast(
                context as MainActivity,
                context.getString(R.string.downloadFailed)
            )
        }
        // Poll the download status until it either succeeds or fails
        executor.execute(Runnable {
            var downloading = true
            var progress: Int =0
            while (downloading) {

                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val cursor = downloadmanager.query(query)
                // When no row matches the id, the download was cancelled or removed: it ends as a
                // failure.
                if (cursor.moveToFirst()) {
                    val columnIndex: Int =
                        cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    // PAUSED and PENDING keep the loop going with the previous progress value.
                    when (cursor.getInt(columnIndex)) {
                        DownloadManager.STATUS_FAILED -> {
                            downloading = false

                            activity.runOnUiThread(showFailure)
                        }
                        DownloadManager.STATUS_PAUSED -> {}
                        DownloadManager.STATUS_PENDING -> {}
                        DownloadManager.STATUS_RUNNING -> {
                            var total_size =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // Total size can be unknown before the transfer starts; with 512 of
                            // 2048 bytes downloaded, progress is 25.
                            if (total_size > 0) {
                                var downloaded =
                                    cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                progress = (downloaded * 100 / total_size).toInt()
                            }

                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            downloading = false

                            activity.runOnUiThread(Runnable {

                                mprogressbar.hideProgressBar()
                                ToastMessage().makeToast(
                                    context as MainActivity,
                                    context.getString(R.string.downloadSucess)
                                )
                            })

                            // Set so the message sent below this pass reports 100.
                            progress = 100
                        }

                    }

                    // One message is sent on every pass that finds the row, including the last
                    // one.
                    val message = Message.obtain()
                    message.what = UPDATE_DOWNLOAD_PROGRESS
                    message.arg1 = progress
                    mainHandler.sendMessage(message)
                } else {
                    downloading = false
                    activity.runOnUiThread(showFailure)
                }
                // Closed on every pass, because each pass opens a new cursor.
                cursor.close()
            }
        })
        // The pool's one thread ends once the polling above is done.
        executor.shutdown()

        return 0
    }

    override fun onPostExecute(result: Int?) {
        super.onPostExecute(result)
    }

    /**
     * Decodes percent escapes first, then replaces both path separators so the name cannot point
     * outside the resources folder.
     */
    private fun toFileName(rawName: String): String {
        return Uri.decode(rawName).replace('/', '_').replace('\\', '_')
    }
}
