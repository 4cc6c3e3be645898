/*
 * Contract for a one-shot asynchronous read of the current consent state.
 */
package app.consent3

import io.reactivex.rxjava3.core.Single

interface ConsentStateSource {
    fun observeConsentState(): Single<ConsentState>
}
