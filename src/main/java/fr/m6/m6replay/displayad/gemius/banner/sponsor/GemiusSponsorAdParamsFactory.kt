package fr.m6.m6replay.displayad.gemius.banner.sponsor

import analytics2.LabelProvider
import analytics2.ProfileParamsBuilder
import android.content.Context
import gigya.user.GigyaUserInfo as Account
import fr.m6.m6replay.ads.sponsor.SponsorAdParamsFactory
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program
import fr.m6.m6replay.plugin.gemius.sdk.api.ad.GemiusBannerAdParams
import text.slug.slugify

/**
 * Sponsor banner params: the placement id of the folder's or program's sponsor slot, with the
 * same targeting keys as the parallax params, then the profile's defaults.
 */
class GemiusSponsorAdParamsFactory(private val placementIdMaker: LabelProvider) : SponsorAdParamsFactory<GemiusBannerAdParams> {

    /**
     * One builder per factory, shared by both methods.
     */
    private val adParamsHelper = ProfileParamsBuilder()

    /**
     * Both methods fill a LinkedHashMap in insertion order and pass it, with the nullable account,
     * to buildQueryParams. They then pair the result with a placement id from the LabelProvider.
     */
    override fun createForFolder(
        context: Context,
        service: Service,
        folderCode: String,
        positionOnScreen: Int?,
        account: Account?
    ): GemiusBannerAdParams {
        // service_id is the toString of Service.getServiceId and folder_name is the folder code
        // unchanged. For example, an id of 6 and the code "news" give service_id=6 and
        // folder_name=news before buildQueryParams.
        val customRequestParams = linkedMapOf(
            "service_id" to Service.getServiceId(service).toString(),
            "folder_name" to folderCode
        ).let { adParamsHelper.buildQueryParams(it, account) }

        // The placement id comes from buildServiceTitle, called with the same service and folder
        // code as the params.
        return GemiusBannerAdParams(
            placementId = placementIdMaker.buildServiceTitle(context, service, folderCode),
            customRequestParams = customRequestParams
        )
    }

    override fun createForProgram(context: Context, program: Program, account: Account?): GemiusBannerAdParams {
        // program_slug is null when the program has no title, because slugify is called through
        // ?.; the null entry is passed on to buildQueryParams.
        val customRequestParams = linkedMapOf(
            "service_id" to Service.getServiceId(program.service).toString(),
            "program_slug" to program.title?.slugify("-"),
            "program_id" to program.programId.toString()
        ).let { adParamsHelper.buildQueryParams(it, account) }

        // Here the placement id comes from buildProgramLabel with the whole program.
        return GemiusBannerAdParams(
            placementId = placementIdMaker.buildProgramLabel(context, program),
            customRequestParams = customRequestParams
        )
    }
}
