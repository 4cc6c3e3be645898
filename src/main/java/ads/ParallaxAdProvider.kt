/*
 * Builds parallax ad request parameters for folder and program pages. Each create method puts
 * identifying fields into a string map and passes it, with the optional user info, to one shared
 * ProfileParamsBuilder to get the custom request parameters. It then asks the injected
 * LabelProvider for the ad unit id and returns both with the caller's orientation.
 */
package ads

import android.content.Context
import analytics2.LabelProvider
import analytics2.ProfileParamsBuilder
import app.ads.AdParamsProvider
import app.ads3.ParallaxAdParams
import fr.m6.m6replay.ads.ParallaxOrientation
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.folder.Folder
import fr.m6.m6replay.model.replay.Program
import gigya.user.GigyaUserInfo
import text.slug.slugify

class ParallaxAdProvider(
        private val placementIdMaker: LabelProvider
) : AdParamsProvider<ParallaxAdParams> {

    private val queryBuilder: ProfileParamsBuilder = ProfileParamsBuilder()

    /**
     * Created only on first access and not synchronized, so it must be read from a single thread.
     */
    private val defaultAdParams: Lazy<ParallaxAdParams> = lazy(LazyThreadSafetyMode.NONE) {
        ParallaxAdParams(
                adUnitId = "YOUR_PLACEMENT_ID",
                orientation = ParallaxOrientation.VERTICAL,
                customRequestParams = emptyMap())
    }

    /**
     * Every orientation is accepted, so callers never need a fallback for this provider.
     */
    override fun supportsParallax(orientation: ParallaxOrientation): Boolean = true

    override fun createFolderAd(context: Context, folder: Folder, orientation: ParallaxOrientation, userInfo: GigyaUserInfo?): ParallaxAdParams {
        val adParamsMap = mapOf(
                "service_id" to Service.getServiceId(folder.service).toString(),
                "folder_name" to folder.key,
                "folder_id" to folder.id.toString()
        )

        val queryParams = queryBuilder.buildQueryParams(adParamsMap, userInfo)
        // The placement comes from the folder's service and key, the same key sent as folder_name.
        val placementId = placementIdMaker.buildServiceSubtitle(context, folder.service, folder.key)

        return ParallaxAdParams(adUnitId = placementId, orientation = orientation, customRequestParams = queryParams)
    }

    override fun createProgramAd(context: Context, program: Program, orientation: ParallaxOrientation, userInfo: GigyaUserInfo?): ParallaxAdParams {
        // program_slug is null when the program has no title, otherwise the title slugified with
        // hyphens.
        val adParamsMap = mapOf(
                "service_id" to Service.getServiceId(program.service).toString(),
                "program_slug" to program.title?.slugify("-"),
                "program_id" to program.programId.toString()
        )

        val queryParams = queryBuilder.buildQueryParams(adParamsMap, userInfo)
        val placementId = placementIdMaker.buildProgramTitle(context, program)

        return ParallaxAdParams(adUnitId = placementId, orientation = orientation, customRequestParams = queryParams)
    }
}
