/*
 * Binds CompleteAccountLabels to CompleteAccountResourcesProviderImpl in a Toothpick module, so
 * requests for the labels type get that implementation.
 */
package completeaccount

import app.completeaccount.presentation.CompleteAccountLabels
import fr.m6.m6replay.feature.completeaccount.presentation.CompleteAccountResourcesProviderImpl
import toothpick.config.Module

class CompleteAccountModule : Module() {
    init {
        bind(CompleteAccountLabels::class.java)
            .to(CompleteAccountResourcesProviderImpl::class.java)
    }
}
