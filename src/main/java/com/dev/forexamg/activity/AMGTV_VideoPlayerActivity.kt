/*
 * Plays a list of lessons from the intent bundle one at a time with ExoPlayer. The user can step
 * back and forth through the list, switch to a full-screen landscape view, and mark the current
 * lesson complete with a POST request. onCreate reads the list and the start index, and each
 * setPlayer call builds a fresh player for data[playPosition]. seekPlayer then refreshes the
 * labels, arrows and completion badge from that same entry. playPosition is the cursor every
 * handler reads, and the player is released on switching lessons, on back and in onDestroy.
 */
package com.dev.forexamg.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dev.forexamg.ForexAmgApp
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.ToastMessage
import com.dev.forexamg.model.ModelAmgTv
import com.dev.forexamg.networkUtility.CheckInternet
import com.dev.forexamg.requestHelper.RequestHelper
import com.dev.forexamg.requestHelper.VolleyCallback
import com.dev.forexamg.service.BlockUser
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import org.json.JSONException
import org.json.JSONObject
import com.dev.forexamg.api.ApiConstants

class AMGTV_VideoPlayerActivity : AppCompatActivity() {
    lateinit var exoPlayerView: PlayerView

    var player: ExoPlayer? = null

    lateinit var llMarkAsComplete: LinearLayout
    lateinit var llNonComplete: LinearLayout
    lateinit var imgPrePlay: ImageView
    lateinit var imgNextPlay: ImageView
    lateinit var exo_fullscreen_icon: ImageView
    private lateinit var toolBarText: TextView
    lateinit var toolbar: Toolbar
    lateinit var toolbarBack: ImageButton

    private lateinit var tvFileName: TextView
    private lateinit var tvFileNumber: TextView
    private lateinit var tvFileDescribtion: TextView

    /**
     * Start index taken from the bundle in onCreate; after that, only playPosition moves.
     */
    var selectedIndex = 0
    var data: ArrayList<ModelAmgTv> = ArrayList()
    /**
     * Index into data of the lesson now loaded; the prev/next handlers keep it within
     * 0..data.size-1.
     */
    var playPosition = 0

    var videoURL = ""
    var fullscreen = false
    /**
     * Player height in pixels, captured when entering full screen and restored when leaving; it
     * stays 0 until the first entry.
     */
    var oldHeight = 0;

