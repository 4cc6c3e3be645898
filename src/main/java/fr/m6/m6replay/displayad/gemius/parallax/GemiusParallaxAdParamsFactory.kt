/*
 * Builds parallax ad params for a folder page or a program page. Each builder starts an ordered
 * map of entries that identify the page: the service id plus either the folder key and id, or the
 * program slug and id. It passes that map and the optional account through ProfileParamsBuilder.
 * The result is paired with a placement id from the label provider and the caller's orientation.
 */
package fr.m6.m6replay.displayad.gemius.parallax

import android.content.Context
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.ads.parallax.ParallaxAdParamsFactory
import analytics2.ProfileParamsBuilder
import analytics2.LabelProvider
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusParallaxAdParams
import text.slug.slugify
import kotlin.LazyThreadSafetyMode

class GemiusParallaxAdParamsFactory(private val placementIdMaker: LabelProvider) : ParallaxAdParamsFactory<GemiusParallaxAdParams> {

    private val adParamsHelper = ProfileParamsBuilder()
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
        // The folder key is sent as is, while both ids are stringified, so an id of 12 is sent as
        // "12".
        val customRequestParams = linkedMapOf(
            "service_id" to Service.getServiceId(folder.service).toString(),
            "folder_name" to folder.key,
            "folder_id" to folder.id.toString()
        ).let {
            adParamsHelper.buildQueryParams(it, account)
        }

        val placementId = placementIdMaker.buildServiceSubtitle(
            context, folder.service, folder.key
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
        // program_slug is null when the program has no title, because the safe call skips slugify.
        // A title is slugified with "-" as the separator.
        val customRequestParams = linkedMapOf(
            "service_id" to Service.getServiceId(program.service).toString(),
            "program_slug" to program.title?.slugify("-"),
            "program_id" to program.programId.toString()
        ).let {
            adParamsHelper.buildQueryParams(it, account)
        }

        // Unlike the folder case, the placement id is derived from the whole program rather than
        // from a service and key.
        val placementId = placementIdMaker.buildProgramTitle(context, program)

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
