package analytics

/**
 * Tagging of the free coupon (MiroTra) flow: exposure and consumption of a coupon code, each with
 * its failure. The reason is the API error code name, or the failure's message.
 */
interface MiroTraTaggingPlan {
    fun reportMiroTraExposed(couponId: String)
    fun reportMiroTraExposeError(couponId: String, reason: String?)
    fun reportMiroTraConsumed(couponId: String)
    fun reportMiroTraConsumeError(couponId: String, reason: String?)
}
