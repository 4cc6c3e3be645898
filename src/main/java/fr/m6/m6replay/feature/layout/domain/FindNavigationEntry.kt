/*
 * Looks up the navigation entry for an app target: it requests navigation for the target's section
 * only and passes the resulting Single to p with a NavigationEntryMapper built from the whole
 * target.
 */
package fr.m6.m6replay.feature.layout.domain

import com.obnomex.component.layout.model.navigation.NavigationEntry
import fr.m6.m6replay.feature.layout.model.Target
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import fr.m6.m6replay.feature.fields.presentation.NavigationEntryMapper
import fr.m6.m6replay.common.usecase.UseCase
import io.reactivex.Single

class FindNavigationEntry(
        private val navigationUseCase: GetNavigationUseCase
) : UseCase {

    fun findEntry(param: Target.App): Single<NavigationEntry> {
        return navigationUseCase(GetNavigationUseCase.Params(sectionTarget = param.section))
                .p(NavigationEntryMapper(sectionTarget = param))
    }
}
