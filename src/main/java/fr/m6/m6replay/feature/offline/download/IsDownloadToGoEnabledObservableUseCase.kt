package fr.m6.m6replay.feature.offline.download

import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.layout.domain.FindNavigationEntryUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Built through its Toothpick factory from both navigation use cases.
 */
class IsDownloadToGoEnabledObservableUseCase
@Inject
constructor(
    private val navigationChangeUseCase: NavigationChangeUseCase,
    private val findNavigationEntryUseCase: FindNavigationEntryUseCase
) {

    /**
     * Emits whether the navigation holds an entry for the target, again on each navigation change
     * that turns it on or off.
     */
    operator fun invoke(target: Target.App): Observable<Boolean> =
        navigationChangeUseCase()
            .map { findNavigationEntryUseCase.findNavigationEntry(it.navigation, target) != null }
            .distinctUntilChanged()
}
