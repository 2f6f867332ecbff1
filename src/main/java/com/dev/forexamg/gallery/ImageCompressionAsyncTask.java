package com.dev.forexamg.gallery;

import android.os.AsyncTask;

public abstract class ImageCompressionAsyncTask extends AsyncTask<String, Void, byte[]> {
    // Compression runs on a background thread; the result is delivered to the UI thread.

    @Override
    protected byte[] doInBackground(String... params) {
        // Missing or null path yields a null result to onPostExecute instead of an exception.
        if (params.length == 0 || params[0] == null) {
            return null;
        }
        String filePath = params[0];

        return ImageUtils.compressImage(filePath);
    }

    @Override
    abstract protected void onPostExecute(byte[] imageBytes);
}
