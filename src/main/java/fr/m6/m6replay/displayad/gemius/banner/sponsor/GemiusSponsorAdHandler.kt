package fr.m6.m6replay.displayad.gemius.banner.sponsor

import fr.m6.m6replay.ads.BannerAdFactory
import analytics2.LabelProvider
import analytics2.MarkerHolder
import android.content.Context
import app.ads2.ComposedAdProvider
import app.ads2.DefaultAdProvider
import app.adparams.PlacementAdParamsFactory
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program
import javax.inject.Inject

/**
 * Every ad load is forwarded to one ComposedAdProvider built from the label provider and the
 * banner factory.
 */
class GemiusSponsorAdHandler @Inject constructor(
        private val placementIdMaker: LabelProvider,
        private val bannerAdFactory: BannerAdFactory
) : MarkerHolder(), DefaultAdProvider {
    /**
     * Built once per handler, so every load through this handler goes through the same delegate.
     */
    private val adDelegate = ComposedAdProvider(
            PlacementAdParamsFactory(placementIdMaker),
            bannerAdFactory
    )

    override suspend fun loadAdForService(context: Context, service: Service, folderCode: String, index: Int?) =
            adDelegate.loadAdForService(context, service, folderCode, index)

    override suspend fun loadAdForProgram(context: Context, program: Program) =
            adDelegate.loadAdForProgram(context, program)
}
