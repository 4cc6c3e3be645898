/*
 * Marks a source of offer texts as an OfferLabelProvider without adding any members.
 */
package app.premium.offer

interface PremiumOffersTexts : OfferLabelProvider
