package fr.m6.m6replay.inappbilling

import fr.m6.m6replay.billing.domain.model.RaldaViaProrationMode

/**
 * Proration mode of a subscription upgrade or downgrade: the same enum as [RaldaViaProrationMode].
 */
typealias ProrationMode = RaldaViaProrationMode
