package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageLoader {
    /** Waits for the image, so call it off the main thread; null when it can't be had. */
    fun loadBitmap(context: Context, url: String?): Bitmap? =
        runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()

    /** A GIF's first frame is shown whole; other images fill the view. */
    fun showTopImage(bitmap: Bitmap, imageView: ImageView, isGif: Boolean) {
        imageView.scaleType = if (isGif) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        imageView.setImageBitmap(bitmap)
    }
}
