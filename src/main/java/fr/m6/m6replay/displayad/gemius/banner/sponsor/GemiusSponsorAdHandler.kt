/*
 * Exposes sponsor ad creation for folders and programs by passing each call unchanged to a
 * GenericSponsorAdHandler. That delegate pairs Gemius params, built from the label provider, with
 * the injected banner factory.
 */
package fr.m6.m6replay.displayad.gemius.banner.sponsor

import analytics2.LabelProvider
import analytics2.MarkerHolder
import android.content.Context
import fr.m6.m6replay.ads.sponsor.GenericSponsorAdHandler
import fr.m6.m6replay.ads.sponsor.SponsorAdHandler
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.factory.GemiusBannerAdFactory
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program
import javax.inject.Inject

/**
 * Every ad load is forwarded to one GenericSponsorAdHandler built from the label provider and the
 * banner factory.
 */
class GemiusSponsorAdHandler @Inject constructor(
        private val placementIdMaker: LabelProvider,
        private val bannerAdFactory: GemiusBannerAdFactory
) : MarkerHolder(), SponsorAdHandler {
    /**
     * Built once when the handler is constructed, so every call on this instance goes through the
     * same delegate and params factory.
     */
    private val adDelegate = GenericSponsorAdHandler(
            GemiusSponsorAdParamsFactory(placementIdMaker),
            bannerAdFactory
    )

    /**
     * Return types are inferred from the delegate's methods, so they change whenever the
     * delegate's return types do.
     */
    override fun createForFolder(context: Context, service: Service, folderCode: String, positionOnScreen: Int?, account: Account?) =
            adDelegate.createForFolder(context, service, folderCode, positionOnScreen, account)

    override fun createForProgram(context: Context, program: Program, account: Account?) =
            adDelegate.createForProgram(context, program, account)
}
