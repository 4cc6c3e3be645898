/*
 * Passes each navigation request to canHandle on the delegate's layoutListener; canHandle's result
 * is discarded, and with no listener nothing happens.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EmbeddedEntityLayoutDelegate
import com.obnomex.component.navigation.presentation.NavigationRequest

class NavigationRequestHandler(
    private val delegate: EmbeddedEntityLayoutDelegate
) : (NavigationRequest) -> Unit {

    override fun invoke(request: NavigationRequest) {
        delegate.layoutListener?.canHandle(request)
    }
}
