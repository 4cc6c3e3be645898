/*
 * Skip handler for the coupon page that ignores every skip click.
 */
package fr.m6.m6replay.feature.freemium.presentation.coupon

import fr.m6.m6replay.feature.freemium.presentation.Callbacks

class BririToSkipCallbacks : Callbacks {
    override fun onSkipClicked() {
    }
}
