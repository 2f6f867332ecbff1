package com.dev.forexamg.gallery

import android.graphics.Bitmap
import com.dev.forexamg.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CacheStore {

    /**
     * Writes the bitmap as a JPEG file in folder and returns that file. A write that fails is only
     * logged, so the returned file may not exist.
     */
    fun saveCacheFile(folder: String, bitmap: Bitmap): File {
        // The name is the current time in milliseconds, for example IMG_1234567890123.jpg; two
        // saves in one millisecond write the same file.
        val file = File(folder, "IMG_" + System.currentTimeMillis() + ".jpg")
        try {
            // use closes the stream even when compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (e: IOException) {
            Logger().printLog("CACHE_STORE", e.toString())
        }
        return file
    }
}
