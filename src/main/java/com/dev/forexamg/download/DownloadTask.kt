/*
 * Downloads one resource with HTTP GET in the background into shared Download storage while a
 * non-cancelable horizontal progress dialog shows the percent done. onPreExecute shows the dialog,
 * doInBackground copies 1024-byte chunks and publishes percentages that onProgressUpdate applies,
 * and onPostExecute dismisses the dialog and calls the DownloadListener. Below Android 11 the
 * bytes go to a file path built under the external storage root; from Android 11 a MediaStore
 * Downloads entry is inserted and written through the content resolver. The result path or
 * exception text reaches onPostExecute through top-level properties.
 */
package com.dev.forexamg.download

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dev.forexamg.Logger
import com.dev.forexamg.download.callback.DownloadListener
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Top-level, so shared by every instance: doInBackground sets outputPath, or error when it catches
 * an exception, and onPostExecute reads one of them.
 */
lateinit var destPath : String
internal lateinit var outputPath: String
internal lateinit var error: String

class DownloadTask(
    val mContext: Context,
    val url: String,
    private val fileName: String,
    private val outputDir: String,
    private val downloadListener: DownloadListener
) : AsyncTask<String, Int, Boolean>() {
    private val TAG = javaClass.simpleName
    var srcURL: String = url
    /**
     * Created in the constructor and styled in init, so the dialog exists before onPreExecute
     * shows it.
     */
    private val progressDialog: ProgressDialog? = ProgressDialog(mContext)
    override fun onPreExecute() {
        super.onPreExecute()
        Log.i(TAG, "Downloading started")

        progressDialog!!.show()
        // initially set progress to 0
        progressDialog.setProgress(0)
    }

    /**
     * The source comes from url via srcURL, not from the execute arguments.
     */
    override fun doInBackground(vararg f_url: String): Boolean {
        Log.i(TAG, "Downloading source url: $srcURL")
        try {
            val url = URL(srcURL)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            // Both limits are in milliseconds; a connect or read timeout throws into the catch
            // below, which makes the task report failure.
            urlConnection.connectTimeout = 8000
            urlConnection.readTimeout = 8000

            val data = ByteArray(1024)
            var total: Long = 0
            var count: Int
            val fileSize = urlConnection.contentLength
            val inputStream = urlConnection.inputStream
            // Android 11 is API 30, so API 29 and lower take this direct-file branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                // destPath accumulates the path in three steps: root/outputDir, then Downloads,
                // then fileName; each directory is created before the next step.
                destPath = Environment.getExternalStorageDirectory().path + File.separator + outputDir;
                var dir = File(destPath)
                // mkdir creates only this one level; if the directory still does not exist,
                // FileOutputStream throws and the download fails through the catch.
                if (!dir.exists()) dir.mkdir()

                destPath += File.separator + Environment.DIRECTORY_DOWNLOADS
                dir = File(destPath)
                // Create output Directory if not exists
                if (!dir.exists()) dir.mkdir()

                destPath += File.separator + fileName
                // Absolute path, e.g. outputDir "Exams" and fileName "a.pdf" give
                // root/Exams/Download/a.pdf.
                outputPath = destPath

                Log.i(TAG, "Downloading destination url: $destPath")

                Log.i(TAG, "Downloading -> Below Android 11")
                var outputStream: OutputStream = FileOutputStream(destPath)

                // Storing data into file; both streams are closed on a read or write error too
                try {
                    // read fills at most 1024 bytes of data and returns -1 at end of stream; also
                    // stores the count for the write.
                    while (inputStream.read(data).also { count = it } != -1) {
                        total += count.toLong()
                        // Percent of the reported length, e.g. 512000 of 1024000 bytes gives 50.
                        // contentLength is -1 or 0 when the server sends no length: no progress.
                        if (fileSize > 0) publishProgress(((total * 100 / fileSize).toInt()))
                        outputStream.write(data, 0, count)
                    }
                    outputStream.flush()
                } finally {
                    outputStream.close()
                    inputStream.close()
                }
            } else {
                // Android 11 and above: write through MediaStore
                var outputStream: OutputStream? = null
                Log.i(TAG, "Downloading -> Android 11 or Above")
                val bufferedInputStream = BufferedInputStream(inputStream)
                val resolver = mContext.contentResolver
                val contentValues = ContentValues()
                //Give file name
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                // Directory of the file, relative to the storage root
                val directory =
                    Environment.DIRECTORY_DOWNLOADS + File.separator + outputDir
                var dir = File(directory)
                //Create new Directory if not exists
                if (!dir.exists()) dir.mkdir()

                // Relative path, e.g. "Download/Exams/a.pdf", unlike the absolute path set below
                // Android 11.
                outputPath = directory + File.separator + fileName

                Log.i(TAG, "Downloading destination directory: $directory")
                //Location of file where it will be stored
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, directory)

                // Getting file uri to store data
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                var bytesCopied: Long = 0
                if (uri != null) {
                    outputStream = resolver.openOutputStream(uri)
                    if(outputStream!=null){
                        val bufferedOutputStream = BufferedOutputStream(outputStream)
                        // Storing data into file
                        var bytes = bufferedInputStream.read(data)
                        while (bytes != -1) {
                            bytesCopied = (bytesCopied + bytes)
                            // Same percentage as the older branch: 256000 of 1024000 bytes copied
                            // gives 25.
                            if (fileSize > 0) publishProgress(((bytesCopied * 100 / fileSize).toInt()))
                            bufferedOutputStream.write(data, 0, bytes)
                            bufferedOutputStream.flush()
                            bytes = bufferedInputStream.read(data)
                        }
                        bufferedOutputStream.close()
                    }
                }
                bufferedInputStream.close()
            }
        } catch (e: Exception) {
            // Stored as the exception text, which onPostExecute passes to onFailure.
            error = e.toString()
            Log.e(TAG, "Exception: $e")
            return false
        }
        // A full copy still reports failure if cancel was called meanwhile.
        return !isCancelled
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // Each publishProgress call passes exactly one non-null Int, so only the first value is
        // read.
        val progress = values[0]!!
        Log.i(TAG, "Downloading progress : $progress")
        // setting progress percentage
        progressDialog!!.progress = progress
    }

    override fun onPostExecute(success: Boolean) {
        Log.i(TAG, "onPostExecute")
        // Requires mContext to be an AppCompatActivity, or the cast throws; when that activity is
        // finishing, neither the dialog nor the listener is touched.
        if (!(mContext as AppCompatActivity).isFinishing) {
            if (progressDialog != null) {
                progressDialog.dismiss()
                // Only reached while the activity is not finishing, so the listener is not called
                // after it starts to close.
                if (success) downloadListener.onSuccess(outputPath) else downloadListener.onFailure(
                    error
                )
            }
            if (success){
                Logger().printLog("DOWNLOADS","success :$outputPath")
            }else{
                Logger().printLog("DOWNLOADS","error :$error")
            }
        }
    }

    /**
     * Init runs after the property initializers, so progressDialog is already built when it is
     * configured here.
     */
    init {
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog?.setCancelable(false)
        progressDialog?.setTitle("Downloading")
    }
}
