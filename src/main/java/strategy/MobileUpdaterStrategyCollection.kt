package strategy

import com.obnomex.shared.mobile.common.inject.`MobileApplicationModule$UpdaterStrategyCollectionProvider` as UpdaterStrategyCollectionProvider
import domain.UpdaterStrategyCollection
import updater.UpdaterStrategy

/**
 * The mobile app's strategies: Google Play's own update first, then the app-launch config's.
 */
class MobileUpdaterStrategyCollection(private val provider: UpdaterStrategyCollectionProvider) : UpdaterStrategyCollection {
    override fun getStrategies(): List<UpdaterStrategy> = listOf(provider.googlePlay, provider.applaunch)
}
