/*
 * Function value that calls the view model's refreshLayout on each invocation.
 */
package app.layout3

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel

class RefreshFunction(
    private val receiver: EntityLayoutViewModel
) : () -> Unit {
    override fun invoke() = receiver.refreshLayout()
}
