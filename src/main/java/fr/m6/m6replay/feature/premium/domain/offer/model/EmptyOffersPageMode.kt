/*
 * Defines two constants, STANDARD and DYNAMIC, with no fields or behaviour of their own.
 */
package fr.m6.m6replay.feature.premium.domain.offer.model

enum class EmptyOffersPageMode {
    STANDARD,
    DYNAMIC
}
