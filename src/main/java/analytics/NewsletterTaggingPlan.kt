package analytics

/**
 * Reports newsletter subscription changes: each subscription's state, whether it is inverted, and
 * its code.
 */
interface NewsletterTaggingPlan {
    fun notifyPrimary(typeClick: Boolean, optInOptOut: Boolean, newsletterCode: String)

    fun notifySecondary(typeClick: Boolean, optInOptOut: Boolean, newsletterCode: String)
}
