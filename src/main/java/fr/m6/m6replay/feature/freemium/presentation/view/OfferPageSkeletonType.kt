/*
 * Enumerates the two skeleton types an offer page skeleton factory can be asked to create.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

enum class OfferPageSkeletonType {
    ONBOARDING,
    SETTINGS
}
