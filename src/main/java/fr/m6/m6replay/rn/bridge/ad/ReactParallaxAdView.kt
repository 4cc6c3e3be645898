package fr.m6.m6replay.rn.bridge.ad

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.react.bridge.ReactContext
import fr.m6.m6replay.ads.AdLoadingCallbacks
import fr.m6.m6replay.ads.ParallaxAd
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler
import account2.AccountRepository
import fr.m6.m6replay.model.folder.TagFolder
import toothpick.Toothpick

/**
 * View displaying a parallax ad for a [TagFolder]. The ad is displayed inside the view.
 *
 * @param reactContext      The parent react context.
 * @param expandParentView  the parent view where the ad will be expanded.
 * @param parallaxAdHandler the handler used to create the parallax ad.
 */
@SuppressLint("ViewConstructor")
class ReactParallaxAdView(
    val reactContext: ReactContext,
    private val expandParentView: FrameLayout,
    private val parallaxAdHandler: ParallaxAdHandler
) : FrameLayout(reactContext) {

    private var parallaxAd: ParallaxAd? = null

    private var pendingParallaxAd: ParallaxAd? = null

    /**
     * Folder to show the ad for.
     *
     * Nothing is loaded while this folder is null.
     */
    var tagFolder: TagFolder? = null

    /**
     * See [ParallaxAdHandler.createForFolder].
     */
    var orientation: ParallaxOrientation = ParallaxOrientation.VERTICAL

    /**
     * Preferred ad width passed to the ad when loading.
     */
    var preferredAdWidth: Int = -1

    /**
     * Preferred ad height passed to the ad when loading.
     */
    var preferredAdHeight: Int = -2

    /**
     * Get the current ad width, or 0 if no ad has been loaded.
     *
     * @return the ad width.
     */
    val adWidth: Int
        get() = parallaxAd?.view?.width ?: 0

    /**
     * Get the current ad height, or 0 if no ad has been loaded.
     *
     * @return the ad height.
     */
    val adHeight: Int
        get() = parallaxAd?.view?.height ?: 0

    // Releases and removes the previous ad, then adds the new one filling this view.
    private fun setParallaxAd(newParallaxAd: ParallaxAd?) {
        // The old view is detached before its ad is released, so this view only ever holds the
        // current ad's view.
        if (parallaxAd != null) {
            removeView(parallaxAd!!.view)
            parallaxAd!!.release()
        }

        parallaxAd = newParallaxAd

        if (parallaxAd != null) {
            addView(parallaxAd!!.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun release() {
        // Leaves this view empty; adWidth and adHeight then return 0.
        setParallaxAd(null)
    }

    fun load(callbacks: AdLoadingCallbacks?) {
        // Without a folder nothing is created and neither callback is invoked.
        tagFolder?.let {
            // Orientation, account and preferred size are read at call time, so changing them
            // takes effect on the next load.
            val parallaxAd = parallaxAdHandler.createForFolder(context, it, orientation, Toothpick.openScope(context.applicationContext).getInstance(AccountRepository::class.java).account) ?: return
            pendingParallaxAd?.release()
            pendingParallaxAd = parallaxAd
            parallaxAd.load(object : AdLoadingCallbacks {
                override fun onSuccess() {
                    if (pendingParallaxAd !== parallaxAd) return
                    pendingParallaxAd = null
                    // The new ad is shown only once it loads successfully; on error the ad already
                    // displayed stays in place.
                    setParallaxAd(parallaxAd)
                    callbacks?.onSuccess()
                }

                override fun onError() {
                    if (pendingParallaxAd !== parallaxAd) return
                    pendingParallaxAd = null
                    parallaxAd.release()
                    callbacks?.onError()
                }

            }, expandParentView, Point(preferredAdWidth, preferredAdHeight))
        }
    }
}
