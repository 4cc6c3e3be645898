package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject
import app.lambda.NavigationInfo
import app.lambda.NavigationInfoSource
import io.reactivex.Observable

/**
 * Built through its Toothpick factory with a NavigationInfoSource.
 */
class NavigationChangeUseCase
@Inject
constructor(
    private val navigationStoreSupplier: NavigationInfoSource
) {

    /**
     * Emits the navigation each time the store holds a new one.
     */
    operator fun invoke(): Observable<NavigationInfo> = navigationStoreSupplier.observeNavigationInfo()
}
