/*
 * Builds the ad request URL for a clip from its metadata, the selected service and, when consent
 * is given, the signed-in account. buildUrl calls getPlacementId, which picks one of the
 * container's three id maps by adType and looks up the service code there, falling back to the
 * default service when nothing matches. adType must be non-null before buildUrl runs, or the
 * lookup throws GemiusException.
 */
package fr.m6.m6replay.media.ad.gemius

import fr.m6.m6replay.provider.TimeProvider
import age.getAge
import app.ads.vast.AdRequestUrlFactory
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.user.Gender
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import text.slug.slugify
import java.util.Calendar

/**
 * service is mutable, so each buildUrl call uses whatever service is set at that moment.
 */
class GemiusAdRequestUrlFactory(
    val clipId: String?,
    val programId: Long?,
    val clipProgramTitle: String?,
    val clipProgramCode: String?,
    val clipRatingCode: String?,
    val adType: AdType?,
    var service: Service?,
    val gemiusPlacementIds: GemiusPlacementIdContainer,
    val userManager: UserManager2,
    val consent: Boolean
) : AdRequestUrlFactory {

    override fun buildUrl(): String {
        // Without consent no account is read, so the URL carries no user id or age, and
        // user_gender is 0.
        val user = if (consent) userManager.getAccount() else null
        val userId = user?.id
        val userAge = user?.let { getAge(it, Calendar.getInstance()) }
        val userGender = user?.gender ?: Gender.UNKNOWN
        // Example: a service code missing from the map gives "", so the default service's id is
        // used; if that is missing too, id stays empty.
        val placementId = getPlacementId(service).ifEmpty { getPlacementId(Service.defaultService) }
        // Only rating "6" gets the prefix, becoming "tcr_6"; "12" is sent unchanged.
        val ageRatingCsr = if (clipRatingCode == "6") "tcr_$clipRatingCode" else clipRatingCode
        return "https://gemhu.adocean.pl/_{${TimeProvider.currentTimeMillis()}}/ad.xml?" +
                "id=$placementId&" +
                "key=${clipProgramCode ?: ""}&" +
                "program_slug=${clipProgramTitle?.slugify("-") ?: ""}&" +
                "${userId?.let { "GigyaUID=$it&" } ?: ""}" +
                "${userAge?.toInt()?.let { "user_age=$it&" } ?: ""}" +
                "user_gender=${
                    when (userGender) {
                        Gender.MALE -> "1"
                        Gender.FEMALE -> "2"
                        else -> "0"
                    }
                }&" +
                "service_id=${Service.getServiceId(service)}&" +
                "program_id=$programId&" +
                "content_id=$clipId&" +
                "nsfw_flag=0&" +
                "age_rating_csr=$ageRatingCsr"
    }

    /**
     * Throws GemiusException when adType is null, so it must be set before buildUrl is called.
     */
    fun getPlacementId(service: Service?): String {
        val serviceCode = Service.getCode(service)
        val placementIdMap = when (adType) {
            AdType.LONG_VIDEO -> gemiusPlacementIds.longFormIds
            AdType.SHORT_VIDEO -> gemiusPlacementIds.shortFormIds
            AdType.LIVE -> gemiusPlacementIds.liveIds
            else -> throw GemiusException("Only ${AdType.LONG_VIDEO}, ${AdType.SHORT_VIDEO} and ${AdType.LIVE} are supported")
        }
        // An unknown service code gives "", which triggers the default-service fallback in
        // buildUrl.
        return placementIdMap[serviceCode] ?: ""
    }

    /**
     * Selects which of the container's three maps getPlacementId reads.
     */
    enum class AdType {
        LONG_VIDEO, SHORT_VIDEO, LIVE
    }

}
