/*
 * Builds an interstitial screen from a shared frame layout: it hands the image view to the
 * subclass through bindInterstitial, loads the interstitial's image with density and size query
 * parameters added, shows the HTML description and inflates the subclass's own content layout. The
 * image loader is created in onCreate, so onCreateView depends on onCreate having run first. When
 * the final image URL cannot be parsed, the ApiException it raises is caught and the image is
 * simply left unloaded. onDestroyView calls the onViewDestroyed hook after the base class
 * teardown.
 */
package com.selnonex.burgerville.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.selnonex.burgerville.R
import com.selnonex.burgerville.view.WLWebImageViewWithOverlay
import com.meldelia.levelup.core.model.Interstitial
import com.meldelia.levelup.ui.fragment.interstitial.AbstractInterstitialFragment
import com.android.volley.toolbox.ImageLoader
import client.util.common.base.helpers.FragmentKeyUtils
import com.app.sdk.core.net.BaseRequest.ApiException
import com.app.sdk.core.api.ApiHeaders
import com.rewards.app.ui.loader.ImageLoaderFactory
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.HashMap
import java.util.TreeSet

/**
 * Abstract component used to implement an interstitial with an image and a paragraph.
 */
abstract class WLAbstractImageCaptionedInterstitialFragment : AbstractInterstitialFragment() {

    /** Layout ID value meaning that there is no content layout to inflate. */
    private val mInflatedLayoutId: Int = -1
    /**
     * Created in onCreate and used only when onCreateView sets the image URL, so it must not be
     * read before onCreate.
     */
    private lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.imageLoader = ImageLoaderFactory.create(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.levelup_fragment_interstitial, container, false)
        val interstitial = interstitial
        val image = root.findViewById<WLWebImageViewWithOverlay>(R.id.levelup_interstitial_image)

        // The subclass binds the image view before any URL is set on it below.
        bindInterstitial(image, interstitial)
        try {
            if (interstitial.imageUrl != null) {
                val applicationContext = requireContext()
                applicationContext.let {
                    val applicationContext = it.applicationContext
                    val maxWidth: Int = 320
                    val maxHeight: Int = 212
                    val density: String? = applicationContext.let { v -> FragmentKeyUtils.getDensityScale(v, 2f).toString() }
                    val uri = Uri.parse(interstitial.imageUrl).buildUpon()
                    uri.appendQueryParameter("density", density)
                    uri.appendQueryParameter("width", maxWidth.toString())
                    uri.appendQueryParameter("height", maxHeight.toString())
                    val builtUri = uri.build()
                    val getHeaders = ApiHeaders.create(applicationContext)
                    // Only absolute, hierarchical URIs are rebuilt; any other URL throws
                    // IllegalArgumentException, which the ApiException catch below does not
                    // handle.
                    if (builtUri.isAbsolute && builtUri.isHierarchical) {

                        // Clearing the query leaves scheme, authority and path as baseUrl; the
                        // parameters are gathered into initParams and appended again below.
                        // getQueryParameter returns only the first value per name, so a repeated
                        // parameter keeps one value.
                        val builder = builtUri.buildUpon().query(null as String?)
                        val builtUrl = builder.build()
                        val baseUrl = builtUrl.toString()
                        val clientParams = builtUri.queryParameterNames
                        val initParams = HashMap<String, String?>(clientParams.size)
                        var value: String?
                        clientParams.iterator().forEach { e ->
                            run {
                                value = builtUri.getQueryParameter(e)
                                initParams[e] = value
                            }
                        }
                        val params = Collections.unmodifiableMap(initParams.toMap())
                        val headers: MutableMap<String, String?>
                        if (getHeaders != null) {
                            headers = Collections.unmodifiableMap(HashMap(getHeaders).toMap())
                        } else {
                            headers = Collections.unmodifiableMap(HashMap<String, String?>().toMap())
                        }
                        requireContext()
                        val headersBuilder = Uri.parse(baseUrl).buildUpon()
                        // Appending in TreeSet order sorts parameters by name, so density, width,
                        // height come out as ?density=2.0&height=212&width=320.
                        for (param: String in TreeSet(params.keys)) {
                            headersBuilder.appendQueryParameter(param, params[param])
                        }
                        try {
                            val newRequestUrl = headersBuilder.build()
                            // Parsing through java.net.URL turns a string it rejects, such as one
                            // with an unknown protocol, into MalformedURLException, rethrown as
                            // ApiException with the original as cause.
                            val parsedNewUrl = URL(newRequestUrl.toString())
                            val url = parsedNewUrl.toString()
                            image.webImageView.setImageUrl(url, imageLoader)
                        } catch (e: MalformedURLException) {
                            val apiException = ApiException("MalformedUrlException when getting request url")
                            apiException.initCause(e)
                            throw apiException
                        }

                    } else {
                        throw IllegalArgumentException("Request URI must be an absolute URL")
                    }
                }
            }
        } catch (ignored: ApiException) {
            // The image is left unloaded when its URL is malformed.
        }
        val text1 = root.findViewById<TextView>(android.R.id.text1)
        text1.text = FragmentKeyUtils.fromHtml(interstitial.descriptionHtml)
        // Returning -1 from getLayoutId skips the extra content; any other id is inflated and
        // attached inside levelup_fragment_content.
        if (mInflatedLayoutId != getLayoutId()) {
            inflater.inflate(getLayoutId(), root.findViewById<ViewGroup>(R.id.levelup_fragment_content))
        }

        return root
    }

    /** Get the layout ID to use for the content of the fragment. Called in `onCreateView`. */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Called when the image view is created.
     *
     * @param imageView the image view of the interstitial.
     */
    abstract fun bindInterstitial(imageView: WLWebImageViewWithOverlay, interstitial: Interstitial)

    /** The interstitial this fragment shows (the arguments' one). */
    fun getCurrentInterstitial(): Interstitial = interstitial

    /** The subclasses' hook for when the interstitial has been shown; nothing calls it yet. */
    abstract fun onInterstitialShown()

    /**
     * Empty by default; invoked once each time the view is destroyed.
     */
    open fun onViewDestroyed() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so the base class teardown is already done when
        // subclasses react.
        onViewDestroyed()
    }
}
