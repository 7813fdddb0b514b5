/*
 * Each URL is fetched on a pool of three threads. The decoded bitmap is cached in memory by URL
 * and then posted to the main thread. imageViews holds the latest URL given to each view. The
 * posted task sets the bitmap only while that entry still equals the URL it fetched, so a download
 * that finishes after the view was given a new URL changes nothing.
 */
package com.zalvanix.haidv.weblink.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zalvanix.haidv.weblink.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads row thumbnails off the UI thread and sets them on it. Each ImageView remembers the URL it
 * was last given, so a recycled row never shows an image fetched for another row; an empty or
 * failing URL leaves the placeholder icon.
 */
public class ImageLoader {
    private final Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * Weak keys let a view that is no longer in use be collected even while it is still listed
     * here.
     */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // Recorded before any early return. Example: a view given URL A and then "" records "".
        // When A's bitmap arrives, "A".equals("") is false, so the placeholder stays. A null URL
        // is stored as "null".
        imageViews.put(imageView, "" + url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The placeholder replaces whatever the view showed before, so an old row image is never
        // left in place while the new one loads.
        imageView.setImageResource(R.drawable.icon);
        if (url == null || url.length() == 0) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // A failed fetch caches nothing, so the next DisplayImage for that URL tries
                // again.
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap download(String url) {
        try {
            InputStream is = new URL(url).openConnection().getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
