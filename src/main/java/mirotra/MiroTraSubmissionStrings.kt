/*
 * Read-only texts of a coupon submission screen: its titles, action labels and one error message
 * for each kind of coupon failure.
 */
package mirotra

/**
 * The free coupon submission screen's texts (DefaultMiroTraSubmissionResourceProvider).
 */
interface MiroTraSubmissionStrings {
    val title: String
    val headerSubtitle: String
    /**
     * Nullable, so a screen reading it must handle the case with no partner link.
     */
    val partnerUrl: String?
    val submitActionLabel: String
    val genericError: String
    val invalidCouponError: String
    val alreadyUsedCouponError: String
    val expiredCouponError: String
    val notFoundErrorMessage: String
    val logoutActionLabel: String
    val loginActionLabel: String
}
