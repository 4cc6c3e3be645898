/*
 * A zero-argument callable bound to a fragment and a link target. Each call wraps a LinkOpening
 * view event for that target in a new Event and sets it on the fragment view model's events
 * holder.
 */
package sylarex

import com.obnomex.feature.consent.account.presentation.viewmodel.MandatorilyExplicitAccountConsentViewModel
import event.Event
import fr.m6.m6replay.feature.consent.presentation.view.MandatorilyExplicitAccountConsentFragment
import kotlin.jvm.internal.Lambda

class ConsentRequest(
    val target: String,
    val fragment: MandatorilyExplicitAccountConsentFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.events.setValue(
            Event(
                MandatorilyExplicitAccountConsentViewModel
                    .ViewEvent
                    .LinkOpening(target)
            )
        )
    }
}
