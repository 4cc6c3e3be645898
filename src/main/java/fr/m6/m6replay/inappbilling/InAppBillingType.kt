package fr.m6.m6replay.inappbilling

import com.obnomex.plugin.store.billing.domain.model.RaldaViaProductType

/**
 * One-time item or subscription: the same enum as [RaldaViaProductType].
 */
typealias InAppBillingType = RaldaViaProductType
