/*
 * Paywall screen texts plus a flag for offering retrieval; only subtitle defaults, to null.
 */
package fr.m6.m6replay.feature.paywall.presentation.model

data class PayWallModel(val claim: String?,
                        val title: String,
                        val subtitle: String? = null,
                        val actionText: String,
                        val canRetrieve: Boolean)
