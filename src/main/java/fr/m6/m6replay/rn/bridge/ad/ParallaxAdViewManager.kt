/*
 * React Native view manager for "RCTParallaxAdView". It creates parallax ad views that share one
 * expanding parent and ad handler, and applies JS props to them. After each batch of props it
 * starts an ad load and emits "onParallaxAdLoaded" with the result. The "release" command frees a
 * view and marks it in releasedViews, so the load that would follow in the same batch is skipped.
 * Tag folders arrive as JSON and fall back to the main folder for the service when parsing fails.
 */
package fr.m6.m6replay.rn.bridge.ad

import android.widget.FrameLayout
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.sollevia.common.util.DebugLog
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.folder.TagFolder
import fr.m6.m6replay.parser.SimpleJsonReader
import fr.m6.m6replay.parser.SimpleJsonReaderFactory
import fr.m6.m6replay.parser.TagFoldersParser
import fr.m6.m6replay.rn.bridge.ModulesHelper
import java.io.IOException

class ParallaxAdViewManager(
        private val service: Service?,
        private val expandingParent: FrameLayout,
        private val parallaxAdHandler: ParallaxAdHandler
) : SimpleViewManager<ReactParallaxAdView>() {

    /**
     * Built once per manager. It is the starting tag folder of every new view and the fallback
     * whenever the tagFolder prop cannot be parsed.
     */
    private val defaultTagFolder: TagFolder = TagFolder.createMainFolder(expandingParent.context, service)

    /**
     * Holds views released during the current prop batch. onAfterUpdateTransaction removes each
     * one, so an entry lasts only until the end of its batch.
     */
    private val releasedViews = mutableSetOf<ReactParallaxAdView>()

    companion object {
        // Props
        private const val PROP_TAG_FOLDER = "tagFolder"
        private const val PROP_ORIENTATION = "orientation"
        private const val PROP_PREFERRED_AD_WIDTH = "preferredAdWidth"
        private const val PROP_PREFERRED_AD_HEIGHT = "preferredAdHeight"
        private const val PROP_COMMAND = "command"

        // Events
        private const val EVENT_PARALLAX_AD_LOADED = "onParallaxAdLoaded"

        // Params
        private const val PARAM_PARALLAX_AD_STATUS = "status"
        private const val PARAM_PARALLAX_AD_HEIGHT = "adHeight"
        private const val PARAM_PARALLAX_AD_WIDTH = "adWidth"

        // Commands
        private const val COMMAND_RELEASE = "release"

        private val EVENTS = arrayOf(EVENT_PARALLAX_AD_LOADED)
    }

    override fun createViewInstance(reactContext: ThemedReactContext?): ReactParallaxAdView? {
        // A null context yields a null view. A view is never created without the default tag
        // folder.
        return reactContext?.let { ReactParallaxAdView(it, expandingParent, parallaxAdHandler).also { it.tagFolder = defaultTagFolder } }
    }

    override fun getName(): String {
        return "RCTParallaxAdView"
    }

    @ReactProp(name = PROP_TAG_FOLDER)
    fun setTagFolder(adView: ReactParallaxAdView, tagFolder: String?) {
        // A null or invalid JSON prop resets the view to the default folder instead of keeping its
        // previous folder.
        adView.tagFolder = parseTag(tagFolder, defaultTagFolder)
    }

    @ReactProp(name = PROP_ORIENTATION)
    fun setOrientation(adView: ReactParallaxAdView, orientation: String) {
        // JS sends the lowercase constants exported below. For example, "vertical" is upper-cased
        // to "VERTICAL" for valueOf. Any other name makes valueOf throw IllegalArgumentException.
        adView.orientation = parseOrientation(orientation)
    }

    @ReactProp(name = PROP_PREFERRED_AD_WIDTH)
    fun setPreferedAdWidth(adView: ReactParallaxAdView, preferredAdWidth: Int) {
        adView.preferredAdWidth = preferredAdWidth
    }

    @ReactProp(name = PROP_PREFERRED_AD_HEIGHT)
    fun setPreferedAdHeight(adView: ReactParallaxAdView, preferredAdHeight: Int) {
        adView.preferredAdHeight = preferredAdHeight
    }

    @ReactProp(name = PROP_COMMAND)
    fun setCommand(adView: ReactParallaxAdView, command: String) {
        // Unknown commands are ignored.
        when (command) {
            COMMAND_RELEASE -> {
                adView.release()
                releasedViews.add(adView)
            }
        }
    }

    /**
     * Called after every batch of prop updates, so any prop change starts a new load, unless the
     * batch released the ad.
     */
    override fun onAfterUpdateTransaction(adView: ReactParallaxAdView?) {
        super.onAfterUpdateTransaction(adView)
        // A batch that set command "release" ends here with no load. The next batch without it
        // loads again, because remove has already cleared the mark.
        if (adView != null && releasedViews.remove(adView)) return
        adView?.load(object : AdLoadingCallbacks {
            override fun onSuccess() {
                val eventParams = WritableNativeMap().apply {
                    putBoolean(PARAM_PARALLAX_AD_STATUS, true)
                    putInt(PARAM_PARALLAX_AD_HEIGHT, adView.adHeight)
                    putInt(PARAM_PARALLAX_AD_WIDTH, adView.adWidth)
                }
                // On success the event carries status true plus the ad's height and width, read
                // when the callback runs.
                ModulesHelper.emit(adView.reactContext, adView, EVENT_PARALLAX_AD_LOADED, eventParams)
            }

            override fun onError() {
                val eventParams = WritableNativeMap().apply {
                    putBoolean(PARAM_PARALLAX_AD_STATUS, false)
                }
                // On error only status false is sent, with no size keys.
                ModulesHelper.emit(adView.reactContext, adView, EVENT_PARALLAX_AD_LOADED, eventParams)
            }
        })
    }

    override fun getExportedViewConstants(): Map<String, Any> {
        val verticalOrientation = ParallaxOrientation.VERTICAL.toString().toLowerCase()
        val horizontalOrientation = ParallaxOrientation.HORIZONTAL.toString().toLowerCase()
        // Each orientation maps its lowercase name to itself, so JS can pass these values straight
        // back as the orientation prop.
        return MapBuilder.of(
                "orientation", MapBuilder.of(
                verticalOrientation, verticalOrientation,
                horizontalOrientation, horizontalOrientation
        ),
                "release", COMMAND_RELEASE
        )
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        val builder = MapBuilder.builder<String, Any>()
        for (event in EVENTS) {
            // The registration name equals the event name, so JS receives this event through the
            // onParallaxAdLoaded prop.
            builder.put(event, MapBuilder.of("registrationName", event))
        }

        return builder.build()
    }

    /**
     * Analyse un tag au format json et retourne le premier [TagFolder] trouvé. Si le json ne
     * contient pas de [TagFolder] ou si un problème de validité rend impossible son extraction il
     * est renvoyé le [TagFolder] par défaut.
     */
    @Throws(IOException::class)
    private fun parseTag(tag: String?, defaultTagFolder: TagFolder): TagFolder {
        if (tag != null) {
            val jsonReader: SimpleJsonReader
            try {
                jsonReader = SimpleJsonReaderFactory.createFromString(tag)
            } catch (e: Exception) {
                DebugLog.printStackTrace(e)
                return defaultTagFolder
            }

            var tagFolder: TagFolder? = null
            try {
                // A failure to create the reader and a failure to parse are both logged, and both
                // return the default folder.
                tagFolder = TagFoldersParser.parseFolder(jsonReader, service)
            } catch (e: Exception) {
                DebugLog.printStackTrace(e)
                return defaultTagFolder
            } finally {
                // The reader is closed whether parsing succeeds or throws.
                jsonReader.close()
            }

            return tagFolder ?: defaultTagFolder
        }
        return defaultTagFolder
    }

    private fun parseOrientation(orientation: String): ParallaxOrientation {
        // The upper-cased string must equal an enum constant name exactly.
        val orientation = orientation.toUpperCase()
        return ParallaxOrientation.valueOf(orientation)
    }
}
