/*
 * Shows one signal passed in through the intent's "BUNDLE" extra: its description, its date
 * reformatted for display, and a download button shown only when a file URL is present. While the
 * screen is alive, a Handler loop polls the plan-expiry endpoint through RequestHelper, saves the
 * reply's IsPlanExpire value in preferences, and closes the screen once that stored value is "1".
 * When the stored OS version is "11", a download goes straight to DownloadTask. Otherwise storage
 * permissions are checked first, and if they must be requested, the download resumes from
 * onRequestPermissionsResult.
 */
package com.dev.forexamg.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.download.DownloadTask
import com.dev.forexamg.download.callback.DownloadListener
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import com.dev.forexamg.api.ApiConstants

class SignalViewActivity : AppCompatActivity() {
    /**
     * Created on first read, which happens only after onCreate has started, so applicationContext
     * is available. The same instance holds the expire, renew and OS version values used below.
     */
    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }

    lateinit var toolbarBack: ImageButton
    lateinit var toolbar: Toolbar
    lateinit var toolBarText: TextView

    /**
     * Filled in onCreate from the "BUNDLE" extra. A missing bundle or key becomes the four-letter
     * text "null" rather than a Kotlin null, because toString is called on the nullable result.
     */
    lateinit var id: String
    lateinit var message: String
    lateinit var dateTime: String
    lateinit var fileUrl: String
    lateinit var fileName: String

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so only
     * this screen's storage request can start a download there.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    private val outputDir = "ForexAMG"


    lateinit var description: TextView
    lateinit var date: TextView
    lateinit var download: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signal_view)
        // FLAG_SECURE keeps the signal content out of screenshots and shows it blank in the
        // recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        id = intent.getBundleExtra("BUNDLE")?.getString("id").toString()
        fileUrl = intent.getBundleExtra("BUNDLE")?.getString("fileUrl").toString()
        fileName = intent.getBundleExtra("BUNDLE")?.getString("fileName").toString()
        dateTime = intent.getBundleExtra("BUNDLE")?.getString("date").toString()
        message = intent.getBundleExtra("BUNDLE")?.getString("description").toString()

        init()

        // Re-check the plan status every 3 seconds until it reports expired
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                // A tick after the screen is destroyed does nothing and is not posted again.
                if (!isDestroyed) {
                    // moveOut runs before checkExpire, so it acts on the flag stored by an earlier
                    // response, not on the request sent in this tick.
                    moveOut()
                    checkExpire()
                  // The stored flag is read again here to decide whether the loop continues; once
                  // any response has stored "1", no further tick is posted.
                  if (preferenceHelper.expire != "1"){
                      handler.postDelayed(this, 3000)
                  }
                }
            }
        }, 3000)
        description.text = message
        val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm")
        // dateTime must match "yyyy-MM-dd hh:mm" or parse throws and onCreate fails; an absent
        // date is the text "null" and will not parse. With hh, 12-hour text such as "2024-03-05
        // 09:30" is reformatted to "05 Mar 2024 09:30 AM".
        val parsedDate = inputFormat.parse(dateTime)
        val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm a")
        this.date.text = outputFormat.format(parsedDate)

        toolbarBack.setOnClickListener { finish() }
        toolBarText.setText(R.string.signals)

        // Comparing with "null" catches a URL that was absent from the bundle, since the field
        // holds that text in that case.
        if (fileUrl != "null" && fileUrl != "" && fileUrl != null) {
            download.visibility = View.VISIBLE
        } else {
            download.visibility = View.GONE

        }

        download.setOnClickListener {
            // With an OS version of "11" in preferences, the storage-permission check is skipped
            // entirely.
            if (preferenceHelper.osVersion == "11") {
                downloadFile(fileUrl)
            } else {
                // A false result means a permission request is pending, and the download is then
                // started from onRequestPermissionsResult instead of here.
                if (checkAndRequestPermissions()) {
                    downloadFile(fileUrl)
                }
            }
        }
    }

    private fun init() {
        toolbar = findViewById(R.id.toolbar_back)
        toolbarBack = findViewById(R.id.btn_back)
        toolBarText = findViewById(R.id.text_toolbar)
        description = findViewById(R.id.text_signals_description)
        date = findViewById(R.id.text_signals_date)
        download = findViewById(R.id.btn_download)
    }

    private fun downloadFile(fileUrl: String) {
        // The file is saved under outputDir with the name taken from the bundle; both callbacks
        // only log the outcome and show a toast.
        DownloadTask(this, fileUrl, fileName, outputDir, object : DownloadListener {
            override fun onSuccess(filePath: String) {
                Logger().printLog("DOWNLOADS", "File is downloaded successfully at $filePath")

                ToastMessage().makeToast(this@SignalViewActivity, getString(R.string.download_completed))
            }

            override fun onFailure(error: String) {
                Logger().printLog("DOWNLOADS", "$error")

                ToastMessage().makeToast(this@SignalViewActivity, getString(R.string.download_failed))
            }
        }).execute()
    }

    private fun checkAndRequestPermissions(): Boolean {
        val writeStorageState =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readStorageState =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        val listPermissionsNeeded: MutableList<String> = ArrayList()

        if (writeStorageState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readStorageState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Only the permissions not yet granted are requested, so the later result may list one or
        // two of them.
        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(this,
                listPermissionsNeeded.toTypedArray(),
                REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            val perms: MutableMap<String, Int> = HashMap()

            // Both start as granted so that a permission left out of this request, because it was
            // already held, still passes. Example: only READ is requested and granted, so WRITE
            // keeps its default and the download starts.
            perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
            perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
            // An empty result, as when the request is interrupted, starts no download and shows no
            // message.
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) perms[permissions[i]] = grantResults[i]
                if (perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(fileUrl)
                } else {
                    Toast.makeText(this, "please give permission", Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    private fun checkExpire() {
        Logger().printLog("call", "call  check data")

        val helper = RequestHelper(this)
        (helper.getPostResponse(ApiConstants.API_URL.CHECK_EXPIRE,
            null,
            object : VolleyCallback {
                override fun onSuccessResponse(result: String) {
                        // getString throws JSONException when a key is missing or the body is not
                        // JSON. The catch then leaves the stored expire flag unchanged, so polling
                        // continues with the old value.
                        try {
                            val response = JSONObject(result)
                            // Because status and message are read first, a reply lacking either
                            // key throws before IsPlanExpire is stored.
                            val status = response.getString("status")
                            val message = response.getString("message")

                            // This is the only place the value checked by the polling loop and by
                            // moveOut is written.
                            preferenceHelper.setExpire(response.getString("IsPlanExpire"))

                        }
                        catch (e: JSONException) {
                            e.printStackTrace()
                        }
                }

                // A failed request changes nothing, so the next tick sends another one.
                override fun onErrorResponse(result: String) {}
            }))
    }

    private fun moveOut() {
        // When expired, the renew flag is set to 1 before the screen closes.
        if (preferenceHelper.expire == "1"){
            preferenceHelper.setIsRenew(1)
            finish()

        }
    }

}
