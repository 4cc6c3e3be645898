package fr.m6.m6replay.feature.settings.usecase

import config.Config
import fr.m6.m6replay.common.usecase.NoParamSingleUseCase
import fr.m6.m6replay.feature.settings.model.SettingsListItem

import io.reactivex.Single

import javax.inject.Inject

/**
 * The settings list's entries, built by [SettingsListItemsCallable] from the config when the
 * Single is subscribed.
 */
class GetSettingsListItemsUseCase @Inject constructor(
    val config: Config
) : NoParamSingleUseCase<List<SettingsListItem>> {
    override fun execute(): Single<List<SettingsListItem>> = Single.fromCallable(SettingsListItemsCallable(this))
}
