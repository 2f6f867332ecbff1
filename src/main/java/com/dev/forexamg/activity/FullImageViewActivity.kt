/*
 * Shows one image, given by the IMAGE_URL extra, in a zoomable view and closes the screen on a
 * swipe. Every touch first goes through a GestureDetector whose listener is a SwipeDetector. Its
 * onSwipe callback triggers back navigation.
 */
package com.dev.forexamg.activity

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.dev.forexamg.R
import com.otaliastudios.zoom.ZoomImageView

class FullImageViewActivity : AppCompatActivity() {

    private var isScrollingUp : Boolean = false
    private var isScrollingDown : Boolean = false
    private var isClosing : Boolean = false
    private var previousFingerPosition : Int = 0
    private var baseLayoutPosition : Int = 0
    private var defaultViewHeight : Int = 0

    var imageUrl : String = ""
    lateinit var imgZoomImage : ZoomImageView
    lateinit var fullImageBaseLayout : ConstraintLayout
    lateinit var gestureDetector: GestureDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_image_view)
        imgZoomImage = findViewById(R.id.imgZoomImage)
        fullImageBaseLayout = findViewById(R.id.fullImageBaseLayout)

        val detector = SwipeDetector(object : SwipeDetector.SwipeListner{
            override fun onSwipe() {
                onBackPressedDispatcher.onBackPressed()
            }
        })
                 gestureDetector = GestureDetector(detector)

        // imageUrl stays empty when the extra is missing, so nothing is loaded. If the extra
        // exists but holds null, the !! throws.
        if (intent.hasExtra("IMAGE_URL")){
            val bundle = intent.extras
            imageUrl = bundle!!.getString("IMAGE_URL")!!
        }
        if(imageUrl.length != 0) {
            Glide.with(this).load(imageUrl).into(imgZoomImage)
        }

    }

    /**
     * Events the detector consumes return true here and never reach the zoom view; all other
     * events are dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
         if (gestureDetector != null) {
             if (gestureDetector.onTouchEvent(ev!!)) {
                 return true
             }
         }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event!!)
        }
        return true
    }


    override fun onBackPressed() {
        // Finishes the activity, running any shared-element return transition, before the
        // dispatcher handles the back press.
        supportFinishAfterTransition()
        onBackPressedDispatcher.onBackPressed()
    }

}
