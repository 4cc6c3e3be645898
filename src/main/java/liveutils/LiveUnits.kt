package liveutils

import app.assets.AssetUnitFactory
import app.data.TvProgramCache
import app.media.getProtection
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.model.replay.Asset
import fr.m6.m6replay.model.replay.LiveUnit
import fr.m6.m6replay.model.replay.PlayableAssetUnit
import fr.m6.m6replay.model.replay.PlayableLiveUnit

/**
 * The live unit of the service's programme on air at the given time (ms): its live info's
 * assets, picked as the media units pick theirs (SD without a context, the platform's
 * protection). Null without a service, programme on air, live info or playable asset.
 */
fun createLiveUnit(tvProgram: TvProgram?, service: Service?, time: Long): LiveUnit? {
    if (service == null) {
        return null
    }
    val liveInfo = tvProgram?.liveInfo ?: return null
    if (!TvProgramCache.isProgramAt(tvProgram, time)) {
        return null
    }
    val assetUnit = AssetUnitFactory.createFor(liveInfo.assets, Asset.Quality.SD, getProtection()) as? PlayableAssetUnit
        ?: return null
    return PlayableLiveUnit(service, tvProgram, liveInfo, assetUnit)
}
