/*
 * Maps an offer page skeleton type to a premium offer page skeleton, which may be null.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

interface OfferPageSkeletonFactory {
    fun create(skeletonType: OfferPageSkeletonType): PremiumOfferPageSkeleton?
}
