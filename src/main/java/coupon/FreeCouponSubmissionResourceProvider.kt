package coupon

/**
 * Implemented by DefaultMiroTraSubmissionResourceProvider. Its callers call no member of it.
 */
interface FreeCouponSubmissionResourceProvider
