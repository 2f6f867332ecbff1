/*
 * Shrinks an image file to fit a 1280 by 1280 box and returns it as JPEG bytes at quality 85.
 * compressImage reads only the bounds first and computes a target size that keeps the aspect
 * ratio. It then asks calculateInSampleSize for a decode step, so the full-resolution image is not
 * decoded. Finally it draws the sampled bitmap into a target-sized bitmap and applies the EXIF
 * rotation.
 */
package com.dev.forexamg.gallery;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * These are the bounds of the target box; since they are equal, maxRatio is 1, so the test
     * below only asks whether the image is wider or taller.
     */
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;

    public static byte[] compressImage(String filePath) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
        // filled in.
        Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        // A file that does not decode as an image has no bounds (-1): there is nothing to compress.
        if (actualHeight <= 0 || actualWidth <= 0) {
            return null;
        }
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
        // Images within the box keep their size. For 4000 by 3000, imgRatio 1.33 exceeds 1, so the
        // scale is 1280/4000 = 0.32, giving 1280 by 960; a square image over the limit becomes
        // 1280 by 1280.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (actualWidth * imgRatio);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (actualHeight * imgRatio);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            scaledBitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(actualWidth, actualHeight, Config.ARGB_8888);
        } catch (OutOfMemoryError exception2) {
            exception2.printStackTrace();
        }
        // After the second decode, outWidth and outHeight hold the sampled size, so these ratios
        // stretch the decoded bitmap to exactly the target size, scaling about the centre where it
        // is drawn below.
        float ratioX = (float) actualWidth / options.outWidth;
        float middleX = actualWidth / 2.0f;
        float ratioY = (float) actualHeight / options.outHeight;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(bmp);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
            }
            // Other orientation values leave the matrix as identity, so the bitmap is kept
            // unrotated; for 90 or 270 degrees, width and height swap.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises it while the sampled
     * pixel count exceeds twice the requested pixel count. For 4000 by 3000 into 1280 by 960, both
     * ratios round 3.125 to 3, and 12,000,000 / 9 = 1,333,333 is under the cap of 2,457,600, so 3
     * is returned.
     */
    public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        } else {
            inSampleSize = 1;
        }
        float totalPixels = width * height;
        for (float totalReqPixelsCap = reqWidth * reqHeight * 2; totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap; inSampleSize++) {
        }
        return inSampleSize;
    }
}
