/*
 * Calls refreshLayout on the receiver, which must be an EntityLayoutViewModel, or the cast throws.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

internal class RefreshReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (this.receiver as EntityLayoutViewModel).refreshLayout()
    }
}
