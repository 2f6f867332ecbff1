/*
 * Plays the video whose URL arrives in the "BUNDLE" intent extra with ExoPlayer, hides the system
 * bars, and closes itself once the stored plan-expire flag becomes "1". A Handler tick every 3000
 * ms first calls moveOut, which finishes on an expired flag, then calls checkExpire, which asks
 * the server for a fresh flag. moveOut therefore acts on a value stored by an earlier response. On
 * API N and above the player is built in onStart and released in onStop; below N this happens in
 * onResume and onPause. releasePlayer saves the position, window and play state so that
 * initializePlayer resumes from them.
 */
package com.dev.forexamg.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.dev.forexamg.Logger
import com.dev.forexamg.databinding.ActivityVideoPlayerBinding
import com.dev.forexamg.preference.AppPreference
import com.dev.forexamg.preference.IPreferenceHelper
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util

import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class VideoPlayerActivity : AppCompatActivity() {
    companion object {
        /**
         * Whether or not the system UI should be auto-hidden after
         * [AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private const val AUTO_HIDE = true

        /**
         * If [AUTO_HIDE] is set, the number of milliseconds to wait after
         * user interaction before hiding the system UI.
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Delay between showing the system bars and showing the UI controls.
         */
        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * Handler() with no Looper argument binds to the looper of the creating thread, here the main
     * thread, so posted runnables can touch views.
     */
    private val hideHandler = Handler()
    private lateinit var binding: ActivityVideoPlayerBinding
    private lateinit var fullscreenContent: TextView
    private lateinit var fullscreenContentControls: LinearLayout
    private var isFullscreen: Boolean = false
    /**
     * Posted by show after UI_ANIMATION_DELAY and cancelled by hide, so a quick hide stops the
     * controls from appearing.
     */
    private val showPart2Runnable = Runnable {
        // Delayed display of UI elements
        supportActionBar?.show()
        fullscreenContentControls.visibility = View.VISIBLE
    }
    private val hideRunnable = Runnable { hide() }

    /**
     * Touch listener for in-layout UI controls that delays hiding the
     * system UI.
     */
    private val delayHideTouchListener = View.OnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> if (AUTO_HIDE) {
                delayedHide(AUTO_HIDE_DELAY_MILLIS)
            }
            MotionEvent.ACTION_UP -> view.performClick()
            else -> {
            }
        }
        false
    }

    /**
     * The three fields below hold playback state across player rebuilds; the defaults start window
     * 0 at position 0 and playing.
     */
    private var player: SimpleExoPlayer? = null
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition = 0L
    lateinit var videoUrl:String;

    private val preferenceHelper: IPreferenceHelper by lazy { AppPreference(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val args = intent.getBundleExtra("BUNDLE")
        videoUrl= args?.getString("videoUrl").toString();
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        isFullscreen = true;
        binding.btnClose.setOnClickListener {
            releasePlayer()
            finish();
        }
        // The loader stays visible until a player listener reports a state other than buffering.
        binding.llLoader.visibility=View.VISIBLE;
        listener();
        val handler = Handler()
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // A tick after the screen is destroyed does nothing and is not posted again.
                if (isDestroyed) return
                moveOut()
                checkExpire()
                // The tick reposts itself only while the flag is not "1", so polling stops once
                // expiry is recorded.
                if (preferenceHelper.getExpire() != "1"){
                    handler.postDelayed(this, 3000)
                }
            }
        }

        handler.postDelayed(runnable, 3000)

    }

    /**
     * Sends a request to CHECK_EXPIRE with a null body and stores "IsPlanExpire" as the new flag.
     * If "status", "message" or "IsPlanExpire" is missing, JSONException is thrown before
     * setExpire and the old flag stays. An error response also leaves the flag unchanged.
     */
    private fun checkExpire() {
        Logger().printLog("call", "call  check data")

        var url = ApiConstants.API_URL.CHECK_EXPIRE;
        val helper = RequestHelper(this);
        helper.getPostResponse(url,null, object :
            VolleyCallback {
            override fun onSuccessResponse(result: String?) {
                try {
                    val jObj = JSONObject(result);
                    val status = jObj.getString("status")
                    val message = jObj.getString("message")
                    preferenceHelper.setExpire(jObj.getString("IsPlanExpire").toString())
                } catch (e: JSONException) {
                    e.printStackTrace();
                }
            }

            override fun onErrorResponse(result: String?) {
            }
        })
    }

    /**
     * Finishing here also stops the tick, because the next run sees isDestroyed and returns.
     */
    private fun moveOut(){
        if (preferenceHelper.getExpire() == "1") {
            Logger().printLog("CALL","call load subscription")
            this.finish();
        }
    }

    /**
     * seekTo restores the saved window and position before prepare, so loading starts at that
     * point instead of at zero.
     */
    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(this)
            .build()
            .also { exoPlayer ->
                binding.videoView.player = exoPlayer
                val mediaItem = MediaItem.fromUri(videoUrl);
                Log.d("VIDEO_URL",videoUrl);
                exoPlayer.setMediaItem(mediaItem);
                exoPlayer.playWhenReady = playWhenReady
                exoPlayer.seekTo(currentWindow, playbackPosition)
                exoPlayer.prepare()
                // Playback starts only if it was playing when releasePlayer saved the state.
                exoPlayer.setPlayWhenReady(playWhenReady)
            }

    }
    /**
     * From N on, the player lives from onStart to onStop, so it keeps running while the activity
     * is visible but not in the foreground.
     */
    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer()
            listener()
        }
    }
    public override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Below N, or when no player exists yet, a new one is built here; listener is called after
        // it so the listener attaches to the new player.
        if (Util.SDK_INT < Build.VERSION_CODES.N || player == null) {
            initializePlayer();  listener()
        }
    }

    public override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer();   listener()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer();   listener()
        }
    }

    /**
     * The state is read before release because the released player can no longer be queried. The
     * null then lets onResume's null check rebuild it.
     */
    private fun releasePlayer() {
        player?.let { exoPlayer ->
            playbackPosition = exoPlayer.currentPosition
            currentWindow = exoPlayer.currentWindowIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
        }
        player = null
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        // IMMERSIVE_STICKY lets a swipe reveal the bars for a moment, after which they hide again
        // without the app clearing these flags.
        binding.videoView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Trigger the initial hide() shortly after the activity has been
        // created.
        delayedHide(100)
    }

    /**
     * isFullscreen picks the branch: true hides the action bar, false shows the system bars.
     */
    private fun toggle() {
        if (isFullscreen) {
            hide()
        } else {
            show()
        }
    }

    /**
     * Only the action bar is hidden here; cancelling showPart2Runnable prevents a pending show
     * from bringing the controls back.
     */
    private fun hide() {
        // Hide UI first
        supportActionBar?.hide()
        isFullscreen = false

        hideHandler.removeCallbacks(showPart2Runnable)
    }

    /**
     * Uses WindowInsetsController from API R and the older systemUiVisibility flags below it.
     */
    private fun show() {
        // Show the system bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fullscreenContent.windowInsetsController?.show(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            fullscreenContent.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        isFullscreen = true

        // Schedule a runnable to display UI elements after a delay
        hideHandler.postDelayed(showPart2Runnable, UI_ANIMATION_DELAY.toLong())
    }
    /**
     * Removing the pending runnable first keeps at most one hide scheduled. For example, touches
     * at 0 ms and 2000 ms with a 3000 ms delay produce one hide at 5000 ms.
     */
    private fun delayedHide(delayMillis: Int) {
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, delayMillis.toLong())
    }

    /**
     * Each call adds another listener to the current player and does nothing while player is null.
     * Every listener sets the same visibility, so the loader ends up in one state.
     */
    private fun listener(){
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                binding.llLoader.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
        })
    }

}
