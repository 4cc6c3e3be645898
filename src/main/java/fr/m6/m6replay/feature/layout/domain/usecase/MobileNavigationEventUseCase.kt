/*
 * NavigationEventUseCase subclass that keeps an Android Context and supplies two fixed grid target
 * references, folders and services.
 */
package fr.m6.m6replay.feature.layout.domain.usecase

import android.content.Context
import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.layout.usecase.NavigationEventUseCase

class MobileNavigationEventUseCase(
        val context: Context,
        navigationContextSupplier: NavigationContextSupplier
) : NavigationEventUseCase(navigationContextSupplier) {

    override val gridTargetsReference: List<String> = listOf("folders", "services")
}
