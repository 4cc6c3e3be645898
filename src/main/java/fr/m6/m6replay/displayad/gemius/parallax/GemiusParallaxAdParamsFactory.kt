package fr.m6.m6replay.displayad.gemius.parallax

import android.content.Context
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.ads.parallax.ParallaxAdParamsFactory
import fr.m6.m6replay.displayad.gemius.GemiusAdParamsHelper
import fr.m6.m6replay.displayad.gemius.PlacementIdMaker
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams
import fr.m6.m6replay.util.slugify
import kotlin.LazyThreadSafetyMode

class GemiusParallaxAdParamsFactory(private val placementIdMaker: PlacementIdMaker) : ParallaxAdParamsFactory {

    private val adParamsHelper = GemiusAdParamsHelper()
    private val testParams : GemiusParallaxAdParams by lazy(LazyThreadSafetyMode.NONE) {
        GemiusParallaxAdParams(
            placementId = "tz5LMbuOmM8vQLg94ZucsGtEnibDt3u_jU5IoByQ2z..07",
            orientation = ParallaxOrientation.VERTICAL,
            customRequestParams = emptyMap()
        )
    }

    override fun createForFolder(
        context: Context,
        folder: Folder,
        orientation: ParallaxOrientation,
        account: Account?
    ): GemiusParallaxAdParams {
        // Insertion order is kept: service_id, folder_name and folder_id come first, then the
        // helper's defaults. Numeric ids are sent as strings.
        val customRequestParams = linkedMapOf(
            "service_id" to Service.getId(folder.service).toString(),
            "folder_name" to folder.code,
            "folder_id" to folder.id.toString()
        ).let {
            // The defaults are appended after the folder keys, so any key they share takes the
            // helper's value.
            with(adParamsHelper) { it.appendDefaultParameters(account) }
        }

        val placementId = placementIdMaker.makePlacementIdForParallaxFolder(
            context, folder.service, folder.code
        )

        return GemiusParallaxAdParams(
            placementId = placementId,
            orientation = orientation,
            customRequestParams = customRequestParams
        )
    }

    override fun createForProgram(
        context: Context,
        program: Program,
        orientation: ParallaxOrientation,
        account: Account?
    ): GemiusParallaxAdParams {
        val customRequestParams = linkedMapOf(
            "service_id" to Service.getId(program.service).toString(),
            "program_slug" to program.mTitle?.slugify("-"),
            "program_id" to program.mId.toString()
        ).let {
            with(adParamsHelper) { it.appendDefaultParameters(account) }
        }

        val placementId = placementIdMaker.makePlacementIdForParallaxProgram(context, program)

        // The orientation is passed through unchanged, since supportsOrientation accepts every
        // value.
        return GemiusParallaxAdParams(
            placementId = placementId,
            orientation = orientation,
            customRequestParams = customRequestParams
        )
    }

    override fun supportsOrientation(orientation: ParallaxOrientation): Boolean {
        return true // We consider that we support all orientations
    }
}
