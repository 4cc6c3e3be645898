/*
 * Loads the navigation for a target's section, then picks the entry matching that target, failing
 * the Single when none exists.
 */
package fr.m6.m6replay.feature.layout.domain

import io.reactivex.Single
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import fr.m6.m6replay.feature.layout.usecase.GetNavigationUseCase
import java.util.NoSuchElementException
import javax.inject.Inject

class GetNavigationEntryUseCase @Inject constructor(
    private val navigationUseCase: GetNavigationUseCase,
    private val findNavigationEntryUseCase: FindNavigationEntryUseCase
) {

    fun getNavigationEntry(target: Target.App): Single<NavigationEntry> {
        // Only the section chooses which navigation is fetched; the whole target is then matched
        // by FindNavigationEntryUseCase. A null match becomes NoSuchElementException, which map
        // turns into an onError signal rather than a crash on the caller's thread.
        return navigationUseCase.transform(GetNavigationUseCase.Param(target.section))
            .map { navigation ->
                findNavigationEntryUseCase.findNavigationEntry(navigation, target)
                    ?: throw NoSuchElementException("No navigation entry found for $target!")
            }
    }
}
