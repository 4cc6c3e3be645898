package fr.m6.m6replay.feature.layout.domain

import fr.m6.m6replay.feature.layout.model.NavigationEntry
import fr.m6.m6replay.feature.layout.model.Target
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import navigation.NavigationEntryMapper
import usecase.UseCase
import yt.t_2

class FindNavigationEntry(
        private val navigationUseCase: GetNavigationUseCase
) : UseCase {

    /**
     * Only the section of the target goes to the navigation lookup. The whole target goes to the
     * mapper.
     */
    fun findEntry(param: Target.App): t_2<NavigationEntry> {
        return navigationUseCase(GetNavigationUseCase.Params(sectionTarget = param.section))
                .p(NavigationEntryMapper(sectionTarget = param))
    }
}
