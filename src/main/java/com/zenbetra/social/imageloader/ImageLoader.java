/*
 * Shows a remote image in an ImageView. A cached bitmap is set at once. Otherwise the default
 * image shows while one of three pool threads downloads and decodes the image, caches it and posts
 * it back to the main thread. The cache and the pool are static and shared by every instance,
 * while each instance tracks the URL each view last asked for.
 */
package com.zenbetra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread, keeps what it loaded in memory and sets it on the view. The
 * default image shows until the load succeeds, and stays when it fails.
 */
public class ImageLoader {

	/**
	 * Keyed by URL, and nothing here ever removes an entry, so each distinct image loaded stays in
	 * memory for the life of the process.
	 */
	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	/**
	 * Weak keys let views that are gone drop out; the value is the URL the view last requested,
	 * which the post-back compares against.
	 */
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView, boolean isRounded,
			final ProgressBar progressBar, boolean showProgress, int defaultImage) {
		// Recorded before the cache check, so an older load still in flight will not overwrite a
		// view that now shows a cached image.
		views.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(defaultImage);
		if (showProgress) {
			progressBar.setVisibility(View.VISIBLE);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// download returns null on any failure, so nothing is cached or set and the
				// default image stays, though the progress bar is still hidden.
				final Bitmap loaded = download(url);
				if (loaded != null) {
					cache.put(url, loaded);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						progressBar.setVisibility(View.GONE);
						// A recycled view may have been given another URL meanwhile.
						if (loaded != null && url.equals(views.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			connection.disconnect();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
