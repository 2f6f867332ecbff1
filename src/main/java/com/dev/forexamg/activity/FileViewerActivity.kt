/*
 * Shows a remote file inside a WebView by loading it through the Google Docs embedded viewer, with
 * the file's name in a custom toolbar. onCreate reads the ModelResourcecenter passed in the
 * intent. setWebView then configures the WebView, wraps the file URL in the viewer address and
 * installs a client that drives the progress bar. When a page finishes without having started, the
 * client posts webViewReload on mHandlerWebview after one second. onBackPressed and onDestroy both
 * remove that pending callback and destroy the WebView.
 */
package com.dev.forexamg.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dev.forexamg.R
import com.dev.forexamg.model.ModelResourcecenter

class FileViewerActivity : AppCompatActivity() {

    /**
     * Created anew by each setWebView call and cleared on back press; it holds the delayed
     * webViewReload post.
     */
    var mHandlerWebview : Handler? = null
    lateinit var webView: WebView
    lateinit var progress_bar: ProgressBar
    lateinit var resourceFile: ModelResourcecenter
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: ImageButton
    private lateinit var toolBarText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_viewer)
        webView = this.findViewById(R.id.webViewFileViewer)
        progress_bar = findViewById(R.id.progress_bar)
        // The extra must be present and be a ModelResourcecenter, otherwise the cast throws.
        resourceFile = intent?.getSerializableExtra("RESOURCEFILE") as ModelResourcecenter
        toolbar = findViewById(R.id.toolbar_back)
        toolbarBack = findViewById(R.id.btn_back)
        toolBarText = findViewById(R.id.text_toolbar)

        // Calls this class's own onBackPressed, so the WebView teardown there runs too.
        toolbarBack.setOnClickListener {
            onBackPressed()
        }

        if (resourceFile != null) {
            toolBarText.text = resourceFile.fileName
            setWebView()
        } else {
            toolBarText.text = ""
        }
    }

    /**
     * Posted only from onPageFinished; the isFinishing check keeps it from reloading a screen that
     * is already closing.
     */
    val webViewReload: java.lang.Runnable = object : Runnable {
        override fun run() {
            try {
                if (!isFinishing) {
                    if (webView != null) {
                        webView.stopLoading()
                        webView.reload()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(){
        Log.e("fileViewer","setWebView()")
        Log.e("fileViewer",resourceFile.fileUrl)
        // Local flag captured by the client below. Every setWebView call starts it at false, and
        // once onPageStarted sets it, it stays true for all later finishes.
        var mIsStartedCalled = false
        // Drops any reload still queued from an earlier call before a new Handler replaces the old
        // one.
        if (mHandlerWebview != null) {
            mHandlerWebview?.removeCallbacks(webViewReload)
            mHandlerWebview = null
        }
        mHandlerWebview = Handler()
        // Passing false clears only the in-memory cache and leaves disk files in place.
        webView.clearCache(false)

        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setSupportZoom(true)
        webView.getSettings().setBuiltInZoomControls(false)
        webView.getSettings().setDisplayZoomControls(false)
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached content is used even when stale, and the network only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        val url: String = resourceFile.fileUrl
        Log.e("tagQbFilePdfView", "url $url")
        // The file URL is appended as is, without encoding, so a fileUrl of x.pdf gives an address
        // ending in &url=x.pdf.
        val mFullUrl = "https://docs.google.com/gview?embedded=true&url=$url"
        Log.e("tagQbFilePdfView", "mFullUrl $mFullUrl")

        progress_bar.setVisibility(View.VISIBLE)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Log.e("tagQbFilePdfView", "onReceivedError $description")
                progress_bar.setVisibility(View.GONE)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mIsStartedCalled = true
                Log.e("tagQbFilePdfView", "onPageStarted $url")
                progress_bar.setVisibility(View.VISIBLE)
            }

            // For example, a finish with no prior start schedules one reload after 1000 ms. That
            // reload's onPageStarted sets the flag, so its own finish hides the progress bar.
            override fun onPageFinished(view: WebView?, url: String) {
                Log.e("tagQbFilePdfView", "onPageFinished $url")
                Log.e("tagQbFilePdfView", "onPageFinished mIsStartedCalled $mIsStartedCalled")
                super.onPageFinished(view, url)
                // The viewer sometimes finishes without ever starting; retry the load after a second
                if (!mIsStartedCalled) {
                    mHandlerWebview?.postDelayed(webViewReload, 1000)
                } else {
                    progress_bar.setVisibility(View.GONE)
                }
            }
        })
        webView.loadUrl(mFullUrl)
    }

    /**
     * Intercepts each navigation and reloads the target through the same viewer address. Returning
     * true stops the WebView from loading the raw URL itself.
     */
    class WebViewController : WebViewClient() {
        /**
         * This is the method which will be called when there is page change in webview
         * This will make all the PDF file to render via google viewer
         * All the page navigation will be captured in this method and url will be updated
         * with google viewer path
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            view.loadUrl("https://docs.google.com/gview?embedded=true&url=$url")
            return true
        }
    }

    override fun onBackPressed() {
        // Runs the default back handling first, then stops and destroys the WebView and drops the
        // pending reload.
        super.onBackPressedDispatcher.onBackPressed()
        webView.stopLoading()
        webView.clearCache(false)
        webView.onPause()
        webView.destroy()
        mHandlerWebview?.removeCallbacks(webViewReload)
        mHandlerWebview = null
        finish()
    }

    /**
     * Covers a screen destroyed without a back press, e.g. one recreated on rotation.
     */
    override fun onDestroy() {
        // Removes the pending reload before the WebView is destroyed, so the reload cannot run
        // against the destroyed view.
        mHandlerWebview?.removeCallbacks(webViewReload)
        webView.destroy()
        super.onDestroy()
    }
}
