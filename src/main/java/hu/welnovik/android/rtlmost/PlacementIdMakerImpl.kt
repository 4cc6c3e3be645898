/*
 * Supplies Gemius ad placement ids through the LabelProvider methods, reading them once from a
 * JSON config object. On first use a lazy cache picks the less-ads or the regular config key,
 * depending on HasLessAdsFeatureUseCase. It then copies each known section into its own map from
 * service code to id. Every build method looks up the code of the given service, or of the
 * program's service, in one of those maps, or returns the interstitial id, and yields null when
 * nothing is found.
 */
package hu.welnovik.android.rtlmost

import android.content.Context
import config.Config
import app.policy.DeviceConfig
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasLessAdsFeatureUseCase
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program
import analytics2.LabelProvider
import org.json.JSONObject
import javax.inject.Inject

class PlacementIdMakerImpl @Inject constructor(
    private val config: Config,
    private val hasLessAdsFeatureUseCase: HasLessAdsFeatureUseCase
) : LabelProvider {

    /**
     * One field per ad slot; each map goes from a service code to that slot's placement id.
     */
    private class PlacementIds {

        var interstitial: String? = null
        val sponsorHome = mutableMapOf<String, String>()
        val sponsorFolder = mutableMapOf<String, String>()
        val sponsorProgram = mutableMapOf<String, String>()
        val parallaxFolderPhone = mutableMapOf<String, String>()
        val parallaxFolderTablet = mutableMapOf<String, String>()
        val parallaxProgram = mutableMapOf<String, String>()
    }

    /**
     * With LazyThreadSafetyMode.NONE the first access is not synchronized. The less-ads choice is
     * made once, at that first access, and is never rechecked.
     */
    private val placementIdsCache = lazy(mode = LazyThreadSafetyMode.NONE) {
        val placementIds = PlacementIds()

        // When the config has no object under the chosen key, all maps stay empty and every lookup
        // returns null.
        config.getJsonObject(
            if (hasLessAdsFeatureUseCase.execute()) {
                "gemiusLessAdsPlacementIds"
            } else {
                "gemiusPlacementIds"
            }
        )?.apply {
            // Keys other than the seven listed are ignored. org.json's getString and getJSONObject
            // throw JSONException when a value has the wrong type.
            keys()?.forEach { key ->
                when (key) {
                    "interstitial" -> placementIds.interstitial = getString(key)
                    "sponsor_home" -> copyPlacementIds(getJSONObject(key), placementIds.sponsorHome)
                    "sponsor_folder" -> copyPlacementIds(getJSONObject(key), placementIds.sponsorFolder)
                    "sponsor_program" -> copyPlacementIds(getJSONObject(key), placementIds.sponsorProgram)
                    "parallax_folder_phone" -> copyPlacementIds(getJSONObject(key), placementIds.parallaxFolderPhone)
                    "parallax_folder_tablet" -> copyPlacementIds(getJSONObject(key), placementIds.parallaxFolderTablet)
                    "parallax_program" -> copyPlacementIds(getJSONObject(key), placementIds.parallaxProgram)
                }
            }
        }

        placementIds
    }

    /**
     * Copies each key's string value into target, overwriting earlier entries with the same key; a
     * null object leaves target as it was.
     */
    private fun copyPlacementIds(jsonObject: JSONObject?, target: MutableMap<String, String>) {
        jsonObject?.keys()?.forEach { key -> target[key] = jsonObject.getString(key) }
    }

    /**
     * For example, if sponsor_home is {"abc":"id1"} and Service.getCode(service) returns "abc",
     * the result is "id1"; any other code gives null.
     */
    override fun buildServiceLabel(context: Context, service: Service): String? =
        placementIdsCache.value.sponsorHome[Service.getCode(service)]

    override fun buildServiceTitle(context: Context, service: Service, folderCode: String): String? =
        placementIdsCache.value.sponsorFolder[Service.getCode(service)]

    override fun buildProgramLabel(context: Context, program: Program): String? =
        placementIdsCache.value.sponsorProgram[Service.getCode(program.service)]

    override fun buildProgramTitle(context: Context, program: Program): String? =
        placementIdsCache.value.parallaxProgram[Service.getCode(program.service)]

    /**
     * The default DeviceConfig's tablet flag, not the context, decides which parallax folder map
     * is used.
     */
    override fun buildServiceSubtitle(context: Context, service: Service, folderCode: String): String? =
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            placementIdsCache.value.parallaxFolderTablet[Service.getCode(service)]
        } else {
            placementIdsCache.value.parallaxFolderPhone[Service.getCode(service)]
        }

    /**
     * Returns the one interstitial id, which is null if the config had no interstitial key.
     */
    override fun buildHomeLabel(context: Context): String? = placementIdsCache.value.interstitial
}