    lateinit var rlToolBarRoot: RelativeLayout;
    lateinit var rlPlayControllerRoot: RelativeLayout;
    lateinit var llLoader: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_amgtv_video_player)

        exoPlayerView = findViewById(R.id.playerAMGTV)

        imgPrePlay = findViewById(R.id.imgPrePlay)
        imgNextPlay = findViewById(R.id.imgNextPlay)
        llMarkAsComplete = findViewById(R.id.llMarkAsComplete)
        llNonComplete = findViewById(R.id.llNonComplete)
        tvFileName = findViewById(R.id.tvFileName)
        tvFileNumber = findViewById(R.id.tvFileNumber)
        tvFileDescribtion = findViewById(R.id.tvFileDescribtion)
        llLoader = findViewById(R.id.ll_loader)
        exo_fullscreen_icon = findViewById(R.id.exo_fullscreen_icon)
        rlToolBarRoot = findViewById(R.id.rlToolBarRoot)
        rlPlayControllerRoot = findViewById(R.id.rlPlayControllerRoot)


        // Must run before the bundle is read, because toolBarText is lateinit and is assigned
        // inside setToolbarData.
        setToolbarData()

        val bundle = intent.getBundleExtra("BUNDLE")
        selectedIndex = bundle?.getInt("playIndex", 0)!!
        data = bundle?.getSerializable("PLAY_LIST") as ArrayList<ModelAmgTv>

        // With 3 items and playIndex 3 nothing is loaded and no player is built, so the prev/next
        // listeners below do nothing because they check player != null.
        if (data.size > selectedIndex) {
            toolBarText.setText(data[selectedIndex].moduleName)
            videoURL = data[selectedIndex].fileUrl
            playPosition = selectedIndex
            setPlayer()
        }
        otherButttonClick()
    }

    private fun otherButttonClick() {

        imgPrePlay.setOnClickListener {
            if (player != null) {
                // At position 0 the check is -1 > -1, which is false, so the click is ignored.
                if ((playPosition - 1) > -1) {
                    playPosition -= 1
                    setPlayer()
                }
            }
        }
        imgNextPlay.setOnClickListener {
            if (player != null) {
                // With 5 items at position 4 the check is 5 < 5, which is false, so the click is
                // ignored.
                if ((playPosition + 1) < data.size) {
                    playPosition += 1
                    setPlayer()
                }
            }
        }
        // Only the not-complete view gets a listener, so a lesson already marked cannot be sent
        // again from this screen.
        llNonComplete.setOnClickListener {
            markAsViewCompleteVideo()
        }
    }

    private fun markAsViewCompleteVideo() {
        val check = CheckInternet()
        if (check.isNetworkAvailable(this)) {
            llLoader.visibility = View.VISIBLE
            // Snapshot taken at send time, because the user may switch lessons before the response
            // arrives.
            val clickPosition = playPosition
            val modelNo = data[playPosition].modelNo
            // Both values are sent as JSON strings; for example id 12 and modelNo 3 give
            // {"AmgtvId":"12","ModuleId":"3"}.
            val params = JSONObject("{\"AmgtvId\":\"" + data[clickPosition].id + "\",\"ModuleId\":\"" + modelNo + "\"}")
            val request = RequestHelper(this)
            request.getPostResponse(ApiConstants.API_URL.MARK_AS_COMPLETE_VIDEO, params,
                    object : VolleyCallback {
                        @Throws(JSONException::class)
                        override fun onSuccessResponse(result: String) {
                            Logger().printLog("mark as complete :complete response: $result")
                            val resultObject = JSONObject(result)
                            val status = resultObject.getInt("status")
                            val message = resultObject.getString("message")
                            // For status -1 or 45, the server message is shown and control passes
                            // to BlockUser.blockUserHandler.
                            if (status == -1 || status == 45) {
                                llLoader.visibility = View.GONE
                                val toast = ToastMessage()
                                toast.makeToast(this@AMGTV_VideoPlayerActivity, message)
                                val blockUser = BlockUser()
                                blockUser.blockUserHandler(this@AMGTV_VideoPlayerActivity)
                            } else if (status == 1) {
                                ForexAmgApp.isNeedToRefreshAMGTVFarg = true
                                llLoader.visibility = View.GONE
                                // The badge is shown only while the marked video is still the one
                                // playing.
                                if (clickPosition == playPosition) {
                                    llNonComplete.visibility = View.GONE
                                    llMarkAsComplete.visibility = View.VISIBLE
                                }
                                // The entry is updated whichever lesson is showing now, so
                                // seekPlayer shows the badge if the user navigates back to it.
                                data[clickPosition].isviewed = "1"
                            } else if (status == 2) {
                                llLoader.visibility = View.GONE
                            }
                        }

                        // Errors hide the loader and show no message.
                        override fun onErrorResponse(result: String) {
                            llLoader.visibility = View.GONE
                        }
                    })
        } else {
            // When offline, no request is sent and the loader is never shown.
            val toast = ToastMessage()
            toast.makeToast(this@AMGTV_VideoPlayerActivity, getString(R.string.NoInternet))
        }
    }

    /**
     * Refreshes the badge, arrows, lesson label and description from data[playPosition], without
     * touching the player.
     */
    private fun seekPlayer() {
        if (data[playPosition].isviewed == "1") {
            llMarkAsComplete.visibility = View.VISIBLE
            llNonComplete.visibility = View.GONE
        } else {
            llMarkAsComplete.visibility = View.GONE
            llNonComplete.visibility = View.VISIBLE
        }
        // INVISIBLE keeps the arrow's space in the layout; with a single item both arrows are
        // hidden.
        if (playPosition <= 0) imgPrePlay.visibility = View.INVISIBLE
        else imgPrePlay.visibility = View.VISIBLE

        if (playPosition >= data.size - 1) imgNextPlay.visibility = View.INVISIBLE
        else imgNextPlay.visibility = View.VISIBLE

        tvFileName.text = data[playPosition].fileName
        // At position 1 of 5 items, this gives the lblLesson text followed by "2 of 5".
        tvFileNumber.text = getString(R.string.lblLesson) + " " + (playPosition + 1) + " of " + data.size

        // A description that is null or the literal text "null" in any case is shown as empty.
        if (data[playPosition].description != null && !data[playPosition].description.equals("null", ignoreCase = true))
            tvFileDescribtion.text = data[playPosition].description
        else tvFileDescribtion.text = ""
    }


    private fun setPlayer() {
        // The previous player is released before a new one is built, so at most one instance is
        // held at a time.
        if (player != null) {
            player!!.release()
            player = null
        }

        // A new player is created on every lesson change instead of swapping the media item on the
        // existing one.
        player = ExoPlayer.Builder(this).build()
        exoPlayerView.player = player

        val mediaItem: MediaItem =
                MediaItem.fromUri(data[playPosition].fileUrl)

        // Set the media item to be played.
        player?.setMediaItem(mediaItem)

        // The labels update before prepare, so the text changes even while the new media is still
        // loading.
        seekPlayer()
        // Prepare the player.
        player!!.playWhenReady = true
        player!!.prepare()
        // The listener is set only once a player exists, and each lesson change sets it again.
        exo_fullscreen_icon.setOnClickListener {
            manageFullScreen()
        }
    }

    private fun manageFullScreen() {
        // Each call flips the fullscreen flag and applies the opposite layout.
        if (fullscreen) {
            rlToolBarRoot.visibility = View.VISIBLE

            exo_fullscreen_icon.setImageDrawable(
                    ContextCompat.getDrawable(this@AMGTV_VideoPlayerActivity,
                            R.drawable.ic_fullscreen_open))
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            if (supportActionBar != null) supportActionBar!!.show()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            val params: ViewGroup.LayoutParams = exoPlayerView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            Log.e("OldHeight", oldHeight.toString())
            // This branch runs only after an entry, so oldHeight holds the height captured at that
            // entry.
            params.height = oldHeight
            exoPlayerView.layoutParams = params

            val rlPlayerParam: ViewGroup.LayoutParams = rlPlayControllerRoot.layoutParams
            rlPlayerParam.height = oldHeight
            rlPlayControllerRoot.layoutParams = rlPlayerParam

            fullscreen = false
        } else {
            // Retrieve height
            oldHeight = exoPlayerView.height
            exo_fullscreen_icon.setImageDrawable(
                    ContextCompat.getDrawable(this@AMGTV_VideoPlayerActivity,
                            R.drawable.ic_fullscreen_close))
            // And here adding some native stuff for immersive video.
            rlToolBarRoot.visibility = View.GONE
            // Hides the status and navigation bars; the sticky immersive flag lets a swipe show
            // them briefly without clearing the flags.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            if (supportActionBar != null) supportActionBar!!.hide()

            // oldHeight is used to restore the height when leaving full screen.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            // Setting height to match parent here
            val params = exoPlayerView.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            exoPlayerView.layoutParams = params

            val rlPlayerParam: ViewGroup.LayoutParams = rlPlayControllerRoot.layoutParams
            rlPlayerParam.height = ViewGroup.LayoutParams.MATCH_PARENT
            rlPlayControllerRoot.layoutParams = rlPlayerParam
            fullscreen = true
        }
    }


    override fun onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed()
        // The release and finish still run after the dispatcher, and the null check in
        // releasePlayer makes the later call from onDestroy a no-op.
        releasePlayer()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers every way out, the toolbar back button too, which does not pass through
        // onBackPressed.
        releasePlayer()
    }

    /**
     * Stops playback, then frees the player; resetting the field to null makes repeated calls safe
     * to make.
     */
    private fun releasePlayer() {
        if (player != null) {
            player!!.playWhenReady = false
            player!!.release()
            player = null
        }
    }

    private fun setToolbarData() {
        toolbar = findViewById(R.id.toolbar_back)
        toolbarBack = findViewById(R.id.btn_back)
        toolBarText = findViewById(R.id.text_toolbar)

        // Goes straight to the dispatcher and never calls the onBackPressed override above.
        toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
