/*
 * Resolves ad placement IDs for interstitial, sponsor and parallax slots from app configuration.
 * On first use it reads one JSON object from Config, choosing the less-ads key when the use case
 * reports that feature, and copies each known section into a map keyed by service code. Each make
 * method then looks up its map with Service.getCode of the given service, or of the program's
 * service, and returns null when the section or code is absent. The feature check runs once, so
 * the choice of key is fixed for the life of this instance.
 */
package fr.m6.m6replay.sixplay

import android.content.Context
import config.Config
import fr.m6.m6replay.displayad.gemius.PlacementIdMaker
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasLessAdsFeatureUseCase
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Program
import org.json.JSONObject

class PlacementIdMakerImpl(val config: Config,
                           val hasLessAdsFeatureUseCase: HasLessAdsFeatureUseCase)
    : PlacementIdMaker {

    /**
     * One map per slot kind, keyed by service code, plus the single interstitial ID; the lazy
     * initializer fills it and the make methods only read it.
     */
    private class PlacementIdsStorage {
        var interstitialPlacementId: String? = null
        val sponsorHomePlacementIds: MutableMap<String, String> = mutableMapOf<String, String>()
        val sponsorFolderPlacementIds: MutableMap<String, String> = mutableMapOf<String, String>()
        val sponsorProgramPlacementIds: MutableMap<String, String> = mutableMapOf<String, String>()
        val parallaxFolderPhonePlacementIds: MutableMap<String, String> = mutableMapOf<String, String>()
        val parallaxFolderTabletPlacementIds: MutableMap<String, String> = mutableMapOf<String, String>()
        val parallaxProgramPlacementIds: MutableMap<String, String> = mutableMapOf<String, String>()
    }

    // Lazy loaded placement ids
    private val placementIdsStorage: PlacementIdsStorage by lazy(LazyThreadSafetyMode.NONE) {
        // NONE mode does no locking, so the first access should come from one thread; if the
        // initializer throws, Kotlin's lazy keeps no value and the next access runs it again.
        PlacementIdsStorage().apply {
            // When this lookup yields null, the ?.apply is skipped, the storage stays empty and
            // every make method returns null.
            config.tryJSONObject(
                    if (hasLessAdsFeatureUseCase.execute()) {
                        "gemiusLessAdsPlacementIds"
                    } else {
                        "gemiusPlacementIds"
                    })
                    ?.apply {
                        // Unknown keys are ignored. A listed key whose value is not a JSON object
                        // (or, for interstitial, not readable by getString) makes the getter throw
                        // and aborts the whole initialization.
                        keys().forEach {
                            when (it) {
                                "sponsor_home" -> {
                                    fillMap(getJSONObject(it), sponsorHomePlacementIds)
                                }
                                "sponsor_folder" -> {
                                    fillMap(getJSONObject(it), sponsorFolderPlacementIds)
                                }
                                "parallax_folder_phone" -> {
                                    fillMap(getJSONObject(it), parallaxFolderPhonePlacementIds)
                                }
                                "parallax_folder_tablet" -> {
                                    fillMap(getJSONObject(it), parallaxFolderTabletPlacementIds)
                                }
                                "interstitial" -> {
                                    // Unlike the other sections, this is one ID shared by every
                                    // service rather than a per-service map.
                                    interstitialPlacementId = getString(it)
                                }
                                "parallax_program" -> {
                                    fillMap(getJSONObject(it), parallaxProgramPlacementIds)
                                }
                                "sponsor_program" -> {
                                    fillMap(getJSONObject(it), sponsorProgramPlacementIds)
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Copies every key/value pair of a section into the target map; for example, {"svc": "id1"}
     * under sponsor_home gives sponsorHomePlacementIds["svc"] = "id1". A null section leaves the
     * map unchanged.
     */
    private fun fillMap(jsonObject: JSONObject?, placementIds: MutableMap<String, String>) {
        jsonObject?.apply {
            keys().forEach {
                placementIds[it] = getString(it)
            }
        }
    }

    override fun makePlacementIdForInterstitial(context: Context): String? {
        return placementIdsStorage.interstitialPlacementId
    }

    override fun makePlacementIdForParallaxFolder(context: Context, service: Service, folderCode: String): String? {
        // The result depends only on the service and the device kind taken from the app-wide
        // AppManager instance; two folders of one service on a tablet get the same tablet ID.
        return if (AppManager.SingletonHolder.sInstance.isTablet) {
            placementIdsStorage.parallaxFolderTabletPlacementIds[Service.getCode(service)]
        } else {
            placementIdsStorage.parallaxFolderPhonePlacementIds[Service.getCode(service)]
        }
    }

    override fun makePlacementIdForParallaxProgram(context: Context, program: Program): String? {
        // Keyed by the program's service, so every program of that service shares one parallax ID.
        return placementIdsStorage.parallaxProgramPlacementIds[Service.getCode(program.service)]
    }

    override fun makePlacementIdForSponsorFolder(context: Context, service: Service, folderCode: String): String? {
        // Unlike parallax folders, sponsor folder IDs have no phone/tablet split.
        return placementIdsStorage.sponsorFolderPlacementIds[Service.getCode(service)]
    }

    override fun makePlacementIdForSponsorHome(context: Context, service: Service): String? {
        return placementIdsStorage.sponsorHomePlacementIds[Service.getCode(service)]
    }

    override fun makePlacementIdForSponsorProgram(context: Context, program: Program): String? {
        // Like the parallax program lookup, this uses the program's service code, so all programs
        // of one service share one ID.
        return placementIdsStorage.sponsorProgramPlacementIds[Service.getCode(program.service)]
    }
}
