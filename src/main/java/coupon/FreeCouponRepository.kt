package coupon

/**
 * Implemented by MiroTraRepositoryImpl. Its callers call no member of it.
 */
interface FreeCouponRepository
