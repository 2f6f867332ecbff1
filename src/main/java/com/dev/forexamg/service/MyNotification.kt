/*
 * Turns a broadcast carrying title, body, status and an optional image_url into a high-importance
 * notification that opens SplashActivity when tapped. If image_url is non-empty, GetImageFromUrl
 * downloads the picture off the main thread and posts a big-picture notification in onPostExecute;
 * otherwise showNotification posts a text-only one. Both paths put the status and a backNoti flag
 * on the tap intent and use the bundled notification_sound. On Android O and later, each path
 * creates its own channel before posting. Each post gets a random id below 10000, so notifications
 * usually stack rather than replace one another.
 */
package com.dev.forexamg.service

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dev.forexamg.Logger
import com.dev.forexamg.R
import com.dev.forexamg.activity.SplashActivity
import java.net.URL
import kotlin.random.Random

class MyNotification : BroadcastReceiver() {

    /**
     * getString returns null for a missing key, and toString turns that into the text "null". That
     * is why the checks below compare against the string "null", so an extra that literally holds
     * "null" also counts as missing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger().printLog("RECEIVER", intent?.extras?.getString("title").toString())
        Logger().printLog("RECEIVER", intent?.extras?.getString("body").toString())
        Logger().printLog("RECEIVER", intent?.extras?.getString("status").toString())
        Logger().printLog("RECEIVER", intent?.extras?.getString("image_url").toString())
        val title = intent?.extras?.getString("title").toString()
        val body = intent?.extras?.getString("body").toString()
        val status = intent?.extras?.getString("status").toString()
        val imageUrl = intent?.extras?.getString("image_url").toString()
        // If any of title, body or status is missing, nothing is posted.
        if (title != "null" && body != "null" && status != "null") {
            // An empty image_url counts as absent too, so image_url = "" takes the text-only
            // branch.
            if (imageUrl != "null" && imageUrl != "") {
                // image is present, show notification with image
                GetImageFromUrl(context!!, title, body, status).execute(imageUrl)
            } else {
                // image is not present, show notification without image
                showNotification(context!!, title, body, status)
            }
        }
    }

    /**
     * Fetches the bitmap in doInBackground, then builds and posts the notification on the main
     * thread in onPostExecute. The constructor fields carry the text and status across that thread
     * hop.
     */
    class GetImageFromUrl(
        var context: Context,
        var title: String,
        var message: String,
        var type: String
    ) : AsyncTask<String?, Void?, Bitmap?>() {

        /**
         * Only the first argument is read. Any failure to parse, open or decode is printed and
         * yields null instead of throwing, and decodeStream itself returns null for data it cannot
         * decode.
         */
        override fun doInBackground(vararg url: String?): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val imageUrl = URL(url[0])

                val inputStream = imageUrl.openStream()
                // use closes the stream even when decoding throws.
                bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            Log.e("xxx", "GetImageFromUrl")
            // The channel id doubles as the PendingIntent request code through toInt(), so it must
            // stay a numeric string: 9999 here and 111 in showNotification. Image notifications
            // therefore all resolve to one PendingIntent.
            val NOTIFICATION_CHANNEL_ID = "9999"
            val channelName = "ForexImageTrade"
            Logger().printLog("type: $type")
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("status", type)
            intent.putExtra("backNoti", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            //Create a pending intent object that will only be activated later on
            //if the user interacts with your notification
            //It opens the SplashActivity once the user has interacted
            val pendingIntent = PendingIntent.getActivity(
                context,
                NOTIFICATION_CHANNEL_ID.toInt(),
                intent,
                when {
                    // From Android S a PendingIntent must declare its mutability; both branches
                    // use UPDATE_CURRENT so a matching PendingIntent takes the new status extra.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT}
                    else -> { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT}
                })


            val icon = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.notification_icon
            )


            val myRunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(myRunningAppProcessInfo)
            val soundUri: Uri =
                Uri.parse("android.resource://" + context.packageName + "/" + R.raw.notification_sound)
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


            val mBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.orange))
                .setContentTitle(title)
                .setContentText(message)
            // When the download or decode failed, result is null and the notification is posted
            // without a picture.
            val notification = mBuilder.setLargeIcon(result).setSound(soundUri)
                .setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(result)
                )
                .setContentIntent(pendingIntent).build()

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O. Once a channel id has been created, recreating
            // it does not change its sound, lights or vibration, so edits to these settings only
            // take effect under a new id or after reinstalling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val attributes: AudioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
                // High importance lets the notification make sound and appear as a heads-up
                // banner.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    channelName,
                    importance
                )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(true)
                // The pattern alternates wait and vibrate times in milliseconds, starting with a
                // wait: wait 100, buzz 200, wait 300, and so on, about 2800 ms in all.
                notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
                // The channel plays the sound with the alarm-usage attributes, so its loudness
                // follows the alarm volume rather than the notification volume.
                notificationChannel.setSound(soundUri, attributes)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // Random.nextInt(10000) yields 0 to 9999. A repeated id replaces the earlier
            // notification that used it.
            notificationManager.notify(Random.nextInt(10000), notification)
        }
    }

    /**
     * Follows the same steps as onPostExecute, but on channel 111, with no picture, and called
     * directly on the receiver's thread.
     */
    private fun showNotification(context: Context, title: String, message: String, type: String) {
        Log.e("xxx", "showNotification")
        val NOTIFICATION_CHANNEL_ID = "111"
        val channelName = "Signal1"
        Logger().printLog("type: $type")
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("status", type)
        intent.putExtra("backNoti", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        //Create a pending intent object that will only be activated later on
        //if the user interacts with your notification
        //It opens the SplashActivity once the user has interacted
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_CHANNEL_ID.toInt(),
            intent,
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT}
                else -> { PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT}
            })


        val icon = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.notification_icon
        )


        val myRunningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(myRunningAppProcessInfo)
        val soundUri: Uri =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.notification_sound)
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


        val mBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(ContextCompat.getColor(context, R.color.orange))
            .setContentTitle(title)
            .setContentText(message)
        // setPriority only matters before Android O, where there is no channel importance to give
        // the heads-up behaviour.
        val notification = mBuilder.setSound(soundUri)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent).build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val attributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                channelName,
                importance
            )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            notificationChannel.setSound(soundUri, attributes)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(Random.nextInt(10000), notification)
    }


    /**
     * Plays the default notification ringtone directly, outside any notification. A failure, such
     * as getRingtone returning null, is printed and swallowed.
     */
    private fun playNotificationSound(context: Context) {
        try {
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val ringtone = RingtoneManager.getRingtone(context, defaultSoundUri)
            // Ringtone.volume can only be set from Android P, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.volume = 1000.0f
            }
            ringtone.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
