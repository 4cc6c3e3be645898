package ads.vast

/**
 * The ad verifications that a VAST Extension carries (its AdVerifications element).
 */
sealed class Verifications {
    data class VerificationList(val verifications: List<Verification>) : Verifications()
}
