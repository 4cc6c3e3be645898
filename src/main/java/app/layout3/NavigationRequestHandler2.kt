package app.layout3

import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate

/**
 * Forwards a [NavigationRequest] to the navigation guard of the [EntityLayoutDelegate], if there is one.
 */
internal class NavigationRequestHandler2(private val delegate: EntityLayoutDelegate) : (NavigationRequest) -> Unit {
    override fun invoke(request: NavigationRequest) {
        // With no navigation guard the request is dropped, and nothing else handles it here.
        delegate.navigationGuard?.canHandle(request)
    }
}
