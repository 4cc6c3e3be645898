package domain

import updater.UpdaterStrategy

/**
 * The updater strategies the update check asks, in order.
 */
interface UpdaterStrategyCollection {
    fun getStrategies(): List<UpdaterStrategy>
}
