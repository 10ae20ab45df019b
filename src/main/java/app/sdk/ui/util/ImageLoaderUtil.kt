package app.sdk.ui.util

import android.content.Context
import com.android.volley.toolbox.ImageLoader
import com.rewards.app.ui.loader.ImageLoaderFactory

/** The image loaders the screens load their pictures with. */
object ImageLoaderUtil {
    /** The loader of menu pictures (JPEGs) for the context. */
    @JvmStatic
    fun getJpegLoader(context: Context): ImageLoader = ImageLoaderFactory.get(context)
}
