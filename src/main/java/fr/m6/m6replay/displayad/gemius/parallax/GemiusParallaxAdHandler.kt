package fr.m6.m6replay.displayad.gemius.parallax

import fr.m6.m6replay.ads.ParallaxAdFactory
import analytics2.LabelProvider
import analytics2.MarkerHolder
import android.content.Context
import app.ads.AdProviderImpl
import app.ads.SimpleAdProvider
import ads.ParallaxAdProvider
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program
import javax.inject.Inject

/**
 * bannerAdFactory is not stored as a property; it is only used to build the delegate below.
 */
class GemiusParallaxAdHandler @Inject constructor(
        private val placementIdMaker: LabelProvider,
        bannerAdFactory: ParallaxAdFactory
) : MarkerHolder(), SimpleAdProvider {
    private val adDelegate = AdProviderImpl(
            ParallaxAdProvider(placementIdMaker),
            bannerAdFactory
    )

    override suspend fun createFolderAd(context: Context, folder: Folder, orientation: ParallaxOrientation) =
            adDelegate.createFolderAd(context, folder, orientation)

    /**
     * Unlike the create calls this does not suspend, so it can be checked synchronously before an
     * ad is requested.
     */
    override fun supportsParallax(orientation: ParallaxOrientation) =
            adDelegate.supportsParallax(orientation)

    override suspend fun createProgramAd(context: Context, program: Program, orientation: ParallaxOrientation) =
            adDelegate.createProgramAd(context, program, orientation)
}
