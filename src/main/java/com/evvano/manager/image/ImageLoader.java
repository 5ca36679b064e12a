package com.evvano.manager.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evvano.manager.costants.MyApplication;
import com.evvano.manager.network.ApiClient;
import com.evvano.manager.threading.ThreadPoolManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture off the main thread, through the same api.host setting as ApiClient, and sets
 * it on the main thread. On any failure the view keeps what it shows.
 */
public class ImageLoader {
    private static final int TIMEOUT_MILLIS = 10000;

    public static void load(final String url, final ImageView view) {
        if (url == null || view == null) {
            return;
        }
        ThreadPoolManager.getLargePool().execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Gets and decodes the picture, or returns null when it can't be had.
     */
    private static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ApiClient.rewriteHost(url)).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
