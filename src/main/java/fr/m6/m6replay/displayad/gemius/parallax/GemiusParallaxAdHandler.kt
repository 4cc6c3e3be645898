/*
 * Creates parallax ads for folders and programs in a given orientation, and reports which
 * orientations are supported. Every call is forwarded unchanged to one GenericParallaxAdHandler,
 * which pairs Gemius parallax params, built from the label provider, with the injected parallax ad
 * factory.
 */
package fr.m6.m6replay.displayad.gemius.parallax

import analytics2.LabelProvider
import analytics2.MarkerHolder
import android.content.Context
import fr.m6.m6replay.ads.parallax.GenericParallaxAdHandler
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusParallaxAdFactory
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program
import javax.inject.Inject

/**
 * bannerAdFactory is a plain constructor parameter, not a property, because it is only needed to
 * build the delegate.
 */
class GemiusParallaxAdHandler @Inject constructor(
        private val placementIdMaker: LabelProvider,
        bannerAdFactory: GemiusParallaxAdFactory
) : MarkerHolder(), ParallaxAdHandler {
    /**
     * Created during construction, so folder ads, program ads and orientation checks all share one
     * delegate.
     */
    private val adDelegate = GenericParallaxAdHandler(
            GemiusParallaxAdParamsFactory(placementIdMaker),
            bannerAdFactory
    )

    override fun createForFolder(context: Context, folder: Folder, orientation: ParallaxOrientation, account: Account?) =
            adDelegate.createForFolder(context, folder, orientation, account)

    override fun supportsOrientation(orientation: ParallaxOrientation) =
            adDelegate.supportsOrientation(orientation)

    override fun createForProgram(context: Context, program: Program, orientation: ParallaxOrientation, account: Account?) =
            adDelegate.createForProgram(context, program, orientation, account)
}
