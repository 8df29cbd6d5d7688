/*
 * A single background thread fetches and decodes images one after another, and each bitmap is
 * handed to its view's UI thread through post before it is set.
 */
package com.lepin.common.imageloader

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

private val loader = Executors.newSingleThreadExecutor()

/** Downloads the image in the background and shows it; a failed download leaves the view as it is. */
fun ImageView.load(url: String) {
    loader.execute {
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        if (bitmap != null) post { setImageBitmap(bitmap) }
    }
}
