/*
 * Decides whether the downloads feature is offered by looking up the "main" downloads navigation
 * entry and turning the lookup's outcome into a Boolean.
 */
package fr.m6.m6replay.feature.offline.usecase

import fr.m6.m6replay.common.usecase.NoParamSingleUseCase
import fr.m6.m6replay.feature.layout.domain.FindNavigationEntry
import fr.m6.m6replay.feature.layout.model.Target
import io.reactivex.Single

/**
 * Any lookup error yields false instead of failing the Single, so callers never need error
 * handling.
 */
class IsDownloadToGoEnabledUseCase(
    private val findNavigationEntry: FindNavigationEntry
) : NoParamSingleUseCase<Boolean> {

    // Enabled whenever a navigation entry exists for the downloads target
    override fun execute(): Single<Boolean> =
        findNavigationEntry.execute(Target.App.Downloads("main"))
            .map { true }
            .onErrorReturn { false }
}
