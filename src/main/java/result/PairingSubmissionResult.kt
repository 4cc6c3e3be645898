package result

/**
 * What submitting a pairing code gives. LinkBoxRepositoryImpl turns every failure into a
 * PairingErrorResult instead of an error signal.
 */
sealed class PairingSubmissionResult

/** The submission failed; throwable says why (for example PairingNotConnectedException). */
class PairingErrorResult(val throwable: Throwable) : PairingSubmissionResult()

/** The box was linked: the platform it was linked on and the brand of the device (AutomaticPairingViewModel). */
class PairingSuccessResult(val platformCode: String, val deviceBrand: String) : PairingSubmissionResult()
